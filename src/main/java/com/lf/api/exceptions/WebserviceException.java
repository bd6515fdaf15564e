/*
 * A checked exception, built with or without a message.
 */
package com.lf.api.exceptions;

public class WebserviceException extends Exception {

	public WebserviceException() {
	}

	public WebserviceException(String message) {
		super(message);
	}
}
