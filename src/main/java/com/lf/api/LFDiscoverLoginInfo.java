package com.lf.api;

import android.bluetooth.BluetoothDevice;

/**
 * Login info read from an LFqr code, including its Bluetooth info.
 */
class LFDiscoverLoginInfo extends LFQR {

	public String bluetoothClassicMac;
	public String bluetoothLEName;
	public byte[] leScanPayload;
	public String securityId;
	public BluetoothDevice bluetoothDevice;
	public String bodySerial;
	public boolean isOnline;

	public LFDiscoverLoginInfo() {}
	
}
