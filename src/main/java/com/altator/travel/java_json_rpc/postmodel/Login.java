package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of appUserRegisterMobile (login by SMS code); also the body of ApiService.login.
 */
public class Login {

    private String mobile;
    private String code;
    private String imei;

    /**
     * code is the SMS code from sendRegisterCode. LoginPopuWindow builds this request as soon as
     * six digits are typed.
     */
    public Login(String mobile, String code, String imei) {
        this.mobile = mobile;
        this.code = code;
        this.imei = imei;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }

    public String getImei() {
        return imei;
    }
}
