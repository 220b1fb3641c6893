package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of delSos: removes the contact with this phone.
 */
public class DelSos {

    private String token;
    /**
     * The contact is picked by phone only; no name is sent.
     */
    private String phone;

    public DelSos(String token, String phone) {
        this.token = token;
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
