/*
 * Carries a byte stream to and from a console over a Bluetooth LE GATT link. Construction opens
 * the GATT connection. The callback then requests an MTU, discovers services, enables
 * notifications on the output characteristic and wraps the link in a ConnectedIOBle, after which
 * STATE_CONNECTED goes to the state handler. Notified bytes are posted to that object's
 * notification thread, which feeds the stream from getInputStream, while write splits outgoing
 * bytes into MTU-sized packets on the input characteristic. One shared instance is kept in a
 * static field that stopAll clears, so createInstance can build a new one afterwards.
 */
package com.lf.api.consoleio;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.lf.api.ConstantsLfopen;
import com.lf.api.NewLogger;
import com.lf.api.utils.ByteArrayHelper;

import java.io.IOException;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BLEAdapter extends BaseIOAdapter {
    /**
     * Shared instance: createInstance only builds one while this is null, and stopAll sets it back
     * to null.
     */
    private static BLEAdapter instance =null;
    BluetoothGatt gatt;

    public BLEAdapter(Context context, BluetoothDevice device,Handler handler) {
        super(context,null);
        this.firstCallbackStatus = true;
        // autoConnect is false, so the stack makes one direct connection attempt, and its outcome
        // arrives in callback.onConnectionStateChange.
        this.gatt = device.connectGatt(this.context, false,this.callback);
        this.stateHandler = handler; //holder of the state handler
    }

    /**
     * Does nothing if an instance already exists, so the context, device and handler of a later
     * call are ignored until stopAll has run.
     */
    public static void createInstance(Context context, BluetoothDevice device, Handler handler) {
        if(BLEAdapter.instance == null) {
            BLEAdapter.instance = new BLEAdapter(context, device, handler);
            if(ConstantsLfopen.isDebug)
                NewLogger.getInstance().log("gattCreateInstanceBleAdapter");
        }
    }

    public static BLEAdapter getInstance() {
        return BLEAdapter.instance;
    }

    /**
     * Replaces the handler that receives the state codes sent by writeSendTohandler, such as
     * STATE_CONNECTED and STATE_DISCONNECTED.
     */
    public void setHandler(Handler handler){
        this.stateHandler = handler;
    }

    UUID transferService = UUID.fromString("FB694B90-F49E-4597-8306-171BBA78F846");
    UUID writeToConsole = UUID.fromString("c52d3161-d1a1-11e3-9c1a-0800200c9a66");
    UUID outputFromConsole = UUID.fromString("4a8ff3f1-c933-11e3-9c1a-0800200c9a66");
    BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (ConstantsLfopen.isDebug)
                NewLogger.getInstance().log("gattOnCharacteristicChanged:" + ByteArrayHelper.arrayToReadableString(characteristic.getValue().length, characteristic.getValue()));
            // Only notifications from the output characteristic carry console data; any other
            // characteristic is ignored.
            if (characteristic.getUuid().compareTo(BLEAdapter.this.outputFromConsole) == 0) {
                byte[] buffer = characteristic.getValue();
                if (buffer != null) {
                    if (buffer.length > 0) {
                        NewLogger.getInstance().log("size:" + buffer.length + ",[" + ByteArrayHelper.arrayToReadableString(buffer.length, buffer) + "]");
                        // Until service discovery has created the ConnectedIOBle and its
                        // NotifyToOutput thread has built its handler, an incoming buffer is not
                        // delivered anywhere.
                        if((ConnectedIOBle)BLEAdapter.this.connectedThread!=null)
                            if(((ConnectedIOBle)BLEAdapter.this.connectedThread).ntop!=null)
                                if(((ConnectedIOBle)BLEAdapter.this.connectedThread).ntop.notificationHandler!=null)
                                    ((ConnectedIOBle)BLEAdapter.this.connectedThread).ntop.notificationHandler.obtainMessage(0, buffer).sendToTarget(); // so we can storeit
                    }

                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            NewLogger.getInstance().log("gattConnectionStateChange:" + status + ", newState:" + newState);
            // A failed status stops everything even when newState reports a connection; the
            // disconnected check below still runs afterwards.
            if (status != BluetoothGatt.GATT_SUCCESS) {

                BLEAdapter.this.stopAll();
            }
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // Closing releases this client handle, so a later connection needs a new
                // BLEAdapter, which stopAll allows by clearing the instance.
                gatt.close();
                BLEAdapter.this.stopAll();
            } else if (newState == BluetoothGatt.STATE_CONNECTED) {

                // watches get a smaller MTU than phones
                String modelName = Build.MODEL.toLowerCase();
                // Model names that look like watches ask for a 256-byte MTU and all others ask for
                // 512; the stack may grant less, and onMtuChanged receives the granted value.
                if (modelName.contentEquals("moto 360") || modelName.contains("watch") || modelName.contentEquals("gear live")) {

                    gatt.requestMtu(256);
                } else {
                    gatt.requestMtu(512);
                }
            }

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Each ATT write carries a 3-byte header (opcode and attribute handle), so the
                // payload per packet is the MTU minus 3. For example, a granted MTU of 512 gives
                // 509-byte packets. On failure MTU keeps its previous value, 20 by default.
                ConnectedIOBle.MTU = mtu - 3;
            }
            // Discovery runs whether or not the MTU request succeeded, so setup continues either
            // way.
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (ConstantsLfopen.isDebug)
                NewLogger.getInstance().log("gattServiceDiscoveredStatus:" + status);
            try {
                if (ConstantsLfopen.isDebug) {
                    int i = 0;
                    for (BluetoothGattService service : gatt.getServices()) {
                        NewLogger.getInstance().log("gattServiceDiscovered:" + i + " " + service.getUuid().toString());
                        i++;
                    }
                }
            } catch (Exception e) {

            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                try {
                    // If the transfer service is absent, getService returns null and the resulting
                    // exception lands in the catch, which stops the link.
                    BluetoothGattService transferSvc = gatt.getService(BLEAdapter.this.transferService);
                    BluetoothGattCharacteristic outChar = transferSvc.getCharacteristic(BLEAdapter.this.outputFromConsole);
                    // Enables notifications on the output characteristic so that console data
                    // arrives through onCharacteristicChanged.
                    gatt.setCharacteristicNotification(outChar, true);

                    BluetoothGattCharacteristic inputChar = transferSvc.getCharacteristic(BLEAdapter.this.writeToConsole);
                    // The input characteristic is the one written to. The new ConnectedIOBle
                    // becomes connectedThread, which the other callbacks and write reach through a
                    // cast.
                    BLEAdapter.this.connectedThread = new ConnectedIOBle(gatt, inputChar, outChar);
                    BLEAdapter.this.writeSendTohandler(BaseIOAdapter.STATE_CONNECTED);

                } catch (Exception e) {
                    BLEAdapter.this.stopAll();
                }

            } else {
                BLEAdapter.this.stopAll();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The packet is written: ConnectedIOBle.write may send the next one.
            if (BLEAdapter.this.connectedThread != null)
                ((ConnectedIOBle) BLEAdapter.this.connectedThread).written.release();
        }

    };

    private boolean firstCallbackStatus = true;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs this
     * adapter. what 0 reconnects, and what 1 disconnects and closes; stopAll posts 1 so that both
     * happen there.
     */
    private Handler gattHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(BLEAdapter.this.gatt!=null) {
                switch (msg.what) {
                    case 0: //init connection
                        BLEAdapter.this.gatt.connect();
                        break;
                    case 1: //close connection
                        try {
                            BLEAdapter.this.gatt.disconnect();
                            BLEAdapter.this.gatt.close();
                        } catch (Exception e) {

                        }
                        break;

                }
            }
        }
    };


    /**
     * Clears the shared instance and queues the disconnect and close on gattHandler. It then lets
     * the base class cancel the ConnectedIOBle and report STATE_DISCONNECTED, and returns the base
     * result.
     */
    public boolean stopAll() {
        if (ConstantsLfopen.isDebug)
            NewLogger.getInstance().log("gattStopall");
        BLEAdapter.instance = null;
        this.gattHandler.obtainMessage(1).sendToTarget();
        return super.stopAll();
    }

    @Override
    public boolean write(byte[] bytes) throws IOException {

        NewLogger.getInstance().log("write out size:" + bytes.length + ByteArrayHelper.arrayToReadableString(bytes.length, bytes));

        // Blocks until each packet has been acknowledged through onCharacteristicWrite or the
        // connection is cancelled; this method always returns true.
        this.connectedThread.write(bytes);

        return true;
    }
}
