package com.google.android.exoplayer.f;

import android.os.Looper;

import com.google.android.exoplayer.f.a.e;
import com.google.android.exoplayer.w;
import com.google.android.exoplayer.z;

/**
 * Stand-in for the player library's metadata renderer (no registry serves the library).
 */
public class b_2<T> extends z {
    /**
     * Parser, listener and looper are dropped, so no metadata is ever delivered, unlike the
     * library's renderer.
     */
    public b_2(w source, e parser, Object listener, Looper looper) {
        super(source);
    }
}
