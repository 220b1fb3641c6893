/*
 * Maps the details of one alarm. DataBean holds the alarm's position and heading, plus a list of
 * SendListBean entries, one per vehicle it went to. Each entry has its own position, heading,
 * serial number, warning text and vehicle string. The lists are returned as stored and are null
 * until filled.
 */
package com.altator.travel.model.entity.netentity;

import java.util.List;

/**
 * Result of appDataUpInfo: where the alarm was ([lng, lat]) and the heading, and the vehicles it was
 * sent to.
 */
public class HistoricalInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Longitude comes first, so index 0 is lng and index 1 is lat, the reverse of LatLngInfo's
         * order. For example, [120.0, 30.0] means lng 120.0 and lat 30.0.
         */
        private List<Double> lnglat;
        private int dir;
        private List<SendListBean> sendList;

        public List<Double> getLnglat() {
            return lnglat;
        }

        public int getDir() {
            return dir;
        }

        public List<SendListBean> getSendList() {
            return sendList;
        }

        public static class SendListBean {

            /**
             * Uses the same [lng, lat] order as the alarm's own lnglat.
             */
            private List<Double> lnglat;
            private int dir;
            private String serial_number;
            private String warnLanguage;
            private String vehicle;

            public List<Double> getLnglat() {
                return lnglat;
            }

            public int getDir() {
                return dir;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public String getWarnLanguage() {
                return warnLanguage;
            }

            public String getVehicle() {
                return vehicle;
            }
        }
    }
}
