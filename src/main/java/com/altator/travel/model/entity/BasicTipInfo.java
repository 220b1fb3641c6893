/*
 * Wraps a list of HistoryInfo in a Serializable holder so the whole list can be passed or stored
 * as one object.
 */
package com.altator.travel.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 历史记录列表封装
 */
public class BasicTipInfo implements Serializable{

    List<HistoryInfo> list;

    public BasicTipInfo(List<HistoryInfo> list) {
        this.list = list;
    }

    public List<HistoryInfo> getList() {
        return list;
    }

    public void setList(List<HistoryInfo> list) {
        this.list = list;
    }
}
