/*
 * Stand-in for the phone: Android's launcher and the device, played by Robolectric. It starts the
 * stand-in servers (account/API/OSS and the 808 platform), launches the manifest's LAUNCHER activity
 * and then reads commands on standard input, printing the screen after each:
 *   screen | tap ID-or-TEXT | type ID TEXT | swipe left|right|up|down [ID] | back | wait SECONDS | shot FILE.png
 *   allow | deny | gps LAT LNG [SPEED_M_S] | gps off|on | net off|on | accel X Y Z | camera FILE.png
 *   answer FILE.png|cancel | quit
 * Everything the app does runs through its own classes as its manifest and MyApplication join them;
 * this class only does the host's part (activity stack, results, permission answers, device state).
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import androidx.test.platform.app.InstrumentationRegistry;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import platform808.Platform808;
import stubserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private Application app;
    private ShadowActivity.PermissionsRequest answered;
    private int toastsPrinted;
    private android.net.NetworkInfo network;
    private Sensor accelerometer;
    /** An outside app (camera, album, crop) started for a result, until the user answers it. */
    private ShadowActivity.IntentForResult outside;
    private final Map<String, Service> services = new HashMap<>();
    private TextToSpeech engine;
    private int spoken;

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.bindRealServices", "true");
        System.setProperty("travel.platform.host", System.getProperty("travel.platform.host", "127.0.0.1"));
        TravelServer.start(Integer.parseInt(System.getProperty("travel.server.port", "8090")));
        new Platform808().start(Integer.parseInt(System.getProperty("travel.platform.port", "31437")));
        org.junit.runner.Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(f -> System.out.println("! " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(System.getProperty("travel.phone.imei", "860000000000001"));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps(Double.parseDouble(System.getProperty("travel.gps.lat", "39.9087")),
                Double.parseDouble(System.getProperty("travel.gps.lng", "116.3975")), 0);
        // The device's own apps (settings, dialer, camera, album, crop) answer these intents.
        for (String action : new String[]{"android.settings.WIRELESS_SETTINGS", "android.settings.LOCATION_SOURCE_SETTINGS",
                "android.settings.APPLICATION_DETAILS_SETTINGS", Intent.ACTION_DIAL, Intent.ACTION_PICK,
                MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = "com.android.device";
            info.activityInfo.name = action;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launch(app.getPackageManager().queryIntentActivities(launcher, 0).get(0), launcher, -1);
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                if (!command(w)) {
                    break;
                }
            } catch (Exception | Error e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
            settle();
            print();
        }
    }

    private boolean command(String[] w) throws Exception {
        switch (w[0]) {
            case "quit":
                return false;
            case "screen":
                break;
            case "tap": {
                View v = find(line(w, 1));
                if (v == null) {
                    System.out.println("! no such view: " + line(w, 1));
                } else {
                    // The tap lands on the view or the nearest ancestor that takes it, or on a list's row.
                    for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                        if (c.isClickable()) {
                            c.performClick();
                            break;
                        }
                        if (c.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) c.getParent();
                            int pos = list.getPositionForView(c);
                            list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                            break;
                        }
                    }
                }
                break;
            }
            case "type": {
                View v = find(w[1]);
                if (v instanceof EditText) {
                    v.requestFocus();
                    ((EditText) v).setText(w.length > 2 ? w[2] : "");
                } else {
                    System.out.println("! no such field: " + w[1]);
                }
                break;
            }
            case "back": {
                Activity top = top();
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "wait":
                for (int i = 0; i < Integer.parseInt(w[1]); i++) {
                    Thread.sleep(1000);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    settle();
                }
                break;
            case "shot": {
                View root = roots().get(0);
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + new File(w[1]).getAbsolutePath());
                break;
            }
            case "allow":
            case "deny": {
                Activity top = top();
                ShadowActivity.PermissionsRequest req = shadowOf(top).getLastRequestedPermission();
                if (req == null || req == answered) {
                    System.out.println("! no permission request");
                    break;
                }
                // One answer covers the whole request. A new int array is all zeros, which equals
                // PERMISSION_GRANTED, and deny fills it with PERMISSION_DENIED, whereas Android's
                // dialog lets the user answer each permission group on its own.
                int[] results = new int[req.requestedPermissions.length];
                if (w[0].equals("allow")) {
                    shadowOf(app).grantPermissions(req.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(req.requestedPermissions);
                    java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                answered = req;
                // As Android's own answer does, this ends the screen's pending request, so that its next one is asked.
                ReflectionHelpers.setField(top, "mHasCurrentPermissionsRequest", false);
                top.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
                break;
            }
            case "gps":
                if (w[1].equals("off") || w[1].equals("on")) {
                    // The GPS provider switched in the device's settings (Robolectric sends Android's broadcast).
                    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                            .setProviderEnabled(LocationManager.GPS_PROVIDER, w[1].equals("on"));
                    break;
                }
                gps(Double.parseDouble(w[1]), Double.parseDouble(w[2].split("\\s+")[0]),
                        w[2].contains(" ") ? Float.parseFloat(w[2].split("\\s+")[1]) : 0);
                break;
            case "net": {
                // The phone's connection lost or back, with Android's connectivity broadcast.
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (network == null) {
                    network = cm.getActiveNetworkInfo();
                }
                // Only what ConnectivityManager reports changes, together with the broadcast; the
                // JVM's sockets still reach the local servers, whereas on a device without a
                // connection the app's requests would fail.
                shadowOf(cm).setActiveNetworkInfo(w[1].equals("on") ? network : null);
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            }
            case "accel": {
                // One accelerometer reading (m/s²) to the listeners the app registered.
                String[] xyz = line(w, 1).split("\\s+");
                float[] values = {Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2])};
                // A single reading per command, whereas a device's accelerometer keeps reporting
                // at the rate the listener registered for.
                shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values)
                                .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build());
                break;
            }
            case "camera":
                camera(w[1]);
                break;
            case "swipe": {
                // A finger across the middle of the screen, or of the named view: "left" moves to the
                // next page, "up" moves a list on (and pulls up at its end), "down" back (pulls down at its top).
                View area = w.length > 2 ? find(w[2]) : roots().get(0);
                if (area == null) {
                    System.out.println("! no such view: " + w[2]);
                    break;
                }
                View root = area.getRootView();
                int[] at = new int[2];
                area.getLocationInWindow(at);
                float dx = w[1].equals("left") ? -0.6f : w[1].equals("right") ? 0.6f : 0;
                float dy = w[1].equals("up") ? -0.6f : w[1].equals("down") ? 0.6f : 0;
                float x = at[0] + area.getWidth() * (0.5f - dx / 2), y = at[1] + area.getHeight() * (0.5f - dy / 2);
                dx *= area.getWidth();
                dy *= area.getHeight();
                long t = android.os.SystemClock.uptimeMillis();
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                for (int i = 1; i <= 5; i++) {
                    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
                }
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
                break;
            }
            case "answer":
                answer(w[1]);
                break;
            default:
                System.out.println("! commands: screen, tap, type, swipe, back, wait, shot, allow, deny, gps, net, accel, camera, answer, quit");
        }
        return true;
    }

    private static String line(String[] w, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(w, from, w.length));
    }

    /** The device's GPS fix (Robolectric's LocationManager), which the app's location code reads. */
    private void gps(double lat, double lng, float speed) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setSpeed(speed);
        // The fix has a constant 5 m accuracy and changes only on a gps command, whereas a device
        // reports new fixes as it moves.
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        shadowOf(lm).simulateLocation(l);
    }

    /** The outside app's answer: the picture it took, chose or cropped, or cancel. */
    private void answer(String file) throws Exception {
        if (outside == null) {
            System.out.println("! nothing waits for an answer");
            return;
        }
        Intent data = null;
        int code = Activity.RESULT_CANCELED;
        if (!file.equals("cancel")) {
            Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            data = new Intent();
            // Without EXTRA_OUTPUT the picture comes back as a file URI in the app's cache
            // directory, whereas Android's camera app puts a small bitmap in the data extra for
            // ACTION_IMAGE_CAPTURE. With EXTRA_OUTPUT the file's bytes go into that URI and the
            // result carries an empty intent.
            if (output == null) {
                File copy = new File(app.getCacheDir(), new File(file).getName());
                Files.copy(Paths.get(file), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                data.setData(Uri.fromFile(copy));
            } else {
                try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    Files.copy(Paths.get(file), out);
                }
            }
            code = Activity.RESULT_OK;
        }
        shadowOf(top()).receiveResult(outside.intent, code, data);
        outside = null;
    }

    /** Shows the open camera a picture: one NV21 preview frame of it, to the preview callback. */
    private void camera(String file) throws Exception {
        Camera camera = null;
        for (View root : roots()) {
            camera = findCamera(root);
            if (camera != null) {
                break;
            }
        }
        if (camera == null) {
            System.out.println("! no camera is open");
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        BufferedImage img = ImageIO.read(new File(file));
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // The frame is grey. NV21 holds width*height luminance bytes followed by interleaved V and
        // U bytes for each 2x2 block, and 128 is their neutral value; a 640x480 preview gives
        // 307200 + 153600 = 460800 bytes. A device camera sends colour frames continuously, while
        // here one frame is sent per command.
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Nearest-pixel scaling with BT.601 weights. For a 1280-wide picture on a 640-wide
                // preview, x = 10 reads column 20, and pure red (255,0,0) gives 255*299/1000 = 76.
                int rgb = img.getRGB(x * img.getWidth() / size.width, y * img.getHeight() / size.height);
                int lum = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                nv21[y * size.width + x] = (byte) lum;
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static Camera findCamera(Object o) throws IllegalAccessException {
        for (Class<?> c = o.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                Object v = f.get(o);
                if (v instanceof Camera) {
                    return (Camera) v;
                }
                if (v != null && v.getClass().getSimpleName().equals("CameraWrapper")) {
                    Camera found = findCamera(v);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        if (o instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) o).getChildCount(); i++) {
                Camera found = findCamera(((ViewGroup) o).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the activity stack (the launcher's part) ----

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(ResolveInfo info, Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        // Each start pushes a new instance. Intent flags and launch modes are not read, so nothing
        // is cleared or reused as Android's activity manager would do for them.
        stack.add(Robolectric.buildActivity(cls, new Intent(intent).setClassName(app.getPackageName(), info.activityInfo.name)).setup());
        requestCodes.add(requestCode);
        intents.add(intent);
    }

    /** Starts what the app asked to start, and closes what it finished, until nothing changes. */
    private void starts() throws Exception {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            // Robolectric logs each start in two lists together, newest last: take them from both, oldest first.
            List<ShadowActivity.IntentForResult> pending = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                shadowOf(app).getNextStartedActivity();
                pending.add(0, next);
            }
            for (ShadowActivity.IntentForResult next : pending) {
                changed = true;
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                    continue; // answered with allow/deny
                }
                ResolveInfo info = app.getPackageManager().resolveActivity(next.intent, 0);
                if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                    launch(info, next.intent, next.requestCode);
                } else {
                    System.out.println("(opens outside the app: " + next.intent + ")");
                    if (next.requestCode >= 0) {
                        outside = next;
                        System.out.println("(waiting for its answer: answer FILE.png | answer cancel)");
                    }
                }
            }
            if (!changed && top().isFinishing()) {
                int index = stack.size() - 1;
                ActivityController<? extends Activity> done = stack.remove(index);
                int code = requestCodes.remove(index);
                Intent asked = intents.remove(index);
                Activity finished = done.get();
                // The finished activity is destroyed before the one below resumes, whereas on
                // Android its onStop and onDestroy come after that resume.
                done.pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("(the app has closed)");
                    return;
                }
                if (code >= 0) {
                    // The result arrives while the activity below is still stopped, before restart
                    // and start, whereas Android delivers onActivityResult after onStart, just
                    // before onResume.
                    shadowOf(top()).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().start().resume();
                changed = true;
            }
            // A finished activity below the top (StartActivity after opening the map) just goes.
            for (int k = stack.size() - 2; k >= 0; k--) {
                if (stack.get(k).get().isFinishing()) {
                    stack.remove(k).destroy();
                    requestCodes.remove(k);
                    intents.remove(k);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        services();
        starts();
        shadowOf(Looper.getMainLooper()).idle();
        speech();
    }

    /** Runs the services the app started (a bound service already runs in Robolectric). */
    private void services() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ComponentName c = intent.getComponent();
            // A start of an already bound service gets no onStartCommand here, whereas Android
            // calls it for every start. Starts of other packages' services are dropped.
            if (c == null || !app.getPackageName().equals(c.getPackageName()) || bound(c)) {
                continue;
            }
            Service service = services.get(c.getClassName());
            if (service == null) {
                service = Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), intent).create().get();
                services.put(c.getClassName(), service);
            }
            // The start id is the number of distinct running services and the flags are 0, whereas
            // Android gives each start request a new, increasing id.
            service.onStartCommand(intent, 0, services.size());
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            Service service = intent.getComponent() == null ? null : services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.onDestroy();
            }
        }
    }

    private static boolean bound(ComponentName c) throws ReflectiveOperationException {
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        Field f = instrumentation.getClass().getDeclaredField("realBoundServices");
        f.setAccessible(true);
        Object real = f.get(instrumentation);
        Field records = real.getClass().getDeclaredField("records");
        records.setAccessible(true);
        return ((Map<?, ?>) records.get(real)).containsKey(c);
    }

    /** The speech engine: initialises the app's TextToSpeech and prints what it says. */
    private void speech() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) {
            return;
        }
        if (tts != engine) {
            engine = tts;
            spoken = 0;
            // Initialisation always reports SUCCESS, whereas a device whose engine is missing or
            // fails would report ERROR. What the app says is printed, not heard.
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> said = shadowOf(tts).getSpokenTextList();
        for (; spoken < said.size(); spoken++) {
            System.out.println("(spoken: " + said.get(spoken) + ")");
        }
    }

    // ---- the screen ----

    private static Activity activityOf(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The windows on screen, topmost first: the top activity's and its dialogs and popups. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        Activity top = top();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) f.get(global));
            views.removeIf(v -> !v.isShown() || (v != top.getWindow().getDecorView() && activityOf(v.getContext()) != top));
            java.util.Collections.reverse(views);
            return views;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private View find(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String key) {
        if (!v.isShown()) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            return;
        }
        // Every toast shown since the last print, each time it was shown (the app reuses one Toast).
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            android.widget.Toast toast = toasts.get(toastsPrinted);
            System.out.println("(toast: " + (toast.getView() == null ? toastText(toast) : texts(toast.getView())) + ")");
        }
        System.out.println("== " + top().getClass().getSimpleName());
        for (View root : roots()) {
            print(root, "");
        }
        System.out.flush();
    }

    private static String toastText(android.widget.Toast toast) {
        try {
            Field f = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            return String.valueOf(f.get(Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private void print(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + (id != null ? "#" + id + " " : "") + v.getClass().getSimpleName()
                    + (text != null && text.length() > 0 ? " \"" + text.toString().replace('\n', ' ') + "\"" : "")
                    + (v.isClickable() ? " [tap]" : ""));
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
