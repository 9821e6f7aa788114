/*
 * Holds one group's channels, each with a name, Arabic name, logo and URL, with getters only. The
 * fields are filled by reading the reply, as Gson does in MainActivityTest from {"channels": []}.
 * PlayerActivity picks a channel by its row in this list, so the list's order is the screen's
 * order.
 */
package com.Elbetra.TV.models;

import java.io.Serializable;
import java.util.List;

/**
 * The channels of one group, as the portal's /api/channels sends them. Passed to PlayerActivity in
 * an Intent, so it and its channels are Serializable.
 */
public class GroupsResponse implements Serializable {
    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public static class Channel implements Serializable {
        private String name;
        private String arabicName;
        private String logo;
        private String url;

        public String getName() {
            return name;
        }

        public String getArabicName() {
            return arabicName;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * The address of the channel's HLS playlist.
         */
        public String getUrl() {
            return url;
        }
    }
}
