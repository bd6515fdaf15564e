/*
 * Turns one GATT connection into a pair of byte streams. BLEAdapter posts incoming notification
 * bytes to the NotifyToOutput thread's handler, which writes them into a pipe whose read end
 * getInputStream returns. Outgoing bytes are split into packets of MTU bytes and written one at a
 * time to the input characteristic. Each packet waits on the written semaphore, which BLEAdapter's
 * onCharacteristicWrite releases. cancel closes the pipe, interrupts the notification thread and
 * frees a blocked writer.
 */
package com.lf.api.consoleio;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ConnectedIOBle extends ConnectedIOBase {
    /**
     * maxsize of one packet
     */
    public volatile static int MTU = 20; //we need to negoce diferent params depending on phone
    BluetoothGatt gatt;
    BluetoothGattCharacteristic iChar;//Input characteristic
    BluetoothGattCharacteristic oChar;//Output characteristic
    private PipedOutputStream pos = null;
    private PipedInputStream pis = null;
    public NotifyToOutput ntop;
    /**
     * Released by the link's onCharacteristicWrite, or by cancel: the stack refuses a write while
     * the previous one is pending.
     */
    final Semaphore written = new Semaphore(0);
    /**
     * @param gatt
     * @param iChar
     * @param oChar
     */
    public ConnectedIOBle(BluetoothGatt gatt, BluetoothGattCharacteristic iChar, BluetoothGattCharacteristic oChar) {
        this.gatt=gatt;
        this.iChar=iChar;

        this.oChar=oChar;
        pos = new PipedOutputStream();
        try {
            // If the pipe cannot be connected, pis stays null and getInputStream returns null.
            pis = new PipedInputStream(pos);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Started here so its handler exists soon after construction; until run assigns
        // notificationHandler, BLEAdapter does not deliver incoming buffers.
        ntop = new NotifyToOutput();
        ntop.start();

    }

    public class NotifyToOutput extends Thread{
        public NotifyToOutput(){

        }
        public volatile Handler notificationHandler;
        @Override
        public void run() {
            super.run();


            // The looper must be prepared before a Handler is created on this thread; loop then
            // blocks, delivering messages until the looper quits.
            Looper.prepare();
            this.notificationHandler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if ((msg.obj !=null)) {
                        try {
                            // Writes into the pipe, blocking while the pipe's buffer is full until
                            // the reader of getInputStream drains it.
                            pos.write((byte[]) msg.obj);
                            pos.flush();
                        } catch (Exception e) {
                            // A failed pipe write tears down this whole connection object.
                            cancel();
                            e.printStackTrace();
                        }


                    }
                }
            };

            Looper.loop();
        }
    }

    @Override
    public void cancel() {
        try{
            pis.close();
        }catch(Exception e){e.printStackTrace();}

        try{
            pos.close();
        }catch(Exception e){e.printStackTrace();}

        if (this.ntop!=null)
        this.ntop.interrupt();
        // Frees a writer blocked on a packet acknowledgement, so write can return after the link
        // stops.
        this.written.release();

        this.interrupt();


    }

    public InputStream getInputStream(){
        return pis;
    }
    public OutputStream getOutputStream(){
        // Bytes written here go to the device as write sends them, not into the notification pipe.
        return new OutputStream() {
            @Override
            public void write(int b) {
                ConnectedIOBle.this.write(new byte[]{(byte) b});
            }

            @Override
            public void write(byte[] b, int off, int len) {
                ConnectedIOBle.this.write(Arrays.copyOfRange(b, off, off + len));
            }
        };
    }

    @Override
    public void write(byte[] buffer) {
        // With MTU 20, a 45-byte buffer gives two full packets (bytes 0-20 and 20-40) in this loop
        // and a 5-byte packet (bytes 40-45) below. A 40-byte buffer gives two full packets and no
        // remainder.
        int chunks = buffer.length/ConnectedIOBle.MTU;
        int c = 0;
        byte[] chunk = null;
        boolean sent = false;
        for(int i = 0;i<chunks;i++){
            chunk = Arrays.copyOfRange(buffer,c,c+ConnectedIOBle.MTU);
            c +=ConnectedIOBle.MTU;
            this.iChar.setValue(chunk);
            sent = this.gatt.writeCharacteristic(this.iChar);
            try {
                // writeCharacteristic returns before the write completes, and the stack refuses
                // the next write until then, so each packet waits for onCharacteristicWrite.
                if (sent) this.written.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reset so that chunk is non-null only when a remainder packet is sent below.
        chunk = null;
        if (buffer.length%ConnectedIOBle.MTU > 0){
            //more bytes to send as a separate packet
            chunk = Arrays.copyOfRange(buffer,chunks*ConnectedIOBle.MTU,chunks*ConnectedIOBle.MTU+buffer.length%ConnectedIOBle.MTU);
            this.iChar.setValue(chunk);
            sent = this.gatt.writeCharacteristic(this.iChar);


        }
        if(chunk!=null) {//so did send something
            try {
                // If writeCharacteristic refused the packet, no acknowledgement will come, so
                // there is no wait.
                if (sent) this.written.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else
            try {
                // Reached when there is no remainder, either after an exact multiple of MTU (the
                // last full packet has already waited) or with an empty buffer; only a 6 ms pause
                // follows.
                Thread.sleep(6);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
    }
}
