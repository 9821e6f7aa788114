/*
 * A launcher rather than an assertion test. It builds MainActivity, under a language qualifier if
 * one is given, and replays the comma-separated steps against the drawer, home button, Back,
 * refresh button and list. After each step it settles and prints a text dump of the screen. A tap
 * replaces the activity with the PlayerActivity that the tapped row started, so later steps act on
 * the player screen. Unknown step names are skipped and print nothing.
 */
package com.Elbetra.TV;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.Elbetra.TV.Activites.MainActivity;
import com.Elbetra.TV.Player.PlayerActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric, its host, against the portal that the proxy settings name:
 * mvn test -Dtest=Launch -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089 [-Dlang=ar]
 * [-Dsteps=drawer:1,home,back,refresh,tap:0]. After the start and after each step (pick a drawer
 * entry, press the home button, Back or refresh, tap a channel row) it prints what the screen holds,
 * and it writes the last screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Set before the activity is built, so its resources resolve in that language.
        if (System.getProperty("lang") != null) {
            RuntimeEnvironment.setQualifiers(System.getProperty("lang"));
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(activity, "start");
        // With no steps property, the split gives one empty string, which matches no step and is
        // skipped.
        for (String step : System.getProperty("steps", "").split(",")) {
            String[] parts = step.split(":");
            // Looked up again each step, since a tap replaces the activity.
            ListView drawer = activity.findViewById(R.id.navdrawer);
            RecyclerView list = activity.findViewById(R.id.my_recycler_view);
            if (parts[0].equals("drawer")) {
                // drawer and tap take their index after a colon, as in drawer:1 or tap:0.
                shadowOf(drawer).performItemClick(Integer.parseInt(parts[1]));
            } else if (parts[0].equals("home")) {
                shadowOf(activity).clickMenuItem(android.R.id.home);
            } else if (parts[0].equals("back")) {
                activity.onBackPressed();
            } else if (parts[0].equals("refresh")) {
                activity.findViewById(R.id.refresh_button).performClick();
            } else if (parts[0].equals("tap")) {
                // Uses the adapter position, so that row must be laid out; Robolectric only
                // records the Intent the click starts, and it is built into the player here.
                list.findViewHolderForAdapterPosition(Integer.parseInt(parts[1])).itemView.performClick();
                Intent intent = shadowOf(activity).getNextStartedActivity();
                activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            } else {
                continue;
            }
            show(activity, step);
        }
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // Draws whichever activity is current at the end, so after a tap this is the player
            // screen.
            Host.draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is in target/screen.png");
    }

    private static void show(Activity activity, String step) throws Exception {
        // An array so the lambda can count. The condition turns true on its sixteenth call, so
        // settle runs 16 rounds: 1.6 s of looper time and 15 sleeps of 50 ms.
        int[] rounds = {0};
        // Taken before settling, so a service start caused by this step is caught by the check
        // further down.
        int startsBefore = Host.starts;
        Host.settle(activity, () -> ++rounds[0] > 15);
        String out = "\n== After " + step + ": " + activity.getTitle() + "\n";
        View drawer = activity.findViewById(R.id.navdrawer);
        // The player screen has no drawer, so its absence selects the player's channel and state
        // lines instead.
        if (drawer == null) {
            out += ((TextView) activity.findViewById(R.id.player_channel)).getText() + ": "
                    + ((TextView) activity.findViewById(R.id.player_state)).getText() + "\n";
        } else {
            // A closed drawer sits off-screen at a negative x, so x >= 0 counts as open.
            out += "drawer: " + Host.drawer(activity) + ", " + (drawer.getX() >= 0 ? "open" : "closed") + "\n";
            for (String row : Host.rows(activity)) {
                out += "row: " + row.replace('\n', ' ') + "\n";
            }
            if (activity.findViewById(R.id.refresh_button).getVisibility() == View.VISIBLE) {
                out += "refresh button shown; last toast: " + ShadowToast.getTextOfLatestToast() + "\n";
            }
        }
        for (Service service : Host.services) {
            // Printed only when this step started a service; the WebView's hash shows whether
            // repeated starts reuse the same WebView.
            if (Host.starts > startsBefore) {
                WebView webView = ReflectionHelpers.getField(service, "webView");
                out += service.getClass().getSimpleName() + " started (start " + Host.starts + "), its WebView "
                        + Integer.toHexString(webView.hashCode()) + " loads " + shadowOf(webView).getLastLoadedUrl() + "\n";
            }
        }
        System.out.print(out);
    }
}
