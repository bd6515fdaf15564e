/*
 * Android Location with extra public replay fields (accumulated metres, treadmill incline and
 * elevation, deltas, range, raw elevation, pause flag) that both constructors leave at zero, empty
 * or false; toString reports only position and altitude.
 */
package com.lf.api.models;

import android.location.Location;
import android.os.Parcelable;

public class ReplayLocation extends Location implements Parcelable
{
	public double accumulatedMeter = 0;
	public double treadmillIncline = 0;
	public double treadMillElevation = 0;
	public double deltaX = 0;
	public double deltaY = 0;
	public String range = "";
	public double rawElev = 0;
	public boolean pauseAfter = false;

	@Override
	public String toString() {
		return "lat:"+getLatitude()+", lng:"+getLongitude()+", alt:"+getAltitude();
	}

	public ReplayLocation(Location location) {
		super(location);
	}

	public ReplayLocation(String provider) {
		super(provider);
	}

}
