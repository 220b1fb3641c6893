/* Stand-in for AMap's LocalWeatherForecastResult: a listener parameter type only (no forecasts here). */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
