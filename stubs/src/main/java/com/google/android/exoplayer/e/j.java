package com.google.android.exoplayer.e;

import android.os.Handler;

import com.google.android.exoplayer.f_2;
import com.google.android.exoplayer.w;

/**
 * Stand-in for the player library's HLS sample source (no registry serves the library): a source
 * that the renderers can be told apart by.
 */
public class j extends w {

    /**
     * All arguments are dropped, unlike the library's sample source, which loads samples through
     * the chunk source.
     */
    public j(c chunkSource, f_2 loadControl, int bufferSize, Handler handler, Object listener,
            int eventSourceId) {
    }
}
