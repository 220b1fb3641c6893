/* Stand-in for AMap's BitmapDescriptor: an icon or texture, given as a bitmap or a resource id. */
package com.amap.api.maps.model;

import android.app.ActivityThread;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap; a resource is decoded from the application's resources when first asked for. */
    public Bitmap getBitmap() {
        if (bitmap == null && resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(ActivityThread.currentApplication().getResources(), resourceId);
        }
        return bitmap;
    }
}
