package com.google.android.exoplayer.h;

/**
 * Stand-in for the player library's allocator (no registry serves the library).
 */
public class i {

    /**
     * The segment size is ignored, unlike the library's allocator, which hands out buffers of that
     * size.
     */
    public i(int segmentSize) {
    }
}
