/* Stand-in for AMap's TrafficProgressBar: a plain view that keeps its colours and the route progress and traffic it is given. */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

public class TrafficProgressBar extends View {
    private int unknownColor, smoothColor, slowColor, jamColor, veryJamColor;
    private int length;
    private int left;
    private List<AMapTrafficStatus> statuses;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnknownTrafficColor(int color) {
        unknownColor = color;
    }

    public void setSmoothTrafficColor(int color) {
        smoothColor = color;
    }

    public void setSlowTrafficColor(int color) {
        slowColor = color;
    }

    public void setJamTrafficColor(int color) {
        jamColor = color;
    }

    public void setVeryJamTrafficColor(int color) {
        veryJamColor = color;
    }

    /** length: the route's length; left: how much of it is left (m); statuses: the traffic on what is left. */
    public void update(int length, int left, List<AMapTrafficStatus> statuses) {
        this.length = length;
        this.left = left;
        this.statuses = statuses;
    }
}
