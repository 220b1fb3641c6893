/*
 * Stand-in part of AMap's search services: no server can be reached, so search, input tips,
 * geocoding, weather and the location's city answer from a small data file of places and cities
 * (system property travel.amap.data, default stubs/amap/places.csv under the working directory).
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PlaceData {
    /** Places and city centres farther than this from a point do not describe it. */
    private static final double NEAR_METRES = 50_000;
    private static List<Place> places;
    private static List<City> cities;
    private static Handler main;

    private PlaceData() {
    }

    /** One place row: name, address, district, city, adcode, lat, lng, type. */
    public static final class Place {
        public final String name, address, district, city, adcode, type;
        public final double lat, lng;

        Place(String[] f) {
            name = f[1];
            address = f[2];
            district = f[3];
            city = f[4];
            adcode = f[5];
            lat = Double.parseDouble(f[6]);
            lng = Double.parseDouble(f[7]);
            type = f[8];
        }

        public String province() {
            City c = city(city);
            return c == null ? "" : c.province;
        }

        /** The full address, as a location fix gives it. */
        public String fullAddress() {
            String province = province();
            return (province.equals(city) ? "" : province) + city + district + address;
        }

        /** The street of the address: the address without its house number. */
        public String street() {
            return address.replaceAll("[0-9]+号$", "");
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(this);
        }
    }

    /** One city row: name, province, adcode, centre, live weather and temperature. */
    public static final class City {
        public final String name, province, adcode, weather, temperature;
        public final double lat, lng;

        City(String[] f) {
            name = f[1];
            province = f[2];
            adcode = f[3];
            lat = Double.parseDouble(f[4]);
            lng = Double.parseDouble(f[5]);
            weather = f[6];
            temperature = f[7];
        }
    }

    private static synchronized void load() {
        if (places != null) {
            return;
        }
        List<Place> p = new ArrayList<>();
        List<City> c = new ArrayList<>();
        String path = System.getProperty("travel.amap.data", "stubs/amap/places.csv");
        try {
            for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                String[] f = line.split(",");
                if (f[0].equals("place")) {
                    p.add(new Place(f));
                } else if (f[0].equals("city")) {
                    c.add(new City(f));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("map data file " + path, e);
        }
        cities = c;
        places = p;
    }

    public static List<Place> places() {
        load();
        return places;
    }

    public static List<City> cities() {
        load();
        return cities;
    }

    /** The city row named name, with or without its 市 suffix; null if there is none. */
    public static City city(String name) {
        if (name == null) {
            return null;
        }
        for (City c : cities()) {
            if (c.name.equals(name) || c.name.equals(name + "市") || c.adcode.equals(name)) {
                return c;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The places near a point, nearest first, at most max of them. */
    public static List<Place> nearby(double lat, double lng, int max) {
        List<Place> list = new ArrayList<>();
        for (Place p : places()) {
            if (distance(lat, lng, p.lat, p.lng) <= NEAR_METRES) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
        return list.size() > max ? new ArrayList<>(list.subList(0, max)) : list;
    }

    /** The city of a point: that of the nearest place or city centre near it, or "". */
    public static String cityAt(double lat, double lng) {
        String city = "";
        double best = NEAR_METRES;
        for (Place p : places()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= best) {
                best = d;
                city = p.city;
            }
        }
        for (City c : cities()) {
            double d = distance(lat, lng, c.lat, c.lng);
            if (d <= best) {
                best = d;
                city = c.name;
            }
        }
        return city;
    }

    /**
     * Places whose name contains keyword (and whose type contains type, if given), those of city
     * first; only those of city if cityLimit.
     */
    public static List<Place> search(String keyword, String type, String city, boolean cityLimit) {
        List<Place> inCity = new ArrayList<>(), others = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return inCity;
        }
        City c = city(city);
        for (Place p : places()) {
            if (!p.name.contains(keyword.trim()) || (type != null && !p.type.contains(type))) {
                continue;
            }
            if (c != null && c.name.equals(p.city)) {
                inCity.add(p);
            } else if (!cityLimit) {
                others.add(p);
            }
        }
        inCity.addAll(others);
        return inCity;
    }

    /** Posts an answer on the main thread, as the search services answer asynchronously. */
    public static synchronized void post(Runnable answer) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(answer);
    }
}
