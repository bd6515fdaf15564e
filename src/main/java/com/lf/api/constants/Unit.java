/*
 * Holds a unit selection int and renders it as a one-letter code.
 */
package com.lf.api.constants;

public class Unit {
    public static final int UNIT_IMPERIAL = 0;
    public static final int UNIT_METRIC = 1;
    private int value;

    public Unit(int unitSelection) {
        value = unitSelection;
    }

    public String toString() {
        // Any value other than 0 gives "M".
        if (value == UNIT_IMPERIAL) {
            return "I";
        } else {
            return "M";
        }
    }
}
