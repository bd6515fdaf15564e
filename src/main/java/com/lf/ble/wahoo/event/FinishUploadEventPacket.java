/*
 * Event packet that reads fatalNumber and warningNumber from the first two event bytes, leaving
 * both at zero when fewer than two bytes arrive.
 */
package com.lf.ble.wahoo.event;

public class FinishUploadEventPacket extends BaseEventPacket {

	private byte fatalNumber;
	private byte warningNumber;

	private static final byte MIN_SIZE = 2;

	public FinishUploadEventPacket() {
		super();

	}

	@Override
	public void readEventSpecific() {

		if (this.eventSpecific.length < MIN_SIZE)
			return;
		this.fatalNumber = this.eventSpecific[0];
		this.warningNumber = this.eventSpecific[1];

	}

}
