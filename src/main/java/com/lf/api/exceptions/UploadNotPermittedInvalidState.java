/*
 * A checked exception that carries no message.
 */
package com.lf.api.exceptions;

public class UploadNotPermittedInvalidState extends Exception {

	public UploadNotPermittedInvalidState() {
	}
}
