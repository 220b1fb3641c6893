/*
 * Stand-in for the maker's account server: the JSON-RPC methods the app calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the account server's JSON-RPC methods (every method of the app's NetWork interface),
 * computed from the Store. Params arrive positionally as the app sends them. Error codes are the
 * ones the app's screens react to: 30001 wrong SMS code, 30002 not found, 30003 mobile already used,
 * 30104 mobile already bound to another account of that sign-in type, 30105 token replaced by a
 * later login, 30106 unknown token, 30107 terminal's plate differs / company terminal has no
 * vehicle, 30108 bad plate, 30109 no such terminal, 30110 more than 5 terminals, 30111 terminal
 * already bound, 30112 more than 10 SMS in 24 h, 30113 bad SMS sign, 30114 not a driver of the
 * terminal's company, 30115 three contacts already, 30116 last contact, 30117 five places already.
 */
class AccountRpc {

    /** A JSON-RPC error with its code. */
    static class RpcError extends Exception {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store st;

    AccountRpc(Store store) {
        this.st = store;
    }

    synchronized JsonElement call(String method, JsonArray p) throws RpcError {
        switch (method) {
            case "sendRegisterCode":
                return sendCode(s(p, 0), s(p, 1));
            case "sendUpdateMobileCode":
                user(s(p, 0));
                if (st.userByMobile(s(p, 1)) != null) {
                    throw new RpcError(30003, "此手机号已经被绑定");
                }
                return sendCode(s(p, 1), s(p, 2));
            case "thirdSignSendCode": {
                JsonObject owner = st.userByMobile(s(p, 2));
                if (owner != null) {
                    String bound = third(owner, s(p, 1));
                    if (bound != null && !bound.equals(s(p, 0))) {
                        throw new RpcError(30104, "该手机号已绑定其他账号");
                    }
                }
                return sendCode(s(p, 2), s(p, 3));
            }
            case "appUserRegisterMobile": {
                checkCode(s(p, 0), s(p, 1));
                JsonObject user = st.userByMobile(s(p, 0));
                return session(user == null ? st.newUser(s(p, 0)) : user, s(p, 2));
            }
            case "registerDevice":
                st.phones.put(s(p, 0), s(p, 1));
                return null;
            case "thirdLogin":
                for (JsonObject user : st.users) {
                    if (s(p, 0).equals(third(user, s(p, 1)))) {
                        return session(user, s(p, 2));
                    }
                }
                throw new RpcError(30002, "未绑定手机号");
            case "v20thirdSignin": {
                checkCode(s(p, 5), s(p, 6));
                JsonObject user = st.userByMobile(s(p, 5));
                if (user == null) {
                    user = st.newUser(s(p, 5));
                    user.addProperty("nickname", s(p, 2));
                    user.addProperty("avatar", s(p, 3));
                    user.addProperty("sex", p.get(4).getAsInt());
                }
                setThird(user, s(p, 1), s(p, 0));
                // The app sends the phone's IMEI in the last (model) slot.
                return session(user, s(p, 7));
            }
            case "getAppUser":
                return profile(user(s(p, 0)));
            case "updateUser": {
                JsonObject user = user(s(p, 0));
                JsonObject bean = p.get(1).getAsJsonObject();
                user.addProperty("nickname", bean.get("nickname").getAsString());
                user.addProperty("sex", Integer.parseInt(bean.get("sex").getAsString()));
                user.addProperty("avatar", bean.get("avatar").getAsString());
                user.addProperty("birth", bean.get("birth").getAsString());
                return profile(user);
            }
            case "getSos":
                return data(user(s(p, 0)).getAsJsonArray("sos"));
            case "addSos": {
                JsonArray sos = user(s(p, 0)).getAsJsonArray("sos");
                if (sos.size() >= 3) {
                    throw new RpcError(30115, "紧急联系人数量已达上限");
                }
                if (indexOf(sos, "phone", s(p, 2)) >= 0) {
                    throw new RpcError(30003, "手机号已存在");
                }
                sos.add(contact(s(p, 1), s(p, 2)));
                return data(sos);
            }
            case "delSos": {
                JsonArray sos = user(s(p, 0)).getAsJsonArray("sos");
                int i = indexOf(sos, "phone", s(p, 1));
                if (i < 0) {
                    throw new RpcError(30002, "联系人不存在");
                }
                if (sos.size() == 1) {
                    throw new RpcError(30116, "请至少保留一位紧急联系人");
                }
                sos.remove(i);
                return data(sos);
            }
            case "updateSos": {
                JsonArray sos = user(s(p, 0)).getAsJsonArray("sos");
                int i = indexOf(sos, "phone", s(p, 1));
                if (i < 0) {
                    throw new RpcError(30002, "联系人不存在");
                }
                int other = indexOf(sos, "phone", s(p, 3));
                if (other >= 0 && other != i) {
                    throw new RpcError(30003, "手机号已存在");
                }
                sos.set(i, contact(s(p, 2), s(p, 3)));
                return data(sos);
            }
            case "loginOut":
                user(s(p, 0));
                st.tokens.remove(s(p, 0));
                return null;
            case "getAddress":
                return data(user(s(p, 0)).getAsJsonArray("address"));
            case "addAddress": {
                JsonArray address = user(s(p, 0)).getAsJsonArray("address");
                if (address.size() >= 7) {
                    throw new RpcError(30117, "最多添加五个");
                }
                address.add(p.get(1));
                return data(address);
            }
            case "updateAddress": {
                JsonArray address = user(s(p, 0)).getAsJsonArray("address");
                int i = p.get(1).getAsInt();
                if (i < 0 || i >= address.size()) {
                    throw new RpcError(30002, "地址不存在");
                }
                address.set(i, p.get(2));
                return data(address);
            }
            case "delAddress": {
                JsonArray address = user(s(p, 0)).getAsJsonArray("address");
                int i = p.get(1).getAsInt();
                if (i < 0 || i >= address.size()) {
                    throw new RpcError(30002, "地址不存在");
                }
                // Home (0) and company (1) keep their slot, emptied.
                if (i < 2) {
                    address.set(i, Store.place(i == 0 ? "家" : "公司", "", "", ""));
                } else {
                    address.remove(i);
                }
                return data(address);
            }
            case "delUsedAddress": {
                JsonObject user = user(s(p, 0));
                JsonArray address = new JsonArray();
                address.add(Store.place("家", "", "", ""));
                address.add(Store.place("公司", "", "", ""));
                user.add("address", address);
                return data(address);
            }
            case "getThirdList":
                return data(user(s(p, 0)).getAsJsonArray("third"));
            case "addThird":
                setThird(user(s(p, 0)), s(p, 2), s(p, 1));
                return null;
            case "delThird": {
                JsonArray third = user(s(p, 0)).getAsJsonArray("third");
                int i = indexOf(third, "type", s(p, 1));
                if (i >= 0) {
                    third.remove(i);
                }
                return null;
            }
            case "appUserUpdateMobile": {
                JsonObject user = user(s(p, 0));
                checkCode(s(p, 1), s(p, 2));
                if (st.userByMobile(s(p, 1)) != null) {
                    throw new RpcError(30003, "此手机号已经被绑定");
                }
                user.addProperty("mobile", s(p, 1));
                return null;
            }
            case "getCarNoLimit":
                return limit(s(p, 0));
            case "v20userSendSos": {
                JsonObject user = user(s(p, 0));
                JsonObject event = new JsonObject();
                event.addProperty("mobile", user.get("mobile").getAsString());
                event.addProperty("lng", s(p, 1));
                event.addProperty("lat", s(p, 2));
                event.addProperty("event", s(p, 3));
                event.addProperty("triggertype", p.get(4).getAsInt());
                st.sosEvents.add(event);
                for (JsonElement c : user.getAsJsonArray("sos")) {
                    System.out.println("SMS to " + c.getAsJsonObject().get("phone").getAsString() + ": SOS "
                            + user.get("nickname").getAsString() + " " + user.get("mobile").getAsString()
                            + " " + s(p, 3) + " at " + s(p, 2) + "," + s(p, 1));
                }
                return data(user.getAsJsonArray("sos"));
            }
            case "userAccidentReport":
                st.reports.add(p.get(0));
                return null;
            case "userBindDevice": {
                JsonObject user = user(s(p, 0));
                JsonObject wanted = p.get(1).getAsJsonObject();
                JsonObject device = freeDevice(wanted.get("serial_number").getAsString());
                String plate = wanted.get("vehicleno").getAsString();
                if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                    throw new RpcError(30108, "车牌格式错误");
                }
                String known = device.get("vehicleno").getAsString();
                if (!known.isEmpty() && !known.equals(plate)) {
                    throw new RpcError(30107, "设备当前车牌与输入车牌不符");
                }
                if (st.devicesOf(user).size() >= 5) {
                    throw new RpcError(30110, "设备数量超过5个");
                }
                device.addProperty("vehicleno", plate);
                device.add("vehiclecolor", wanted.get("vehiclecolor"));
                device.add("type", wanted.get("type"));
                device.add("info", wanted.has("info") ? wanted.get("info") : JsonNull.INSTANCE);
                st.bind(user, device);
                return devices(user);
            }
            case "AppUserDeleteDevices": {
                JsonObject user = user(s(p, 0));
                JsonObject device = st.devices.get(s(p, 1));
                if (device == null || !st.devicesOf(user).contains(device)) {
                    throw new RpcError(30109, "设备没有找到");
                }
                device.remove("owner");
                device.remove("bindedat");
                return devices(user);
            }
            case "getAppUserDevices":
                return devices(user(s(p, 0)));
            case "appFeedBack": {
                JsonObject back = p.get(0).getAsJsonObject();
                user(back.get("token").getAsString());
                st.feedback.add(back);
                JsonObject out = new JsonObject();
                out.addProperty("id", st.feedback.size());
                return out;
            }
            case "tripList":
                return tripList(p.get(0).getAsJsonObject(), user(s(p, 1)), p.get(2).getAsInt(), p.get(3).getAsInt());
            case "tripInfo":
                return tripInfo(user(s(p, 0)), s(p, 1));
            case "bindDeviceValidation": {
                JsonObject user = user(s(p, 0));
                JsonObject device = freeDevice(s(p, 1));
                JsonObject out = new JsonObject();
                String company = device.get("companyname").getAsString();
                if (company.isEmpty()) {
                    out.add("info", JsonNull.INSTANCE);
                    return out;
                }
                driverOf(user, device);
                if (device.get("vehicleno").getAsString().isEmpty()) {
                    throw new RpcError(30107, "当前设备未绑定车辆");
                }
                JsonObject info = new JsonObject();
                info.addProperty("companyname", company);
                info.addProperty("serial_number", device.get("serial_number").getAsString());
                info.addProperty("vehicleno", device.get("vehicleno").getAsString());
                out.add("info", info);
                return out;
            }
            case "driverBindDevice": {
                JsonObject user = user(s(p, 0));
                JsonObject device = freeDevice(s(p, 1));
                driverOf(user, device);
                st.bind(user, device);
                return devices(user);
            }
            case "appDataUp":
                return alarmList(user(s(p, 2)), p.get(0).getAsInt(), p.get(1).getAsInt());
            case "appDataUpInfo":
                return alarmInfo(user(s(p, 0)), s(p, 1));
            default:
                throw new RpcError(-32601, "Method not found: " + method);
        }
    }

