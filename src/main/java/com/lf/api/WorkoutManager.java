/*
 * Clients bind the service and register observers, then either scan for LF consoles or pass a
 * login LFqr code to loginByQR. loginByQR scans until a device name matches the code and
 * classifies it as series 1, 2 or 3. Series 1 goes to BLEAdapter, and DeviceConnector is bound
 * only once that link reports connected; series 2 and 3 bind LFopen2Service and start its BLE
 * session with the observer set. Both scan methods share one scan-callback field and one timeout
 * task, so starting either cancels the other through cleanupBle. stop, also run from onDestroy,
 * ends the scan and unbinds both services.
 */
package com.lf.api;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.lf.api.consoleio.BLEAdapter;
import com.lf.api.consoleio.BaseIOAdapter;
import com.lf.api.exceptions.UnsupportedEquipmentException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The SDK's service: reads LFqr codes, finds the LF consoles over BLE (LFopen1 through
 * {@link DeviceConnector}, LFopen2 and Wahoo through {@link LFopen2Service}) and tells the
 * registered {@link EquipmentObserver}s what the console sends. Bound by
 * {@link LfconnectDataService#initialize}.
 */
public class WorkoutManager extends Service {

	/**
	 * Set by LfconnectDataService from its license check.
	 */
	public static boolean senceValidli = false;
	public static ENVIRONMENT environment;
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
	 * is not created.
	 */
	private static WorkoutManager instance;

	/**
	 * In milliseconds, as postDelayed expects: loginByQR reports failure after 10 seconds without
	 * a match.
	 */
	public static final long BLE_SCAN_TIMEOUT = 10000;

	/**
	 * Series of the console last matched by loginByQR: 1 for non-Wahoo, 2 for Wahoo, 3 for Wahoo
	 * whose name contains "lf"; null until the first match.
	 */
	public Integer LFOPEN_SERIES_VERSION;
	/**
	 * Taken in onCreate; it is null on a device without a Bluetooth adapter, which cleanupBle
	 * checks for.
	 */
	BluetoothAdapter ba;
	/**
	 * The only scan callback kept, shared by loginByQR and scanForLifefitnessBle, so cleanupBle
	 * always stops whichever scan was started last.
	 */
	BluetoothAdapter.LeScanCallback leScanCallbackPRElollipoop;
	final Handler bleTimeoutHandler = new Handler(Looper.getMainLooper());
	/**
	 * The pending timeout of the current scan; cleanupBle removes it from bleTimeoutHandler.
	 */
	Runnable bleScanTimeoutTask;
	boolean ignoreNextConnection;

	/**
	 * ConcurrentSkipListSet has no comparator here, so it orders and de-duplicates by compareTo:
	 * observers must be Comparable or add throws ClassCastException.
	 */
	private final ConcurrentSkipListSet<EquipmentObserver> observers = new ConcurrentSkipListSet<EquipmentObserver>();
	private final LocalBinder binder = new LocalBinder();
	/**
	 * Each binder is null until its service connects and is cleared on unbind or on loss of the
	 * service; each connection is kept so it can be unbound.
	 */
	private LFopen2Service.LfBinder lfopen2Binder;
	private ServiceConnection lfopen2Connection;
	private DeviceConnector.ServiceBinder deviceConnectorBinder;
	private ServiceConnection deviceConnectorConnection;

	/**
	 * what 0: connect to the LFopen1 console given as obj, through BLEAdapter and DeviceConnector
	 */
	final Handler connectLfopen1Handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// BLEAdapter sends its link states to lfopen1StateHandler, which binds DeviceConnector
			// only after the stream is up.
			BLEAdapter.createInstance(WorkoutManager.this, (BluetoothDevice) msg.obj, lfopen1StateHandler);
		}
	};

	/**
	 * Runs on the main thread: connected binds DeviceConnector, a drop or a stream that cannot be
	 * set up becomes onDisconnected for every observer, and any other state is ignored.
	 */
	private final Handler lfopen1StateHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == BaseIOAdapter.STATE_CONNECTED) {
				bindDeviceConnector();
			} else if (msg.what == BaseIOAdapter.STATE_DISCONNECTED || msg.what == BaseIOAdapter.STATE_CANT_ESTABLISH_STREAM) {
				notifyObserversOnDisconnect();
			}
		}
	};

	/**
	 * Same-process binder: a client casts the IBinder from onBind and calls getService to reach
	 * this instance directly.
	 */
	public class LocalBinder extends Binder {
		public WorkoutManager getService() {
			return WorkoutManager.this;
		}
	}

	public static WorkoutManager getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The logger must exist before any scan callback logs through NewLogger.getInstance.
		NewLogger.CreateInstance();
		ba = BluetoothAdapter.getDefaultAdapter();
		instance = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// stop runs first, while the service can still unbind, so no scan or binding outlives it.
		stop();
		instance = null;
		super.onDestroy();
	}

	public void registerObserver(EquipmentObserver observer) {
		observers.add(observer);
	}

	public void unregisterObserver(EquipmentObserver observer) {
		observers.remove(observer);
	}

	/**
	 * The signed-in LF account, or null when no one has signed in.
	 */
	public OauthProfile getProfile() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Either token key counts as signed in; with neither stored, no profile is built.
		if (!prefs.contains(OauthProfile.KEY_APOLLO_OAUTH_TOKEN) && !prefs.contains(OauthProfile.OAUTH_TOKEN)) {
			return null;
		}
		return new OauthProfile.Builder().buildFromLFconnect(this);
	}

	/**
	 * What an LFqr code says: a workout result, a cardio login or a strength equipment.
	 */
	public CapabilityAndEquipmentInfoResult getEquipmentCapabilityAndInfo(String lfcode) throws UnsupportedEquipmentException {
		LFQR qr = LFQR.extractLfcode(lfcode);
		// A result code's JSON text becomes a WorkoutResult; malformed JSON is reported as
		// UnsupportedEquipmentException instead of JSONException.
		if (qr instanceof LFQRDiscoverResult) {
			WorkoutResult result = new WorkoutResult();
			try {
				result.setEquipmentResultFromQR(new JSONObject(((LFQRDiscoverResult) qr).qrResultString));
			} catch (JSONException e) {
				throw new UnsupportedEquipmentException();
			}
			return new CapabilityAndEquipmentInfoResult(false, false, qr.isProd, CapabilityAndEquipmentInfoResult.EQUIPMENT_FAMILY.DISCOVER,
					CapabilityAndEquipmentInfoResult.QR_TYPE.CARDIO_RESULT, null, null, result);
		}
		if (qr instanceof LFQRBellusLoginInfo) {
			// A strength code yields only its family, type and isProd; the serial is not read
			// here.
			return new CapabilityAndEquipmentInfoResult(false, false, qr.isProd, CapabilityAndEquipmentInfoResult.EQUIPMENT_FAMILY.STRENGTH,
					CapabilityAndEquipmentInfoResult.QR_TYPE.STRENGTH_INFO, null, null, null);
		}
		// Any other code is treated as a cardio login, and the cast throws ClassCastException for
		// any other LFQR subtype; Bluetooth support is reported exactly when the code carries a
		// Bluetooth name.
		LFDiscoverLoginInfo info = (LFDiscoverLoginInfo) qr;
		return new CapabilityAndEquipmentInfoResult(info.isOnline, info.bluetoothClassicMac != null, qr.isProd, CapabilityAndEquipmentInfoResult.EQUIPMENT_FAMILY.DISCOVER,
				CapabilityAndEquipmentInfoResult.QR_TYPE.CARDIO_LOGIN, null, null, null);
	}

	/**
	 * Scans for the console that a login LFqr code names (by its Bluetooth name) and connects to
	 * it. Observers get onError if none answers within BLE_SCAN_TIMEOUT.
	 */
	public void loginByQR(String lfcode) throws UnsupportedEquipmentException {
		LFQR qr = LFQR.extractLfcode(lfcode);
		// Only login codes carrying a Bluetooth name can be searched for, because the scan matches
		// on that name.
		if (!(qr instanceof LFDiscoverLoginInfo) || ((LFDiscoverLoginInfo) qr).bluetoothClassicMac == null) {
			throw new UnsupportedEquipmentException();
		}
		final LFDiscoverLoginInfo qrInfo = (LFDiscoverLoginInfo) qr;
		// Ends an earlier scan and its timeout before both shared fields are replaced below.
		cleanupBle();
		ignoreNextConnection = false;
		leScanCallbackPRElollipoop = new BluetoothAdapter.LeScanCallback() {
			@Override
			public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
				NewLogger.getInstance().log("preLolippop scan:" + device.getName() + " vs " + qrInfo.bluetoothClassicMac);
				boolean is_wahoo = isWahoo(scanRecord);

				// Case-insensitive substring match: a device named "Console-AB12" matches a code
				// whose name is "ab12".
				if ((device.getName() != null) && (device.getName().toLowerCase().contains(qrInfo.bluetoothClassicMac.toLowerCase()))) {

					String normalizedName;
					// The name is non-null here because of the test above, so Wahoo consoles are
					// split only by whether their lower-cased name contains "lf".
					if (is_wahoo) {
						normalizedName = device.getName();
						if (normalizedName != null) {
							normalizedName = normalizedName.toLowerCase();
						}
						if ((normalizedName == null) || (!normalizedName.contains("lf"))) {
							LFOPEN_SERIES_VERSION = Integer.valueOf(2);
						} else {
							LFOPEN_SERIES_VERSION = Integer.valueOf(3);
						}
					} else {
						LFOPEN_SERIES_VERSION = Integer.valueOf(1);
					}


					NewLogger.getInstance().log("match found:" + device.getName() + " mac:" + qrInfo.bluetoothClassicMac);
					NewLogger.getInstance().log("match. determining lfopen version:" + LFOPEN_SERIES_VERSION);
					bleTimeoutHandler.removeCallbacks(bleScanTimeoutTask);// make sure that the ble discovery time wont try to scan

					// Series 1 is posted to connectLfopen1Handler so that BLEAdapter is created on
					// the main thread; series 2 and 3 bind LFopen2Service and connect at once.
					if ((LFOPEN_SERIES_VERSION == null) || (LFOPEN_SERIES_VERSION.intValue() == 1)){
						NewLogger.getInstance().log("connecting to lfopen1");
						connectLfopen1Handler.obtainMessage(0, device).sendToTarget();
					}
					else if((LFOPEN_SERIES_VERSION.intValue() == 3)
							||
							(LFOPEN_SERIES_VERSION.intValue() == 2)
							){
						bindLfopen2Service(device,true);

					}

					ignoreNextConnection = true;


					// Stops scanning after the first match so that later advertisements from the
					// same console do not start a second connection.
					cleanupBle();
				}
			}
		};
		// If no name matches in time, the scan stops and every observer gets onError; a match
		// removes this task first.
		bleScanTimeoutTask = new Runnable() {
			@Override
			public void run() {
				cleanupBle();
				notifyObserversOnError(new Exception("No console found for " + qrInfo.bluetoothClassicMac));
			}
		};
		ba.startLeScan(leScanCallbackPRElollipoop);
		// Posted after the scan starts, so the 10-second window counts from the first scan
		// attempt.
		bleTimeoutHandler.postDelayed(bleScanTimeoutTask, BLE_SCAN_TIMEOUT);
	}

	/**
	 * Scans for LF consoles for timeoutMs; each one found is told to the callback on the main
	 * thread, then onScanEnd.
	 */
	public void scanForLifefitnessBle(final LifefitnessLEScanResult callback, long timeoutMs) {
		// Also cancels a running loginByQR scan, and with it that scan's timeout error.
		cleanupBle();
		// Each hit travels as a message, with the series in what, the RSSI in arg1 and the device
		// in obj, so onDeviceFound runs on the main thread.
		final Handler mainThreadHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				callback.onDeviceFound((BluetoothDevice) msg.obj, msg.arg1, msg.what);
			}
		};
		leScanCallbackPRElollipoop = new BluetoothAdapter.LeScanCallback() {
			@Override
			public void onLeScan( BluetoothDevice device, int rssi, byte[] scanRecord)
			{

				device.getName();
				// Advertisements that list neither LF service UUID are dropped; one device is
				// reported once per advertisement, with no de-duplication.
				if(WorkoutManager.isLFBLE(scanRecord)) {
					int type = 1; // LFopen series version, 1 unless the device advertises as Wahoo
					if (isWahoo(scanRecord)) {
						String lowerName = device.getName();
						if (lowerName != null) {
							lowerName = lowerName.toLowerCase();
						}
						if(lowerName != null && lowerName.contains("lf")) {
							type = 3;
						}else {
							type = 2;
						}
					}
					mainThreadHandler.obtainMessage(type, rssi, 0, device).sendToTarget();
				}

			}
		};
		// Stops the scan and calls onScanEnd; if cleanupBle runs first, for example from a new
		// scan, this task is removed and onScanEnd is never called.
		bleScanTimeoutTask = new Runnable() {
			@Override
			public void run()
			{
				ba.stopLeScan(leScanCallbackPRElollipoop);
				callback.onScanEnd();
			}
		};
		ba.startLeScan(leScanCallbackPRElollipoop);
		bleTimeoutHandler.postDelayed(bleScanTimeoutTask, timeoutMs);
	}

	/**
	 * Stops the running scan and its timeout.
	 */
	void cleanupBle() {
		// Both fields are null before the first scan, so calling this early or twice does nothing.
		if (bleScanTimeoutTask != null) {
			bleTimeoutHandler.removeCallbacks(bleScanTimeoutTask);
		}
		if (ba != null && leScanCallbackPRElollipoop != null) {
			ba.stopLeScan(leScanCallbackPRElollipoop);
		}
	}

	/**
	 * An LF console advertises the LFopen transfer service or the Wahoo service.
	 */
	public static boolean isLFBLE(byte[] scanRecord) {
		return advertises(scanRecord, LFopen2Service.uuidServiceNonWahooLfopen2) || advertises(scanRecord, LFopen2Service.uuidServiceWahooLfopen2);
	}

	/**
	 * Checks only the Wahoo UUID, which isLFBLE also accepts, so every Wahoo console also passes
	 * isLFBLE.
	 */
	public boolean isWahoo(byte[] scanRecord) {
		return advertises(scanRecord, LFopen2Service.uuidServiceWahooLfopen2);
	}

	/**
	 * Looks for the service among the 128-bit service UUIDs (AD types 6 and 7, little-endian) of
	 * an advertisement.
	 */
	private static boolean advertises(byte[] scanRecord, UUID service) {
		int i = 0;
		// Each AD structure is a length byte, a type byte and length minus 1 data bytes; a zero
		// length byte marks the end of the advertised data.
		while (scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] != 0) {
			// Masked with 0xFF because Java bytes are signed; a length byte of 0x91 means 145, not
			// -111.
			int length = scanRecord[i] & 0xFF;
			int type = scanRecord[i + 1] & 0xFF;
			if (type == 0x06 || type == 0x07) {
				// Reads only whole 16-byte UUIDs that lie inside both the structure and the array;
				// a length of 17 at i gives one UUID at i+2 through i+17.
				for (int j = i + 2; j + 16 <= i + 1 + length && j + 16 <= scanRecord.length; j += 16) {
					long lsb = 0;
					long msb = 0;
					// Little-endian: bytes j+7 down to j form the low 64 bits and j+15 down to j+8
					// the high 64 bits, so byte j becomes the UUID's last byte.
					for (int k = 7; k >= 0; k--) {
						lsb = (lsb << 8) | (scanRecord[j + k] & 0xFF);
						msb = (msb << 8) | (scanRecord[j + 8 + k] & 0xFF);
					}
					if (new UUID(msb, lsb).equals(service)) {
						return true;
					}
				}
			}
			// Moves past the length byte and its data; a length that overruns the array ends the
			// loop through the bounds test.
			i += length + 1;
		}
		return false;
	}

	/**
	 * Binds LFopen2Service to the device; with connect, the BLE session starts as soon as it is
	 * bound.
	 */
	void bindLfopen2Service(BluetoothDevice device, final boolean connect) {
		// Ends any earlier LFopen2 session and binding, so only one is held at a time.
		stopLfopen2();
		lfopen2Connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				lfopen2Binder = (LFopen2Service.LfBinder) service;
				if (connect) {
					// onConnected does nothing; drops and errors reach every observer, and the
					// observer set itself is handed to the session.
					lfopen2Binder.startConnectingToBle(new Lfopen2BleConnectionState() {
						@Override
						public void onConnected() {
						}

						@Override
						public void onDisconnected() {
							notifyObserversOnDisconnect();
						}

						@Override
						public void onError(Exception e) {
							notifyObserversOnError(e);
						}
					}, observers);
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// On unexpected loss only the binder is dropped; the connection is kept so
				// stopLfopen2 can still unbind it.
				lfopen2Binder = null;
			}
		};
		Intent intent = new Intent(this, LFopen2Service.class);
		// BluetoothDevice is Parcelable, so it can travel as an intent extra.
		intent.putExtra("device", device);
		// BIND_AUTO_CREATE creates the service if it is not already running; onServiceConnected
		// fires asynchronously, so the binder stays null until then.
		bindService(intent, lfopen2Connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * The LFopen2 / Wahoo session, or null when none is bound.
	 */
	public LFopen2Service.LfBinder getLfopen2Service() {
		return lfopen2Binder;
	}

	/**
	 * Called from lfopen1StateHandler once the BLEAdapter link reports connected.
	 */
	private void bindDeviceConnector() {
		deviceConnectorConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				deviceConnectorBinder = (DeviceConnector.ServiceBinder) service;
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				deviceConnectorBinder = null;
			}
		};
		Intent intent = new Intent(this, DeviceConnector.class);
		// Tells DeviceConnector that the console link is BLE.
		intent.putExtra(DeviceConnector.KEY_IS_BLE, true);
		bindService(intent, deviceConnectorConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * The LFopen1 console link, or null when none is bound.
	 */
	public DeviceConnector.ServiceBinder getDeviceConnector() {
		return deviceConnectorBinder;
	}

	public void notifyObserversOnError(Exception e) {
		// Iteration over the concurrent set is weakly consistent: an observer added or removed
		// during the loop may or may not be called.
		for (EquipmentObserver each : observers) {
			each.onError(e);
		}
	}

	private void notifyObserversOnDisconnect() {
		for (EquipmentObserver each : observers) {
			each.onDisconnected();
		}
	}

	/**
	 * Ends the scan and the console links.
	 */
	public void stop() {
		cleanupBle();
		stopLfopen2();
		// Runs only if bindDeviceConnector has bound the service; the fields are cleared so that a
		// second stop does nothing.
		if (deviceConnectorConnection != null) {
			unbindService(deviceConnectorConnection);
			deviceConnectorConnection = null;
			deviceConnectorBinder = null;
		}
	}

	/**
	 * Stops the LFopen2 session and unbinds its service.
	 */
	private void stopLfopen2() {
		// The session is stopped while its binder is still valid, before the binding is released;
		// both fields end null, so repeated calls are harmless.
		if (lfopen2Binder != null) {
			lfopen2Binder.stop();
			lfopen2Binder = null;
		}
		if (lfopen2Connection != null) {
			unbindService(lfopen2Connection);
			lfopen2Connection = null;
		}
	}
}
