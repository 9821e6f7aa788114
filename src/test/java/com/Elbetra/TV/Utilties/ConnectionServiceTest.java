/*
 * Follows connectivity checks that bad replies cause. A JSON-object reply starts no service. The
 * Kids group's HTML reply starts ConnectionService, whose WebView loads the check address. A
 * second bad reply reaches the running service and the same WebView. Once the count reaches its
 * limit, a direct checkConnectivity call loads nothing. The static services list and starts
 * counter are cleared first, since earlier tests may have filled them.
 */
package com.Elbetra.TV.Utilties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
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
    public void replyThatIsNotAJsonObjectRunsOneCheckWithTheServicesWebViewUpToTwentyChecks() throws Exception {
        Host.portal(true);
        ApiClient.httpClient = null;
        // Set just below twenty so the limit is reached within this test; the static counter keeps
        // its value for any later test in the same JVM.
        ConnectionService.checkCount = 19;
        Host.services.clear();
        Host.starts = 0;
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.navdrawer);
        View refresh = activity.findViewById(R.id.refresh_button);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        BooleanSupplier channelsShown = () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2;
        assertTrue(Host.settle(activity, channelsShown));
        assertTrue("JSON objects start no check", Host.services.isEmpty());

        // The Kids group's reply is an HTML page.
        shadowOf(drawer).performItemClick(2);
        // starts is counted by Host.startServices, which settle runs each round.
        assertTrue(Host.settle(activity, () -> refresh.getVisibility() == View.VISIBLE && Host.starts == 1));
        ConnectionService service = (ConnectionService) Host.services.get(0);
        WebView webView = service.webView;
        assertEquals("http://connectivitycheck.isp.example/generate_204", shadowOf(webView).getLastLoadedUrl());

        refresh.performClick();
        assertTrue(Host.settle(activity, channelsShown));
        shadowOf(drawer).performItemClick(2);
        assertTrue(Host.settle(activity, () -> Host.starts == 2));
        // Host hands the second start to the running instance, and that service still holds the
        // WebView it had.
        assertSame("the running service checks with its one WebView", webView, service.webView);

        WebView other = new WebView(activity);
        // Called directly on the main thread; the looper is then idled so anything the call posts
        // runs before the assertion.
        ConnectionService.checkConnectivity(other, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the 21st check loads nothing", shadowOf(other).getLastLoadedUrl());
    }
}
