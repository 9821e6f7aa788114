package com.google.android.exoplayer.e;

import android.os.Handler;

import com.google.android.exoplayer.f_2;
import com.google.android.exoplayer.w;

/**
 * Stand-in for the player library's HLS sample source (no registry serves the library): holds its
 * chunk source.
 */
public class j extends w {
    public final c chunkSource;

    public j(c chunkSource, f_2 loadControl, int bufferSize, Handler handler, Object listener,
            int eventSourceId) {
        this.chunkSource = chunkSource;
    }
}
