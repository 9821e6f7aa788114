package com.b.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Stand-in for the drawer toggle of a library that no registry serves: shows the indicator b_2 on
 * the action bar's home button, follows the drawer as it slides, and names the button's next action
 * (the open or the close string).
 */
public class a_2 implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final b_2 indicator;
    private final int openRes;
    private final int closeRes;

    public a_2(Activity activity, DrawerLayout drawerLayout, b_2 indicator, int openRes, int closeRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.indicator = indicator;
        this.openRes = openRes;
        this.closeRes = closeRes;
    }

    /**
     * Syncs the indicator and the home button with the drawer's state.
     */
    public void a() {
        activity.getActionBar().setHomeAsUpIndicator(indicator);
        show(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    public void a(Configuration newConfig) {
        a();
    }

    /**
     * Called once the drawer has opened.
     */
    public void a(View drawerView) {
        show(true);
    }

    /**
     * Called once the drawer has closed.
     */
    public void b(View drawerView) {
        show(false);
    }

    private void show(boolean open) {
        indicator.a(open ? 1 : 0);
        activity.getActionBar().setHomeActionContentDescription(open ? closeRes : openRes);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        indicator.a(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
