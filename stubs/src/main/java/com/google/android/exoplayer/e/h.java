package com.google.android.exoplayer.e;

import java.util.List;

/**
 * Stand-in for the player library's HLS playlist (no registry serves the library): a media
 * playlist, with the addresses of its segments.
 */
public class h {
    public final String uri;
    public final List<String> entries;

    public h(String uri, List<String> entries) {
        this.uri = uri;
        this.entries = entries;
    }
}
