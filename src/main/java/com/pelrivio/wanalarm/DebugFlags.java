/*
 * Holds one compile-time constant, ENABLED, set to false.
 */
package com.pelrivio.wanalarm;

public final class DebugFlags {
    public static final boolean ENABLED = false;
}
