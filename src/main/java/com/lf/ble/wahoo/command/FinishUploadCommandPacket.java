package com.lf.ble.wahoo.command;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finish upload command with opcode 33: the item types, then the total length (32 bits) and the
 * CRC-16 of the uploaded data, little-endian.
 */
public class FinishUploadCommandPacket extends BaseCommandPacket {

	private final BeginUploadCommandPacket.UploadItemTypes[] types;
	private final int length;
	private final short crc;

	public FinishUploadCommandPacket(BeginUploadCommandPacket.UploadItemTypes[] types, int length, short crc) {
		super();
		this.opCode = 33;
		this.types = types;
		this.length = length;
		this.crc = crc;
	}

	@Override
	public void buildCommandSpecific() {
		ByteBuffer buffer = ByteBuffer.allocate(types.length + 6).order(ByteOrder.LITTLE_ENDIAN);
		for (BeginUploadCommandPacket.UploadItemTypes type : types) {
			buffer.put(type.code);
		}
		buffer.putInt(length);
		buffer.putShort(crc);
		this.commandSpecific = buffer.array();
	}
}
