/* Stand-in for AMap's AMapNaviInfo: a navigation listener parameter type only (the stand-in never reports it). */
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
