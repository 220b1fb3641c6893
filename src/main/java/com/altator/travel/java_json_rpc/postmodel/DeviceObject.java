package com.altator.travel.java_json_rpc.postmodel;

/**
 * The terminal and its vehicle sent by userBindDevice: serial number, plate, power type (vehiclecolor),
 * size code (type) and, except for small vehicles, the dimensions.
 */
public class DeviceObject {

    private String serial_number;
    private String vehicleno;
    private int vehiclecolor;
    private int type;
    private info info;

    /**
     * Leaves info null, which Gson leaves out of the request, for small vehicles without
     * dimensions.
     */
    public DeviceObject(String serial_number, String vehicleno, int vehiclecolor, int type) {
        this.serial_number = serial_number;
        this.vehicleno = vehicleno;
        this.vehiclecolor = vehiclecolor;
        this.type = type;
    }

    public DeviceObject(String serial_number, String vehicleno, int vehiclecolor, int type, info info) {
        this(serial_number, vehicleno, vehiclecolor, type);
        this.info = info;
    }

    /**
     * The vehicle's dimensions, as typed.
     */
    public static class info {

        private String weight;
        private String load;
        private String length;
        private String width;
        private String height;
        private String axle;

        /**
         * Order is weight, load, length, width, height, axle; all six are text, so a swapped pair
         * goes unnoticed.
         */
        public info(String weight, String load, String length, String width, String height, String axle) {
            this.weight = weight;
            this.load = load;
            this.length = length;
            this.width = width;
            this.height = height;
            this.axle = axle;
        }
    }
}
