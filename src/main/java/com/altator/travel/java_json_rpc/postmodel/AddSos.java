/*
 * Request bean that Gson turns into {token, name, phone}; it shares its simple name with the gson
 * package's AddSos result, so code using both must qualify one.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of addSos: a new emergency contact.
 */
public class AddSos {

    private String token;
    private String name;
    private String phone;

    public AddSos(String token, String name, String phone) {
        this.token = token;
        this.name = name;
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
