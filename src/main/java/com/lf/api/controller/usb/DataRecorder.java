/*
 * Runs a Looper thread whose Handler takes messages posted from other threads. TYPE_PROCESS
 * messages carry a ProtocolCommand in obj. TYPE_QUIT logs, sets this thread's interrupt flag and
 * quits the Looper so run returns.
 */
package com.lf.api.controller.usb;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DataRecorder extends Thread {
    public static final int TYPE_PROCESS = 0;
    public static final int TYPE_QUIT = 1;

    private ContentResolver resolver;
    private Handler callback;

    public DataRecorder(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Returns null until run has created the Handler, so callers must start the thread and wait
     * for that first.
     */
    public Handler getHandler() {
        return this.callback;
    }

    public void run() {
        Looper.prepare();
        callback = new Handler() {
            public void handleMessage(Message msg) { // process incoming messages.
                switch (msg.what) {
                    case TYPE_PROCESS:
                        ProtocolCommand command = (ProtocolCommand) msg.obj;

                        break;
                    case TYPE_QUIT:
                        LogWriter.getInstance(null).cleanLog(" data Recorder interrupted");
                        interrupt();
                        Looper.myLooper().quit();
                        break;
                }
            }
        };
        Looper.loop();
    }
}
