package com.Elbetra.TV.Player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Elbetra.TV.Activites.MainActivity;
import com.Elbetra.TV.Host;
import com.Elbetra.TV.R;
import com.Elbetra.TV.Utilties.ApiClient;
import com.google.android.exoplayer.g.a.f;
import com.google.android.exoplayer.g.h;
import com.google.android.exoplayer.w;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Reached through the proxy that Host.portal sets, like the app's other requests.
     */
    private static final String LIVE = "http://tv.portal.example/live/";

    @Before
    public void portal() throws Exception {
        Host.portal(true);
        ApiClient.httpClient = null;
    }

    private DemoPlayer play(String url) throws Exception {
        DemoPlayer player = new DemoPlayer(new PlayerRendererBuilder(RuntimeEnvironment.getApplication(), "test", url));
        player.prepare();
        // settle returns false after its ten seconds, so a build that never finishes fails here
        // instead of hanging.
        assertTrue(Host.settle(null, () -> player.state != DemoPlayer.STATE_PREPARING));
        return player;
    }

    @Test
    public void tappingAChannelPlaysIt() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.my_recycler_view);
        assertTrue(Host.settle(main, () -> list.getChildCount() == 2));
        // Row 1 is Sport One, which the player screen must then name.
        list.getChildAt(1).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the started Intent instead of launching it, so the player activity
        // is built from it here.
        Activity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        TextView state = player.findViewById(R.id.player_state);
        assertEquals("Sport One", ((TextView) player.findViewById(R.id.player_channel)).getText().toString());
        assertTrue(Host.settle(player, () -> state.getText().toString().equals(player.getString(R.string.player_ready))));
    }

    @Test
    public void audioAndTextGetTheirOwnSourcesOnlyWhenTheMasterPlaylistListsThem() throws Exception {
        DemoPlayer withRenditions = play(LIVE + "sport1.m3u8");
        assertEquals(4, withRenditions.renderers.length);
        w video = withRenditions.renderers[0].sources[0];
        // With renditions, audio reads two sources and the text renderer reads a source other than
        // the video one.
        assertEquals(2, withRenditions.renderers[1].sources.length);
        assertTrue(withRenditions.renderers[2] instanceof h);
        assertFalse(withRenditions.renderers[2].sources[0] == video);

        // Playlists without renditions give audio, text and metadata the video's own source.
        for (String plain : new String[] {"news24.m3u8", "sport2.m3u8"}) {
            DemoPlayer player = play(LIVE + plain);
            assertEquals(DemoPlayer.STATE_READY, player.state);
            video = player.renderers[0].sources[0];
            assertArrayEquals(new w[] {video}, player.renderers[1].sources);
            assertTrue(player.renderers[2] instanceof f);
            assertEquals(video, player.renderers[2].sources[0]);
            assertEquals(video, player.renderers[3].sources[0]);
        }
    }

    @Test
    public void missingOrNonPlaylistAddressFails() throws Exception {
        // The second address is the API's channel list, which answers but is no playlist; both
        // cases end in STATE_FAILED with an IOException.
        for (String url : new String[] {LIVE + "off-air.m3u8", "http://tv.portal.example/api/channels?id_groups=3"}) {
            DemoPlayer player = play(url);
            assertEquals(DemoPlayer.STATE_FAILED, player.state);
            assertTrue(player.error instanceof IOException);
        }
    }

    @Test
    public void resultAfterReleaseIsDropped() throws Exception {
        DemoPlayer player = new DemoPlayer(new PlayerRendererBuilder(RuntimeEnvironment.getApplication(), "test", LIVE + "sport1.m3u8"));
        player.prepare();
        // Released before any settling, so the build's result is still outstanding when the player
        // drops it.
        player.release();
        int[] rounds = {0};
        // The condition turns true on its eleventh call, giving any late result time to arrive;
        // the state must still be IDLE afterwards.
        Host.settle(null, () -> ++rounds[0] > 10);
        assertEquals(DemoPlayer.STATE_IDLE, player.state);
        assertNull(player.renderers);
    }
}
