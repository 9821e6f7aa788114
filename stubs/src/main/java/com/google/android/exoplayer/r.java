package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the player library's video renderer (no registry serves the library): holds its
 * source.
 */
public class r extends z {
    public r(Context context, w source, o codecSelector, int scalingMode, long joiningTimeMs,
            Handler handler, Object listener, int maxDroppedFrames) {
        super(source);
    }
}
