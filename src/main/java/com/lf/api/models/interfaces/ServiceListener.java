package com.lf.api.models.interfaces;

import com.lf.api.controller.usb.ProtocolCommand;

/**
 * Listener of {@link com.lf.api.DeviceConnector}: the console's commands and its disconnection.
 */
public interface ServiceListener {

	void onDataReceived(ProtocolCommand command);

	void onDeviceDisconnected();
}
