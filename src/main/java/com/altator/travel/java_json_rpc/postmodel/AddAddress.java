package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of addAddress: the token and the place to add.
 */
public class AddAddress {

    private String token;
    /**
     * Gson sends this under the name address_object, so the field name must stay.
     */
    private Address_object address_object;

    public AddAddress(String token, Address_object address_object) {
        this.token = token;
        this.address_object = address_object;
    }

    public String getToken() {
        return token;
    }

    public Address_object getAddress_object() {
        return address_object;
    }
}
