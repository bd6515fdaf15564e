package com.lf.api.consoleio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lf.api.controller.usb.LogWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * classe base para as conexões
 *
 */
public abstract class BaseIOAdapter {


    /**
     * These values are sent as Message.what to the state handler.
     */
    public static final int STATE_NONE      = 0; // we're doing nothing
    public static final int STATE_CONNECTING= 1; // now initiating an outgoing connection
    public static final int   STATE_CONNECTED   = 2;  // Constant that indicates the current connection state
    public static final int STATE_CANT_ESTABLISH_STREAM = 3;// notify failure to ui
    public final static String PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
    public static final int STATE_DISCONNECTED = 4;





    /**
     * i/o thread of the connection
     */
    protected ConnectedIOBase connectedThread;

    /**
     * handler to notify state back to ui
     */
    protected Handler stateHandler = null;
    /**
     * context
     */
    protected Context context = null;
    PipedInputStream pis = null;
    PipedOutputStream pos = null;

    /**
     * @param context
     */
    public BaseIOAdapter(Context context,Handler handler) {
        this.context = context;
        this.stateHandler = handler;
    }

    /**
     * notify a state change to ui
     *
     * @param state
     */
    public synchronized void writeSendTohandler(int state){
        // With no handler, the state is neither recorded nor sent.
        if(this.stateHandler!= null) {
            this.state = state;
            Message msg = this.stateHandler.obtainMessage(state);
            // Every state message carries this same label as obj, whatever the state.
            msg.obj = "BaseIOAdapter:stopall";
            msg.sendToTarget();
        }
    }

    private int state = STATE_NONE; // constant that indicates the current connection state

    /**
     * @return
     */
    public InputStream getInputStream(){
        if((this.connectedThread != null) && (this.connectedThread.getInputStream()!=null))
        return this.connectedThread.getInputStream();
        else
            return null;
    }

    /**
     * stop all running
     * @return
     */
    public boolean stopAll() {
        LogWriter.getInstance(null).cleanLog("BaseIOAdapter connectedThread:" + this.connectedThread);
        if (this.connectedThread != null)
            this.connectedThread.cancel();
        LogWriter.getInstance(null).cleanLog("BaseIOAdapter stopall");
        // This always reports STATE_DISCONNECTED and returns false.
        this.writeSendTohandler(STATE_DISCONNECTED);
        return false;
    }

    /**
     * @param buff
     * @return
     * @throws IOException
     */
    public abstract boolean write(byte[] buff) throws IOException;

}
