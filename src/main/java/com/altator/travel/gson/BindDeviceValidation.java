package com.altator.travel.gson;

import java.io.Serializable;

/**
 * Result of bindDeviceValidation: null info for a free terminal, else the company terminal's details.
 */
public class BindDeviceValidation {

    /**
     * Null here, not empty fields, marks a free terminal, so test for null.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {

        private String companyname;
        private String serial_number;
        private String vehicleno;

        public String getCompanyname() {
            return companyname;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public String getVehicleno() {
            return vehicleno;
        }
    }
}
