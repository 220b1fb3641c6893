package com.altator.travel.gson;

import java.util.List;

/**
 * Result of getSos, addSos, delSos and updateSos: the user's emergency contacts.
 */
public class AddSos {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One contact; delSos picks a contact to remove by this phone alone.
     */
    public static class DataBean {

        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
