package com.google.android.exoplayer;

/**
 * Stand-in for the player library's sample source (no registry serves the library).
 */
public abstract class w {
}
