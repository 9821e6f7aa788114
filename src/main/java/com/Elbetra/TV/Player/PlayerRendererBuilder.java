/*
 * Builds the player's renderers once a manifest object comes back from a loader. prepare() creates
 * a ManifestCallback, whose constructor builds the loader from the content URI, and then calls
 * start(), which hands the loader the player's main looper and the callback itself. The callback's
 * a(manifest) assembles four renderers that share one loadControl, one bandwidthMeter and one
 * extractor object, then passes them to the player. a(IOException) reports the error instead.
 * cancel() marks the callback released, so neither path reaches the player afterwards.
 */
package com.Elbetra.TV.Player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer.e.e;
import com.google.android.exoplayer.e.i;
import com.google.android.exoplayer.f_2;
import com.google.android.exoplayer.g.a.f;
import com.google.android.exoplayer.h.j;
import com.google.android.exoplayer.h.l;
import com.google.android.exoplayer.i.h;
import com.google.android.exoplayer.n;
import com.google.android.exoplayer.o;
import com.google.android.exoplayer.r;
import com.google.android.exoplayer.w;
import com.google.android.exoplayer.x;
import com.google.android.exoplayer.z;

import java.io.IOException;

/**
 * A {@link DemoPlayer.RendererBuilder} that loads the stream's manifest and builds the player's renderers from it.
 */
public class PlayerRendererBuilder implements DemoPlayer.RendererBuilder {

  private final Context context;
  private final String userAgent;
  private final String contentUri;

  /**
   * Set by prepare() and cleared by cancel(); while it is null, cancel() does nothing.
   */
  private ManifestCallback callback;

  public PlayerRendererBuilder(Context context, String userAgent, String contentUri) {
    this.context = context;
    this.userAgent = userAgent;
    this.contentUri = contentUri;
  }

  @Override
  public void cancel() {
    if (callback != null) {
      callback.release();
      callback = null;
    }
  }

  @Override
  public void prepare(DemoPlayer player) {
    // Each prepare() makes a fresh callback tied to this player. The loader is only constructed
    // here, and start() is what hands it a looper and this callback.
    callback = new ManifestCallback(context, userAgent, contentUri, player);
    callback.start();
  }

