package com.google.android.exoplayer.g;

import android.os.Looper;

import com.google.android.exoplayer.w;
import com.google.android.exoplayer.x;

/**
 * Stand-in for the player library's subtitle renderer (no registry serves the library).
 */
public class h extends x {
    /**
     * Listener and looper are dropped, so no cues ever reach the listener, unlike the library's
     * renderer.
     */
    public h(w source, Object listener, Looper looper) {
        super(source);
    }
}
