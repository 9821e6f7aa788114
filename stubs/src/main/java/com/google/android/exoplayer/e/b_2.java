package com.google.android.exoplayer.e;

import android.content.Context;

/**
 * Stand-in for the player library's HLS track selector (no registry serves the library): the
 * video, audio and subtitle selectors are alike here.
 */
public class b_2 {

    public static b_2 a(Context context) {
        return new b_2();
    }

    public static b_2 a() {
        return new b_2();
    }

    public static b_2 b() {
        return new b_2();
    }
}
