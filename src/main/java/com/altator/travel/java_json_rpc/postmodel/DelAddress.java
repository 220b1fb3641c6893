package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of delAddress: removes the saved place at an index.
 */
public class DelAddress {

    private String token;
    /**
     * A position in the Address list, so it shifts after each removal: removing 0 makes the old 1
     * the new 0.
     */
    private int index;

    public DelAddress(String token, int index) {
        this.token = token;
        this.index = index;
    }

    public String getToken() {
        return token;
    }

    public int getIndex() {
        return index;
    }
}
