/*
 * Stores a name and phone pair, set once by the constructor. Neither value is checked for null or
 * format.
 */
package com.altator.travel.model.entity;

/**
 * 紧急联系人: 姓名与电话.
 */
public class contacts {

    private String name;
    private String phone;

    public contacts(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
