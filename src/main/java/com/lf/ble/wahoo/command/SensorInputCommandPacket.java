/*
 * Serializes heart rate and cadence into bytes: two flag bytes, then each included value as a
 * 2-byte little-endian short. The constructor marks a value as included only when it is positive.
 * The setters can change values and flags later, and toByte reads the current flags to size and
 * fill the buffer.
 */
package com.lf.ble.wahoo.command;

import com.lf.api.utils.ByteArrayHelper;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SensorInputCommandPacket implements Serializable {
	public SensorInputCommandPacket(short heartRate, short cadence) {
		super();
		this.heartRate = heartRate;
		this.cadence = cadence;
		// Zero or negative values leave their flag false, so they are left out of the packet
		// unless a setter turns the flag on.
		if (heartRate > 0) {
			heartRateIncluded = true;
		}
		if (cadence > 0) {
			cadenceIncluded = true;
		}
	}
	private byte flag0;
	/**
	 * Always 0 and always written as the second byte.
	 */
	private byte flag1=0;
	// flag 0
	// Heart Rate Data
	private short heartRate;
	private boolean heartRateIncluded;
	// Cadence Data
	private short cadence;
	private boolean cadenceIncluded;
	private boolean flag1Included = true;
	
	/**
	 * initial length set to 2 for two first flags
	 */
	private static final byte DEFAULT_BYTE_LENGTH = 2;

	private void buildFlag0() {
		// Bit 0 is always set; bits 1 and 2 follow the heart-rate and cadence flags.
		flag0 = (byte) ByteArrayHelper.setBit(flag0, true, 0);
		flag0 = (byte) ByteArrayHelper.setBit(flag0, heartRateIncluded, 1);
		flag0 = (byte) ByteArrayHelper.setBit(flag0, cadenceIncluded, 2);
	}

	public short getCadence() {
		return cadence;
	}

	public short getHeartRate() {
		return heartRate;
	}

	public boolean isCadenceIncluded() {
		return cadenceIncluded;
	}

	public boolean isHeartRateIncluded() {
		return heartRateIncluded;
	}

	public void setCadence(short cadence) {
		this.cadence = cadence;
	}

	public void setCadenceIncluded(boolean cadenceIncluded) {
		this.cadenceIncluded = cadenceIncluded;
	}

	public void setHeartRate(short heartRate) {
		this.heartRate = heartRate;
	}

	public void setHeartRateIncluded(boolean heartRateIncluded) {
		this.heartRateIncluded = heartRateIncluded;
	}

	public byte[] toByte() {
		buildFlag0();
		// Example: with heart rate 72 and cadence 90 both included, the length is 2 + 2 + 2 = 6,
		// and heart rate is written as 0x48 then 0x00.
		byte length = DEFAULT_BYTE_LENGTH;
		if (heartRateIncluded) {
			length += 2;
		}
		if (cadenceIncluded) {
			length += 2;
		}
		ByteBuffer buffer = ByteBuffer.allocate(length);
		buffer.put(flag0);
		buffer.put(flag1);
		if (this.heartRateIncluded) {
			ByteBuffer temBuffer = ByteBuffer.allocate(2);
			// Little-endian order puts the low byte first; the main buffer itself keeps its
			// default order.
			temBuffer.order(ByteOrder.LITTLE_ENDIAN).putShort(this.heartRate);
			buffer.put(temBuffer.array());
		}
		if (this.cadenceIncluded) {
			ByteBuffer temBuffer = ByteBuffer.allocate(2);
			temBuffer.order(ByteOrder.LITTLE_ENDIAN).putShort(this.cadence);
			buffer.put(temBuffer.array());
		}

		return buffer.array();
	}

}
