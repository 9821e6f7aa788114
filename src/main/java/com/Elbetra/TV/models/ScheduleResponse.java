/*
 * Holds the list of channel groups, each an id, a name and an Arabic name, with getters only. The
 * drawer lists the names in this order and adds a Schedule entry after them, as MainActivityTest
 * expects.
 */
package com.Elbetra.TV.models;

import java.util.List;

/**
 * The channel groups, as the portal's /api/groups sends them.
 */
public class ScheduleResponse {
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

    public static class Group {
        private String id;
        private String name;
        private String arabicName;

        /**
         * The group id, a decimal integer string.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getArabicName() {
            return arabicName;
        }
    }
}
