package com.lf.ble.wahoo.command;

/**
 * Begin upload command with opcode 31: the item types of the upload, one byte each.
 */
public class BeginUploadCommandPacket extends BaseCommandPacket {

	public enum UploadItemTypes {
		WORKOUT_PROGRAM((byte) 1);

		public final byte code;

		UploadItemTypes(byte code) {
			this.code = code;
		}
	}

	private final UploadItemTypes[] types;

	public BeginUploadCommandPacket(UploadItemTypes[] types) {
		super();
		this.opCode = 31;
		this.types = types;
	}

	@Override
	public void buildCommandSpecific() {
		this.commandSpecific = new byte[types.length];
		for (int i = 0; i < types.length; i++) {
			this.commandSpecific[i] = types[i].code;
		}
	}
}
