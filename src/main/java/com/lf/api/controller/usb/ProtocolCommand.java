/*
 * Defines the one-byte command ids of a USB message protocol and turns a command id plus a list of
 * byte values into framed packets ready to send. A ProtocolCommand pairs an id with an int array
 * that holds one byte value per element. buildCommand reads both and emits one packet, or, for the
 * ids isLongPacket accepts, as many sequenced packets as the payload needs. Each packet starts
 * with a fixed marker byte, then a two-byte big-endian length, then the id. returnNumberOfPreset
 * packs a count into two bytes and wraps them in a reply command.
 */
package com.lf.api.controller.usb;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.orhanobut.logger.Logger;

public class ProtocolCommand {
	public final static byte GET_NUMBER_OF_PRESETS = 0x01;
	public final static byte RETURN_NUMBER_OF_PRESETS = 0x02;
	public final static byte GET_PRESET_LIST = 0x03;
	public final static byte RETURN_PRESET_LIST = 0x04;
	public final static byte GET_PRESET_DATA = 0x05;
	public final static byte RETURN_PRESET_DATA = 0x06;

	public final static byte GET_PLAYLIST_DATA = 0x07;
	public final static byte RETURN_PLAYLIST_DATA = 0x08;
	public final static byte SEND_RESULTS_FILE_NAME = 0x09;
	public final static byte SEND_RESULTS_FILE_NAME_ACK = 0x0A;
	public final static byte SEND_RESULTS_FILE_DATA = 0x0B;
	public final static byte SEND_RESULTS_FILE_DATA_ACK = 0x0C;
	public final static byte GET_VERSION = 0x0D;
	public final static byte RETURN_VERSION = 0x0E;

	public final static byte GET_CONSOLE_VERSION = 0x0F;
	public final static byte RETURN_CONSOLE_VERSION = 0x10;
	public final static byte GET_MAX_PACKET_SIZE = 0x11;
	public final static byte RETURN_MAX_PACKET_SIZE = 0x12;
	public final static byte SEND_STREAM_DATA = 0x13;
	public final static byte GET_CONSOLE_UNITS = 0x14;
	public final static byte RET_CONSOLE_UNITS = 0x15;
	public final static byte GET_CONSOLE_MAX_TIME = 0x16;
	public final static byte RET_CONSOLE_MAX_TIME = 0x17;
	public final static byte GET_CONSOLE_MAX_INCLINE = 0x18;
	public final static byte RET_CONSOLE_MAX_INCLINE = 0x19;
	public final static byte SET_WORKOUT_INCLINE = 0x1A;
	public final static byte SET_WORKOUT_INCLINE_ACK = 0x1B;

	public final static byte SET_WORKOUT_WATTS = 0x1C;
	public final static byte SET_WORKOUT_WATTS_ACK = 0x1D;
	public final static byte SET_WORKOUT_LEVEL = 0x1E;
	public final static byte SET_WORKOUT_LEVEL_ACK = 0x1F;
	public final static byte SET_WORKOUT_THR = 0x20;
	public final static byte SET_WORKOUT_THR_ACK = 0x21;
	public final static byte SHOW_CONSOLE_MESSAGE = 0x22;
	public final static byte SHOW_CONSOLE_MESSAGE_ACK = 0x23;

	public final static byte GET_USER_INFO = 0x24;
	public final static byte RET_USER_INFO = 0x25;
	public final static byte GET_USER_SETTINGS = 0x26;
	public final static byte RET_USER_SETTINGS = 0x27;

	/**
	 * One past the highest id defined above (0x27).
	 */
	public final static byte NUMBER_OF_COMMANDS = 0x28;

	/**
	 * Marker written as byte 0 of every packet; the cast keeps the low eight bits of 241.
	 */
	private static byte firstByte = (byte) 241;

	public byte mProtocolId;
	/**
	 * buildCommand rejects elements above 255 and casts the rest to a byte, so values in 0–255 and
	 * signed byte values such as those from returnNumberOfPreset encode the same way.
	 */
	public int[] mProtocolMessage;

	/**
	 * The id is stored before the null check, but a null message still throws, so no instance is
	 * built with a null array.
	 */
	public ProtocolCommand(byte protocolId, int[] message) {
		mProtocolId = protocolId;
		if (message == null) {
			Logger.e("the 'data' argument can not be null!");
			throw new NullPointerException();
		}

		mProtocolMessage = message;
	}

