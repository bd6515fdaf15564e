/*
 * A checked exception that carries no message.
 */
package com.lf.api.exceptions;

public class EquipmentBusyRetryLater extends Exception {

	public EquipmentBusyRetryLater() {
	}
}
