/*
 * A checked exception whose only data is the message it is given.
 */
package com.lf.api.exceptions;

public class InvalidFormat extends Exception {

	public InvalidFormat(String message) {
		super(message);
	}
}
