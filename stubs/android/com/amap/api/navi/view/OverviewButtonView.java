/* Stand-in for AMap's OverviewButtonView: a plain image view showing the button bitmap it is given. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OverviewButtonView extends ImageView {
    private Bitmap pressed;

    public OverviewButtonView(Context context) {
        super(context);
    }

    public OverviewButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pressed bitmap is kept but never shown here.
     */
    public void reDrawBackground(Bitmap normal, Bitmap pressed) {
        this.pressed = pressed;
        setImageBitmap(normal);
    }
}
