package com.google.android.exoplayer;

import android.os.Handler;

/**
 * Stand-in for the player library's audio renderer (no registry serves the library): holds the one
 * or more sources it plays from.
 */
public class n extends z {
    /**
     * Every argument but the source is dropped, unlike the library's renderer, which decodes and
     * plays audio with them.
     */
    public n(w source, o codecSelector, Object drmSessionManager, boolean playClearSamples,
            Handler handler, Object listener, com.google.android.exoplayer.a.a_2 capabilities, int streamType) {
        super(source);
    }

    public n(w[] sources, o codecSelector, Object drmSessionManager, boolean playClearSamples,
            Handler handler, Object listener, com.google.android.exoplayer.a.a_2 capabilities, int streamType) {
        super(sources);
    }
}
