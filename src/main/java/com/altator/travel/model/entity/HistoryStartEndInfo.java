/*
 * Pairs a StartInfo with an EndInfo as one navigation history entry. Both are fixed in the
 * constructor and can only be read afterwards.
 */
package com.altator.travel.model.entity;

import java.io.Serializable;

/**
 * 导航历史: 起点和终点
 */
public class HistoryStartEndInfo implements Serializable {

    private StartInfo startInfo;
    private EndInfo endInfo;

    public HistoryStartEndInfo(StartInfo startInfo, EndInfo endInfo) {
        this.startInfo = startInfo;
        this.endInfo = endInfo;
    }

    public StartInfo getStartInfo() {
        return startInfo;
    }

    public EndInfo getEndInfo() {
        return endInfo;
    }
}
