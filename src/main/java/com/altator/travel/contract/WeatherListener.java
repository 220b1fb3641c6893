/*
 * Delivers weather and temperature as strings, plus whether the lookup succeeded.
 */
package com.altator.travel.contract;

/**
 * 实时天气结果.
 */
public interface WeatherListener {

    void getWeatherInfo(String weather, String temperature, boolean isSuccess);
}
