package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of bindDeviceValidation: checks a terminal's serial number before binding.
 */
public class VehicleValidation {

    private String token;
    private String serial_number;

    /**
     * token names the user; serial_number is the terminal number to check before any bind request.
     */
    public VehicleValidation(String token, String serial_number) {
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
