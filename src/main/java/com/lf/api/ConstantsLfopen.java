package com.lf.api;

/**
 * Switches of the LFopen connection code.
 */
public class ConstantsLfopen {

	/**
	 * true: the BLE link logs each step through NewLogger
	 */
	public static boolean isDebug = false;
}
