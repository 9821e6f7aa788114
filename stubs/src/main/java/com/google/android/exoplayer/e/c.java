package com.google.android.exoplayer.e;

import com.google.android.exoplayer.h.j;

/**
 * Stand-in for the player library's HLS chunk source (no registry serves the library): takes the
 * playlist and the track selector it would serve from.
 */
public class c {

    /**
     * Every argument is dropped here, unlike the library's chunk source, which keeps them to pick
     * variants and load segments.
     */
    public c(boolean isMaster, com.google.android.exoplayer.h.l dataSource, h playlist, b_2 selector,
            j bandwidthMeter, l timestampAdjusterProvider) {
    }
}
