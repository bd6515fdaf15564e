/*
 * A checked exception that carries no message.
 */
package com.lf.api.exceptions;

public class NoInternetException extends Exception {

	public NoInternetException() {
	}
}
