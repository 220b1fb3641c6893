package com.altator.travel.gson;

/**
 * Request (not a result) of appUserUpdateMobile: the new mobile and its SMS code.
 */
public class AppUserUpdateMobile {

    private String token;
    private String mobile;
    private String code;

    /**
     * Gson writes these fields by name, so renaming one changes the request.
     */
    public AppUserUpdateMobile(String token, String mobile, String code) {
        this.token = token;
        this.mobile = mobile;
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }
}
