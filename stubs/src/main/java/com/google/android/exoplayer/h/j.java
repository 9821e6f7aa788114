package com.google.android.exoplayer.h;

/**
 * Stand-in for the player library's bandwidth meter (no registry serves the library).
 */
public class j {
}
