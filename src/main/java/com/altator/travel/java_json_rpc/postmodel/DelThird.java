package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of delThird: removes the user's binding of a sign-in type.
 */
public class DelThird {

    private String token;
    /**
     * The binding is picked by type alone; no openid is sent.
     */
    private String type;

    public DelThird(String token, String type) {
        this.token = token;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }
}
