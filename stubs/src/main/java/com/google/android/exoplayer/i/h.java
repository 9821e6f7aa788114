package com.google.android.exoplayer.i;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.h.l;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the player library's manifest fetcher (no registry serves the library): loads the
 * address once, off the main thread, through its data source and parser, and hands the result or
 * the failure to the callback on the given looper.
 */
public class h<T> {

    public interface b_2<T> {
        void a(T manifest);

        void a(IOException e);
    }

    private final String uri;
    private final l dataSource;
    private final com.google.android.exoplayer.e.i parser;

    public h(String uri, l dataSource, com.google.android.exoplayer.e.i parser) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.parser = parser;
    }

    @SuppressWarnings("unchecked")
    public void a(Looper looper, b_2<T> callback) {
        Handler handler = new Handler(looper);
        new Thread(() -> {
            try (InputStream in = dataSource.a(uri)) {
                T manifest = (T) parser.a(uri, in);
                handler.post(() -> callback.a(manifest));
            } catch (IOException e) {
                handler.post(() -> callback.a(e));
            }
        }).start();
    }
}
