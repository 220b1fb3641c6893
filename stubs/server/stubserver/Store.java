/*
 * Stand-in for the maker's account and API server: its data, in memory, seeded from data.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Memory of the stand-in account and API server (see TravelServer): users with their contacts, places,
 * third-party bindings and tokens, SMS codes, terminals and companies, trips, alarms, restrictions,
 * news and media, and what the app reports. Seeded from the data file; times there are relative to
 * today.
 */
class Store {

    final String sign;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> companies = new HashMap<>();
    final List<JsonObject> trips = new ArrayList<>();
    final List<JsonObject> alarms = new ArrayList<>();
    final JsonObject limits;
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> media = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Set<String> deactivated = new HashSet<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, List<Long>> smsLog = new HashMap<>();
    final Map<String, String> phones = new HashMap<>();
    final List<JsonElement> reports = new ArrayList<>();
    final List<JsonElement> feedback = new ArrayList<>();
    final List<JsonObject> sosEvents = new ArrayList<>();
    final List<JsonElement> corrections = new ArrayList<>();
    final List<JsonObject> trafficInfo = new ArrayList<>();
    private int nextUser;

    Store(JsonObject seed) {
        sign = seed.get("sign").getAsString();
        limits = seed.getAsJsonObject("limits");
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            devices.put(e.getAsJsonObject().get("serial_number").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            companies.put(e.getAsJsonObject().get("companyname").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            user.addProperty("id", "u" + (++nextUser));
            for (JsonElement serial : user.getAsJsonArray("devices")) {
                bind(user, devices.get(serial.getAsString()));
            }
            user.remove("devices");
            user.add("phones", new JsonArray());
            users.add(user);
        }
        for (JsonElement e : seed.getAsJsonArray("trips")) {
            JsonObject trip = e.getAsJsonObject();
            long stm = millis(trip) / 1000;
            trip.addProperty("stm", stm);
            trip.addProperty("etm", stm + trip.get("minutes").getAsLong() * 60);
            trips.add(trip);
        }
        for (JsonElement e : seed.getAsJsonArray("alarms")) {
            e.getAsJsonObject().addProperty("time", millis(e.getAsJsonObject()) / 1000);
            alarms.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("media")) {
            e.getAsJsonObject().addProperty("stm", millis(e.getAsJsonObject()));
            media.add(e.getAsJsonObject());
        }
    }

    /** Epoch milliseconds of a seed row's "day" (relative to today) and "start" (HH:mm). */
    private static long millis(JsonObject row) {
        return LocalDate.now().plusDays(row.get("day").getAsLong()).atTime(LocalTime.parse(row.get("start").getAsString()))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    JsonObject newUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + (++nextUser));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("sex", 0);
        user.addProperty("avatar", "");
        user.addProperty("birth", "");
        user.add("sos", new JsonArray());
        JsonArray address = new JsonArray();
        address.add(place("家", "", "", ""));
        address.add(place("公司", "", "", ""));
        user.add("address", address);
        user.add("third", new JsonArray());
        user.add("phones", new JsonArray());
        users.add(user);
        return user;
    }

    static JsonObject place(String name, String address, String lat, String lng) {
        JsonObject detail = new JsonObject();
        detail.addProperty("lat", lat);
        detail.addProperty("lng", lng);
        JsonObject place = new JsonObject();
        place.addProperty("name", name);
        place.addProperty("address", address);
        place.add("detail", detail);
        return place;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject user : users) {
            if (user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    void bind(JsonObject user, JsonObject device) {
        device.addProperty("owner", user.get("id").getAsString());
        device.addProperty("bindedat", System.currentTimeMillis() / 1000);
    }

    List<JsonObject> devicesOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : devices.values()) {
            if (device.has("owner") && device.get("owner").getAsString().equals(user.get("id").getAsString())) {
                list.add(device);
            }
        }
        return list;
    }

    /** Trip rows (id, stm, trip_time, distance, sads, eads) newest first. */
    JsonObject tripRow(JsonObject trip) {
        JsonObject row = new JsonObject();
        row.addProperty("id", trip.get("id").getAsString());
        row.addProperty("stm", trip.get("stm").getAsLong());
        long minutes = trip.get("minutes").getAsLong();
        row.addProperty("trip_time", minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟");
        row.addProperty("distance", String.format("%.1fkm", km(trip.getAsJsonArray("points"))));
        row.addProperty("sads", trip.get("sads").getAsString());
        row.addProperty("eads", trip.get("eads").getAsString());
        return row;
    }

    JsonObject trip(String id) {
        for (JsonObject trip : trips) {
            if (trip.get("id").getAsString().equals(id)) {
                return trip;
            }
        }
        return null;
    }

    /** 100 less 5 for each alarm of the trip. */
    static int score(JsonObject trip) {
        int count = 0;
        for (JsonElement alarm : trip.getAsJsonArray("alarms")) {
            count += alarm.getAsJsonObject().getAsJsonArray("tags").size();
        }
        return Math.max(0, 100 - 5 * count);
    }

    /** Path length in kilometres along the [lng, lat] points (haversine). */
    static double km(JsonArray points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonArray a = points.get(i - 1).getAsJsonArray();
            JsonArray b = points.get(i).getAsJsonArray();
            double lat1 = Math.toRadians(a.get(1).getAsDouble());
            double lat2 = Math.toRadians(b.get(1).getAsDouble());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(b.get(0).getAsDouble() - a.get(0).getAsDouble());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            sum += 2 * 6371.0 * Math.asin(Math.sqrt(h));
        }
        return sum;
    }

