package com.altator.travel.gson;

/**
 * Result of appUserRegisterMobile (login by SMS code): the session token and the user's profile.
 */
public class AppUserRegisterMobile {

    private String token;
    private String mobile;
    private String nickname;
    private String avatar;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }
}
