/*
 * A checked exception that carries no message.
 */
package com.lf.api.exceptions;

public class ServerDownException extends Exception {

	public ServerDownException() {
	}
}
