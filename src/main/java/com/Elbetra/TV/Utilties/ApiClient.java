package com.Elbetra.TV.Utilties;

import a.f;
import a.s;
import a.u;
import a.x;
import a.z;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import b.e;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient implements s {
    /**
     * Shared by all instances and built only by the first one. The object passed with a(this)
     * therefore stays that first instance, with its context.
     */
    public static u httpClient;
    ApiUrls apiUrls;
    public static final String tag = ApiClient.class.getSimpleName();
    Context context;
    Intent serviceIntent;

    public ApiClient(Context c) {
        this.context = c;
        this.apiUrls = new ApiUrls(c);
        if (httpClient == null) {
            httpClient = new u.a_2()
                    .a(this)
                    .a(true)
                    .a();
        }
    }

    @Override
    public z a(s.a_2 chain) throws IOException {
        x request = chain.a();

        z response = chain.a(request);

        // Read a copy of the buffered body so the response stays readable.
        e source = response.e().c();
        source.b(Long.MAX_VALUE);
        Charset UTF8 = Charset.forName("UTF-8");
        String json = source.c().r().a(UTF8);

        // Any body that is not a JSON object, a JSON array for example, starts ConnectionService.
        // The response is returned unchanged either way.
        try {
            Log.i(tag, "Tess the message is: " + json);
            new JSONObject(json);
        } catch(JSONException e) {
            Log.i(tag, "Tess error when parsing ");
            //checkconnection
            serviceIntent = new Intent(context, ConnectionService.class);
            context.startService(serviceIntent);
            e.printStackTrace();
        }
        Log.i(tag, "Tess error after parsing ");

        return response;
    }

    public void fetchChannels(int groupId, f callback) {
        String url = apiUrls.channelsUrl(groupId);
        fetchUrl(url, callback);
    }

    public void fetchGroups(final f callback) {
        String url = apiUrls.groupsUrl();
        fetchUrl(url, callback);
    }

    public void fetchUrl(String url,final f callback) {
        x request = new x.a_2().a(url).a();

        httpClient.a(request).a(callback);
    }

    /**
     * Always asks for group 0 and channel 0.
     */
    public void fetchSchedules(f callback) {
        String url = apiUrls.schedulesUrl(0, 0);
        fetchUrl(url, callback);
    }
}
