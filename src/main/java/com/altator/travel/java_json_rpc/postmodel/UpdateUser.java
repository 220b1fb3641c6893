/*
 * Carries a token and four profile values for an updateUser request. All five are set once by the
 * constructor and read through getters.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of updateUser: the profile to store (sex "0" or "1", birth a date string).
 */
public class UpdateUser {

    private String token;
    private String nickname;
    /**
     * sex is kept as a String, so callers pass "0" or "1" rather than a number.
     */
    private String sex;
    private String avatar;
    /**
     * birth is kept as plain text; nothing here parses or checks it.
     */
    private String birth;

    public UpdateUser(String token, String nickname, String sex, String avatar, String birth) {
        this.token = token;
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.birth = birth;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }
}
