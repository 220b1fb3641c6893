/* Stand-in for AMap's AMapNaviTrafficFacilityInfo: a navigation listener parameter type only (the stand-in never reports it). */
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
