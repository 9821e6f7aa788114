package com.Elbetra.TV.Utilties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.Elbetra.TV.Activites.MainActivity;
import com.Elbetra.TV.Host;
import com.Elbetra.TV.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {

    @Test
    public void replyThatIsNotAJsonObjectRunsOneCheckUpToTwentyChecks() throws Exception {
        Host.portal(true);
        ApiClient.httpClient = null;
        ConnectionService.checkCount = 19;
        Host.services.clear();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.navdrawer);
        View refresh = activity.findViewById(R.id.refresh_button);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        BooleanSupplier channelsShown = () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2;
        assertTrue(Host.settle(activity, channelsShown));
        assertTrue("JSON objects start no check", Host.services.isEmpty());

        // The Kids group's reply is an HTML page.
        shadowOf(drawer).performItemClick(2);
        assertTrue(Host.settle(activity, () -> refresh.getVisibility() == View.VISIBLE && Host.services.size() == 1));
        ConnectionService service = (ConnectionService) Host.services.get(0);
        assertEquals("http://connectivitycheck.isp.example/generate_204", shadowOf(service.webView).getLastLoadedUrl());

        refresh.performClick();
        assertTrue(Host.settle(activity, channelsShown));
        shadowOf(drawer).performItemClick(2);
        assertTrue(Host.settle(activity, () -> Host.services.size() == 2));
        assertNull("the 21st check loads nothing", shadowOf(((ConnectionService) Host.services.get(1)).webView).getLastLoadedUrl());
    }
}
