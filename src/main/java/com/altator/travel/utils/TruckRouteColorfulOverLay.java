/*
 * Draws a truck route with the point list, markers and camera handling of DrivingRouteOverlay. It
 * only overrides lineOptions, adding a texture when the colourful flag is set.
 */
package com.altator.travel.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.altator.travel.R;

import java.util.List;

/**
 * Draws a searched truck route like DrivingRouteOverlay; a colourful line is drawn with the
 * smooth-traffic texture.
 */
public class TruckRouteColorfulOverLay extends DrivingRouteOverlay {

    private boolean colorfulLine;

    /**
     * The truck path is not used; the line joins the given points.
     */
    public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end, throughPoints);
    }

    /**
     * Read when addToMap builds the line, so it must be set before that call to take effect.
     */
    public void setIsColorfulline(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    @Override
    protected PolylineOptions lineOptions() {
        PolylineOptions options = super.lineOptions();
        if (colorfulLine) {
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture_green));
        }
        return options;
    }
}
