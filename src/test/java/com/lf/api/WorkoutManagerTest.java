/*
 * Robolectric tests for three workout parts: WorkoutManager turning LFqr codes into equipment info
 * or a BLE login, EquipmentState parsing a console state read, and WahooFormatStream parsing a
 * stream packet. Each test instance builds its own WorkoutManager as a Robolectric service. The
 * login test first maps the bind intent to an LFopen2Service created by hand, so the manager's
 * bind reaches that instance. It then feeds a fake scan result through the one running LE scan
 * callback and waits until LFopen2Service.gatt is set. Last, it pushes a state characteristic
 * change through the GATT callback and waits for the observer's onWorkoutPaused.
 */
package com.lf.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.lf.api.exceptions.UnsupportedEquipmentException;
import com.lf.api.models.EquipmentState;
import com.lf.ble.wahoo.WahooFormatStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class WorkoutManagerTest {

	private final WorkoutManager manager = Robolectric.buildService(WorkoutManager.class).create().get();

	/** J121: a result LFqr code read into the workout result that the app uploads. */
	@Test
	public void resultQrGivesTheWorkoutResult() throws Exception {
		// The payload is JSON, Base64-encoded without line breaks, then URL-encoded into the r
		// parameter; the test reads et as elapsed time, c as calories and d.v as distance.
		String json = "{\"t\":12,\"et\":1800,\"c\":250,\"d\":{\"v\":5.2,\"u\":1}}";
		String qr = "lfcode://vtqa/q?t=c&r=" + Uri.encode(Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP));

		CapabilityAndEquipmentInfoResult info = manager.getEquipmentCapabilityAndInfo(qr);

		assertEquals(CapabilityAndEquipmentInfoResult.QR_TYPE.CARDIO_RESULT, info.getQRType());
		assertFalse(info.isProduction());
		assertEquals(5.2, info.getResult().getDistance(), 0);
		assertEquals(250, info.getResult().getCalories(), 0);
		assertEquals(1800, info.getResult().getElapsedTime(), 0);
	}

	/**
	 * A code with t=s is not a kind the manager handles, so the call is expected to throw before
	 * returning any info.
	 */
	@Test(expected = UnsupportedEquipmentException.class)
	public void qrOfAnotherKindIsUnsupported() throws Exception {
		manager.getEquipmentCapabilityAndInfo("lfcode://x/q?t=s&s=123");
	}

	/** J121 + J122: a login QR finds its Wahoo console by BLE scan; the console's state reaches the observer. */
	@Test
	public void loginQrConnectsTheWahooConsole() throws Exception {
		BluetoothDevice console = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(console).setName("LF-1234");
		Intent bind = new Intent(manager, LFopen2Service.class).putExtra("device", console);
		LFopen2Service service = Robolectric.buildService(LFopen2Service.class, bind).create().get();
		// Without this mapping the shadow application would not connect the manager's bindService
		// to the service instance created above.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(manager, LFopen2Service.class), service.onBind(bind));
		// A one-element array lets the anonymous observer set a flag the test can read, because
		// Java locals captured by an inner class must be effectively final.
		final boolean[] paused = new boolean[1];
		manager.registerObserver(new EquipmentObserver() {
			@Override
			public void onWorkoutPaused() {
				paused[0] = true;
			}
		});

		manager.loginByQR("lfcode://x/q?t=c&a=1234&c=1");
		// getSingleLeScanCallback fails unless exactly one LE scan is registered, so loginByQR
		// must have started one scan.
		BluetoothAdapter.LeScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback();
		// An RSSI of -50 and an advertising record that lists the LFopen2 service UUID make the
		// console look like a matching device.
		scan.onLeScan(console, -50, advertising(LFopen2Service.uuidServiceWahooLfopen2));
		LfTestSupport.await(() -> LFopen2Service.gatt != null);

		// After connecting through LFopen2Service the series version is expected to be 3, and the
		// scan is expected to have stopped.
		assertEquals(3, manager.LFOPEN_SERIES_VERSION.intValue());
		assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
		BluetoothGattCharacteristic state = new BluetoothGattCharacteristic(LFopen2Service.uuidCharacteristicWahooEquipmentState, 0, 0);
		// State byte 2 is expected to reach the observer as a pause;
		// consoleStateReadGivesSummarySize reads the same value as STATE_PAUSED.
		state.setValue(new byte[]{2});
		shadowOf(LFopen2Service.gatt).getGattCallback().onCharacteristicChanged(LFopen2Service.gatt, state);
		LfTestSupport.await(() -> paused[0]);
		assertTrue(paused[0]);
	}

	/** J122: a read of the console state gives the session, summary size and workout state. */
	@Test
	public void consoleStateReadGivesSummarySize() {
		// Bytes 0 and 1 carry the session id, and the zero bytes after them are expected not to
		// join it. Bytes 54 and 55 are the summary size, little-endian: 0x10 + 0x02 * 256 = 528.
		// Byte 56 is the workout state; the ones in bytes 51 to 53 go with summaryReady being
		// true.
		byte[] read = new byte[57];
		read[0] = 'S';
		read[1] = '7';
		read[51] = 1;
		read[52] = 1;
		read[53] = 1;
		read[54] = 0x10;
		read[55] = 0x02;
		read[56] = 2;
		EquipmentState state = new EquipmentState();

		state.initFromRead(read);

		assertEquals("S7", state.sessionID);
		assertEquals(528, state.summarySize.intValue());
		assertEquals(EquipmentState.STATE_PAUSED, state.workoutState.intValue());
		assertTrue(state.summaryReady);
	}

	/** J122: a console stream packet whose distance (3 bytes, unsigned) passes 32767 m keeps its value. */
	@Test
	public void wahooStreamReadsTheWholeThreeByteDistance() {
		WahooFormatStream stream = new WahooFormatStream();
		// flag byte 1 follows (flags0 bit 0); it selects only the distance (bit 6): A0 86 01 = 100000
		stream.extractValues(new byte[]{0x01, 0x40, (byte) 0xA0, (byte) 0x86, 0x01});
		// Worked value: 0x01 * 65536 + 0x86 * 256 + 0xA0 = 65536 + 34304 + 160 = 100000, which a
		// two-byte or signed 16-bit read could not give.
		assertEquals(100000, stream.commulativeHorizontalDistanceMeters.intValue());
	}

	/**
	 * Builds an 18-byte advertising record. Length 17 covers the AD type byte plus 16 UUID bytes,
	 * and type 7 is the complete list of 128-bit service UUIDs. The UUID is written little-endian
	 * with the low half first, which is the byte order BLE uses for UUIDs.
	 */
	private static byte[] advertising(UUID service) {
		ByteBuffer record = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
		record.put((byte) 17).put((byte) 7).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
		return record.array();
	}
}
