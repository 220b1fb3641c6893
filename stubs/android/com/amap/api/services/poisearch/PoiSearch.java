/*
 * Stand-in for AMap's PoiSearch: the places of the stand-in's data file (PlaceData) whose name
 * contains the keyword (and whose type contains the category, if one is given), those of the
 * query's city first, one page of them, answered on the main thread with 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem poiItem, int rCode);
    }

    /** A keyword, a category ("" for any) and a city; pages are numbered from 1. */
    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String category = query.category == null || query.category.isEmpty() ? null : query.category;
        List<PlaceData.Place> all = PlaceData.search(query.keyword, category, query.city, false);
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        for (int i = from; i < all.size() && i < from + query.pageSize; i++) {
            page.add(all.get(i).toPoiItem());
        }
        PoiResult result = new PoiResult(page);
        OnPoiSearchListener l = listener;
        PlaceData.post(() -> l.onPoiSearched(result, 1000));
    }
}
