/*
 * Holds the app-specific permission name as a string constant for code use.
 */
package com.calderio.lazyfit;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calderio.lazyfit.permission.JPUSH_MESSAGE";
    }
}
