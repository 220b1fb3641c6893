package com.altator.travel.gson;

/**
 * Result of getAppUser and updateUser: the user's profile (sex 0 or 1, birth a date string).
 */
public class GetAppUser {

    private String avatar;
    private String nickname;
    private String mobile;
    /**
     * Gson leaves 0 when sex is missing, the same as one of the two real values.
     */
    private int sex;
    private String birth;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }
}
