package com.google.android.exoplayer;

/**
 * Stand-in for the player library's codec selector (no registry serves the library).
 */
public class o {
    /**
     * An empty selector, unlike the library's default, which picks decoders from the device's
     * codec list.
     */
    public static final o a = new o();
}
