package com.google.android.exoplayer.e;

/**
 * Stand-in for the player library's timestamp adjuster provider (no registry serves the library).
 */
public class l {
}
