/*
 * Wraps a list of AddressInfo entries in one object; the list is kept and returned exactly as
 * passed in.
 */
package com.altator.travel.model.entity;

import com.altator.travel.gson.AddressInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 常用地址列表封装
 */
public class AddressTipInfo implements Serializable {

    private List<AddressInfo> list;

    public AddressTipInfo(List<AddressInfo> list) {
        this.list = list;
    }

    public List<AddressInfo> getList() {
        return list;
    }
}
