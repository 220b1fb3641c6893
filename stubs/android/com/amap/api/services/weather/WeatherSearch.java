/*
 * Stand-in for AMap's WeatherSearch: the live weather of a city from the city rows of the
 * stand-in's data file (PlaceData), answered on the main thread; 1000 when the city has a row,
 * 1901 when it has none.
 */
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.PlaceData;

public class WeatherSearch {
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode);
    }

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        // The query type is ignored, so the answer is always live, unlike AMap's forecast queries.
        PlaceData.City city = PlaceData.city(query.city);
        OnWeatherSearchListener l = listener;
        if (city == null) {
            PlaceData.post(() -> l.onWeatherLiveSearched(null, 1901));
        } else {
            LocalWeatherLiveResult result = new LocalWeatherLiveResult(new LocalWeatherLive(city.weather, city.temperature));
            PlaceData.post(() -> l.onWeatherLiveSearched(result, 1000));
        }
    }
}
