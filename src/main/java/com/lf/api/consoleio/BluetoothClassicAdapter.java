/*
 * Connects to an accessory over a Bluetooth classic RFCOMM socket and exposes that socket's
 * streams. connect starts a ConnectThread, which opens an insecure socket to the accessory's
 * service UUID and blocks until it connects. On success the socket goes to connected, which wraps
 * it in a ConnectedThread and moves to STATE_CONNECTED; on failure init resets everything to
 * STATE_NONE. Each state change goes through setState, which posts it to the handler, and mState,
 * mConnectThread and mConnectedThread are guarded by the instance lock. Static helpers call the
 * device's bonding methods through reflection.
 */
package com.lf.api.consoleio;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothClassicAdapter extends BaseIOAdapter
{
    public final static String PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
    private static final String TAG = "LfBluetoothclass";

    private static final UUID ACCESSORY_UUID = java.util.UUID.fromString("efd2fc78-414f-4d55-b29e-bbd0ffd0cc47");

    /**
     * createBond here, and removeBond and setPairingConfirmation(true) below, are each looked up
     * and called by reflection; any exception is printed and not rethrown.
     */
    public static void pairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("createBond", (Class[])null);
            m.invoke(device, (Object[])null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void unpairDevice(final BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[])null);
            m.invoke(device, (Object[])null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setPairingConfirmation(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("setPairingConfirmation",new Class[]{boolean.class});
            m.invoke(device, new Object[]{true});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final BluetoothAdapter mAdapter;

    private final Handler mHandler;

   /**
    * Private, so instances come only from createInstance. The handler is kept both in the base
    * class and in mHandler, which setState and ConnectThread post to.
    */
   private BluetoothClassicAdapter(Context context,Handler handler) {

       super(context, handler);
       mAdapter = BluetoothAdapter.getDefaultAdapter();
       mState = STATE_NONE;
       mHandler=handler;
   }

    private static BluetoothClassicAdapter _instance=null;

    /**
     * Keeps the first instance, and later calls are ignored until stop clears _instance.
     */
    public static void createInstance(Context c,Handler handler){
        if (_instance==null) {
            _instance=new BluetoothClassicAdapter(c,handler);
        }
    }

    public static BluetoothClassicAdapter getInstance() {
        return _instance;
    }



    private ConnectedIOBase connectedThread;


    private int mState;

    private ConnectThread mConnectThread;

    /**
     * Used as the what of state messages. It equals STATE_CONNECTING, so receivers read the new
     * state from arg1.
     */
    final int BLUETOOTH_MESSAGE_STATE_CHANGE = 1;

    private ConnectedThread mConnectedThread;

    /**
     * @return
     */
    public InputStream getInputStream(){
        // Under the lock, STATE_CONNECTED implies mConnectedThread is set: connected assigns it
        // before setting that state, and each method that clears it sets another state inside the
        // same lock.
        synchronized (this) {
            if (this.mState != STATE_CONNECTED)
                return null;
            return this.mConnectedThread.mmInStream;
        }
    }

    public OutputStream getOutputStream()
    {
        synchronized (this)
        {
            if (this.mState != STATE_CONNECTED) return null;
            return this.mConnectedThread.mmOutStream;
        }
    }

    /**
     * A failed connect ends in STATE_NONE through init, not in STATE_CANT_ESTABLISH_STREAM.
     */
    private void connectionFailed()
    {
        this.init();
    }

/**
 * Holds the streams of a connected socket. Its run is empty, so this thread does no I/O itself,
 * and callers use mmInStream and mmOutStream directly.
 */
public class ConnectedThread extends Thread
    {
        private final InputStream mmInStream;

        private final OutputStream mmOutStream;

        private final BluetoothSocket mmSocket;

        public ConnectedThread(BluetoothSocket socket) throws IOException
        {
            this.mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();

            this.mmInStream = tmpIn;
            this.mmOutStream = tmpOut;
        }

        /**
         * Closes both streams and then the socket, each in its own try, so that one failure does
         * not skip the rest.
         */
        public void cancel()
        {
            try { if (this.mmInStream!=null) this.mmInStream.close();  } catch (IOException e) { e.printStackTrace(); }
            try { if (this.mmOutStream!=null) this.mmOutStream.close(); } catch (IOException e) {e.printStackTrace();}
            try { if (this.mmSocket!=null) this.mmSocket.close(); } catch (IOException e) { }
            this.interrupt();
        }

        public void run()
        {
        }
    }

	public class ConnectThread extends Thread {

        private final BluetoothSocket mmSocket;

        private final BluetoothDevice mmDevice;

        @TargetApi(15)
        public ConnectThread(BluetoothDevice device) {
            this.mmDevice = device;
            BluetoothSocket tmpO = null;

            try {
            	UUID toUse = null;
            	// If the device has no UUID list cached, this is null, and the fallback below is
            	// used.
            	ParcelUuid[] uuids = device.getUuids();
            	if (uuids == null) uuids = new ParcelUuid[0];
                for (ParcelUuid pu : uuids) {
                	// The comparison is case-insensitive by string. A match has the same value as
                	// ACCESSORY_UUID, so either path opens the socket to that UUID.
                	if(pu.getUuid().toString().toUpperCase().equals(
                			ACCESSORY_UUID.toString().toUpperCase())) {
                		toUse = pu.getUuid();
                	}
               }
                
                if (toUse == null) {
                	toUse = ACCESSORY_UUID;
                }
                // The insecure variant does not require an authenticated link key.
                tmpO = device.createInsecureRfcommSocketToServiceRecord(toUse);
                
            } catch (Exception e) {
                mHandler.obtainMessage(BaseIOAdapter.STATE_CANT_ESTABLISH_STREAM).sendToTarget();
            }

            this.mmSocket = tmpO;

            // A null socket still leaves a thread that connect will start; its run then fails on
            // connect and takes the failure path.
            if (this.mmSocket == null) {
            	mHandler.obtainMessage(BaseIOAdapter.STATE_CANT_ESTABLISH_STREAM).sendToTarget();
                interrupt();
            }

        }

        public void cancel() {
            try {
                this.mmSocket.close();
            } catch (Exception e) {
            }
            interrupt();
        }

        public void run() {
            setName("ConnectThread");

            // Always cancel discovery because it will slow down a connection
            mAdapter.cancelDiscovery();

            // Make a connection to the BluetoothSocket
            try {
                // This is a blocking call and will only return on a
                // successful connection or an exception
                this.mmSocket.connect();
            } catch (Exception e) {
                // Any failure, including a null socket, closes the socket and resets through
                // connectionFailed; the close is attempted even if it too throws.
                try {
                    this.mmSocket.close();
                } catch (Exception e2) {
                }
                BluetoothClassicAdapter.this.connectionFailed();

                return;
            }

            // Reset the ConnectThread because we're done
            synchronized (BluetoothClassicAdapter.this) {
                // Cleared under the lock before connected runs, so connected does not cancel this
                // thread and close the socket that has just connected.
                BluetoothClassicAdapter.this.mConnectThread = null;
            }

            // Start the connected thread
            connected(this.mmSocket, this.mmDevice);
        }
    }

    /**
     * Posts what=BLUETOOTH_MESSAGE_STATE_CHANGE with arg1 set to the new state and arg2 set to -1.
     */
    private synchronized void setState(int state)
    {
        this.mState = state;
        mHandler.obtainMessage(this.BLUETOOTH_MESSAGE_STATE_CHANGE, state,
                -1).sendToTarget();
    }

    public synchronized int getState()
    {
        return this.mState;
    }

    /**
     * Cancels both threads and returns to STATE_NONE without clearing _instance, so the same
     * adapter can connect again.
     */
    public synchronized void init()
    {
        if (this.mConnectThread != null)
        {
            this.mConnectThread.cancel();
            this.mConnectThread = null;
        }

        if (this.mConnectedThread != null)
        {
            this.mConnectedThread.cancel();
            this.mConnectedThread = null;
        }

        setState(BluetoothClassicAdapter.STATE_NONE);
    }

    /**
     * Replaces any pending connect (only while CONNECTING) and any open link, then starts a new
     * ConnectThread. The lock is held while CONNECTING is set, so a fast failure in the new thread
     * cannot reach init first, and NONE always follows CONNECTING.
     */
    public synchronized void connect(BluetoothDevice device)
    {
        if (this.mState == BluetoothClassicAdapter.STATE_CONNECTING)
        {
            if (this.mConnectThread != null)
            {
                this.mConnectThread.cancel();
                this.mConnectThread = null;
            }
        }

        // Cancel any thread currently running a connection
        if (this.mConnectedThread != null)
        {
            this.mConnectedThread.cancel();
            this.mConnectedThread = null;
        }
        this.mConnectThread = new ConnectThread(device);
        this.mConnectThread.start();
        setState(BluetoothClassicAdapter.STATE_CONNECTING);
    }
    /**
     * Works like init, but also interrupts each thread again and clears _instance, so the next
     * createInstance makes a new adapter.
     */
    public synchronized void stop()
    {
        if (this.mConnectThread != null)
        {
            this.mConnectThread.cancel();
            this.mConnectThread.interrupt();
            this.mConnectThread = null;
        }

        if (this.mConnectedThread != null)
        {
            this.mConnectedThread.cancel();
            this.mConnectedThread.interrupt();
            this.mConnectedThread = null;
        }

        setState(BluetoothClassicAdapter.STATE_NONE);
        _instance = null;
    }
    /**
     * Runs on the ConnectThread. A null socket reports STATE_CANT_ESTABLISH_STREAM, and if the
     * socket's streams cannot be obtained, the socket is closed and the same state is reported.
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device)
    {
        if (this.mConnectThread != null)
        {
            this.mConnectThread.cancel();
            this.mConnectThread = null;
        }

        // Cancel any thread currently running a connection
        if (this.mConnectedThread != null)
        {
            this.mConnectedThread.cancel();
            this.mConnectedThread = null;
        }
        try
        {
            if (socket == null) {

                setState(STATE_CANT_ESTABLISH_STREAM);

            }else{
                this.mConnectedThread = new ConnectedThread(socket);
                this.setState(STATE_CONNECTED);
            }
        }
        catch (IOException e2)
        {
            e2.printStackTrace();
            try { socket.close(); } catch (IOException e3) { }
            setState(BaseIOAdapter.STATE_CANT_ESTABLISH_STREAM);
        }

    }

    /**
     * Takes the link reference under the lock and writes outside it, so a blocking socket write
     * does not stall getState, connect or stop. Returns false when not connected or when the write
     * throws.
     */
    public boolean write(byte[] out)
    {
        ConnectedThread r = null;
        synchronized (this)
        {
            if (this.mState != BluetoothClassicAdapter.STATE_CONNECTED) return false;
            r = this.mConnectedThread;
        }
        // Perform the write unsynchronized
        try {
            r.mmOutStream.write(out);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

}
