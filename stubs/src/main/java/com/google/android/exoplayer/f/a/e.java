package com.google.android.exoplayer.f.a;

/**
 * Stand-in for the player library's ID3 parser (no registry serves the library).
 */
public class e {
}
