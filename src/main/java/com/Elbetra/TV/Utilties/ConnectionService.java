/*
 * Runs a connectivity probe in a hidden WebView each time the service is started, which ApiClient
 * does after a response fails to parse. onStartCommand creates the WebView once per service
 * instance and passes it to the static checkConnectivity. That method counts the call and posts a
 * Runnable to the main looper, which loads a fixed check URL and attaches clients that only log.
 * The counter and last check time are static, so all service instances share them for the life of
 * the process.
 */
package com.Elbetra.TV.Utilties;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Calendar;
import java.util.Date;

public class ConnectionService extends Service {
    /**
     * Uses Service.class, so the log tag is the string Service rather than this class's name.
     */
    private static final String tag = Service.class.getSimpleName();
    WebView webView;

    /**
     * Caps checks at 20 per process: the 21st and later calls return without doing anything, and
     * no shown code resets the count.
     */
    static int checkCount = 0;
    /**
     * Time of the latest counted check, taken when the check is scheduled rather than when the
     * load finishes.
     */
    static Date lastCheckTime;

    public static void checkConnectivity(WebView webView, final Context context) {
        if (checkCount < 20) {
            checkCount +=1;
            Log.d(tag, "checked: "+ checkCount);
            lastCheckTime = Calendar.getInstance().getTime();
            // Only logs load progress together with the view's current URL.
            final WebChromeClient chromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    Log.i(tag, "the new progress is: " + newProgress + " for webview with url: " + view.getUrl());
                }
            };
            final WebViewClient viewClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.i(tag, "error in webview");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.i(tag, "redirection happened");
                    // Returning false lets the WebView follow redirects itself, so each redirect
                    // is only logged.
                    return false;
                }
            };

            // The load and the client setup run later, in the Runnable posted to the main thread (a
            // view that is never attached runs nothing posted to it). Inside it, loadUrl is called
            // before the clients are attached.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Log.i(tag, "inside webView");
                    // webView here is the method parameter, because a static method cannot see the
                    // instance field.
                    webView.loadUrl("http://connectivitycheck.isp.example/generate_204");
                    webView.setWebViewClient(viewClient);
                    webView.setWebChromeClient(chromeClient);
                    Log.i(tag, "webView set url");
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * The first start builds a hidden WebView inside a LinearLayout that is never added to a
     * window; each start runs one check with it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // setup webview in a layout
        if (webView == null) {
            LinearLayout mLayout = new LinearLayout(getApplicationContext());
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mLayout.setLayoutParams(params);
            // Built on the application context rather than on the service itself.
            webView = new WebView(getApplicationContext());
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLayout.addView(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // The view stays hidden and is never attached to a window. The load depends on the
            // Runnable posted to the main looper, not on layout.
            webView.setVisibility(View.GONE);
        }

        // Every start, including repeated ones, adds one to the static count until the cap is
        // reached.
        checkConnectivity(webView, this);

        return super.onStartCommand(intent, flags, startId);
    }
}
