/*
 * Gathers every action of the search list into one interface. The four onlocalClickListener
 * overloads differ only in what was picked: an input Tip, a stored HistoryInfo, a PoiItem or a
 * whole PoiResult. Load-more, keyword search and clearing history each get their own method.
 */
package com.altator.travel.listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.model.entity.HistoryInfo;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;

/**
 * 搜索列表: 输入提示、历史、POI的选择, 关键字搜索, 加载更多与清空历史.
 */
public interface SearchTableListener {

    void onlocalClickListener(Tip tip);

    void onlocalClickListener(HistoryInfo historyInfo);

    void onlocalClickListener(PoiItem poiItem);

    void onlocalClickListener(PoiResult poiResult);

    void search(String keyword);

    void onItemClick(boolean isLoadMore, RelativeLayout relativeLayout, TextView textView, int position);

    void deleteHistory();
}
