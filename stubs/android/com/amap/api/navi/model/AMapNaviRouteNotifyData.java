/* Stand-in for AMap's AMapNaviRouteNotifyData: a navigation listener parameter type only (the stand-in never reports it). */
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
