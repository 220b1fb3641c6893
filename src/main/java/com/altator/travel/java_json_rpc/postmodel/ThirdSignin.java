/*
 * Holds the eight values of one v20thirdSignin request. The constructor sets them once and the
 * getters read them back, and nothing else in the class changes them.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of v20thirdSignin: binds a third-party identity to a mobile (checked by its SMS code) and logs in.
 */
public class ThirdSignin {

    private String openid;
    private String type;
    private String name;
    private String avater;
    /**
     * sex is the only field kept as a number. Every other value is text.
     */
    private int sex;
    private String phone;
    private String code;
    private String model;

    /**
     * The arguments follow field order: the identity (openid, type), the profile (name, avater,
     * sex), the mobile with its SMS code, and the phone model.
     */
    public ThirdSignin(String openid, String type, String name, String avater, int sex, String phone, String code, String model) {
        this.openid = openid;
        this.type = type;
        this.name = name;
        this.avater = avater;
        this.sex = sex;
        this.phone = phone;
        this.code = code;
        this.model = model;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAvater() {
        return avater;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getModel() {
        return model;
    }
}
