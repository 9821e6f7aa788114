/*
 * Shows TV channel groups in a navigation drawer and the selected group's channels or a schedule
 * in a RecyclerView, all loaded over HTTP through ApiClient. loadChannels first fetches the list
 * of groups, fills the drawer from it and then fetches the channels of the first group. Drawer
 * clicks fetch another group's channels or call loadSchedule. Every OkHttp callback switches to
 * the UI thread before touching views, and setViewState switches between the content list and the
 * refresh button. The callbacks share fields such as groups, schedule, channelNames,
 * selectedPosition and the Gson instances.
 */
package com.Elbetra.TV.Activites;

import okhttp3.Response;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Elbetra.TV.R;
import com.Elbetra.TV.adapters.ChannelAdapter;
import com.Elbetra.TV.adapters.ScheduleAdapter;
import com.Elbetra.TV.Utilties.ApiClient;
import com.Elbetra.TV.models.ChannelSchedule;
import com.Elbetra.TV.models.GroupsResponse;
import com.Elbetra.TV.models.ScheduleResponse;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends Activity {

    /**
     * Set at construction, so anonymous classes can use it as a Context without writing
     * MainActivity.this.
     */
    Context context = this;
    /**
     * Last parsed channel reply; onBackPressed rebuilds the list from it without fetching again.
     */
    public GroupsResponse groups;
    ApiClient channelClient;
    ChannelAdapter groupAdapter;
    /**
     * Set by the groups reply; drawer clicks index into getGroups() with the drawer position, so
     * it must stay in step with the drawer entries.
     */
    ScheduleResponse schedule;
    ScheduleAdapter scheduleAdapter;
    RecyclerView recyclerView;
    private AppCompatImageButton refreshButton;
    private SmoothProgressBar progressBar;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    ArrayAdapter<String> drawerAdapter;
    private com.b.a.a_2 drawerToggle;
    private com.b.a.b_2 drawerIndicator;

    /**
     * Language code read once in onCreate; "ar" picks the Arabic names and labels.
     */
    String language;

    /**
     * Scratch list for drawer labels, copied into drawerAdapter; refresh and the channel reply
     * both clear it.
     */
    ArrayList<String> channelNames;
    ArrayList<ChannelSchedule> scheduleList;
    /**
     * Drawer index of the last click, starting at 0; any nonzero value makes Back show the channel
     * list instead of finishing.
     */
    private int selectedPosition;
    /**
     * Created in loadChannels; loadSchedule reads scheduleCall, so it needs loadChannels to have
     * run first, which onCreate ensures.
     */
    com.google.gson.Gson groupsCall, scheduleCall;
    static final String TAG = MainActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {
        Log.i(TAG, "the position of the selected element is " + selectedPosition);
        // At 0 the first group's list is taken to be on screen, so Back leaves the activity.
        if (selectedPosition != 0) {
            selectedPosition = 0;

            // groups holds the most recent channel reply, so this shows whichever group was
            // fetched last, not a new fetch.
            final ChannelAdapter adapter = new ChannelAdapter(context, groups);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

        }
        else {
            finish();
        }
    }

    /**
     * Starts the chain groups, then drawer, then the first group's channels. Each failure shows
     * the refresh button and an error; each parse error also empties the drawer.
     */
    public void loadChannels() {
        progressBar.setVisibility(View.VISIBLE);
        groupsCall = new com.google.gson.Gson();
        scheduleCall = new com.google.gson.Gson();
        final com.google.gson.Gson gson = groupsCall;

       // Reused for every group's channel request, from the first load and from drawer clicks.
       final okhttp3.Callback channelCallback = new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                // OkHttp calls back on a background thread, and views may only be changed on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewState(0);
                        showConnectionError();
                        Log.d(TAG, "channel error");
                    }
                });
            }

            @Override
            public void onResponse(final okhttp3.Call call, final Response response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is shown before parsing; if reading or parsing throws, the
                        // catch switches back to the refresh state.
                        setViewState(1);
                        String jsonData;
                        try {
                            jsonData = response.body().string();
                            groups = gson.fromJson(jsonData, GroupsResponse.class);
                            // Channels are shown in the reverse of the order the server sent them.
                            Collections.reverse(groups.getChannels());
                            // Safe to clear here because the drawer adapter has already copied
                            // these names.
                            channelNames.clear();
                            groupAdapter = new ChannelAdapter(context, groups);

                            recyclerView.setAdapter(groupAdapter);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));

                        } catch (Exception e) {
                            setViewState(0);
                            clearChannels();
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // Despite its name, this parses a ScheduleResponse whose getGroups() supplies the drawer
        // entries.
        final okhttp3.Callback groupsCallback = new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewState(0);
                        showConnectionError();
                        Log.d(TAG, "groups error");
                    }
                });
            }

            @Override
            public void onResponse(final okhttp3.Call call, final Response response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewState(1);
                        // Reset first so a failed parse leaves no stale groups from an earlier
                        // load.
                        schedule = null;
                        String jsonData;
                        try {
                            jsonData = response.body().string();
                            schedule = gson.fromJson(jsonData, ScheduleResponse.class);

                        } catch (Exception e) {
                            setViewState(0);
                            clearChannels();
                            e.printStackTrace();
                            // Returning skips the drawer code, which would fail on a null
                            // schedule.
                            return;
                        }

                        // The adapter keeps its own item list, so it is emptied before the new
                        // names are added.
                        drawerAdapter.clear();
                        for (int i = 0; i < schedule.getGroups().size(); i++) {
                            // Drawer index i matches schedule.getGroups() index i, because the names are
                            // added in list order. The Arabic or English name is picked from the
                            // device language.
                            channelNames.add(language.equals("ar") ? schedule.getGroups().get(i).getArabicName() : schedule.getGroups().get(i).getName());
                        }
                        // This extra entry sits at index size(), one past the last group, so it
                        // has no matching element in schedule.getGroups().
                        channelNames.add(language.equals("ar") ? "الجدول" : "Schedule");
                        // For groups [News, Sport] in English, the drawer becomes [News, Sport,
                        // Schedule]; positions 0 and 1 map to groups, position 2 to the schedule.
                        drawerAdapter.addAll(channelNames);
                        drawerAdapter.notifyDataSetChanged();
                        drawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Stored before loading so Back knows a non-default entry was
                                // picked.
                                selectedPosition = position;

                                // Progress stays visible until the reply callback calls
                                // setViewState.
                                recyclerView.setVisibility(View.INVISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                // The schedule entry is recognised by its label text in either
                                // language, not by its position.
                                if (drawerAdapter.getItem(position).equals("الجدول") || drawerAdapter.getItem(position).equals("Schedule")) {
                                    loadSchedule();
                                } else {
                                    // The group's id must be a decimal integer string, or
                                    // parseInt throws.
                                    channelClient.fetchChannels(Integer.parseInt(schedule.getGroups().get(position).getId()), channelCallback);
                                }
                                // Drawers close right away; the fetch continues in the background.
                                drawerLayout.closeDrawers();


                            }


                        });
                        // The first entry's channels are loaded by default; with no groups, the
                        // drawer offers only the schedule.
                        if (!schedule.getGroups().isEmpty()) {
                            channelClient.fetchChannels(Integer.parseInt(schedule.getGroups().get(0).getId()), channelCallback);
                        }

                    }
                });
            }
        };
        // Entry point of the chain; everything after this runs in the callbacks.
        channelClient.fetchGroups(groupsCallback);
    }

    /**
     * 1 shows the list and hides progress and refresh; 0 hides both list and progress and offers
     * refresh; any other value changes nothing.
     */
    void setViewState(int state) {
        if (state == 1) {
            progressBar.setVisibility(View.INVISIBLE);
            refreshButton.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            refreshButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration to the toggle created in onCreate, so it relies on
        // onCreate having run.
        drawerToggle.a(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loadChannels so the callbacks can pick names by language.
        language = getResources().getConfiguration().locale.getLanguage();
        // Must come before setContentView so the layout is inflated with this theme.
        setTheme(R.style.ApplicationTheme_BrandedLaunch);
        setContentView(R.layout.activity_main);
        channelClient = new ApiClient(context);
        // Created before loadChannels because its callbacks add to these lists.
        channelNames = new ArrayList<>();
        scheduleList = new ArrayList<>();
        ActionBar acBar = getActionBar();
        acBar.setDisplayHomeAsUpEnabled(true);
        acBar.setHomeButtonEnabled(true);
        acBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pocket_color_2)));
        // Starts empty; the groups reply fills it.
        drawerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.navdrawer);
        drawerList.setAdapter(drawerAdapter);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        progressBar = (SmoothProgressBar) findViewById(R.id.progress_bar);
        refreshButton = (AppCompatImageButton) findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshButton.setVisibility(View.INVISIBLE);
                // Without clearing, the groups reply would append a second copy of every name.
                channelNames.clear();
                loadChannels();

            }
        });
        // The toggle is built after this call; that works because replies arrive through
        // runOnUiThread only after onCreate has returned.
        loadChannels();

        drawerIndicator = new com.b.a.b_2(this) {
            @Override
            public boolean a() {
                return true;
            }
        };
        // Passed to addDrawerListener below, so it receives the drawer's open and close events.
        drawerToggle = new com.b.a.a_2(this, drawerLayout, drawerIndicator,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void a(View drawerView) {
                super.a(drawerView);
                // Makes the system call onCreateOptionsMenu again when the drawer changes.
                invalidateOptionsMenu();
            }

            @Override
            public void b(View drawerView) {
                super.b(drawerView);
                invalidateOptionsMenu();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.a();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated; returning true keeps the options menu enabled.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer when it is closed and closes it when it is open.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(drawerList);
            }
        }

        if (item.getItemId() == R.id.action_about) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Calls the toggle again after onPostCreate, which runs once any saved state has been
        // restored.
        drawerToggle.a();
    }


    /**
     * Fetches the schedule and shows it in the same RecyclerView used for channels; it is called
     * only from the drawer's schedule entry.
     */
    public void loadSchedule() {
        final com.google.gson.Gson gson = scheduleCall;
        final okhttp3.Callback scheduleCallback = new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "schedule error");
                        setViewState(0);
                        showConnectionError();
                    }
                });
                // Runs on the OkHttp thread, outside the UI runnable.
                e.printStackTrace();
            }

            @Override
            public void onResponse(final okhttp3.Call call, final Response response) {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewState(1);
                        String jsonData;
                        try {
                            jsonData = response.body().string();
                            ChannelSchedule selectedChannel = gson.fromJson(jsonData, ChannelSchedule.class);
                            // Schedule entries are shown in the reverse of the order the server
                            // sent them.
                            Collections.reverse(selectedChannel.getSchedules());
                            // scheduleList holds only the latest reply, element 0, which the
                            // adapter is built from.
                            scheduleList.clear();
                            scheduleList.add(selectedChannel);
                            scheduleAdapter = new ScheduleAdapter(context, scheduleList.get(0));

                            recyclerView.setAdapter(scheduleAdapter);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        } catch (Exception e) {
                            // On a parse error this also empties the drawer, so only the refresh
                            // button can restore it.
                            clearChannels();
                            setViewState(0);
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
        channelClient.fetchSchedules(scheduleCallback);
    }

    /**
     * Called from every network failure path, always on the UI thread, with the cloud-off icon,
     * the connection-error text and the action bar's color.
     */
    void showConnectionError() {

        com.a.a.a.a.c.a(context, new com.a.a.a.a.b_2(), 2)
                .a(R.drawable.ic_cloud_off_white_48dp)
                .a("tag", null, new com.a.a.a.a.c.a_2() {
                    @Override
                    public void a(View view, Parcelable token) {
                        // the toast button has no action
                    }
                })
                .a(getResources().getString(R.string.txt_connection_error))
                .b(1500)
                .d(3)
                .c(getResources().getColor(R.color.pocket_color_2))
                .e(4)
                .n();


    }

    /**
     * Only the drawer entries are removed; the RecyclerView keeps its adapter, and the callers
     * hide it with setViewState(0).
     */
    void clearChannels() {
        drawerAdapter.clear();
        drawerAdapter.notifyDataSetChanged();

    }
}
