/*
 * Opens a USB accessory through the system USB service and forwards writes to the resulting
 * ConnectedIOUSB; reads go through the inherited getInputStream.
 */
package com.lf.api.consoleio;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.io.IOException;

public class UsbAccessoryAdapter extends BaseIOAdapter
{

     /**
     * @param context
     * @param _accessory
     * @param _handler
     */
    @TargetApi(12)
	public UsbAccessoryAdapter(Context context, UsbAccessory _accessory,Handler _handler)
    {
        super(context,_handler);

        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        // The connection thread is started straight after it is built.
        this.connectedThread = new ConnectedIOUSB(manager, _accessory);
        this.connectedThread.start();
    }

/**
 * @param buff
 * @return
 * @throws IOException
 */
@Override
public boolean write(byte[] buff) throws IOException {

	// Always returns true, and an I/O error propagates as IOException instead.
	this.connectedThread.write(buff);
	return true;
}

    
}
