package com.altator.travel.gson;

import java.util.List;

/**
 * Result of getAddress and of the calls that change saved places: the whole list, home at 0 and
 * company at 1, coordinates as text.
 */
public class Address {

    /**
     * Positions matter: delAddress removes a place by its index in this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String address;
        private DetailBean detail;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public DetailBean getDetail() {
            return detail;
        }

        /**
         * lat and lng arrive as text, unlike AddressInfo's doubles, so a reader must parse them.
         */
        public static class DetailBean {

            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
