/*
 * Base for event packets read from bytes. fromBytes takes the op code from byte 0 and the event
 * code from byte 1, copies the rest into eventSpecific, and then calls the subclass's
 * readEventSpecific.
 */
package com.lf.ble.wahoo.event;

import java.util.Arrays;

public abstract class BaseEventPacket {

	protected byte opCode;
	public byte getOpCode() {
		return opCode;
	}

	protected byte eventCode;
	protected byte[] eventSpecific;

	/**
	 * read the packet data-fields
	 */
	public abstract void readEventSpecific();

	public BaseEventPacket fromBytes(byte[] packet) {
		opCode = packet[0];
		eventCode = packet[1];
		eventSpecific = Arrays.copyOfRange(packet, 2, packet.length);
		readEventSpecific();
		return this;
	}

	public byte getEventCode() {
		return eventCode;
	}

}
