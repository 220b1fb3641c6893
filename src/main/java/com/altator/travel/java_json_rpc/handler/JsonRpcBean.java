/*
 * Plain holder of a name, a hobby and an age, with no accessors.
 */
package com.altator.travel.java_json_rpc.handler;

public class JsonRpcBean {
    private String name;

    private String hobby;

    private Integer age;
}
