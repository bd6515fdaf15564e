/*
 * A checked exception whose only data is the message it is given.
 */
package com.lf.api.exceptions;

public class GeneralException extends Exception {

	public GeneralException(String message) {
		super(message);
	}
}
