package com.google.android.exoplayer;

/**
 * Stand-in for the player library's renderer (no registry serves the library; rendering is a
 * device's work and is not rebuilt): holds the sample sources it reads from.
 */
public abstract class z {
    public final w[] sources;

    protected z(w... sources) {
        this.sources = sources;
    }
}
