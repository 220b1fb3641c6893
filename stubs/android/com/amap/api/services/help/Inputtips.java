/*
 * Stand-in for AMap's Inputtips: the places of the stand-in's data file (PlaceData) whose name
 * contains the keyword, those of the query's city first, answered on the main thread with 1000.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        for (PlaceData.Place p : PlaceData.search(query.keyword, null, query.city, query.cityLimit)) {
            tips.add(new Tip(p.name, p.district, p.address, p.point()));
        }
        InputtipsListener l = listener;
        PlaceData.post(() -> l.onGetInputtips(tips, 1000));
    }
}
