/*
 * Bound Android service that opens a console connection over BLE, classic Bluetooth or the first
 * attached USB accessory, and hands it to a DeviceDriver thread; the transport is chosen by intent
 * extras on the first bind. The driver reports through one Handler built in init. Message 0
 * carries a ProtocolCommand, which goes to the DataRecorder's handler and then to each registered
 * ServiceListener. Messages 1 and 4 lead to cleanup, which tears the connection down, tells
 * listeners of the disconnect and stops the service. Clients use the ServiceBinder to send
 * commands and to register listeners under random integer keys.
 */
package com.lf.api;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.lf.api.consoleio.BLEAdapter;
import com.lf.api.consoleio.BluetoothClassicAdapter;
import com.lf.api.consoleio.UsbAccessoryAdapter;
import com.lf.api.controller.usb.DataRecorder;
import com.lf.api.controller.usb.DeviceDriver;
import com.lf.api.controller.usb.DeviceReaderWriter;
import com.lf.api.controller.usb.LogWriter;
import com.lf.api.controller.usb.ProtocolCommand;
import com.lf.api.models.interfaces.ServiceListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.orhanobut.logger.Logger;

@SuppressLint("NewApi")
public final class DeviceConnector extends Service {
	/**
	 * Intent extra keys read in onBind: the two booleans pick BLE or classic Bluetooth instead of
	 * USB, and the serial string is passed to init.
	 */
	static final String KEY_ACCESSORY_SERIAL = "com.lf.api.controller.usb.ACCESSORY";
	static final String KEY_IS_BLUETOOTH = "com.lf.api.controller.usb.IS_BLUETOOTH";
	static final String KEY_IS_BLE = "com.lf.api.controller.usb.IS_BLUETOOTHLE";

	protected DeviceDriver mDriver;

	protected DataRecorder mRecorder;
	private Handler connectionStatusCallback;

	/**
	 * Set after init in onBind and cleared by cleanup, so a bind after a disconnect initialises
	 * again.
	 */
	protected boolean started = false;
	protected ServiceBinder mBinder = new ServiceBinder();

	/**
	 * cleanup closes this descriptor if it is non-null and then sets it to null.
	 */
	public static ParcelFileDescriptor mFileDesc;
	/**
	 * Keys come from registerListener; notify, processData, register and unregister all
	 * synchronize on this map.
	 */
	protected HashMap<Integer, ServiceListener> listeners = new HashMap<Integer, ServiceListener>();

	/**
	 * Assigned on every onBind and cleared by stopService, so getInstance returns null before the
	 * first bind.
	 */
	private static DeviceConnector _instance;
	protected Object initLock = new Object();

	protected boolean mockMode = false;
	private static final String MOCK_DATA_PATH = "mock_data.txt";

	private boolean isBluetoothClassic = false;
	private  boolean isBle = false;


	private DeviceReaderWriter consoleIO;

	/**
	 * The message, obtained from the recorder's handler, is retagged as what 1 and sent only while
	 * that handler's looper thread is alive. Any exception from the check or the send is swallowed
	 * so teardown still runs. Resetting started lets the next onBind call init again.
	 */
	private void cleanup(Message cleanupMessage) {
		if (cleanupMessage != null) {
			cleanupMessage.what = 1;
			try {
				if (cleanupMessage.getTarget().getLooper().getThread().isAlive())
					cleanupMessage.sendToTarget();
			} catch (Exception e) {
			}
		}
		try{

			if(mFileDesc != null) mFileDesc.close();

		} catch(IOException e){

			e.printStackTrace();
		}

		mFileDesc = null;
		started = false;

		notifyOfDisconnect();
		isBle = false;
		isBluetoothClassic = false;
		if (consoleIO != null) consoleIO.closeStreams();
		stopSelf();
	}

	public static DeviceConnector getInstance() {
		return _instance;
	}

