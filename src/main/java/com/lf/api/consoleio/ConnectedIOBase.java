package com.lf.api.consoleio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The i/o thread of one console connection (BLE, USB accessory).
 */
public abstract class ConnectedIOBase extends Thread {

	public abstract void cancel();

	public abstract InputStream getInputStream();

	public abstract OutputStream getOutputStream();

	public abstract void write(byte[] buffer) throws IOException;
}
