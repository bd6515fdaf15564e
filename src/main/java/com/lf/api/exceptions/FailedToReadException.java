/*
 * A checked exception whose only data is the message it is given.
 */
package com.lf.api.exceptions;

public class FailedToReadException extends Exception {

	public FailedToReadException(String message) {
		super(message);
	}
}
