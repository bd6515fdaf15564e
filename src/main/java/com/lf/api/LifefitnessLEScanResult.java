package com.lf.api;

import android.bluetooth.BluetoothDevice;

/**
 * Told what a BLE scan for LF consoles finds.
 */
public interface LifefitnessLEScanResult {

	/**
	 * @param lfopenVersion 1 for LFopen, 2 for Wahoo, 3 for a Wahoo console named "LF..."
	 */
	void onDeviceFound(BluetoothDevice device, int rssi, int lfopenVersion);

	void onScanEnd();
}
