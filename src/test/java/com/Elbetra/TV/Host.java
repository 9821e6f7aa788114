package com.Elbetra.TV;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/**
 * What a device gives the app under Robolectric, for the launcher and the tests: a main looper that
 * runs while the app's requests finish on their own threads, a window that is drawn (the drawer
 * slides only then), and the services that the app starts.
 */
public final class Host {
    /** The services started so far, in order. */
    public static final List<Service> services = new ArrayList<>();
    private static HttpServer portal;

    /**
     * Starts the portal stand-in with the shipped data once, and points the proxy settings at it,
     * or, with up false, at a port where nothing answers.
     */
    public static void portal(boolean up) throws IOException {
        if (portal == null) {
            portal = PortalServer.start(0, new File("stubs/portal"));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(up ? portal.getAddress().getPort() : 9));
    }

    /**
     * Runs the main looper and draws the activity's window, if any, until done holds; false after
     * ten seconds.
     */
    public static boolean settle(Activity activity, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (activity != null) {
                draw(activity);
            }
            startServices();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * The drawer's entries, in order.
     */
    public static List<String> drawer(Activity activity) {
        ListView drawer = activity.findViewById(R.id.navdrawer);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) {
            entries.add((String) drawer.getItemAtPosition(i));
        }
        return entries;
    }

    /**
     * The text of each row the list shows, none while the list is hidden.
     */
    public static List<String> rows(Activity activity) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.list_title) != null ? row.findViewById(R.id.list_title)
                    : row.findViewById(R.id.programname);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    public static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Starts the services that the app asked for, as Android does.
     */
    @SuppressWarnings("unchecked")
    static void startServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1).get());
        }
    }
}
