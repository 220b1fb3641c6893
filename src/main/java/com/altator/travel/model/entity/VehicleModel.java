/*
 * Holds one vehicle's colour code, type code, plate number and device serial number, plus an
 * optional InfoBean with axle and size and weight fields as strings. Both classes are
 * Serializable, so a VehicleModel can be serialized together with its InfoBean. getInfoBean never
 * returns null.
 */
package com.altator.travel.model.entity;

import java.io.Serializable;

/**
 * 车辆信息 Model
 */
public class VehicleModel implements Serializable {

    private int vehiclecolor;//车辆颜色
    private int type;//车辆类型
    private String vehicleno;//车牌号
    private String serial_number;//设备号

    private InfoBean infoBean;


    /**
     * Leaves the ints at 0, the strings null and infoBean null.
     */
    public VehicleModel() {

    }

    /**
     * Leaves infoBean null, so getInfoBean returns an empty default until setInfoBean is called.
     */
    public VehicleModel(int vehiclecolor, int type, String vehicleno, String serial_number) {
        this.vehiclecolor = vehiclecolor;
        this.type = type;
        this.vehicleno = vehicleno;
        this.serial_number = serial_number;
    }

    public VehicleModel(int vehiclecolor, int type, String vehicleno, String serial_number, InfoBean infoBean) {
        this.vehiclecolor = vehiclecolor;
        this.type = type;
        this.vehicleno = vehicleno;
        this.serial_number = serial_number;
        this.infoBean = infoBean;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public int getVehiclecolor() {
        return vehiclecolor;
    }

    public String getVehicleno() {
        return vehicleno;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }

    public void setVehiclecolor(int vehiclecolor) {
        this.vehiclecolor = vehiclecolor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    /**
     * If none is stored, returns a new empty InfoBean without keeping it. For a model built with
     * four arguments, getInfoBean().getHeight() is null, and setters called on that default are
     * lost. Call setInfoBean to store changes.
     */
    public InfoBean getInfoBean() {
        if (infoBean == null) {
            return new InfoBean();
        }
        return infoBean;
    }

    public void setInfoBean(InfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Must be Serializable because it is a field of VehicleModel. Otherwise serializing a model
     * with a non-null infoBean would throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        /**
         * All fields are strings and none are parsed here, so any checks on units or numbers
         * belong to the code that reads them.
         */
        private String axle;
        private String height;//车辆高度
        private String length;//车辆长度
        private String load;//车辆最大限载重
        private String weight;//车辆重量
        private String width; //车辆宽度

        public InfoBean() {
        }

        public InfoBean(String axle, String height, String length, String load, String weight, String width) {
            this.axle = axle;
            this.height = height;
            this.length = length;
            this.load = load;
            this.weight = weight;
            this.width = width;
        }

        public String getAxle() {
            return axle;
        }

        public void setAxle(String axle) {
            this.axle = axle;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getLoad() {
            return load;
        }

        public void setLoad(String load) {
            this.load = load;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
