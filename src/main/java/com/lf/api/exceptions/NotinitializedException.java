/*
 * Checked exception that also keeps its message in a private field.
 */
package com.lf.api.exceptions;

public class NotinitializedException extends Exception {

	private String mssg;

	public NotinitializedException(String m) {
		super(m);
		mssg = m;

	}

	public NotinitializedException() {
		mssg = "";
	}

}