	/**
	 * Each pair of characters becomes one byte, high nibble first: "1Fa0" gives 0x1F, then 'a'
	 * (10) << 4 plus 0, which is 160 and is stored as (byte) 0xA0. An odd-length string throws
	 * StringIndexOutOfBoundsException on its last pair.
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
	 * The recorder is started first because processData and cleanup both post to its handler. Only
	 * the BLE adapter is given the callback here, so its state changes (what 4) arrive through the
	 * same Handler as driver messages.
	 */
	private void init(String accessorySerial) {
		mRecorder = new DataRecorder(getContentResolver());
		mRecorder.start();

		// 0: data received, 1: driver disconnected, 4: adapter disconnected
		Handler connectionStatusCallback = new Handler() {
			@Override
			public void handleMessage(Message m) {
				switch (m.what) {
					case 0:
						processData((ProtocolCommand) m.obj);
						break;
					case 1:
						LogWriter.getInstance(null).cleanLog("cleanup from deviceDriver handleMessage DeviceDriver.MESSAGE_DISCONNECTED");
						// Case 1 cleans up unconditionally; case 4 below only does so while the
						// recorder's looper thread is alive.
						cleanup(mRecorder.getHandler().obtainMessage());
						break;
					case 4:
							LogWriter.getInstance(null).addToLog("killing from:" + (m.obj != null ? m.obj.toString() : "empty"));
							LogWriter.getInstance(null).cleanLog("cleanup from deviceDriver handleMessage BaseIOAdapter.STATE_DISCONNECTED");
							if(mRecorder.getHandler() != null && mRecorder.getHandler().getLooper() != null && mRecorder.getHandler().getLooper().getThread().isAlive()){
								cleanup(mRecorder.getHandler().obtainMessage());
							}
							break;

				}
			}

		};
		if (isBle) {
			consoleIO = new DeviceReaderWriter(BLEAdapter.getInstance());
			BLEAdapter.getInstance().setHandler(connectionStatusCallback);
			mDriver = new DeviceDriver(consoleIO,connectionStatusCallback,true);
			mDriver.start();
		} else if (isBluetoothClassic) {
			consoleIO = new DeviceReaderWriter(BluetoothClassicAdapter.getInstance());
			mDriver = new DeviceDriver(consoleIO,connectionStatusCallback,true);
			mDriver.start();
		} else {
			startNonFuture(connectionStatusCallback);
		}

	}

	/**
	 * Wraps the accessory in a UsbAccessoryAdapter tied to this service's context and to the
	 * status handler.
	 */
	private DeviceReaderWriter openDeviceConnection(UsbAccessory accessory, Handler h) {
		UsbAccessoryAdapter adapter = new UsbAccessoryAdapter(DeviceConnector.this, accessory, h);
		return new DeviceReaderWriter(adapter);
	}

	/**
	 * With no attached accessory, listeners only hear of a disconnect and mDriver stays null, so
	 * issueCommand then sends nothing. Only the first accessory in the list is used, and driver
	 * start-up errors are logged and passed to WorkoutManager observers instead of being thrown.
	 */
	private void startNonFuture(Handler connectionStatusCallback) {
		UsbManager usbManager = ((UsbManager) getSystemService(Context.USB_SERVICE));
		UsbAccessory[] accessorys = usbManager.getAccessoryList();
		if (accessorys == null || accessorys.length == 0) {
			notifyOfDisconnect();
			return;
		}
		LogWriter.getInstance(null).addToLog("Starting driver. accessorySize:" + accessorys.length);
		try {
			mDriver = new DeviceDriver(openDeviceConnection(accessorys[0],connectionStatusCallback), connectionStatusCallback,false);
			mDriver.start();
		} catch (Exception e) {
			LogWriter.getInstance(null).addToLog("error Starting driver" + e.toString());
			WorkoutManager.getInstance().notifyObserversOnError(e);
		}
	}

	public void notifyOfDisconnect() {
		synchronized (listeners) {
			for (ServiceListener s : listeners.values()) {
				s.onDeviceDisconnected();
			}
		}
	}

