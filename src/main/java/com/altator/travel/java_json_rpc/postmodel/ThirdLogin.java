package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of thirdLogin: a third-party identity (openid of a sign-in type) and the phone's IMEI.
 */
public class ThirdLogin {

    private String openid;
    private String type;
    private String imei;

    /**
     * LoginPopuWindow passes the QQ uid as openid and "qq" as type; imei identifies the phone.
     */
    public ThirdLogin(String openid, String type, String imei) {
        this.openid = openid;
        this.type = type;
        this.imei = imei;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getImei() {
        return imei;
    }
}
