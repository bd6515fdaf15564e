/*
 * Registration error that gathers the names of offending fields and lists them, one per line,
 * after its message in toString.
 */
package com.lf.api.exceptions;

import java.util.ArrayList;

public class InvalidUserRegistrationException extends Exception {

	public static final String MSG_Malformed = "Please adhere to the requirment of each field";
	public static final String MSG_MISSINGFIELD = "Missing the Required fields. please see the documentation for the required fields.";

	private ArrayList<String> fieldErrors;
	private String _message;

	public InvalidUserRegistrationException(String msg) {
		super(msg);
		this._message = msg;

		fieldErrors = new ArrayList<String>();

	}

	public InvalidUserRegistrationException() {

		// No message is set here, so _message stays null and toString starts with the text "null".
		fieldErrors = new ArrayList<String>();
	}

	public void addErrorLine(String fieldName) {
		fieldErrors.add(fieldName);

	}

	public String toString() {
		String ret = _message;

		for (int i = 0; i < fieldErrors.size(); i++) {
			ret = ret + "\n" + fieldErrors.get(i);

		}

		return ret;

	}

}
