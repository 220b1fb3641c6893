package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of sendUpdateMobileCode: an SMS code for the new mobile.
 */
public class SendUpdateMobileCode {

    private String token;
    private String mobile;

    /**
     * mobile is the new number that receives the code; token names the account.
     */
    public SendUpdateMobileCode(String token, String mobile) {
        this.token = token;
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
