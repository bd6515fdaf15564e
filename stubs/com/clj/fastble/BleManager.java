// Stand-in for FastBle (com.clj.fastble, not served). The devices in range are the ones handed to
// advertise(); connecting goes through the Android BluetoothDevice.connectGatt; notifications and
// reads carry the values handed to notifyValue()/setValue() for a device's service/characteristic.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connecting needs only a context from initialize and a gatt from connectGatt: success with
 * GATT_SUCCESS is reported at once, without waiting for the link or for service discovery as
 * FastBle does, and connectOverTime appears only in the failure message. startNotify and read
 * never touch the gatt; notify success and onDisConnected also come at once, read answers only
 * with values given to notifyValue, and enableLog is ignored. The scan rule carries just the
 * auto-connect flag and the timeout, so no name, address or UUID filter applies.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> inRange = new ArrayList<>();
    private final Map<BleDevice, BluetoothGatt> gatts = new HashMap<>();
    private final Map<BleDevice, BleGattCallback> gattCallbacks = new HashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private final Map<String, byte[]> values = new HashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private Runnable scanEnd;
    private long connectOverTime = 10000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /** Puts a device in range of the next scans. */
    public void advertise(BleDevice device) {
        if (!inRange.contains(device)) inRange.add(device);
    }

    public void scan(final BleScanCallback callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        final List<BleDevice> found = new ArrayList<>(inRange);
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                scanState = BleScanState.STATE_IDLE;
                scanEnd = null;
                callback.onScanFinished(found);
            }
        };
        scanEnd = end;
        // Devices answer after the scan has started (as radio advertisements do), while it runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanEnd != end) return;
                for (BleDevice device : found) {
                    callback.onScanning(device);
                }
            }
        });
        handler.postDelayed(scanEnd, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            scanEnd.run();
        }
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        BluetoothGatt gatt = device.getDevice() == null || context == null ? null
                : device.getDevice().connectGatt(context, scanRule.isAutoConnect(), new BluetoothGattCallback() {
                });
        if (gatt == null) {
            callback.onConnectFail(device, new BleException("no connection within " + connectOverTime + " ms"));
            return null;
        }
        gatts.put(device, gatt);
        gattCallbacks.put(device, callback);
        callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
        return gatt;
    }

    public void disconnect(BleDevice device) {
        BluetoothGatt gatt = gatts.remove(device);
        BleGattCallback callback = gattCallbacks.remove(device);
        if (gatt != null) {
            gatt.disconnect();
            if (callback != null) callback.onDisConnected(true, device, gatt, BluetoothGatt.GATT_SUCCESS);
        }
    }

    public void startNotify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        if (!gatts.containsKey(device)) {
            callback.onNotifyFailure(new BleException("device not connected"));
            return;
        }
        notifyCallbacks.put(key(device, serviceUuid, characteristicUuid), callback);
        callback.onNotifySuccess();
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
        return notifyCallbacks.remove(key(device, serviceUuid, characteristicUuid)) != null;
    }

    public void read(BleDevice device, String serviceUuid, String characteristicUuid, BleReadCallback callback) {
        byte[] value = values.get(key(device, serviceUuid, characteristicUuid));
        if (!gatts.containsKey(device) || value == null) {
            callback.onReadFailure(new BleException("characteristic not readable"));
        } else {
            callback.onReadSuccess(value);
        }
    }

    /** The device sets a characteristic's value; a notifying characteristic reports it. */
    public void notifyValue(BleDevice device, String serviceUuid, String characteristicUuid, byte[] value) {
        values.put(key(device, serviceUuid, characteristicUuid), value);
        BleNotifyCallback callback = notifyCallbacks.get(key(device, serviceUuid, characteristicUuid));
        if (callback != null) callback.onCharacteristicChanged(value);
    }

    private static String key(BleDevice device, String service, String characteristic) {
        return device.getMac() + "/" + service + "/" + characteristic;
    }
}
