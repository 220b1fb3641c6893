/*
 * Turns raw server response strings into app objects. getJourneyInfo walks the "result" object and
 * builds a JourneyInfo from its scalar values and its warning, path and alarmList arrays.
 * getJMInfo reads one int. Both catch JSONException, print it, and return a fallback: null for the
 * journey, -1 for the int.
 */
package com.altator.travel.network;

import com.altator.travel.model.entity.netentity.Alarm;
import com.altator.travel.model.entity.netentity.JourneyInfo;
import com.altator.travel.model.entity.netentity.LatLngInfo;
import com.altator.travel.model.entity.netentity.Warning;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         描述：  解析服务器返回的 JSON 数据
 */
public class Analysis {

    /**
     * The keys "result", "warning", "path" and "alarmList" are required, and so is a lnglat array
     * of at least two numbers in every path and alarm entry. If any of these is missing, the
     * JSONException skips the constructor and the method returns null. Scalar keys are read with
     * opt*, so an absent one becomes "" or 0.
     */
    public static JourneyInfo getJourneyInfo(String response) {
            JourneyInfo journeyInfo = null;
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                String addressStart = result.optString("addressStart");
                String addressEnd = result.optString("addressEnd");

                List<Warning> warning = new ArrayList<>();

                // An empty warning array produces an empty list. Each entry must be an object, or
                // getJSONObject throws.
                JSONArray warningArray = result.getJSONArray("warning");
                for (int i = 0; i < warningArray.length(); i++) {
                    JSONObject object = warningArray.getJSONObject(i);
                    int type = object.optInt("type");
                    int count = object.optInt("count");
                    // A missing type or count becomes 0 through optInt.
                    warning.add(new Warning(type,count));
                }
                int source = result.optInt("source");
                int score = result.optInt("score");
                String timeStart = result.optString("timeStart");
                String timeEnd = result.optString("timeEnd");
                String deviceId = result.optString("deviceId");

                int travelTime = result.optInt("travelTime");
                // optDouble returns NaN when mileage is missing, and the cast keeps it as
                // Float.NaN rather than 0.
                float mileage = (float) result.optDouble("mileage");

                List<LatLngInfo> pathList = new ArrayList<>();

                // lnglat 数组顺序为 [经度, 纬度]
                JSONArray pathArray = result.getJSONArray("path");
                for (int i = 0; i < pathArray.length(); i++) {
                    JSONObject pointObject = pathArray.getJSONObject(i);
                    // lnglat holds longitude first, so element 1 is passed first and element 0
                    // second. For example, [116.4, 39.9] becomes new LatLngInfo(39.9, 116.4).
                    LatLngInfo latLng = new LatLngInfo(pointObject.getJSONArray("lnglat").getDouble(1),pointObject.getJSONArray("lnglat").getDouble(0));
                    pathList.add(latLng);
                }

                List<Alarm> alarmList = new ArrayList<>();

                JSONArray alarmListArray = result.getJSONArray("alarmList");
                for (int i = 0; i < alarmListArray.length(); i++) {
                    JSONObject alarmObject = alarmListArray.getJSONObject(i);
                    // Uses the same index swap as the path points. A missing message gives 0, but
                    // a missing lnglat throws and drops the whole journey.
                    Alarm alarm = new Alarm(alarmObject.optInt("message"),new LatLngInfo(alarmObject.getJSONArray("lnglat").getDouble(1),alarmObject.getJSONArray("lnglat").getDouble(0)));
                    alarmList.add(alarm);
                }
                // This line runs only when all three arrays parsed without error, so a JourneyInfo
                // is never built from partial lists.
                journeyInfo = new JourneyInfo(addressStart, addressEnd, warning, source, timeStart, timeEnd, deviceId, travelTime, mileage, pathList, alarmList, score);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Callers must handle null, which means the response was not valid JSON or lacked a
            // required key or array.
            return journeyInfo;
    }


    /**
     * Returns the top-level int "result". For example, {"result":1} gives 1, while {} or a
     * non-numeric value gives -1 through the optInt default. Invalid JSON also ends at -1 through
     * the catch block.
     */
    public static int getJMInfo(String response) {
        int authenticity = -1;
            try {
                JSONObject jsonObject = new JSONObject(response);
                authenticity = jsonObject.optInt("result", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return authenticity;
    }

}
