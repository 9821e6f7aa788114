/*
 * Runs one renderer build and keeps its outcome. prepare() cancels any earlier build, clears the
 * old result, reports STATE_PREPARING and hands itself to the RendererBuilder. The builder later
 * calls onRenderers or onRenderersError, which store the renderers or the exception and report
 * READY or FAILED. release() cancels the build and sets STATE_IDLE directly, so the listener hears
 * nothing of it. state, renderers and error are package-private, so code in this package, such as
 * PlayerTest, reads them directly.
 */
package com.Elbetra.TV.Player;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.h.j;
import com.google.android.exoplayer.z;

/**
 * Plays one stream. Its RendererBuilder loads the stream and hands back the renderers, or the
 * error, on the main thread; the player tells its listener whether it is preparing, ready or failed.
 */
public class DemoPlayer {

    /**
     * Builds the renderers for a player, and stops a build that is still running.
     */
    public interface RendererBuilder {
        void prepare(DemoPlayer player);

        void cancel();
    }

    public interface Listener {
        void onStateChanged(int state);
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_FAILED = 4;

    private final RendererBuilder rendererBuilder;
    /**
     * Bound to the main looper whatever thread constructs the player, and exposed through
     * getMainHandler.
     */
    private final Handler mainHandler;
    private Listener listener;
    int state = STATE_IDLE;
    z[] renderers;
    Exception error;

    public DemoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void prepare() {
        // A build still running from an earlier prepare is stopped before the fields are cleared.
        rendererBuilder.cancel();
        renderers = null;
        error = null;
        // Reported before the build starts, so a build that answers at once still leaves READY or
        // FAILED as the last state the listener sees.
        setState(STATE_PREPARING);
        rendererBuilder.prepare(this);
    }

    /**
     * Takes the video, audio, text and metadata renderers, in that order, and makes the player ready.
     */
    void onRenderers(z[] renderers, j bandwidthMeter) {
        this.renderers = renderers;
        setState(STATE_READY);
    }

    void onRenderersError(Exception e) {
        error = e;
        setState(STATE_FAILED);
    }

    public void release() {
        rendererBuilder.cancel();
        renderers = null;
        state = STATE_IDLE;
    }

    private void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
