/*
 * One callback serves both taps; isLoadMore tells which kind applies.
 */
package com.altator.travel.listener;

import android.widget.TextView;

/**
 * 媒体列表: 加载更多(isLoadMore, 底部文字) 或第position项的点击.
 */
public interface PlayerLoadListener {

    void onItemClick(boolean isLoadMore, TextView tvLoad, int position);
}
