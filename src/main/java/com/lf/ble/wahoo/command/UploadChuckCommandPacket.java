/*
 * Command packet carrying one chunk of at most 18 bytes with a sequence number. subStract splits a
 * byte array into such packets in order, and buildCommandSpecific writes the sequence byte
 * followed by the chunk into commandSpecific.
 */
package com.lf.ble.wahoo.command;

import com.lf.api.exceptions.InvalidFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class UploadChuckCommandPacket extends BaseCommandPacket {

	public UploadChuckCommandPacket(byte sequenceNumber,byte[] data) throws InvalidFormat {
		super();
		this.opCode = 32;
		this.sequenceNumber=sequenceNumber;
		// A null data argument throws NullPointerException here before anything is stored.
		if(data.length>MAX_LENGTH) {
			throw new InvalidFormat("Exceed maximum length of chunk "+MAX_LENGTH);
		}
		this.data=data;
	}
	private static final short MAX_LENGTH=20-2;
	public static void main(String[] args) {
		System.out.print("fff 67");
	}
	public static final UploadChuckCommandPacket[] subStract(byte[] data) throws InvalidFormat {
		// Ceiling division: 40 bytes give 2 + 1 = 3 packets of 18, 18 and 4 bytes, and an empty
		// array gives zero packets.
		int size=(data.length/MAX_LENGTH)+(data.length%MAX_LENGTH==0?0:1);
		UploadChuckCommandPacket[] packets=new UploadChuckCommandPacket[size];
		
		for (int i = 0; i < size; i++) {
			int index=i*MAX_LENGTH;
			// Only the last packet ends at data.length, so it carries the remainder.
			int endIndex=(i<(size-1)?index+MAX_LENGTH:data.length);
			byte[] tempData=Arrays.copyOfRange(data, index, endIndex);
			// Sequence numbers are i % 255, so they run 0 to 254 and then start again at 0.
			packets[i]=new UploadChuckCommandPacket((byte)(i%255), tempData);
		}
		
	
		return packets;
	}
	
	@Override
	public void buildCommandSpecific() {
		// One byte for the sequence number, then the chunk bytes in order.
		ByteBuffer buffer = ByteBuffer.allocate(this.data.length+1);
		buffer.put(this.sequenceNumber);
		for (byte b : this.data) {
			buffer.put(b);
		}
		this.commandSpecific = buffer.array();

	}

	/**
	 * chunk of data to be send.
	 * maximum length is {MAX_LENGTH} bytes
	 */
	private byte[] data;
	private byte sequenceNumber;
	
	public byte[] getData() {
		return data;
	}
	public byte getSequenceNumber() {
		return sequenceNumber;
	}
	
	/**
	 * Replaces the chunk, with the same 18-byte limit the constructor checks.
	 */
	public void setTypes(byte[] data) throws InvalidFormat {
		if(data.length>MAX_LENGTH) {
			throw new InvalidFormat("Exceed maximum length of chunk "+MAX_LENGTH);
		}
		this.data = data;
	}

	

}
