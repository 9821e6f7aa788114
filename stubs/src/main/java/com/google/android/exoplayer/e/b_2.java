package com.google.android.exoplayer.e;

import android.content.Context;

/**
 * Stand-in for the player library's HLS track selector (no registry serves the library): holds the
 * kind of track it picks.
 */
public class b_2 {
    public final String kind;

    private b_2(String kind) {
        this.kind = kind;
    }

    public static b_2 a(Context context) {
        return new b_2("video");
    }

    public static b_2 a() {
        return new b_2("audio");
    }

    public static b_2 b() {
        return new b_2("subtitles");
    }
}
