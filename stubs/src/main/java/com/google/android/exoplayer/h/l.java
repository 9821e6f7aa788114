package com.google.android.exoplayer.h;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the player library's HTTP data source (no registry serves the library): opens an
 * address over HTTP with its user agent. The bandwidth meter is not fed.
 */
public class l {
    private final String userAgent;

    public l(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public l(Context context, j bandwidthMeter, String userAgent) {
        this(context, userAgent);
    }

    public InputStream a(String uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        // Any code but 200, a 206 partial reply included, is an IOException here, whereas the
        // library accepts the whole 2xx range.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
        }
        return connection.getInputStream();
    }
}
