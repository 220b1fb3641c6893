/*
 * Maps a driving record in which ResultBean.DataBean is one trip. It holds two address strings
 * (sads and eads), a list of WarningBean counts by alarm type, the mileage, the total time and a
 * time string. Every field is read-only through its getter.
 */
package com.altator.travel.model.entity.netentity;

import java.util.List;

/**
 * 驾驶记录: 每段行程的起止地址, 各类报警次数, 里程(km), 时长(秒)与时间.
 */
public class DrivingContentModel {

    public static class ResultBean {

        public static class DataBean {

            private String sads;
            private String eads;
            private List<WarningBean> warning;
            private double mileage;
            /**
             * This is in seconds. For example, 3725 is 1 h 2 min 5 s: 3725 / 3600 = 1, (3725 %
             * 3600) / 60 = 2, and 3725 % 60 = 5.
             */
            private int totalTime;
            private String time;

            public String getSads() {
                return sads;
            }

            public String getEads() {
                return eads;
            }

            public List<WarningBean> getWarning() {
                return warning;
            }

            public double getMileage() {
                return mileage;
            }

            public int getTotalTime() {
                return totalTime;
            }

            public String getTime() {
                return time;
            }

            public static class WarningBean {

                private int type;
                private int count;

                public int getType() {
                    return type;
                }

                public int getCount() {
                    return count;
                }
            }
        }
    }
}
