package com.google.android.exoplayer.e;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the player library's HLS playlist parser (no registry serves the library). Text that
 * starts with #EXTM3U and lists #EXT-X-STREAM-INF variants is a master playlist (an e, with its
 * #EXT-X-MEDIA audio and subtitle renditions); any other such text is a media playlist (an h). Text
 * that does not start with #EXTM3U is an IOException.
 */
public class i {
    private static final Pattern NAME = Pattern.compile("NAME=\"([^\"]*)\"");

    public h a(String uri, InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line = reader.readLine();
        if (line == null || !line.trim().equals("#EXTM3U")) {
            throw new IOException("Not an HLS playlist: " + uri);
        }
        boolean master = false;
        List<String> entries = new ArrayList<>();
        List<String> audio = new ArrayList<>();
        List<String> subtitles = new ArrayList<>();
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            Matcher name = NAME.matcher(line);
            // Variant attributes such as bandwidth and codecs are skipped, unlike the library's
            // parser, which records them.
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (line.startsWith("#EXT-X-MEDIA:") && name.find()) {
                if (line.contains("TYPE=AUDIO")) {
                    audio.add(name.group(1));
                } else if (line.contains("TYPE=SUBTITLES")) {
                    subtitles.add(name.group(1));
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                // #EXTINF durations are not recorded, unlike the library; each plain line only
                // becomes an address resolved against the playlist's own.
                entries.add(new URL(new URL(uri), line).toString());
            }
        }
        return master ? new e(uri, entries, audio, subtitles) : new h(uri, entries);
    }
}
