package com.altator.travel.java_json_rpc.postmodel;

/**
 * A saved place as sent by addAddress and updateAddress (wire object {name, address, detail:{lat, lng}}).
 */
public class Address_object {

    private String name;
    private String address;
    private DetailBean detail;

    public Address_object(String name, String address, DetailBean detail) {
        this.name = name;
        this.address = address;
        this.detail = detail;
    }

    /**
     * The place's coordinates as text.
     */
    public static class DetailBean {

        /**
         * Text, like the lat and lng that Address returns; doubles must be converted before
         * building.
         */
        private String lat;
        private String lng;

        public DetailBean(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
