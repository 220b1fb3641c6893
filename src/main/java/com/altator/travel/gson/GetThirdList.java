package com.altator.travel.gson;

import java.util.List;

/**
 * Result of getThirdList: the user's third-party bindings (sign-in type and openid).
 */
public class GetThirdList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Gson fills openid too, but only type has a getter.
     */
    public static class DataBean {

        private String type;
        private String openid;

        public String getType() {
            return type;
        }
    }
}
