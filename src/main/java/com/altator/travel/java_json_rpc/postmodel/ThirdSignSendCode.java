package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of thirdSignSendCode: an SMS code for binding a third-party identity to a mobile.
 */
public class ThirdSignSendCode {

    private String openid;
    private String type;
    private String mobile;

    /**
     * openid and type name the identity to bind; mobile is the number that receives the SMS code.
     */
    public ThirdSignSendCode(String openid, String type, String mobile) {
        this.openid = openid;
        this.type = type;
        this.mobile = mobile;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }
}
