/*
 * Carries a token, the phone that finds the SOS contact, and the name and phone it should get. The
 * constructor sets all four and getters read them.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of updateSos: replaces the contact with the old phone.
 */
public class UpdateSos {

    private String token;
    /**
     * old_phone is only the lookup key. new_name and new_phone are the values stored in its place.
     */
    private String old_phone;
    private String new_name;
    private String new_phone;

    public UpdateSos(String token, String old_phone, String new_name, String new_phone) {
        this.token = token;
        this.old_phone = old_phone;
        this.new_name = new_name;
        this.new_phone = new_phone;
    }

    public String getToken() {
        return token;
    }

    public String getOld_phone() {
        return old_phone;
    }

    public String getNew_name() {
        return new_name;
    }

    public String getNew_phone() {
        return new_phone;
    }
}
