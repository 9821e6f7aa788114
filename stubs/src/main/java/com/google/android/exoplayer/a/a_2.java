package com.google.android.exoplayer.a;

import android.content.Context;

/**
 * Stand-in for the player library's audio capabilities (no registry serves the library).
 */
public class a_2 {
    public static a_2 a(Context context) {
        // The context is ignored and a bare object is returned, unlike the library, which reads
        // the audio encodings the device's output supports.
        return new a_2();
    }
}