    /** The trip summary of apis/v1/backend/summary/trip, read by Analysis.getJourneyInfo. */
    synchronized JsonObject tripSummary(String id) {
        JsonObject out = new JsonObject();
        JsonObject trip = trip(id);
        if (trip == null) {
            out.addProperty("errcode", 30002);
            out.addProperty("message", "行程不存在");
            return out;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray points = trip.getAsJsonArray("points");
        JsonObject r = new JsonObject();
        r.addProperty("addressStart", trip.get("sads").getAsString());
        r.addProperty("addressEnd", trip.get("eads").getAsString());
        Map<Integer, Integer> counts = new TreeMap<>();
        JsonArray alarmList = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("alarms")) {
            JsonArray at = points.get(e.getAsJsonObject().get("at").getAsInt()).getAsJsonArray();
            for (JsonElement tag : e.getAsJsonObject().getAsJsonArray("tags")) {
                counts.merge(tag.getAsInt(), 1, Integer::sum);
                JsonObject alarm = new JsonObject();
                alarm.addProperty("message", tag.getAsInt());
                alarm.add("lnglat", at);
                alarmList.add(alarm);
            }
        }
        JsonArray warning = new JsonArray();
        for (Map.Entry<Integer, Integer> c : counts.entrySet()) {
            JsonObject w = new JsonObject();
            w.addProperty("type", c.getKey());
            w.addProperty("count", c.getValue());
            warning.add(w);
        }
        r.add("warning", warning);
        r.addProperty("source", trip.get("serial_number").getAsString().endsWith("-android-phone") ? 2 : 1);
        r.addProperty("score", score(trip));
        r.addProperty("timeStart", format.format(new Date(trip.get("stm").getAsLong() * 1000)));
        r.addProperty("timeEnd", format.format(new Date(trip.get("etm").getAsLong() * 1000)));
        r.addProperty("deviceId", trip.get("serial_number").getAsString());
        r.addProperty("travelTime", trip.get("etm").getAsLong() - trip.get("stm").getAsLong());
        r.addProperty("mileage", Math.round(km(points) * 10) / 10.0);
        JsonArray path = new JsonArray();
        for (JsonElement p : points) {
            JsonObject point = new JsonObject();
            point.add("lnglat", p);
            path.add(point);
        }
        r.add("path", path);
        r.add("alarmList", alarmList);
        out.add("result", r);
        return out;
    }

    /** Road news, handed out once: the list is emptied as it is read. */
    synchronized JsonObject takeNews() {
        JsonArray list = new JsonArray();
        for (JsonObject item : news) {
            list.add(item);
        }
        news.clear();
        JsonObject out = new JsonObject();
        out.add("news", list);
        return out;
    }

    /** A page (10 a page, from 0) of a terminal's pictures (type 1) and videos (type 2), newest first. */
    synchronized JsonObject mediaList(String dev, long page, long after, long before, int type, String base) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : media) {
            long stm = m.get("stm").getAsLong();
            if ((dev == null || dev.isEmpty() || m.get("dev").getAsString().equals(dev))
                    && (after == 0 || stm > after) && (before == 0 || stm < before)
                    && (type == 0 || m.get("type").getAsInt() == type)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("stm").getAsLong(), a.get("stm").getAsLong()));
        JsonArray data = new JsonArray();
        for (int i = (int) page * 10; i < Math.min(found.size(), (page + 1) * 10); i++) {
            JsonObject m = found.get(i);
            String name = base + "sgai/media/" + m.get("dev").getAsString() + "/" + m.get("stm").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("type", m.get("type").getAsInt());
            row.addProperty("camera", m.get("camera").getAsInt());
            row.addProperty("stm", m.get("stm").getAsLong());
            row.addProperty("uploadTime", m.get("stm").getAsLong() / 1000);
            row.addProperty("snapshotUrl", name + ".jpg");
            row.addProperty("url", name + (m.get("type").getAsInt() == 1 ? ".jpg" : ".mp4"));
            data.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("data", data);
        JsonObject out = new JsonObject();
        out.addProperty("errcode", 0);
        out.addProperty("message", "");
        out.add("result", result);
        return out;
    }

    /** Keeps road information the app reports (一键通); a body that is no JSON object gets an error. */
    synchronized JsonObject trafficInfo(String body) {
        JsonObject out = new JsonObject();
        try {
            trafficInfo.add(JsonParser.parseString(body).getAsJsonObject());
            out.addProperty("errcode", 0);
        } catch (RuntimeException e) {
            out.addProperty("errcode", 1);
            out.addProperty("message", "路况信息无法读取");
        }
        return out;
    }

    /** Whether a listed media row has this file: its picture (.jpg, a video's cover too) or its video (.mp4). */
    synchronized boolean hasMediaFile(String dev, long stm, boolean video) {
        for (JsonObject m : media) {
            if (m.get("dev").getAsString().equals(dev) && m.get("stm").getAsLong() == stm
                    && (!video || m.get("type").getAsInt() == 2)) {
                return true;
            }
        }
        return false;
    }

    /** Stores a correction of road information; the reply's result is its number. */
    synchronized JsonObject correction(JsonElement body) {
        corrections.add(body);
        JsonObject out = new JsonObject();
        out.addProperty("result", corrections.size());
        return out;
    }
}
