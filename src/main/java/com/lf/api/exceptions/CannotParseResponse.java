/*
 * A checked exception that carries no message.
 */
package com.lf.api.exceptions;

public class CannotParseResponse extends Exception {

	public CannotParseResponse() {
	}
}