    private static String s(JsonArray p, int i) {
        return p.get(i).isJsonNull() ? null : p.get(i).getAsString();
    }

    /** The user of a token: 30105 if a later login replaced it, 30106 if unknown. */
    private JsonObject user(String token) throws RpcError {
        JsonObject user = st.tokens.get(token);
        if (user != null) {
            return user;
        }
        if (st.deactivated.contains(token)) {
            throw new RpcError(30105, "账号已在其他设备登录");
        }
        throw new RpcError(30106, "登录已过期，请重新登录");
    }

    private JsonElement sendCode(String mobile, String sign) throws RpcError {
        if (!st.sign.equals(sign)) {
            throw new RpcError(30113, "签名错误");
        }
        List<Long> log = st.smsLog.computeIfAbsent(mobile, k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        log.removeIf(t -> t < now - 24 * 3600 * 1000L);
        if (log.size() >= 10) {
            throw new RpcError(30112, "24小时内只能发送10条短信验证码");
        }
        log.add(now);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return null;
    }

    /** A code is good once. */
    private void checkCode(String mobile, String code) throws RpcError {
        if (code == null || !code.equals(st.codes.get(mobile))) {
            throw new RpcError(30001, "验证码错误");
        }
        st.codes.remove(mobile);
    }

    /** A new token for the user on the phone (IMEI); the user's earlier tokens are deactivated. */
    private JsonObject session(JsonObject user, String imei) {
        JsonArray phones = user.getAsJsonArray("phones");
        if (!phones.contains(new JsonPrimitive(imei))) {
            phones.add(imei);
        }
        st.tokens.entrySet().removeIf(e -> {
            if (e.getValue() == user) {
                st.deactivated.add(e.getKey());
                return true;
            }
            return false;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, user);
        JsonObject out = profile(user);
        out.addProperty("token", token);
        out.add("address", user.get("address"));
        out.add("sos", user.get("sos"));
        return out;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"mobile", "nickname", "sex", "avatar", "birth"}) {
            out.add(key, user.get(key));
        }
        return out;
    }

