/*
 * Stand-in for AMap's navigation engine (one per process). It plans drive routes with
 * RoutePlanner (car or truck), up to three paths, and reports the result to its listeners on the
 * main thread. startNavi drives the chosen path on the main looper, one step a second at the
 * road's speed, reporting position, guidance, voice text and speed limits, and at the end
 * arrival (GPS mode) or the end of the emulation (emulator mode). stopNavi and destroy stop it.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    /** Failure code of a route whose start or end is missing, or whose start and end coincide. */
    private static final int ERROR_POINTS = 6;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private AMapCarInfo carInfo = new AMapCarInfo();
    private int selectedId = -1;
    private int broadcastMode;
    private int naviType;
    /** The path being driven (null when not navigating), the metres done and the current step. */
    private AMapNaviPath driven;
    private double travelled;
    private int stepIndex;

    private AMapNavi() {
    }

    /**
     * The context is ignored and nothing is initialised, so listeners never get onInitNaviSuccess
     * or onInitNaviFailure, which AMap's engine sends after it initialises.
     */
    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        paths.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Returns the stub's own RoutePlanner bit flags, not AMap's strategy numbers, so the result
     * only makes sense to this stub's calculateDriveRoute.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? RoutePlanner.AVOID_CONGESTION : 0) | (avoidHighway ? RoutePlanner.AVOID_HIGHWAY : 0)
                | (avoidCost ? RoutePlanner.AVOID_COST : 0) | (prioritiseHighway ? RoutePlanner.PRIORITISE_HIGHWAY : 0)
                | (multipleRoute ? RoutePlanner.MULTIPLE : 0);
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Stored but never read: the voice text is the same in every mode, unlike AMap, where this
     * sets how much is announced.
     */
    public void setBroadcastMode(int broadcastMode) {
        this.broadcastMode = broadcastMode;
    }

    /** Plans from the first start point to the first end point; waypoints are not routed through. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        boolean truck = carInfo.getCarType() != null && !carInfo.getCarType().equals("0");
        // Routes come from RoutePlanner's straight-line sketch between the two points, not from
        // AMap's online road network, and the method returns true even when no path is planned.
        List<AMapNaviPath> planned = from.isEmpty() || to.isEmpty() ? Collections.emptyList()
                : RoutePlanner.plan(from.get(0), to.get(0), strategy, truck);
        paths.clear();
        selectedId = -1;
        int[] ids = new int[planned.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i + 1;
            paths.put(ids[i], planned.get(i));
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                if (ids.length == 0) {
                    l.onCalculateRouteFailure(ERROR_POINTS);
                } else {
                    l.onCalculateRouteSuccess(ids);
                }
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedId = id;
        return true;
    }

    /** The path being driven, else the one chosen, else the first one planned. */
    public AMapNaviPath getNaviPath() {
        if (driven != null) {
            return driven;
        }
        if (paths.containsKey(selectedId)) {
            return paths.get(selectedId);
        }
        return paths.isEmpty() ? null : paths.get(Collections.min(paths.keySet()));
    }

    public int getNaviType() {
        return naviType;
    }

    /**
     * Both modes run the same timed simulation here; in AMap, GPSNaviMode follows the device's
     * real location and only EmulatorNaviMode simulates the drive.
     */
    public boolean startNavi(int type) {
        AMapNaviPath path = getNaviPath();
        if (path == null) {
            return false;
        }
        stopNavi();
        naviType = type;
        driven = path;
        travelled = 0;
        stepIndex = -1;
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onStartNavi(type);
        }
        speak("开始导航，全程" + String.format("%.1f", path.getAllLength() / 1000f) + "公里，大约需要"
                + Math.max(1, path.getAllTime() / 60) + "分钟");
        handler.post(drive);
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(drive);
        driven = null;
    }

    /** The traffic on what is left of the path, one stretch per step (streets slow, others smooth). */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        // startPos and distance are ignored, and the statuses come from road class rather than
        // live traffic as in AMap.
        List<AMapTrafficStatus> list = new ArrayList<>();
        AMapNaviPath path = getNaviPath();
        if (path == null) {
            return list;
        }
        double done = driven != null ? travelled : 0, start = 0;
        for (AMapNaviStep step : path.getSteps()) {
            double end = start + step.getLength();
            if (end > done) {
                list.add(new AMapTrafficStatus((int) (end - Math.max(start, done)), step.getLinks().get(0).getRoadClass() == 4 ? 2 : 1));
            }
            start = end;
        }
        return list;
    }

    private void speak(String text) {
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onGetNavigationText(1, text);
        }
    }

    /** km/h on a step, from its length and time. */
    private static int speedOf(AMapNaviStep step) {
        return (int) Math.round(step.getLength() * 3.6 / step.getTime());
    }

    /** One second of driving. */
    private final Runnable drive = new Runnable() {
        @Override
        public void run() {
            List<AMapNaviStep> steps = driven.getSteps();
            if (stepIndex >= 0) {
                travelled += speedOf(steps.get(stepIndex)) / 3.6;
            }
            if (travelled >= driven.getAllLength()) {
                arrive();
                return;
            }
            int i = 0, start = 0;
            while (start + steps.get(i).getLength() <= travelled) {
                start += steps.get(i).getLength();
                i++;
            }
            AMapNaviStep step = steps.get(i);
            String road = step.getLinks().get(0).getRoadName();
            if (i != stepIndex) {
                speak(stepIndex < 0 ? "沿" + road + "行驶" : turn(steps.get(i - 1), step) + "进入" + road);
                stepIndex = i;
                AMapNaviCameraInfo[] cameras = {new AMapNaviCameraInfo(RoutePlanner.limit(step.getLinks().get(0).getRoadClass()))};
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.updateCameraInfo(cameras);
                }
            }
            int speed = speedOf(step);
            double into = travelled - start, stepLeft = step.getLength() - into;
            int timeLeft = (int) Math.round(stepLeft * 3.6 / speed);
            for (int j = i + 1; j < steps.size(); j++) {
                timeLeft += steps.get(j).getTime();
            }
            String next = i + 1 < steps.size() ? steps.get(i + 1).getLinks().get(0).getRoadName() : "目的地";
            AMapNaviLocation location = locate(step.getCoords(), into * geometric(step.getCoords()) / step.getLength(), speed);
            NaviInfo info = new NaviInfo((int) Math.round(stepLeft), speed, (int) Math.round(driven.getAllLength() - travelled),
                    timeLeft, next, road);
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onLocationChange(location);
                l.onNaviInfoUpdate(info);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void arrive() {
        List<NaviLatLng> coords = driven.getCoordList();
        NaviLatLng end = coords.get(coords.size() - 1);
        AMapNaviLocation location = new AMapNaviLocation(end, 0, 0,
                (float) RoutePlanner.bearing(coords.get(coords.size() - 2), end));
        int type = naviType;
        stopNavi();
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onLocationChange(location);
        }
        speak("到达目的地，本次导航结束");
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            if (type == EmulatorNaviMode) {
                l.onEndEmulatorNavi();
            } else {
                l.onArriveDestination();
            }
        }
    }

    /** 直行, 左转 or 右转 from one step into the next. */
    private static String turn(AMapNaviStep from, AMapNaviStep to) {
        List<NaviLatLng> a = from.getCoords(), b = to.getCoords();
        double delta = (RoutePlanner.bearing(b.get(0), b.get(1)) - RoutePlanner.bearing(a.get(a.size() - 2), a.get(a.size() - 1)) + 540) % 360 - 180;
        return Math.abs(delta) < 30 ? "直行" : delta > 0 ? "右转" : "左转";
    }

    private static double geometric(List<NaviLatLng> coords) {
        double length = 0;
        for (int i = 1; i < coords.size(); i++) {
            length += RoutePlanner.distance(coords.get(i - 1), coords.get(i));
        }
        return length;
    }

    /** The point metres along coords, heading along its segment. */
    private static AMapNaviLocation locate(List<NaviLatLng> coords, double metres, int speed) {
        for (int i = 1; i < coords.size(); i++) {
            NaviLatLng a = coords.get(i - 1), b = coords.get(i);
            double length = RoutePlanner.distance(a, b);
            if (metres <= length || i == coords.size() - 1) {
                return new AMapNaviLocation(RoutePlanner.between(a, b, length > 0 ? Math.min(1, metres / length) : 1), 0, speed,
                        (float) RoutePlanner.bearing(a, b));
            }
            metres -= length;
        }
        return new AMapNaviLocation(coords.get(0), 0, speed, 0);
    }
}
