/* Stand-in for AMap's NextTurnTipView: a plain image view that keeps the turn icons it is given. */
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {
    private Resources iconResources;
    private int[] iconTypes;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The icons are kept but never drawn here.
     */
    public void setCustomIconTypes(Resources resources, int[] iconTypes) {
        this.iconResources = resources;
        this.iconTypes = iconTypes;
    }
}
