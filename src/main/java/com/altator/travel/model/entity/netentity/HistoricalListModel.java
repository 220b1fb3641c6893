package com.altator.travel.model.entity.netentity;

import java.util.List;

/**
 * Result of appDataUp: a page of the user's alarms, newest first (time in seconds).
 */
public class HistoricalListModel {

    /**
     * The order is the server's, newest first. Nothing here sorts it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * Seconds: multiply by 1000 for a Date. For example, 1600000000 becomes 1600000000000 ms.
         */
        private long time;
        private String firstWarn;
        private String serial_number;

        public String getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        public String getFirstWarn() {
            return firstWarn;
        }

        public String getSerial_number() {
            return serial_number;
        }
    }
}
