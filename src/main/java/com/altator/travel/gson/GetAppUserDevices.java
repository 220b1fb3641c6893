/*
 * Gson fills these beans by field name, so each field name is the wire key and renaming one
 * quietly leaves it unfilled. DriverBindDevice and UserBindDevice extend this class, so their
 * results share this shape.
 */
package com.altator.travel.gson;

import java.util.List;

/**
 * Result of getAppUserDevices: the user's terminals with their vehicles, bind time (seconds) and company.
 */
public class GetAppUserDevices {

    /**
     * Null when the reply has no devices key.
     */
    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public static class DevicesBean {

        /**
         * Primitive ints read 0 when the key is absent, so 0 cannot be told apart from a missing
         * value.
         */
        private int vehiclecolor;
        private int type;
        private String vehicleno;
        private String serial_number;
        private InfoBean info;
        /**
         * Boxed, so a missing time stays null and unboxing it into a long throws. Multiply by 1000
         * for Java milliseconds, e.g. 1500 becomes 1,500,000.
         */
        private Long bindedat;
        private CompanyBean company;

        public int getVehiclecolor() {
            return vehiclecolor;
        }

        public int getType() {
            return type;
        }

        public String getVehicleno() {
            return vehicleno;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public InfoBean getInfo() {
            return info;
        }

        public Long getBindedat() {
            return bindedat;
        }

        public CompanyBean getcompany() {
            return company;
        }

        /**
         * The terminal's company; an empty name for a terminal of no company.
         */
        public static class CompanyBean {

            private String companyname;

            public String getcompanyname() {
                return companyname;
            }
        }

        /**
         * The vehicle's dimensions as text; null for small vehicles.
         */
        public static class InfoBean {

            /**
             * Every dimension is kept as the text the server sends; parse it before any
             * arithmetic.
             */
            private String axle;
            private String height;
            private String length;
            private String load;
            private String weight;
            private String width;

            public String getAxle() {
                return axle;
            }

            public String getHeight() {
                return height;
            }

            public String getLength() {
                return length;
            }

            public String getLoad() {
                return load;
            }

            public String getWeight() {
                return weight;
            }

            public String getWidth() {
                return width;
            }
        }
    }
}
