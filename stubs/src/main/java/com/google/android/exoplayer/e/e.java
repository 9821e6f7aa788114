package com.google.android.exoplayer.e;

import java.util.List;

/**
 * Stand-in for the player library's HLS master playlist (no registry serves the library): the
 * addresses of its variants, and the names of its audio (b) and subtitle (c) renditions.
 */
public class e extends h {
    public final List<String> b;
    public final List<String> c;

    /**
     * Renditions come in as bare names, unlike the library's master playlist, which keeps a full
     * entry with format and address for each.
     */
    public e(String uri, List<String> variants, List<String> audio, List<String> subtitles) {
        super(uri, variants);
        this.b = audio;
        this.c = subtitles;
    }
}
