/*
 * Holds vehicle parameters for route planning as strings, each set once in the constructor. Getter
 * names differ from field names. getTruckSize returns type, getTruckAxis returns axle, and
 * getVehicleType returns routeMode, not type.
 */
package com.altator.travel.model.entity;

/**
 * 路线规划用的车辆参数: 车牌, 车辆类型(货车大小), 高宽载重总重轴数, 路线模式(0 小车, 1 货车).
 */
public class TruckRouteInfo {

    private String plate;
    private String type;
    private String height;
    private String width;
    private String load;
    private String weight;
    private String axle;
    /**
     * Kept as text and neither parsed nor checked here.
     */
    private String routeMode;

    /**
     * All eight arguments are strings, so swapping for example height and width still compiles but
     * stores each in the wrong field.
     */
    public TruckRouteInfo(String plate, String type, String height, String width, String load, String weight,
                          String axle, String routeMode) {
        this.plate = plate;
        this.type = type;
        this.height = height;
        this.width = width;
        this.load = load;
        this.weight = weight;
        this.axle = axle;
        this.routeMode = routeMode;
    }

    /** 路线模式: "0" 小车, "1" 货车. */
    public String getVehicleType() {
        return routeMode;
    }

    public String getTruckSize() {
        return type;
    }

    public String getTruckLoad() {
        return load;
    }

    public String getTruckWeight() {
        return weight;
    }

    public String getTruckWidth() {
        return width;
    }

    public String getTruckHeight() {
        return height;
    }

    public String getTruckAxis() {
        return axle;
    }
}
