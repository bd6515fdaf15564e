/*
 * Callback for location fixes and for status codes tagged with a key.
 */
package com.calderio.componentservice.map;

public interface OnLocationChangeListener {
  void onLocationChanged(Location location);
  void onStatusUpdate(String key,int code);
}
