/*
 * Pairs an AMap input Tip with a PoiItem so both can travel as one value. The constructor stores
 * both as given, without null checks, so either may be null.
 */
package com.altator.travel.model.entity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

/**
 *  Tip 与 poiItem 数据封装
 */
public class TipInfo {

    private Tip tip;
    private PoiItem poiItem;

    public TipInfo(Tip tip, PoiItem poiItem) {
        this.tip = tip;
        this.poiItem = poiItem;
    }

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
