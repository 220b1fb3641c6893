/*
 * Carries a token, the index of a saved place and the Address_object that replaces it. All three
 * are set by the constructor and only read afterwards.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of updateAddress: replaces the saved place at an index.
 */
public class UpdateAddress {

    private String token;
    private int index;
    private Address_object address_object;

    public UpdateAddress(String token, int index, Address_object address_object) {
        this.token = token;
        this.index = index;
        this.address_object = address_object;
    }

    public String getToken() {
        return token;
    }

    public int getIndex() {
        return index;
    }

    public Address_object getAddress_object() {
        return address_object;
    }
}
