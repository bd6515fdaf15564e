/*
 * Writes one command per intent to a Bluetooth characteristic and waits up to 500 ms for a
 * notified reply. gatt and characteristic must be set before any intent arrives. The reply comes
 * through charChange, which fills the shared latch and releases the waiting worker.
 */
package com.lf.api;

import android.app.IntentService;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public class WahooCommandIntent extends IntentService {
    public static BluetoothGattCharacteristic characteristic;
    public static BluetoothGatt gatt;
    /**
     * Non-null only while onHandleIntent is waiting. Otherwise charChange drops notifications.
     */
    private static LFopen2Service.CustomLatch latch;

    public interface OnCharacteristicChange {
        void chracteristicChange(BluetoothGattCharacteristic characteristic);
    }

    public WahooCommandIntent() {
        super("WahooCommandIntent");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The command bytes come from the "data" extra. They are written without waiting for a
        // write response.
        byte[] command = intent.getByteArrayExtra("data");
        characteristic.setValue(command);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gatt.writeCharacteristic(characteristic);
        latch = new LFopen2Service.CustomLatch();
        try {
            // await returns false if no reply arrived within 500 ms.
            boolean timedout = !latch.await(500, TimeUnit.MILLISECONDS);
            if (timedout == true) {
                System.out.print("timedOut");
            } else {
                byte[] reply = latch.value;
                System.out.print("timedOut");
            }
            latch = null;

        } catch (InterruptedException e) {
            e.printStackTrace();

        }


    }

    /**
     * Should be called on characteristic changes. It hands the new value to a waiting latch, or
     * ignores it when nothing is waiting.
     */
    public static OnCharacteristicChange charChange = new OnCharacteristicChange() {
        @Override
        public void chracteristicChange(BluetoothGattCharacteristic characteristic) {
            if (latch != null) {
                latch.value = characteristic.getValue();
                latch.countDown();
            }
        }
    };
}
