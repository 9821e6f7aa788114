/*
 * Wraps one OkHttp client for the app's API calls and inspects every response on its way back. The
 * first constructor call builds the static client with that instance as interceptor. The fetch
 * methods turn an ApiUrls address into a Request and enqueue it, so results arrive asynchronously
 * on the supplied Callback. intercept() buffers each body and starts ConnectionService when the
 * body does not parse as a JSON object.
 */
package com.Elbetra.TV.Utilties;

import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient implements Interceptor {
    /**
     * Shared by all instances and built only by the first one. The object passed with addInterceptor(this)
     * therefore stays that first instance, with its context.
     */
    public static OkHttpClient httpClient;
    ApiUrls apiUrls;
    public static final String tag = ApiClient.class.getSimpleName();
    Context context;
    Intent serviceIntent;

    public ApiClient(Context c) {
        this.context = c;
        this.apiUrls = new ApiUrls(c);
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(this)
                    .retryOnConnectionFailure(true)
                    .build();
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // The network call completes before the body is inspected, so the check sees the final
        // response returned by the chain.
        Response response = chain.proceed(request);

        // Read a copy of the buffered body so the response stays readable.
        BufferedSource source = response.body().source();
        // Pulls the whole body into the buffer first; without this, the copy would hold only the
        // bytes that had arrived so far.
        source.request(Long.MAX_VALUE);
        Charset UTF8 = Charset.forName("UTF-8");
        String json = source.buffer().clone().readString(UTF8);

        try {
            Log.i(tag, "Tess the message is: " + json);
            // The parse result is discarded; only whether it throws matters. A top-level JSON
            // array or any non-JSON text throws and leads to the service start below.
            new JSONObject(json);
        } catch(JSONException e) {
            Log.i(tag, "Tess error when parsing ");
            //checkconnection
            serviceIntent = new Intent(context, ConnectionService.class);
            // Starts ConnectionService on every response that fails to parse, and each start runs
            // one more of the service's capped checks.
            context.startService(serviceIntent);
            e.printStackTrace();
        }
        Log.i(tag, "Tess error after parsing ");

        // The response is returned whatever the parse outcome, so callers still receive its body.
        return response;
    }

    public void fetchChannels(int groupId, Callback callback) {
        String url = apiUrls.channelsUrl(groupId);
        fetchUrl(url, callback);
    }

    public void fetchGroups(final Callback callback) {
        String url = apiUrls.groupsUrl();
        fetchUrl(url, callback);
    }

    public void fetchUrl(String url,final Callback callback) {
        Request request = new Request.Builder().url(url).build();

        // Relies on httpClient having been built by a constructor. enqueue returns at once, and
        // OkHttp invokes the callback later on one of its own threads.
        httpClient.newCall(request).enqueue(callback);
    }

    public void fetchSchedules(Callback callback) {
        // Requests schedules with 0 as both the group value and the channel value.
        String url = apiUrls.schedulesUrl(0, 0);
        fetchUrl(url, callback);
    }
}
