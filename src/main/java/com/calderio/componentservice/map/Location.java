/*
 * Plain latitude and longitude holder; both stay 0.0 until they are set.
 */
package com.calderio.componentservice.map;

/** A position fix handed to OnLocationChangeListener. */
public class Location {
  private double latitude;
  private double longitude;

  public double getLatitude() { return latitude; }
  public void setLatitude(double latitude) { this.latitude = latitude; }
  public double getLongitude() { return longitude; }
  public void setLongitude(double longitude) { this.longitude = longitude; }
}
