/*
 * Stand-in part of AMap's navigation (not an SDK class): plans drive paths between two points
 * without road data. A path runs from the start through a point beside the midpoint (none for
 * the direct path, then detours of 20% and 30% of the distance to either side) to the end, cut
 * into pieces of at most 3 km. A piece is a street (class 4, 35 km/h) below 2 km, else a main
 * road (class 2, 50 km/h), named after the street of the nearest place of the map data file; on
 * a route of 10 km or more the detour (or every path if highways are preferred) runs its inner
 * pieces on an expressway (class 0, 90 km/h, 0.5 yuan/km toll) unless highways or tolls are
 * avoided. Trucks go at 4/5 of these speeds. Main roads and streets have a light every 800 m.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RoutePlanner {
    static final int AVOID_CONGESTION = 1, AVOID_HIGHWAY = 2, AVOID_COST = 4, PRIORITISE_HIGHWAY = 8, MULTIPLE = 16;
    private static final double[] DETOURS = {0, 0.2, -0.3};
    private static final double PIECE = 3000, MAIN_ROAD = 2000, EXPRESSWAY_TRIP = 10000, LIGHT_EVERY = 800;

    private RoutePlanner() {
    }

    /** km/h on a road class. */
    static int speed(int roadClass, boolean truck) {
        int speed = roadClass == 0 ? 90 : roadClass == 2 ? 50 : 35;
        return truck ? speed * 4 / 5 : speed;
    }

    /** The speed limit (km/h) of a road class. */
    static int limit(int roadClass) {
        return roadClass == 0 ? 100 : roadClass == 2 ? 60 : 40;
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        return PlaceData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /** Degrees clockwise from north. */
    static double bearing(NaviLatLng a, NaviLatLng b) {
        double east = (b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude()));
        return (Math.toDegrees(Math.atan2(east, b.getLatitude() - a.getLatitude())) + 360) % 360;
    }

    static NaviLatLng between(NaviLatLng a, NaviLatLng b, double f) {
        return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
    }

    /** The paths from from to to; none if the points coincide. */
    static List<AMapNaviPath> plan(NaviLatLng from, NaviLatLng to, int strategy, boolean truck) {
        List<AMapNaviPath> paths = new ArrayList<>();
        double d = distance(from, to);
        if (d < 1) {
            return paths;
        }
        int count = (strategy & MULTIPLE) != 0 ? DETOURS.length : 1;
        boolean expresswayAllowed = (strategy & (AVOID_HIGHWAY | AVOID_COST)) == 0 && d >= EXPRESSWAY_TRIP;
        for (int i = 0; i < count; i++) {
            boolean expressway = expresswayAllowed && (i == 1 || (strategy & PRIORITISE_HIGHWAY) != 0);
            paths.add(path(from, beside(from, to, DETOURS[i]), to, expressway, truck));
        }
        label(paths);
        return paths;
    }

    /** The midpoint of a and b moved sideways (to the left for k > 0) by k times their distance. */
    private static NaviLatLng beside(NaviLatLng a, NaviLatLng b, double k) {
        double cos = Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        double east = (b.getLongitude() - a.getLongitude()) * cos, north = b.getLatitude() - a.getLatitude();
        return new NaviLatLng((a.getLatitude() + b.getLatitude()) / 2 + k * east,
                (a.getLongitude() + b.getLongitude()) / 2 - k * north / cos);
    }

    private static AMapNaviPath path(NaviLatLng from, NaviLatLng via, NaviLatLng to, boolean expressway, boolean truck) {
        List<NaviLatLng> points = new ArrayList<>();
        NaviLatLng[][] legs = {{from, via}, {via, to}};
        for (NaviLatLng[] leg : legs) {
            int n = (int) Math.max(1, Math.min(8, Math.ceil(distance(leg[0], leg[1]) / PIECE)));
            for (int j = 0; j < n; j++) {
                points.add(between(leg[0], leg[1], (double) j / n));
            }
        }
        points.add(to);
        int pieces = points.size() - 1;
        List<AMapNaviStep> steps = new ArrayList<>();
        List<NaviLatLng> lights = new ArrayList<>();
        List<NaviLatLng> stepPoints = null;
        String road = null;
        int roadClass = -1;
        double stepLength = 0, expresswayLength = 0;
        for (int j = 0; j < pieces; j++) {
            NaviLatLng a = points.get(j), b = points.get(j + 1);
            double length = distance(a, b);
            NaviLatLng middle = between(a, b, 0.5);
            int c = expressway && j > 0 && j < pieces - 1 ? 0 : length >= MAIN_ROAD ? 2 : 4;
            String name = c == 0 ? expresswayName(middle) : streetName(middle);
            if (!name.equals(road) || c != roadClass) {
                if (stepPoints != null) {
                    steps.add(step(stepPoints, road, roadClass, stepLength, truck));
                }
                stepPoints = new ArrayList<>(Collections.singletonList(a));
                road = name;
                roadClass = c;
                stepLength = 0;
            }
            stepPoints.add(b);
            stepLength += length;
            if (c == 0) {
                expresswayLength += length;
            } else {
                int n = (int) (length / LIGHT_EVERY);
                for (int k = 1; k <= n; k++) {
                    lights.add(between(a, b, (double) k / (n + 1)));
                }
            }
        }
        steps.add(step(stepPoints, road, roadClass, stepLength, truck));
        int allLength = 0, allTime = 0;
        for (AMapNaviStep s : steps) {
            allLength += s.getLength();
            allTime += s.getTime();
        }
        return new AMapNaviPath(steps, points, allLength, allTime, (int) Math.round(expresswayLength / 1000 * 0.5), lights);
    }

    private static AMapNaviStep step(List<NaviLatLng> points, String road, int roadClass, double length, boolean truck) {
        int metres = (int) Math.max(1, Math.round(length));
        int seconds = (int) Math.max(1, Math.round(metres / (speed(roadClass, truck) / 3.6)));
        return new AMapNaviStep(points, Collections.singletonList(new AMapNaviLink(road, roadClass)), metres, seconds);
    }

    private static String streetName(NaviLatLng p) {
        List<PlaceData.Place> near = PlaceData.nearby(p.getLatitude(), p.getLongitude(), 1);
        return near.isEmpty() ? "无名道路" : near.get(0).street();
    }

    private static String expresswayName(NaviLatLng p) {
        String city = PlaceData.cityAt(p.getLatitude(), p.getLongitude());
        return city.isEmpty() ? "高速公路" : city.replaceAll("市$", "") + "绕城高速";
    }

    /** "推荐" for the first path, then 距离最短 / 时间最短 / 收费最少 where they hold, else 备选方案. */
    private static void label(List<AMapNaviPath> paths) {
        int minLength = Integer.MAX_VALUE, minTime = Integer.MAX_VALUE, minToll = Integer.MAX_VALUE, maxToll = 0;
        for (AMapNaviPath p : paths) {
            minLength = Math.min(minLength, p.getAllLength());
            minTime = Math.min(minTime, p.getAllTime());
            minToll = Math.min(minToll, p.getTollCost());
            maxToll = Math.max(maxToll, p.getTollCost());
        }
        for (int i = 0; i < paths.size(); i++) {
            AMapNaviPath p = paths.get(i);
            List<String> labels = new ArrayList<>();
            if (i == 0) {
                labels.add("推荐");
            }
            if (p.getAllLength() == minLength) {
                labels.add("距离最短");
            }
            if (p.getAllTime() == minTime) {
                labels.add("时间最短");
            }
            if (p.getTollCost() == minToll && minToll < maxToll) {
                labels.add("收费最少");
            }
            if (labels.isEmpty()) {
                labels.add("备选方案");
            }
            p.setLabels(String.join(",", labels));
        }
    }
}
