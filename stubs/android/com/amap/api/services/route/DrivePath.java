/* Stand-in for AMap's DrivePath: one path of a drive route search (a type only). */
package com.amap.api.services.route;

public class DrivePath {
}
