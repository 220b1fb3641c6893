/*
 * Serialized by Gson as {token, serial_number}; the key matches the serial_number field of
 * GetAppUserDevices' device entries.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of AppUserDeleteDevices: unbinds a terminal from the user.
 */
public class AppUserDeleteDevices {

    private String token;
    private String serial_number;

    public AppUserDeleteDevices(String token, String serial_number) {
        this.token = token;
        this.serial_number = serial_number;
    }

    public String getToken() {
        return token;
    }

    public String getSerial_number() {
        return serial_number;
    }
}
