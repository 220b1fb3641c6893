package com.altator.travel.java_json_rpc.postmodel;

/**
 * The filter of tripList: a time range (stm, etm, in seconds) and either one terminal
 * (serial_number), the phone's own trips (type "phone") or, with neither, all the user's trips.
 */
public class TripObject {

    private String serial_number;
    private String type;
    private String stm;
    private String etm;

    /**
     * One terminal's trips; type stays null.
     */
    public TripObject(String serial_number, String stm, String etm) {
        this.serial_number = serial_number;
        this.stm = stm;
        this.etm = etm;
    }

    /**
     * With neither serial_number nor type set, the filter covers all the user's trips in the
     * range.
     */
    public TripObject(String stm, String etm) {
        this.stm = stm;
        this.etm = etm;
    }

    /**
     * The fourth argument only tells this constructor apart from the three-argument one.
     */
    public TripObject(String type, String stm, String etm, String any) {
        this.type = type;
        this.stm = stm;
        this.etm = etm;
    }
}
