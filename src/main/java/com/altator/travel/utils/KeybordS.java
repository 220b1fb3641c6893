/*
 * Static helpers around InputMethodManager. They show the keyboard for an edit text, hide it for a
 * view's window, guess whether it is shown, and test whether a touch falls outside a focused edit
 * text.
 */
package com.altator.travel.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开、关闭与判断.
 */
public class KeybordS {

    /** 给输入框焦点并打开软键盘. */
    public static void openKeybord(EditText editText, Context context) {
        // showSoftInput acts on the focused view, so focus is requested first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 关闭 view 所在窗口的软键盘. */
    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 软键盘是否可能在显示: 输入法在用且界面有焦点控件. */
    public static boolean isSoftInputShow(Activity activity) {
        // Without a decor view the window has no content yet, so no keyboard can be up.
        if (activity.getWindow().peekDecorView() == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive() && activity.getWindow().getCurrentFocus() != null;
    }

    /** 触点是否在获得焦点的输入框之外(这时应收起键盘). */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            float x = event.getX();
            float y = event.getY();
            // Compares the touch point with the view's rectangle in window coordinates; points on
            // the edge count as inside. Any view that is not an EditText gives false.
            return x < location[0] || x > location[0] + v.getWidth()
                    || y < location[1] || y > location[1] + v.getHeight();
        }
        return false;
    }
}
