/*
 * A checked exception that carries no message.
 */
package com.lf.api.exceptions;

public class InvalidStartByteException extends Exception {

	public InvalidStartByteException() {
	}
}
