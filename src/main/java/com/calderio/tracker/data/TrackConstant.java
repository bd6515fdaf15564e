/*
 * Holds a single public, mutable static field, oaid, that any code can read or reassign.
 */
package com.calderio.tracker.data;

public class TrackConstant {
    public static String oaid = "";

}
