/*
 * Each ResultBean pairs a vehicle string with a dev string. Both are read-only through getters.
 */
package com.altator.travel.model.entity.netentity;

/**
 * 月度驾驶汇总: 每台设备(设备号与车牌)一项.
 */
public class MonthSummaryDevModel {

    public static class ResultBean {

        private String vehicle;
        private String dev;

        public String getVehicle() {
            return vehicle;
        }

        public String getDev() {
            return dev;
        }
    }
}
