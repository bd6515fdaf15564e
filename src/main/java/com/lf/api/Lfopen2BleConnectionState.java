package com.lf.api;

/**
 * Told the state of the BLE link that {@link LFopen2Service} holds.
 */
public interface Lfopen2BleConnectionState {

	void onConnected();

	void onDisconnected();

	void onError(Exception e);
}
