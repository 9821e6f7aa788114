package com.Elbetra.TV.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.Elbetra.TV.Host;
import com.Elbetra.TV.R;
import com.Elbetra.TV.Utilties.ApiClient;
import com.Elbetra.TV.adapters.ChannelAdapter;
import com.Elbetra.TV.models.GroupsResponse;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void portal() throws Exception {
        Host.portal(true);
        ApiClient.httpClient = null;
    }

    /**
     * Builds the activity and waits until the first group's "Sport One" row is shown, then gives
     * the rows in list order.
     */
    private List<String> start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return rows("Sport One");
    }

    /** Waits until the list shows a row with that text first on it, then gives each row's text. */
    private List<String> rows(String expected) throws Exception {
        // settle gives up after ten seconds, and the rows shown at that moment are still returned,
        // so a missing row fails the caller's assertion with the actual rows.
        Host.settle(activity, () -> Host.rows(activity).stream().anyMatch(row -> row.startsWith(expected)));
        return Host.rows(activity);
    }

    private List<String> drawer() {
        return Host.drawer(activity);
    }

    private void pick(int position) {
        shadowOf((ListView) activity.findViewById(R.id.navdrawer)).performItemClick(position);
    }

    private boolean drawerOpen() {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.findViewById(R.id.navdrawer));
    }

    @Test
    public void startShowsTheGroupsAndTheFirstGroupsChannels() throws Exception {
        assertEquals(Arrays.asList("Sport Two", "Sport One"), start());
        assertEquals(Arrays.asList("Sports", "News", "Kids", "Schedule"), drawer());

        // Another list's adapter leaves this list's channels as they are.
        new ChannelAdapter(activity, new Gson().fromJson("{\"channels\": []}", GroupsResponse.class));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void emptyGroupListOffersOnlyTheSchedule() throws Exception {
        // Written before the activity is built, because portalCopy also moves the proxy to the
        // copy's server, so the start reads the empty group list.
        Files.write(Host.portalCopy().resolve("api/groups.json"), "{\"groups\": []}".getBytes());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no groups, Schedule is entry 0, and its reply gives three rows, the first starting
        // "21:00".
        assertTrue(Host.settle(activity, () -> drawer().equals(Arrays.asList("Schedule"))));
        pick(0);
        assertEquals(3, rows("21:00").size());
    }

    @Test
    public void homeButtonTogglesTheDrawerAndAPickLoadsThatGroup() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(Host.settle(activity, this::drawerOpen));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(Host.settle(activity, () -> !drawerOpen()));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(Host.settle(activity, this::drawerOpen));
        // Read once and kept, so the same object's b() can be checked again after the pick closes
        // the drawer: 1 while open, 0 after.
        com.b.a.b_2 indicator = ReflectionHelpers.getField(activity, "drawerIndicator");
        assertEquals(1f, indicator.b(), 0);

        // Entry 1 is the News group, whose rows come as World News, then News 24.
        pick(1);
        assertEquals(Arrays.asList("World News", "News 24"), rows("World News"));
        assertTrue(Host.settle(activity, () -> !drawerOpen()));
        assertEquals(0f, indicator.b(), 0);
    }

    @Test
    public void scheduleShowsItsEntriesReversedAndBackReturnsToTheChannels() throws Exception {
        // Taken before start(), so the activity loads from this copy, and the path is kept so the
        // reply can be edited later.
        Path schedules = Host.portalCopy().resolve("api/schedules_0_0.json");
        start();
        pick(3);
        // Latest time first, the reverse of the reply's order as the test's name says; each row is
        // time, date and name.
        assertEquals(Arrays.asList("21:00\n2026-12-16\nCartoon Hour", "19:30\n2026-12-16\nCup Final",
                "18:00\n2026-12-16\nEvening News"), rows("21:00"));
        View row = ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getChildAt(0);
        assertTrue(Host.settle(activity, () -> row.findViewById(R.id.loader).getVisibility() == View.GONE));

        // Opened again, it shows the portal's new reply.
        Files.write(schedules, new String(Files.readAllBytes(schedules), "UTF-8").replace("21:00", "22:00").getBytes("UTF-8"));
        pick(3);
        assertEquals("22:00\n2026-12-16\nCartoon Hour", rows("22:00").get(0));

        // Back rebuilds the list at once from the channels already loaded: no request is waited for.
        activity.onBackPressed();
        assertTrue(((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter() instanceof ChannelAdapter);
        assertEquals(Arrays.asList("Sport Two", "Sport One"), rows("Sport"));
        // The first Back only leaves the schedule; the second one finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachablePortalShowsTheErrorAndRefreshLoadsAgain() throws Exception {
        Host.portal(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View refresh = activity.findViewById(R.id.refresh_button);
        assertTrue(Host.settle(activity, () -> refresh.getVisibility() == View.VISIBLE));
        // The failure shows in a toast as well as through the refresh button, and the list is
        // hidden rather than emptied.
        assertEquals(activity.getString(R.string.txt_connection_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.my_recycler_view).getVisibility());

        Host.portal(true);
        refresh.performClick();
        assertEquals(Arrays.asList("Sport Two", "Sport One"), rows("Sport"));
        assertEquals(View.INVISIBLE, refresh.getVisibility());
        assertEquals(4, drawer().size());
    }

    @Test
    public void replyThatDoesNotParseClearsTheDrawerAndShowsRefresh() throws Exception {
        start();
        // Entry 2 is Kids, whose reply is an HTML page; the failed parse empties the whole drawer,
        // Schedule included.
        pick(2);
        View refresh = activity.findViewById(R.id.refresh_button);
        assertTrue(Host.settle(activity, () -> refresh.getVisibility() == View.VISIBLE));
        assertTrue(drawer().isEmpty());
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicShowsArabicNames() throws Exception {
        // Under the "ar" qualifier, groups, channels, Schedule and schedule entries all use their
        // Arabic names.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("الرياضية الثانية", "الرياضية الأولى"), rows("الرياضية"));
        assertEquals(Arrays.asList("رياضة", "أخبار", "أطفال", "الجدول"), drawer());
        pick(3);
        assertEquals("21:00\n2026-12-16\nساعة الرسوم", rows("21:00").get(0));
    }
}
