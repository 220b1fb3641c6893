package com.altator.travel.gson;

/**
 * Result of thirdLogin (a bound third-party identity): the session token and the user's profile.
 */
public class ThirdLogin {

    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
}
