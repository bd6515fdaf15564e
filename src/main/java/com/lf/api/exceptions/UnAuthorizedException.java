/*
 * A checked exception whose only data is the message it is given.
 */
package com.lf.api.exceptions;

public class UnAuthorizedException extends Exception {

	public UnAuthorizedException(String message) {
		super(message);
	}
}
