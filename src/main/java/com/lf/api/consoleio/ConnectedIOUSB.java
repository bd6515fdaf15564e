/*
 * Wraps an opened USB accessory as an input and output stream pair over the one file descriptor
 * the system returns for it, and closes that descriptor on cancel.
 */
package com.lf.api.consoleio;

import android.annotation.TargetApi;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import com.lf.api.controller.usb.LogWriter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConnectedIOUSB extends ConnectedIOBase {
	private OutputStream os;
	private InputStream is;
private ParcelFileDescriptor descriptor;
	@TargetApi(12)
	public ConnectedIOUSB(UsbManager _manager, UsbAccessory _accessory) {
		// openAccessory returns one descriptor for both directions, and both streams below are
		// built on it.
		this.descriptor = _manager.openAccessory(_accessory);
		this.initByParcel(descriptor);
	}
	private void initByParcel(ParcelFileDescriptor fd) {

		this.is = new FileInputStream(fd.getFileDescriptor());
		this.os = new FileOutputStream(fd.getFileDescriptor());
		LogWriter.getInstance(null).addToLog("init usb pacel");
	}

	/**
	 * Both streams share this descriptor, so closing it affects reads and writes alike; the thread
	 * is then interrupted.
	 */
	public void cancel() {
		try {
			if (this.descriptor != null) this.descriptor.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.descriptor=null;

		LogWriter.getInstance(null).cleanLog("ConnectedIO to interrupt");
		this.interrupt();
	}

	public InputStream getInputStream() {
		return this.is;
	}

	public OutputStream getOutputStream() {
		return this.os;
	}

	public void write(byte[] buffer) throws IOException {
		this.os.write(buffer);
	}
}
