/*
 * Holds the schedule reply: a list of entries whose time, date, name, Arabic name and logo are
 * plain strings. There are getters only and no setters or constructor, so whatever fills an entry
 * sets its fields directly. In the tests a schedule row shows the time, date and name, one per
 * line.
 */
package com.Elbetra.TV.models;

import java.util.List;

/**
 * The schedule entries, as the portal's /api/schedules sends them.
 */
public class ChannelSchedule {
    private List<Entry> schedules;

    public List<Entry> getSchedules() {
        return schedules;
    }

    public static class Entry {
        private String time;
        private String date;
        private String name;
        private String arabicName;
        private String logo;

        public String getTime() {
            return time;
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getArabicName() {
            return arabicName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
