/*
 * Wraps a list of HistoryStartEndInfo in a Serializable holder. The list is kept by reference, not
 * copied.
 */
package com.altator.travel.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 起始点 历史数据实体类
 */
public class HistoryStartEndTip implements Serializable {

    List<HistoryStartEndInfo> list;

    public HistoryStartEndTip(List<HistoryStartEndInfo> list) {
        this.list = list;
    }

    public List<HistoryStartEndInfo> getList() {
        return list;
    }

    public void setList(List<HistoryStartEndInfo> list) {
        this.list = list;
    }
}
