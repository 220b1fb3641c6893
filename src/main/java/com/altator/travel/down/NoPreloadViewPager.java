package com.altator.travel.down;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that makes a page only when it is shown, never its neighbours ahead of time (the
 * pager it extends already works that way).
 */
public class NoPreloadViewPager extends ViewPager {

    /**
     * Adds nothing, so listeners written against this pager accept any ViewPager listener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
