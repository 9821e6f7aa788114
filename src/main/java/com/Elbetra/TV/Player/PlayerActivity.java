/*
 * Reads the channel's group and row from the launching Intent and titles the screen with the
 * Arabic name when the device language is "ar", otherwise the plain name. For HLS content it
 * builds a DemoPlayer on a PlayerRendererBuilder for the channel's URL, with itself as listener,
 * and prepares it. Any other content type is shown as failed at once. onDestroy releases the
 * player only if one was built.
 */
package com.Elbetra.TV.Player;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.Elbetra.TV.R;
import com.Elbetra.TV.models.GroupsResponse;

/**
 * Plays the channel that ChannelAdapter picked: "channels" holds its group, "channel_postion" its
 * row and "content_type" the kind of stream, of which only HLS is played. The screen names the
 * channel and says whether the player is loading, ready or failed.
 */
public class PlayerActivity extends Activity implements DemoPlayer.Listener {

    public static final int TYPE_HLS = 2;

    private DemoPlayer player;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        stateView = (TextView) findViewById(R.id.player_state);
        GroupsResponse channels = (GroupsResponse) getIntent().getSerializableExtra("channels");
        // A missing row extra picks the group's first channel.
        GroupsResponse.Channel channel = channels.getChannels().get(getIntent().getIntExtra("channel_postion", 0));
        String language = getResources().getConfiguration().locale.getLanguage();
        ((TextView) findViewById(R.id.player_channel)).setText(language.equals("ar") ? channel.getArabicName() : channel.getName());
        // A missing content type reads as -1, which is not TYPE_HLS, so the screen shows failed.
        if (getIntent().getIntExtra("content_type", -1) == TYPE_HLS) {
            String userAgent = "ElbetraTV (Android " + Build.VERSION.RELEASE + ")";
            player = new DemoPlayer(new PlayerRendererBuilder(this, userAgent, channel.getUrl()));
            player.setListener(this);
            player.prepare();
        } else {
            onStateChanged(DemoPlayer.STATE_FAILED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Both STATE_IDLE and STATE_PREPARING show the loading text.
        stateView.setText(state == DemoPlayer.STATE_READY ? R.string.player_ready
                : state == DemoPlayer.STATE_FAILED ? R.string.player_failed : R.string.player_loading);
    }
}
