package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of userBindDevice: binds a terminal with the vehicle it is in.
 */
public class UserBindDevice {

    private String token;
    private DeviceObject device_object;

    /**
     * device_object carries both the terminal and its vehicle; token names the binding user.
     */
    public UserBindDevice(String token, DeviceObject device_object) {
        this.token = token;
        this.device_object = device_object;
    }

    public String getToken() {
        return token;
    }

    public DeviceObject getDevice_object() {
        return device_object;
    }
}
