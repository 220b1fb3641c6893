package com.altator.travel.java_json_rpc.model;

/**
 * The profile sent by updateUser (wire object {nickname, sex, avatar, birth}).
 */
public class UserBean {

    private String nickname;
    /**
     * sex is sent as text, while GetAppUser reads it back as an int.
     */
    private String sex;
    private String avatar;
    private String birth;

    public UserBean(String nickname, String sex, String avatar, String birth) {
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.birth = birth;
    }
}