  private static final class ManifestCallback
      implements h.b_2<com.google.android.exoplayer.e.h> {

    private final Context context;
    private final String userAgent;
    private final DemoPlayer listener;
    /**
     * Built once per callback from the content URI, an l made with the context and user agent, and
     * an i parser; nothing rebuilds it, so a different URI needs a new callback.
     */
    private final h<com.google.android.exoplayer.e.h> manifestLoader;

    /**
     * Only release() writes this. Both a(...) methods check it first, so a cancelled build never
     * calls back into the player.
     */
    private boolean released;

    public ManifestCallback(Context context, String userAgent, String contentUri,
        DemoPlayer listener) {
      this.context = context;
      this.userAgent = userAgent;
      this.listener = listener;
      i parser = new i();
      manifestLoader = new h<>(contentUri,
          new l(context, userAgent), parser);
    }

    public void start() {
      // Passes this object as the callback target, which is why the class implements h.b_2. The
      // looper comes from the player's main handler.
      manifestLoader.a(listener.getMainHandler().getLooper(), this);
    }

    @Override
    public void a(com.google.android.exoplayer.e.h manifest) {
      if (released) {
        // The player was released before the manifest was ready.
        return;
      }

      Handler mainHandler = listener.getMainHandler();
      // One loadControl is shared by the video, audio and text sample sources, so they all draw on
      // the same instance.
      f_2 loadControl = new f_2(new com.google.android.exoplayer.h.i(131072));

      // The same bandwidthMeter goes into every data source and chunk source, and it is also
      // handed to onRenderers at the end.
      j bandwidthMeter = new j();

      com.google.android.exoplayer.e.l muxedTextExtractors = new com.google.android.exoplayer.e.l();

      // Both flags stay false unless the manifest is an e. In that case they reflect whether its b
      // and c lists hold entries; for example, an empty c leaves subtitles off.
      boolean hasContentAudio = false;
      boolean hasContentSubtitles = false;
      if (manifest instanceof e) {
        e dashManifest = (e) manifest;
        hasContentAudio = !dashManifest.b.isEmpty();
        hasContentSubtitles = !dashManifest.c.isEmpty();
      }

      // Build the video renderer.
      l videoDataSource = new l(context, bandwidthMeter, userAgent);
      com.google.android.exoplayer.e.c videoChunkSource = new com.google.android.exoplayer.e.c(true, videoDataSource, manifest,
          com.google.android.exoplayer.e.b_2.a(context), bandwidthMeter, muxedTextExtractors);
      com.google.android.exoplayer.e.j videoSampleSource = new com.google.android.exoplayer.e.j(videoChunkSource, loadControl,
          66846720, mainHandler, listener, 0);
      // The video renderer reads videoSampleSource, which also feeds the fallback audio renderer,
      // the fallback text renderer and the slot-3 renderer.
      r videoRenderer = new r(context, videoSampleSource, o.a,
          MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 10000L, mainHandler, listener, 100);

      // Build the audio renderer.
      n audioRenderer;
      if (hasContentAudio) {
        l audioDataSource = new l(context, bandwidthMeter, userAgent);
        com.google.android.exoplayer.e.c audioChunkSource = new com.google.android.exoplayer.e.c(false, audioDataSource, manifest,
            com.google.android.exoplayer.e.b_2.a(), bandwidthMeter, muxedTextExtractors);
        com.google.android.exoplayer.e.j audioSampleSource = new com.google.android.exoplayer.e.j(audioChunkSource, loadControl, 7077888,
            mainHandler, listener, 1);
        // With audio in the manifest, this renderer gets both sample sources as an array, video
        // first and then audio.
        audioRenderer = new n(new w[] {videoSampleSource, audioSampleSource},
            o.a, null, true, listener.getMainHandler(), listener,
            com.google.android.exoplayer.a.a_2.a(context), AudioManager.STREAM_MUSIC);
      } else {
        // Without audio entries, the audio renderer reads the video sample source alone.
        audioRenderer = new n(videoSampleSource,
            o.a, null, true, listener.getMainHandler(), listener,
            com.google.android.exoplayer.a.a_2.a(context), AudioManager.STREAM_MUSIC);
      }

      // Build the text renderer.
      x textRenderer;
      if (hasContentSubtitles) {
        l textDataSource = new l(context, bandwidthMeter, userAgent);
        com.google.android.exoplayer.e.c textChunkSource = new com.google.android.exoplayer.e.c(false, textDataSource, manifest,
            com.google.android.exoplayer.e.b_2.b(), bandwidthMeter, muxedTextExtractors);
        com.google.android.exoplayer.e.j textSampleSource = new com.google.android.exoplayer.e.j(textChunkSource, loadControl, 262144,
            mainHandler, listener, 2);
        textRenderer = new com.google.android.exoplayer.g.h(textSampleSource, listener,
            mainHandler.getLooper());
      } else {
        // With no subtitle entries, the text renderer is an f over the video sample source instead
        // of a separate text source.
        textRenderer = new f(videoSampleSource, listener,
            mainHandler.getLooper());
      }

      // Invoke the callback.
      z[] renderers = new z[4];
      // Slot order is 0 video, 1 audio, 2 text, 3 the b_2 built over videoSampleSource; all four
      // slots are always filled before onRenderers.
      renderers[0] = videoRenderer;
      renderers[1] = audioRenderer;
      renderers[2] = textRenderer;
      renderers[3] = new com.google.android.exoplayer.f.b_2<>(
          videoSampleSource, new com.google.android.exoplayer.f.a.e(), listener, mainHandler.getLooper());
      listener.onRenderers(renderers, bandwidthMeter);
    }

    @Override
    public void a(IOException e) {
      if (released) {
        // The player was released before the manifest was ready.
        return;
      }
      // Only reached while not released; the IOException goes to the player unchanged.
      listener.onRenderersError(e);
    }

    public void release() {
      // One-way: nothing clears the flag, so a released callback stays inert, and cancel() also
      // drops the reference to it.
      released = true;
    }

  }

}
