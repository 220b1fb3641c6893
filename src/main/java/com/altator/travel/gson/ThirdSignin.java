/*
 * Session reply shared by ThirdLogin and AppUserRegisterMobile, which extend it unchanged. Its
 * contact and place entries reuse the beans of AddSos and Address, so one parse yields what getSos
 * and getAddress return separately.
 */
package com.altator.travel.gson;

import java.util.List;

/**
 * Result of v20thirdSignin: the session token, the profile, the saved places and the emergency
 * contacts.
 */
public class ThirdSignin {

    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private List<AddressBean> address;
    private List<AddSos.DataBean> sos;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public List<AddSos.DataBean> getSos() {
        return sos;
    }

    public static class AddressBean {

        private String name;
        private String address;
        /**
         * Reuses Address's detail bean, so lat and lng arrive as strings and need parsing before
         * use as numbers.
         */
        private Address.DataBean.DetailBean detail;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public Address.DataBean.DetailBean getDetail() {
            return detail;
        }
    }
}
