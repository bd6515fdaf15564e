/*
 * A process-wide singleton lets any thread log by posting the text to a Handler. The Handler
 * appends it, with a newline, to an EditText on the Handler's thread. The two addToLog and two
 * cleanLog overloads all post text the same way and ignore their extra arguments. If the EditText
 * is null, posted messages are dropped.
 */
package com.lf.api.controller.usb;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import java.util.Objects;

public class LogWriter {
    private EditText log;
    private static LogWriter instance;
    private Handler myHandler;

    private LogWriter(EditText log) {
        this.log = log;
        // new Handler() binds to the Looper of the constructing thread. If that thread has none,
        // the exception is swallowed, myHandler stays null and every log call returns silently.
        try {
            myHandler = new Handler() {
                public void handleMessage(Message msg) { // process incoming messages.
                    String message;
                    // A null obj becomes the text "null".
                    message = Objects.toString(msg.obj);
                    if (LogWriter.this.log != null) {
                        LogWriter.this.log.append(message + "\n");
                    }
                }
            };
        }catch(Exception e){

        }
    }

    /**
     * The first call's EditText is kept for good; later arguments, including the null the other
     * classes pass, are ignored.
     */
    public static LogWriter getInstance(EditText log){
        if(instance==null){
            instance = new LogWriter(log);
        }
        return instance;
    }

    public void addToLog(String message){
        if(myHandler==null){
            return;
        }
        Message msg = myHandler.obtainMessage();
        msg.obj = message;
        msg.sendToTarget();
    }

    public void cleanLog(String message,boolean ifClean){
        if(myHandler==null){
            return;
        }
        Message msg = myHandler.obtainMessage();
        msg.obj = message;
        msg.sendToTarget();
    }

    public void addToLog(String message,Boolean flag){
        if(myHandler==null){
            return;
        }
        Message msg = myHandler.obtainMessage();
        msg.obj = message;
        msg.sendToTarget();
    }

    public void cleanLog(String message){
        if(myHandler==null){
            return;
        }
        Message msg = myHandler.obtainMessage();
        msg.obj = message;
        msg.sendToTarget();
    }
}
