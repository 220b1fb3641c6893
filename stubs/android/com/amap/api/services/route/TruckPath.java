/* Stand-in for AMap's TruckPath: one path of a truck route search (a type only). */
package com.amap.api.services.route;

public class TruckPath {
}
