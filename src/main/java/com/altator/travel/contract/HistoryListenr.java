/*
 * Carries no data; the call itself is the whole notice.
 */
package com.altator.travel.contract;

/**
 * 历史记录已清空.
 */
public interface HistoryListenr {

    void delete();
}
