package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of addThird: binds a third-party account (openid of a sign-in type) to the user.
 */
public class AddThird {

    private String token;
    private String openid;
    /**
     * type is the same sign-in type string that GetThirdList returns and DelThird removes by.
     */
    private String type;

    public AddThird(String token, String openid, String type) {
        this.token = token;
        this.openid = openid;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }
}
