/*
 * Thrown by WorkoutManager for LFqr codes it cannot read or use.
 */
package com.lf.api.exceptions;

public class UnsupportedEquipmentException extends Exception {

	public UnsupportedEquipmentException() {
	}
}
