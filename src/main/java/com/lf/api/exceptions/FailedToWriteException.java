/*
 * Checked exception for a failed write, built from a message or a numeric code.
 */
package com.lf.api.exceptions;

public class FailedToWriteException extends Exception {

	public FailedToWriteException(String mssg) {
		super(mssg);

	}

	public FailedToWriteException(int errorCode) {

		// Codes 1, 2 and 3 select fixed texts; any other code gives "Unexpected error".
		super(errorCode == 1 ? "Invalid byteFormat"
				: (errorCode == 2 ? "Out of range"
						: (errorCode == 3 ? "invalid jsonFormat" : "Unexpected error")));

	}

}
