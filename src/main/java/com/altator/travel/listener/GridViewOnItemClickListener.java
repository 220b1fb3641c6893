/*
 * One callback, so grids of both kinds can share one handler.
 */
package com.altator.travel.listener;

/**
 * 城市网格(历史/热门)的点击: 位置与网格类型.
 */
public interface GridViewOnItemClickListener {

    void onItemClick(int position, int type);
}
