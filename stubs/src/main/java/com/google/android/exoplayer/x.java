package com.google.android.exoplayer;

/**
 * Stand-in for the player library's text renderer type (no registry serves the library).
 */
public abstract class x extends z {
    protected x(w source) {
        super(source);
    }
}
