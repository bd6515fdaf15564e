/*
 * Mutable snapshot of a machine's session, login, connectivity, workout and summary status. It is
 * filled from raw bytes either one field at a time by initFromNotify or all at once by
 * initFromRead. Boxed fields stay null until some message reports them.
 */
package com.lf.api.models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class EquipmentState {
	// zero indicates that not in use. non-zero value is sessionID.
	public String sessionID = null;
	public Boolean loggedIn = null;
	public Boolean hasInternetConnectivity = null;
	public static final int STATE_NOT_STARTED = 0, STATE_RUNNING = 1, STATE_PAUSED = 2, STATE_END = 3;
	public Integer workoutState = STATE_NOT_STARTED;
	public Boolean summaryReady = null;
	public Integer summarySize = null;
	public Integer WorkoutSummarySyncStatus = null;
	public static final int SUBMIT_SUCCESS = 0;
	public static final int SUBMIT_FAIL = 1;

	public int notifyType = 0;

	/**
	 * Byte 0 picks which field the following bytes update; unknown types change only notifyType.
	 */
	public void initFromNotify(byte[] val) {

		notifyType = val[0];

		switch (val[0]) {
		case 1:

			// Little-endian signed short from bytes 1 and 2: 0x10, 0x01 gives 272.
			ByteBuffer bb = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
			bb.put(val[1]);
			bb.put(val[2]);

			summarySize = (int) bb.getShort(0);
			break;

		case 2:

			// Bytes are signed, so only values 1–127 read as true.
			summaryReady = (val[1] > 0 ? true : false);
			break;

		case 3:
			WorkoutSummarySyncStatus = (int) val[1];
			break;

		case 4:
			loggedIn = (val[1] > 0 ? true : false);
			break;

		case 5:
			hasInternetConnectivity = (val[1] > 0 ? true : false);
			break;

		case 6:
			workoutState = (int) val[1];

		}

	}

	/*
	 * Layout: bytes 0-49 zero-terminated session ID, 51 internet connectivity status,
	 * 52 and 56 workout state, 53 summary ready, 54-55 summary size (little endian).
	 */

	public void initFromRead(byte[] val) {

		// Needs at least 57 bytes; a null array leaves every field untouched.
		if (val != null) {
			int logig = val[0];
			// A zero first byte means no session, and sessionID keeps its previous value.
			if (logig != 0) {

				ArrayList<Byte> sessionIDByteList = new ArrayList<Byte>();

				for (int i = 0; i < 50; i++) {
					if (val[i] == 0) {
						break;

					}
					sessionIDByteList.add(val[i]);
				}

				if (sessionIDByteList.size() > 0) {
					byte[] byteSessionID = new byte[sessionIDByteList.size()];

					int i = 0;
					for (byte b : sessionIDByteList) {
						byteSessionID[i++] = b;

					}

					// Decoded with the platform default charset.
					sessionID = new String(byteSessionID);
				}

			}

			hasInternetConnectivity = (val[51] > 0);
			workoutState = (int) val[52];

			summaryReady = (val[53] > 0 ? true : false);

			ByteBuffer bb = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);

			bb.put(val[54]);
			bb.put(val[55]);

			summarySize = (int) bb.getShort(0);
			// Overwrites the value read from byte 52, so byte 56 decides workoutState.
			workoutState = (int) val[56];

		}

	}

}
