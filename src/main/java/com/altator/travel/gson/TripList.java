/*
 * One page of trips, each with a numeric start time and text fields shown as received.
 */
package com.altator.travel.gson;

import java.util.List;

/**
 * Result of tripList: a page of trips, newest first (stm in seconds).
 */
public class TripList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * Multiply by 1000 before handing it to Date, e.g. 1500 becomes 1,500,000 ms.
         */
        private long stm;
        private String trip_time;
        private String distance;
        private String sads;
        private String eads;

        public String getId() {
            return id;
        }

        public long getStm() {
            return stm;
        }

        public String getTrip_time() {
            return trip_time;
        }

        public String getDistance() {
            return distance;
        }

        public String getSads() {
            return sads;
        }

        public String getEads() {
            return eads;
        }
    }
}
