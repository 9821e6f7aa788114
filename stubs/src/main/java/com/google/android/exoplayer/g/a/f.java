package com.google.android.exoplayer.g.a;

import android.os.Looper;

import com.google.android.exoplayer.w;
import com.google.android.exoplayer.x;

/**
 * Stand-in for the player library's closed-caption renderer (no registry serves the library).
 */
public class f extends x {
    /**
     * Listener and looper are dropped, so no captions ever reach the listener, unlike the library.
     */
    public f(w source, Object listener, Looper looper) {
        super(source);
    }
}
