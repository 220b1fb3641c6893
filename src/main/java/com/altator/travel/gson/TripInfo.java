/*
 * Each point and alarm holds its position as a two-number list, so reading one means indexing that
 * list; alarms add a list of integer tags.
 */
package com.altator.travel.gson;

import java.util.List;

/**
 * Result of tripInfo: the trip's points and alarms ([lng, lat] each) and its score.
 */
public class TripInfo {

    private List<PointBean> point;
    private List<AlarmListBean> alarmList;
    /**
     * An absent score reads 0.
     */
    private int score;

    public List<PointBean> getPoint() {
        return point;
    }

    public List<AlarmListBean> getAlarmList() {
        return alarmList;
    }

    public int getScore() {
        return score;
    }

    public static class PointBean {

        /**
         * get(0) is the longitude and get(1) the latitude, the reverse of the usual lat, lng
         * order.
         */
        private List<Double> lnglat;

        public List<Double> getLnglat() {
            return lnglat;
        }
    }

    public static class AlarmListBean {

        private List<Integer> alarmTag;
        private List<Double> lnglat;

        public List<Integer> getAlarmTag() {
            return alarmTag;
        }

        public List<Double> getLnglat() {
            return lnglat;
        }
    }
}
