/*
 * Builds the fixed API endpoint strings, appending ids as query values; for example,
 * channelsUrl(5) ends in id_groups=5.
 */
package com.Elbetra.TV.Utilties;

import android.content.Context;

import java.io.Serializable;

public class ApiUrls implements Serializable {

    /**
     * The context is accepted but not stored.
     */
    public ApiUrls(Context c) {
    }

    public String groupsUrl() {
        return "http://tv.portal.example/api/groups";
    }

    public String channelsUrl(int groid) {
          return "http://tv.portal.example/api/channels?id_groups=" + groid;
    }

    public String schedulesUrl(int groid, int channelId) {
        return "http://tv.portal.example/api/schedules?id_groups=" + groid + "&id_channels=" + channelId;
    }

}