    private static JsonObject data(JsonElement list) {
        JsonObject out = new JsonObject();
        out.add("data", list);
        return out;
    }

    private static JsonObject contact(String name, String phone) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("phone", phone);
        return c;
    }

    private static int indexOf(JsonArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get(key).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static String third(JsonObject user, String type) {
        JsonArray third = user.getAsJsonArray("third");
        int i = indexOf(third, "type", type);
        return i < 0 ? null : third.get(i).getAsJsonObject().get("openid").getAsString();
    }

    private static void setThird(JsonObject user, String type, String openid) {
        JsonArray third = user.getAsJsonArray("third");
        int i = indexOf(third, "type", type);
        JsonObject binding = new JsonObject();
        binding.addProperty("type", type);
        binding.addProperty("openid", openid);
        if (i < 0) {
            third.add(binding);
        } else {
            third.set(i, binding);
        }
    }

    /** A known terminal that nobody has bound yet. */
    private JsonObject freeDevice(String serial) throws RpcError {
        JsonObject device = st.devices.get(serial);
        if (device == null) {
            throw new RpcError(30109, "设备没有找到");
        }
        if (device.has("owner")) {
            throw new RpcError(30111, "终端已经被绑定");
        }
        return device;
    }

    private void driverOf(JsonObject user, JsonObject device) throws RpcError {
        JsonObject company = st.companies.get(device.get("companyname").getAsString());
        if (company == null) {
            throw new RpcError(30109, "设备没有找到");
        }
        for (JsonElement driver : company.getAsJsonArray("drivers")) {
            if (driver.getAsString().equals(user.get("mobile").getAsString())) {
                return;
            }
        }
        throw new RpcError(30114, "您不是该公司用户");
    }

    private JsonObject devices(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject device : st.devicesOf(user)) {
            JsonObject d = new JsonObject();
            for (String key : new String[]{"serial_number", "vehicleno", "vehiclecolor", "type", "bindedat", "info"}) {
                d.add(key, device.get(key));
            }
            JsonObject company = new JsonObject();
            company.add("companyname", device.get("companyname"));
            d.add("company", company);
            list.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("devices", list);
        return out;
    }

    /** Today's plate restriction of a city: its pair of last digits on weekdays, none at weekends. */
    private JsonObject limit(String city) {
        JsonObject out = new JsonObject();
        JsonObject rule = st.limits.getAsJsonObject(city);
        out.addProperty("is_query", rule != null);
        JsonArray digits = new JsonArray();
        String text = "";
        if (rule != null) {
            DayOfWeek day = LocalDate.now().getDayOfWeek();
            if (day.getValue() <= 5) {
                digits = rule.getAsJsonArray("weekdays").get(day.getValue() - 1).getAsJsonArray();
            } else {
                text = "不限";
            }
        }
        out.add("limitNub", digits);
        out.addProperty("limitText", text);
        return out;
    }

    /** Whether the user may see the trip: it is of a bound terminal or of one of the user's phones. */
    private boolean owns(JsonObject user, String serial) {
        for (JsonObject device : st.devicesOf(user)) {
            if (device.get("serial_number").getAsString().equals(serial)) {
                return true;
            }
        }
        return serial.endsWith("-android-phone")
                && user.getAsJsonArray("phones").contains(new JsonPrimitive(serial.substring(0, serial.length() - 14)));
    }

    private JsonObject tripList(JsonObject filter, JsonObject user, int page, int pageSize) {
        String serial = filter.has("serial_number") ? filter.get("serial_number").getAsString() : "";
        boolean phone = filter.has("type") && filter.get("type").getAsString().equals("phone");
        long from = filter.has("stm") && !filter.get("stm").getAsString().isEmpty() ? filter.get("stm").getAsLong() : 0;
        long to = filter.has("etm") && !filter.get("etm").getAsString().isEmpty() ? endOfMonth(filter.get("etm").getAsLong()) : Long.MAX_VALUE;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject trip : st.trips) {
            String dev = trip.get("serial_number").getAsString();
            long stm = trip.get("stm").getAsLong();
            if (owns(user, dev) && stm >= from && stm <= to && (serial.isEmpty() || serial.equals(dev))
                    && (!phone || dev.endsWith("-android-phone"))) {
                found.add(trip);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("stm").getAsLong(), a.get("stm").getAsLong()));
        JsonArray data = new JsonArray();
        for (int i = page * pageSize; i < Math.min(found.size(), (page + 1) * pageSize); i++) {
            data.add(st.tripRow(found.get(i)));
        }
        return data(data);
    }

    /**
     * The last second of the UTC month in which etm falls: the app sends a picked month as its 1st
     * 00:00 China time plus 8 hours, the 1st 00:00 UTC, and now on its first load.
     */
    private static long endOfMonth(long etm) {
        LocalDate month = Instant.ofEpochSecond(etm).atZone(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1);
        return month.plusMonths(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - 1;
    }

    private JsonObject tripInfo(JsonObject user, String id) throws RpcError {
        JsonObject trip = st.trip(id);
        if (trip == null || !owns(user, trip.get("serial_number").getAsString())) {
            throw new RpcError(30002, "行程不存在");
        }
        JsonArray points = trip.getAsJsonArray("points");
        JsonArray point = new JsonArray();
        for (JsonElement p : points) {
            JsonObject o = new JsonObject();
            o.add("lnglat", p);
            point.add(o);
        }
        JsonArray alarmList = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("alarms")) {
            JsonObject a = new JsonObject();
            a.add("alarmTag", e.getAsJsonObject().get("tags"));
            a.add("lnglat", points.get(e.getAsJsonObject().get("at").getAsInt()));
            alarmList.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("point", point);
        out.add("alarmList", alarmList);
        out.addProperty("score", Store.score(trip));
        return out;
    }

    private JsonObject alarmList(JsonObject user, int page, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject alarm : st.alarms) {
            if (owns(user, alarm.get("serial_number").getAsString())) {
                found.add(alarm);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray data = new JsonArray();
        for (int i = page * pageSize; i < Math.min(found.size(), (page + 1) * pageSize); i++) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "time", "firstWarn", "serial_number"}) {
                row.add(key, found.get(i).get(key));
            }
            data.add(row);
        }
        return data(data);
    }

    private JsonObject alarmInfo(JsonObject user, String id) throws RpcError {
        for (JsonObject alarm : st.alarms) {
            if (alarm.get("id").getAsString().equals(id) && owns(user, alarm.get("serial_number").getAsString())) {
                JsonObject d = new JsonObject();
                for (String key : new String[]{"lnglat", "dir", "sendList"}) {
                    d.add(key, alarm.get(key));
                }
                return data(d);
            }
        }
        throw new RpcError(30002, "报警不存在");
    }
}
