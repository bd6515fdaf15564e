/*
 * Drives one device link with two threads. run starts the nested Sender Looper thread for writes,
 * asks the device for its packet size, then loops reading frames through DeviceReaderWriter and
 * posts each to the caller's Handler as MESSAGE_DATA. sendCommand queues commands on the Sender.
 * Reading ends on end of stream, on repeated reads without a frame, on an I/O error or when
 * FORCE_DISCONNECT is set; run then stops the Sender, notifies the callback and closes the
 * streams.
 */
package com.lf.api.controller.usb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lf.api.exceptions.InvalidStartByteException;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DeviceDriver extends Thread {

    public static volatile boolean FORCE_DISCONNECT = false;
    public static final int MESSAGE_DATA = 0;
    public static final int MESSAGE_DISCONNECTED = 1;
    private final static int RETRIES = 4;
    public static final String TAG = "DeviceDriver";
    boolean isBluetooth = false;
    private Sender mSender;
    private DeviceReaderWriter mDeviceConns;
    private Handler mCallback;
    private boolean initComplete = false;

    public DeviceDriver(DeviceReaderWriter daConnections, Handler ouCallback, boolean isBl) {
        FORCE_DISCONNECT = false;
        this.mDeviceConns = daConnections;
        this.mCallback = ouCallback;
        this.isBluetooth = isBl;
    }

    /**
     * Sends protocol id 17 with no payload, then reads up to 3 frames on Bluetooth or 10 on USB
     * looking for id 18. The first two payload bytes of that frame form a big-endian short, so
     * 0x04, 0x00 gives 1024. Other frames are logged and dropped, and a failed write is ignored.
     */
    private void determinePacketSize() throws IOException {
        ProtocolCommand m_response = null;
        ProtocolCommand command = new ProtocolCommand((byte) 17, new int[]{});
        try {
            this.mDeviceConns.writeCommand(command);
        } catch (IOException e) {

        }

        int n = 0;
        while (n < (isBluetooth ? 3 : 10) && !initComplete) {

            try {
                m_response = this.mDeviceConns.readNextCommand(isBluetooth);
            } catch (IOException E) {

                throw E;
            } catch (InvalidStartByteException e1) {
                e1.printStackTrace();
            }
            if (m_response != null) {
                if (m_response.mProtocolId == 18) // 0x12: packet size response
                {
                    initComplete = true;
                    ByteBuffer bb = ByteBuffer.allocate(2);
                    bb.put((byte) (m_response.mProtocolMessage[0]));
                    bb.put((byte) (m_response.mProtocolMessage[1]));
                    // A first byte of 0x80 or more gives a negative short, which setMaxPacketSize
                    // ignores.
                    this.mDeviceConns.setMaxPacketSize(bb.getShort(0));
                    LogWriter.getInstance(null).addToLog("Set max packet size to: " + bb.getShort(0));
                    break;
                }
                LogWriter.getInstance(null).addToLog("Command response incorrect.");
            }
            n++;
        }
        return;
    }

    public void run() {
        // An IOException from the size handshake is dropped, and reading then starts with the
        // default packet size.
        this.mSender = new Sender(this.mDeviceConns);
        this.mSender.start();
        try {
            determinePacketSize();
        } catch (IOException e) {

        }
        LogWriter.getInstance(null).addToLog("Sender started.");
        boolean working = true;
        while (working && !DeviceDriver.FORCE_DISCONNECT) {
            ProtocolCommand command = null;
            // count restarts at RETRIES each pass and drops on every read that returns. Four reads
            // without a frame, or three then a frame, bring it to 0; the outer loop then ends
            // after that frame is posted.
            int count = RETRIES;
            boolean shouldDie = false;
            while (command == null && count > 0) {
                // A forced stop leaves command null and count above 0; the outer condition then
                // sees the flag and exits.
                if (DeviceDriver.FORCE_DISCONNECT) {
                    LogWriter.getInstance(null).addToLog("force disconeDevicedriver.");
                    break;
                }
                try {
                    command = this.mDeviceConns.readNextCommand(isBluetooth);
                    count--;
                } catch (EOFException e) {
                    count = 0;
                    LogWriter.getInstance(null).addToLog("EOF." + e.toString());
                } catch (InvalidStartByteException e) {
                    // Net zero: a frame with a bad start byte does not use up an attempt.
                    count++;
                    count--;
                } catch (IOException e) {
                    e.printStackTrace();
                    shouldDie = true;
                    break;
                } catch (NullPointerException n) {
                    shouldDie = true;
                    break;
                }
            }

            if (count == 0) {
                working = false;
            }
            if (shouldDie) {
                break;
            }
            if (command != null) {

                Message msg = this.mCallback.obtainMessage();
                msg.what = MESSAGE_DATA;
                msg.obj = command;
                msg.sendToTarget();

            }
        }

        // Shutdown order: stop the Sender's Looper, post MESSAGE_DISCONNECTED and then what 4 to
        // the callback, then close the streams; a close failure is dropped.
        Message msg = this.mSender.getHandler().obtainMessage();
        msg.what = Sender.STOP;
        msg.sendToTarget();

        Message msg2 = this.mCallback.obtainMessage();
        msg2.what = MESSAGE_DISCONNECTED;
        msg2.sendToTarget();
        Message msg3 = this.mCallback.obtainMessage();
        msg3.what = 4;

        msg3.sendToTarget();
        try {
            this.mDeviceConns.closeStreams();
        } catch (Exception e) {

        }
        LogWriter.getInstance(null).addToLog("Reader loop finished.");
    }

    /**
     * Asynchronous command, non-blocking for main thread.
     */
    public void sendCommand(ProtocolCommand command) {
        try {
            LogWriter.getInstance(null).addToLog("Received request to issue command.");
            // If run has not yet created the Sender, the NullPointerException is caught and the
            // command is dropped.
            Message msg = this.mSender.getHandler().obtainMessage();
            msg.what = Sender.ISSUE_COMMAND;
            msg.obj = command;
            msg.sendToTarget();
        } catch (Exception e) {

        }
    }

    /**
     * Writes commands on its own thread in the order they were queued.
     */
    public static class Sender extends Thread {

        public int maxPacketSize = -1;
        public static final int ISSUE_COMMAND = 0;
        public static final int STOP = 1;
        private volatile Handler myHandler;
        private final Object handlerLock = new Object();
        private DeviceReaderWriter mToDevice;


        public Sender(DeviceReaderWriter mDeviceConns) {
            this.mToDevice = mDeviceConns;
        }

        /**
         * Blocks until run publishes myHandler; if interrupted while waiting, it restores the
         * interrupt flag and may return null.
         */
        public Handler getHandler() {
            synchronized (handlerLock) {
                while (this.myHandler == null) {
                    try {
                        handlerLock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            return this.myHandler;
        }

        public void run() {
            Looper.prepare();
            myHandler = new Handler() {
                public void handleMessage(Message msg) { // process incoming messages.
                    switch (msg.what) {
                        case ISSUE_COMMAND:
                            ProtocolCommand command = (ProtocolCommand) msg.obj;
                            try {
                                // A failed write is logged and that command is dropped; the Sender
                                // keeps running.
                                mToDevice.writeCommand(command);
                            } catch (IOException ioe) {
                                LogWriter.getInstance(null).addToLog("Writing command failed.");
                                ioe.printStackTrace();
                            }
                            break;
                        case STOP:
                            try {
                                LogWriter.getInstance(null).cleanLog("DeviceDriverSender thread interrupted");
                                interrupt();
                            } catch (Exception e) {

                            }
                            // Quitting ends Looper.loop, so a command queued behind STOP is not
                            // written.
                            Looper.myLooper().quit();

                            break;
                    }
                }
            };
            // Notifying under handlerLock means a getHandler caller that saw null is already
            // waiting, so the wake-up is not lost.
            synchronized (handlerLock) {
                handlerLock.notifyAll();
            }
            Looper.loop();
        }
    }


}