	/**
	 * Every client receives the same binder; the transport flags are read only while started is
	 * false.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		_instance = this;
		synchronized (initLock) {
			if (!started) {
				isBluetoothClassic = intent.getBooleanExtra(KEY_IS_BLUETOOTH, false);
				isBle = intent.getBooleanExtra(KEY_IS_BLE, false);
				this.init(intent.getStringExtra(KEY_ACCESSORY_SERIAL));
				started = true;
			}
		}
		return mBinder;
	}

	@Override
	public void onDestroy() {
		consoleIO = null;
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {

		throw new RuntimeException(
				"This method is deprecated, its about time to stop using it.");
	}

	/**
	 * Both branches return 0, which is START_STICKY_COMPATIBILITY; the service is meant to be
	 * bound, not started.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (started) {
			return 0;
		}
		Logger.d("Shouldb't be coming through onStartCommand.");
		return 0;
	}

	/**
	 * The recorder receives the command as what 0 before any listener does; listeners are then
	 * called in turn on the thread running the status Handler.
	 */
	public void processData(ProtocolCommand command) {
		Message m = mRecorder.getHandler().obtainMessage();
		m.obj = command;
		m.what = 0;
		m.sendToTarget();
		synchronized (listeners) {
			for (ServiceListener s : listeners.values()) {
				s.onDataReceived(command);
			}
		}
	}

	/**
	 * Unlike cleanup, this does not notify listeners, close the file descriptor or reset started.
	 */
	public void stopService() {
		_instance = null;
		if (consoleIO != null)
			consoleIO.closeStreams();
		stopSelf();
	}

	public class ServiceBinder extends Binder {

		/**
		 * After sending, the service stops itself, together with WorkoutManager, when the listener
		 * map is null or empty, holds a null listener, or throws while being copied. For example,
		 * a command issued before any listener registers is sent and then shuts the service down.
		 * The values are copied into a list first so the scan does not iterate the shared map.
		 */
		public void issueCommand(ProtocolCommand command) {
			if (mDriver != null)
				mDriver.sendCommand(command);
			if (listeners == null) {
				if (WorkoutManager.getInstance() != null) {
					WorkoutManager.getInstance().stop();
				}

				stopSelf();
				return;
			} else {
				if (listeners.isEmpty()) {
					if (WorkoutManager.getInstance() != null) {
						WorkoutManager.getInstance().stop();
					}
					stopSelf();
					return;
				} else {
					try {
						ArrayList<ServiceListener> myListeners = new ArrayList<ServiceListener>(
								listeners.values());
						for (int i = 0, size = myListeners.size(); i < size; i++) {
							ServiceListener serviceListener = myListeners
									.get(i);
							if (serviceListener == null) {
								if (WorkoutManager.getInstance() != null) {
									WorkoutManager.getInstance().stop();
								}
								stopSelf();
								return;
							}
						}
					} catch (Exception e) {
						if (WorkoutManager.getInstance() != null) {
							WorkoutManager.getInstance().stop();
						}
						stopSelf();
						return;
					}
				}
			}

		}

		/**
		 * Keys are drawn from 0 to 9,999,999 and redrawn until unused; the lock is taken for each
		 * attempt. The returned key is what unregisterListener expects.
		 */
		public int registerListener(ServiceListener listener) {
			int tempKey = -1;
			boolean foundUnique = false;
			while (!foundUnique) {
				tempKey = new Double(Math.random() * (10000000)).intValue();
				synchronized (listeners) {
					if (!listeners.containsKey(tempKey)) {
						foundUnique = true;
						listeners.put(tempKey, listener);
					}
				}
			}
			return tempKey;
		}

		/**
		 * Removing a key that was never registered leaves the map unchanged.
		 */
		public void unregisterListener(int key) {
			synchronized (listeners) {
				listeners.remove(key);
			}
		}

	}
}
