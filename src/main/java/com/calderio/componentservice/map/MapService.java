/*
 * Registers and removes location listeners under a string key, and yields a route string.
 */
package com.calderio.componentservice.map;

import android.content.Context;

public interface MapService {
  void registerTencentMapLocation(String key, Context context, OnLocationChangeListener listener);
  void unRegisterTencentMapLocation(String key);
  String  toTencentMapRoute();
}
