/*
 * Maps the reply of a media listing: a status code and message, then a result holding a count and
 * a list of DataBean entries. Only DataBean is Serializable, so a single entry can be passed on by
 * itself while the outer classes cannot.
 */
package com.altator.travel.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 行车记录仪媒体列表(HTTP接口 alarmMediaList): errcode 0 为成功, result 为总数与这一页.
 */
public class PlayerModel {

    private int errcode;
    private String message;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int total;
        /**
         * Stays null until filled, and getData returns the list itself, not a copy.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** 一张图片(type 1)或一段视频(type 2); uploadTime 为秒. */
        public static class DataBean implements Serializable {

            /**
             * A value of 1 or 2 decides whether url refers to a picture or a video.
             */
            private int type;
            private String snapshotUrl;
            private String url;
            /**
             * This is in seconds, so multiply by 1000 before building a java.util.Date, which
             * counts milliseconds.
             */
            private long uploadTime;

            public int getType() {
                return type;
            }

            public String getSnapshotUrl() {
                return snapshotUrl;
            }

            public String getUrl() {
                return url;
            }

            public long getUploadTime() {
                return uploadTime;
            }
        }
    }
}
