package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of registerDevice: the phone's IMEI and model.
 */
public class RegisterDevice {

    private String imei;
    private String model;

    /**
     * LoginPopuWindow sends this after a login only until one success is stored in Share.
     */
    public RegisterDevice(String imei, String model) {
        this.imei = imei;
        this.model = model;
    }

    public String getImei() {
        return imei;
    }

    public String getModel() {
        return model;
    }
}
