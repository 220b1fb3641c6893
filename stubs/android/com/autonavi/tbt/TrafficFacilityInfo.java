/* Stand-in for AMap's old com.autonavi.tbt.TrafficFacilityInfo: a navigation listener parameter type only (never reported). */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
