package com.google.android.exoplayer.h;

/**
 * Stand-in for the player library's allocator (no registry serves the library): holds its segment
 * size.
 */
public class i {
    public final int segmentSize;

    public i(int segmentSize) {
        this.segmentSize = segmentSize;
    }
}
