package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of appDataUpInfo: the detail of one alarm.
 */
public class AppDataUpInfo {

    private String token;
    /**
     * Names one alarm from the historical list, sent as text.
     */
    private String warnId;

    public AppDataUpInfo(String token, String warnId) {
        this.token = token;
        this.warnId = warnId;
    }

    public String getToken() {
        return token;
    }

    public String getWarnId() {
        return warnId;
    }
}
