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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/**
 * What a device gives the app under Robolectric, for the launcher and the tests: a main looper that
 * runs while the app's requests finish on their own threads, a window that is drawn (the drawer
 * slides only then), and the services that the app starts.
 */
public final class Host {
    /** The services running, in the order they were first started, and how many starts there were. */
    public static final List<Service> services = new ArrayList<>();
    /**
     * Counts every start, repeats to a running service included; it is passed as the start id, so
     * the first start is 1.
     */
    public static int starts;
    /**
     * Created on the first call and kept for the JVM; later calls only move the proxy port.
     */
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
     * Starts another portal stand-in, on a copy of the shipped data that the caller may change, and
     * points the proxy port at it; gives the copy's folder.
     */
    public static Path portalCopy() throws IOException {
        Path shipped = Paths.get("stubs/portal");
        // The copy goes in a "portal" subfolder of a fresh temp folder; the subfolder does not
        // exist yet, and the walk's first path, the shipped root itself, creates it.
        Path copy = Files.createTempDirectory("portal").resolve("portal");
        try (Stream<Path> files = Files.walk(shipped)) {
            // The walk lists each folder before its contents, and copying a folder creates it
            // empty, so every file finds its parent already made.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(shipped.relativize(file).toString()));
            }
        }
        // Only the port changes; the proxy host stays as portal() last set it, so portal() must
        // have run before this.
        System.setProperty("http.proxyPort", String.valueOf(PortalServer.start(0, copy.toFile()).getAddress().getPort()));
        return copy;
    }

    /**
     * Runs the main looper and draws the activity's window, if any, until done holds; false after
     * ten seconds.
     */
    public static boolean settle(Activity activity, BooleanSupplier done) throws Exception {
        // Each round advances the looper's clock by 100 ms and sleeps 50 ms of real time for
        // requests on other threads, so 200 rounds are ten real seconds and twenty of looper time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (activity != null) {
                // Drawing each round lets the drawer's slide progress; activity is null when a
                // test has no window, as in PlayerTest.
                draw(activity);
            }
            // Services requested in this round start before done is checked, so a condition on
            // starts or services already sees them.
            startServices();
            if (done.getAsBoolean()) {
                return true;
            }
            // Sleeps only after done fails, so a met condition returns at once.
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
        // The visibility test sits in the loop condition, so a hidden list gives no rows at all.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Channel rows carry list_title and schedule rows carry programname.
            TextView text = row.findViewById(R.id.list_title) != null ? row.findViewById(R.id.list_title)
                    : row.findViewById(R.id.programname);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    public static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, which createBitmap rejects, so each side is at
        // least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Starts the services that the app asked for, as Android does: a service that already runs is
     * handed the new start.
     */
    @SuppressWarnings("unchecked")
    static void startServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The class comes from the intent's component name, so only explicit intents are
            // handled.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // At most one instance per class: the first one built receives every later start of
            // that class.
            Service service = services.stream().filter(type::isInstance).findFirst().orElse(null);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create().get();
                services.add(service);
            }
            service.onStartCommand(intent, 0, ++starts);
            // Lets whatever the start posted to the main looper run before the next intent is
            // taken.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
