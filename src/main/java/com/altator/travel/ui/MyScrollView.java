/*
 * A ScrollView whose flings travel a shorter way because the fling velocity is cut down; drag
 * scrolling stays unchanged.
 */
package com.altator.travel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    // 将惯性滑动速度降为六分之一
    @Override
    public void fling(int velocityY) {
        // Integer division: 1200 becomes 200, and speeds from -5 to 5 become 0.
        super.fling(velocityY / 6);
    }
}
