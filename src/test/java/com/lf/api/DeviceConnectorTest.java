/*
 * Exercises the console SDK's BLE path on Robolectric's shadow GATT. The first test lets
 * BLEAdapter connect and discovers a transfer service carrying to-console and from-console
 * characteristics. It then binds DeviceConnector for BLE and feeds incoming bytes to check which
 * frames reach a registered ServiceListener. The other two tests send outgoing bytes, directly
 * through ConnectedIOBle or through BLEAdapter with a small MTU, and compare what reached the
 * to-console characteristic. Each test uses its own device address.
 */
package com.lf.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Intent;

import com.lf.api.consoleio.BLEAdapter;
import com.lf.api.consoleio.ConnectedIOBle;
import com.lf.api.controller.usb.ProtocolCommand;
import com.lf.api.models.interfaces.ServiceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** J123: an LFopen1 console over BLE, read by DeviceConnector's driver. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectorTest {

	@Test
	public void consoleCommandsReachTheListenerPastABadStartByte() throws Exception {
		Robolectric.buildService(WorkoutManager.class).create();
		BluetoothDevice console = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
		// createInstance makes BLEAdapter connect to the shadow device, so the first GATT in its
		// list is the connection the adapter opened.
		BLEAdapter.createInstance(RuntimeEnvironment.getApplication(), console, null);
		BluetoothGatt gatt = shadowOf(console).getBluetoothGatts().get(0);
		// The adapter's own callback is kept, so the test can report events to it as the Bluetooth
		// stack would.
		BluetoothGattCallback link = shadowOf(gatt).getGattCallback();
		BluetoothGattService transfer = new BluetoothGattService(UUID.fromString("FB694B90-F49E-4597-8306-171BBA78F846"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic toConsole = new BluetoothGattCharacteristic(UUID.fromString("c52d3161-d1a1-11e3-9c1a-0800200c9a66"), 0, 0);
		BluetoothGattCharacteristic fromConsole = new BluetoothGattCharacteristic(UUID.fromString("4a8ff3f1-c933-11e3-9c1a-0800200c9a66"), 0, 0);
		transfer.addCharacteristic(toConsole);
		transfer.addCharacteristic(fromConsole);
		// Both characteristics are added before the service is made discoverable, because
		// discovery is reported to the adapter straight after.
		shadowOf(gatt).addDiscoverableService(transfer);
		gatt.discoverServices();
		// The test calls the success callback itself, as the stack would after discoverServices.
		link.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);

		Intent bind = new Intent().putExtra(DeviceConnector.KEY_IS_BLE, true);
		// KEY_IS_BLE set to true asks for the BLE connection, and onBind returns the ServiceBinder
		// that listeners register on.
		DeviceConnector.ServiceBinder binder = (DeviceConnector.ServiceBinder) Robolectric.buildService(DeviceConnector.class, bind).create().get().onBind(bind);
		final List<ProtocolCommand> received = new ArrayList<>();
		binder.registerListener(new ServiceListener() {
			@Override
			public void onDataReceived(ProtocolCommand command) {
				received.add(command);
			}

			@Override
			public void onDeviceDisconnected() {
			}
		});
		// The pause lets work started by binding run before any bytes are delivered.
		Thread.sleep(300);
		// packet size answer (id 18), a frame with a bad start byte, then a frame of id 5
		fromConsole.setValue(new byte[]{(byte) 0xF1, 0, 2, 18, 4, 0, (byte) 0xF0, 0, 1, 5, 9, (byte) 0xF1, 0, 1, 5, 7});
		// The new value reaches the adapter through its callback as an incoming notification.
		link.onCharacteristicChanged(gatt, fromConsole);
		// Waits up to 10 s for the first command while running the main looper.
		LfTestSupport.await(() -> !received.isEmpty());

		// Exactly one command is expected, so neither the packet-size answer nor the frame with
		// the bad start byte may reach the listener.
		assertEquals(1, received.size());
		assertEquals(5, received.get(0).mProtocolId);
		assertArrayEquals(new int[]{7}, received.get(0).mProtocolMessage);
	}

	@Test
	public void aCommandWrittenToTheBleStreamGoesToTheConsole() throws Exception {
		BluetoothDevice console = ShadowBluetoothDevice.newInstance("00:11:22:33:44:67");
		// A connectGatt connection with an empty callback is enough here, because ConnectedIOBle
		// is given both characteristics directly and no discovery runs.
		BluetoothGatt gatt = console.connectGatt(RuntimeEnvironment.getApplication(), false, new BluetoothGattCallback() {});
		BluetoothGattCharacteristic toConsole = new BluetoothGattCharacteristic(UUID.fromString("c52d3161-d1a1-11e3-9c1a-0800200c9a66"), 0, 0);
		ConnectedIOBle io = new ConnectedIOBle(gatt, toConsole, new BluetoothGattCharacteristic(UUID.fromString("4a8ff3f1-c933-11e3-9c1a-0800200c9a66"), 0, 0));
		io.getOutputStream().write(new byte[]{(byte) 0xF1, 0, 1, 18});
		// cancel runs before the check, and the test expects the written bytes to be on toConsole
		// by then.
		io.cancel();
		assertArrayEquals(new byte[]{(byte) 0xF1, 0, 1, 18}, toConsole.getValue());
	}

	@Test
	public void aCommandLongerThanOnePacketReachesTheConsoleWhole() throws Exception {
		Robolectric.buildService(WorkoutManager.class).create();
		// MTU is a static field, so the value 20 also holds for ConnectedIOBle instances made
		// later in the same process.
		ConnectedIOBle.MTU = 20;
		BluetoothDevice console = ShadowBluetoothDevice.newInstance("00:11:22:33:44:68");
		BLEAdapter adapter = new BLEAdapter(RuntimeEnvironment.getApplication(), console, null);
		final BluetoothGatt gatt = shadowOf(console).getBluetoothGatts().get(0);
		final BluetoothGattCallback link = shadowOf(gatt).getGattCallback();
		BluetoothGattService transfer = new BluetoothGattService(UUID.fromString("FB694B90-F49E-4597-8306-171BBA78F846"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		transfer.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("c52d3161-d1a1-11e3-9c1a-0800200c9a66"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
		transfer.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("4a8ff3f1-c933-11e3-9c1a-0800200c9a66"), 0, 0));
		shadowOf(gatt).addDiscoverableService(transfer);
		gatt.discoverServices();
		link.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
		// As the Bluetooth stack does: a write is refused until the previous one is reported written, a little later.
		final ByteArrayOutputStream received = new ByteArrayOutputStream();
		// Replacing the shadow's callback lets the test see each write first and forward it to the
		// adapter's own callback afterwards.
		shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				received.write(c.getValue(), 0, c.getValue().length);
				// Each write marks the GATT busy, so a write tried before the forwarded report is
				// refused with ERROR_GATT_WRITE_REQUEST_BUSY.
				shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
				new Thread(() -> {
					try {
						Thread.sleep(20);
					} catch (InterruptedException ignored) {
					}
					// After 20 ms, writes are accepted again and the completion goes to the
					// adapter's callback, as a later report from the stack would.
					shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
					link.onCharacteristicWrite(g, c, status);
				}).start();
			}
		});
		// Holds 45 bytes with values 0 to 44, more than the MTU of 20, so the command cannot go as
		// one packet of that size; only the recorded parts joined in order are compared.
		byte[] command = new byte[45];
		for (int i = 0; i < command.length; i++) command[i] = (byte) i;
		// received is checked straight after, so write is expected to return only once every part
		// has been written.
		adapter.write(command);
		assertArrayEquals(command, received.toByteArray());
	}
}