	// this one will split a command up into multiple packets if necessary for one command
	public static ArrayList<byte[]> buildCommand(ProtocolCommand command, int maxPacketSize) {

		ArrayList<byte[]> out = new ArrayList<>();
		// Payload bytes per packet are maxPacketSize minus 3 for ordinary commands and minus 5 for
		// long ones, whose header also carries a sequence number and a packet count.
		int maxDataSize = maxPacketSize - 3;
		if (isLongPacket(command.mProtocolId)) {
			maxDataSize = maxPacketSize - 5;
		}
		// Ceiling division: a 25-byte message on a long command with maxPacketSize 15 gives
		// maxDataSize 10 and numPackets 3.
		int numPackets = command.mProtocolMessage.length / maxDataSize;
		if (command.mProtocolMessage.length % maxDataSize > 0) {
			numPackets++;
		}
		// Ordinary commands always go out as one packet holding the whole message, whatever
		// maxPacketSize is; an empty long message still yields one header-only packet.
		if (numPackets <= 0 || !isLongPacket(command.mProtocolId)) {
			numPackets = 1;
		}
		System.out.println("Message length: " + command.mProtocolMessage.length + ". Putting into " + numPackets + " packets.");
		int messageIndex = 0;
		// Runs until every message byte is placed and at least numPackets packets exist, so a
		// zero-length payload still produces its one packet.
		for (int sectionCount = 0; messageIndex < command.mProtocolMessage.length || sectionCount < numPackets; ++sectionCount) {
			int payloadSize;
			int headerSize;
			if (isLongPacket(command.mProtocolId)) {
				// Each long packet takes the smaller of a full chunk and what remains, e.g. 10,
				// 10, then 5 in the 25-byte example.
				payloadSize = maxDataSize < (command.mProtocolMessage.length - messageIndex) ? maxDataSize : command.mProtocolMessage.length - messageIndex;
				headerSize = 6;
			} else {
				payloadSize = command.mProtocolMessage.length;
				headerSize = 4;
			}
			LogWriter.getInstance(null).addToLog("Creating packet. Size: " + payloadSize + " Sequence Number: " + sectionCount);
			System.out.println("Creating packet. Size: " + payloadSize + " Sequence Number: " + sectionCount);
			byte[] packetToSend = new byte[payloadSize + headerSize];
			packetToSend[0] = firstByte;
			// The length field counts everything after the marker and the two length bytes: a
			// 10-byte long payload makes a 16-byte packet with length 13.
			int packetLength = packetToSend.length - 3;
			short realLength;
			if (packetLength < 32767) {
				realLength = (short) packetLength;
			} else {
				// Subtracting 65539 equals packetLength minus 65536, which keeps the same 16 bits
				// as a signed short; 40000 becomes -25536, written as 0x9C 0x40.
				realLength = (short) (packetToSend.length - 65539);
			}

			ByteBuffer lengthBuf = ByteBuffer.allocate(2);
			lengthBuf.putShort(realLength);
			packetToSend[1] = lengthBuf.get(0);
			packetToSend[2] = lengthBuf.get(1);
			packetToSend[3] = command.mProtocolId;
			// The sequence number starts at 0; it and the count are each cut to one byte.
			if (isLongPacket(packetToSend[3])) {
				packetToSend[4] = (byte) sectionCount;
				packetToSend[5] = (byte) numPackets;
			}
			for (int i = 0; i < payloadSize; ++i) {
				int value = command.mProtocolMessage[i + messageIndex];
				// Any value above 255 abandons the whole command and returns null instead of a
				// partial list.
				if (value > 255) {
					Logger.e("Byte value invalid!");
					return null;
				}
				if (value < 128) {
					packetToSend[i + headerSize] = (byte)value;
				} else {
					// Maps 128–255 onto -128..-1, the signed byte with the same bit pattern.
					value -= 256;
					packetToSend[i + headerSize] = (byte)value;
				}
			}
			// Advances through the message so the next packet continues where this one stopped.
			messageIndex += payloadSize;
			out.add(packetToSend);
		}
		return out;
	}

	/**
	 * Parses each pair of hex digits into one byte, high digit first, so "1F0A" gives {0x1F,
	 * 0x0A}; an odd-length string makes charAt throw on the last pair.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Ids 6, 11, 34, 37 and 39 match RETURN_PRESET_DATA, SEND_RESULTS_FILE_DATA,
	 * SHOW_CONSOLE_MESSAGE, RET_USER_INFO and RET_USER_SETTINGS; only these get the six-byte
	 * header and may be split.
	 */
	public static boolean isLongPacket(byte command) {
		return command == 6 || command == 34 || command == 39 || command == 37 || command == 11;
	}

	public static ProtocolCommand returnNumberOfPreset(int size) {
		short realSize;
		// Sizes above Short.MAX_VALUE are shifted into the negative range so their low 16 bits
		// survive the short cast, as with buildCommand's length field.
		if (size > Short.MAX_VALUE) {
			realSize = (short) (size - 65536);
		} else {
			realSize = (short) size;
		}

		int[] bytes = new int[2];
		ByteBuffer buf = ByteBuffer.allocate(2);
		buf.putShort(realSize);
		// Bytes come out big-endian as signed values, so 300 gives {1, 44} and 200 gives {0, -56};
		// buildCommand turns -56 back into 0xC8.
		bytes[0] = (int) buf.get(0);
		bytes[1] = (int) buf.get(1);
		// Id 2 is RETURN_NUMBER_OF_PRESETS, an ordinary single-packet command.
		return new ProtocolCommand((byte) 2, bytes);
	}
}
