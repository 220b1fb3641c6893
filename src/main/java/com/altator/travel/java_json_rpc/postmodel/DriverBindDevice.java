package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of driverBindDevice: binds a company's terminal to the user as its driver.
 */
public class DriverBindDevice {

    private String token;
    private String serial_number;

    /**
     * The token names the user who becomes the terminal's driver; serial_number names the
     * terminal.
     */
    public DriverBindDevice(String token, String serial_number) {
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
