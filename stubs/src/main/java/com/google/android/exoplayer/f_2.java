package com.google.android.exoplayer;

import com.google.android.exoplayer.h.i;

/**
 * Stand-in for the player library's load control (no registry serves the library).
 */
public class f_2 {

    /**
     * The allocator is dropped, unlike the library's load control, which buffers through it.
     */
    public f_2(i allocator) {
    }
}
