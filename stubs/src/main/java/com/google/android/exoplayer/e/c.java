package com.google.android.exoplayer.e;

import com.google.android.exoplayer.h.j;

/**
 * Stand-in for the player library's HLS chunk source (no registry serves the library): holds the
 * playlist and the track selector it serves.
 */
public class c {
    public final h playlist;
    public final b_2 selector;

    public c(boolean isMaster, com.google.android.exoplayer.h.l dataSource, h playlist, b_2 selector,
            j bandwidthMeter, l timestampAdjusterProvider) {
        this.playlist = playlist;
        this.selector = selector;
    }
}
