package com.lf.ble.wahoo.command;

import java.nio.ByteBuffer;

/**
 * A Wahoo user-data command: the opcode byte followed by the command-specific bytes.
 */
public abstract class BaseCommandPacket {

	protected byte opCode;
	protected byte[] commandSpecific = new byte[0];

	public BaseCommandPacket() {
	}

	/**
	 * fill commandSpecific from the packet's fields
	 */
	public abstract void buildCommandSpecific();

	public byte[] toBytes() {
		buildCommandSpecific();
		ByteBuffer buffer = ByteBuffer.allocate(commandSpecific.length + 1);
		buffer.put(opCode);
		buffer.put(commandSpecific);
		return buffer.array();
	}
}
