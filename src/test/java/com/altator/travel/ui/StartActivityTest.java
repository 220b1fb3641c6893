/*
 * Drives the launcher activity under Robolectric through its permission request, grants what it
 * asked for, then waits until it starts the map screen. Afterwards it checks the socket service
 * and the first saved address, and finally builds the map activity on its own to confirm the map
 * and city views are visible.
 */
package com.altator.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.utils.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The launcher screen, permissions allowed, opens the map home. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void allowedPermissionsOpenTheMapHome() throws Exception {
        // These properties are set before setup() so they are already in place when the activity
        // is created.
        System.setProperty("travel.platform.host", "127.0.0.1");
        System.setProperty("travel.platform.port", "1");
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(start.get()).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reports as granted.
        start.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        List<String> opened = new ArrayList<>();
        // This polls at most 100 times at 100 ms, about 10 s, and stops after the first round that
        // records a component.
        for (int i = 0; i < 100 && opened.isEmpty(); i++) {
            Thread.sleep(100); // StartActivity's Timer runs on a real thread
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(start.get()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) { // not the permission request
                    // Inserting at index 0 makes the last intent drained come first; if nothing
                    // arrives, get(0) below throws and the test fails.
                    opened.add(0, next.getComponent().getClassName());
                }
            }
        }
        assertEquals(MapActivity.class.getName(), opened.get(0));
        assertNotNull(MyApplication.mySocketConnection.socketService);
        // The first saved address must have this exact key.
        assertEquals("家", Share.getInstance(start.get()).readAddress().getList().get(0).getKey());

        // Robolectric only records started intents, so the map screen is built here with an empty
        // Intent.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // isShown() is true only if this view and all its ancestors are visible.
        assertTrue(map.findViewById(R.id.mapView).isShown());
        assertEquals(View.VISIBLE, map.findViewById(R.id.mTvCity).getVisibility());
    }
}
