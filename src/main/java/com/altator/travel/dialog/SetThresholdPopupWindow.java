/*
 * Collects four integer thresholds (crash, mqtt, tired, speed) in a full-screen popup and writes
 * the ones that are filled in to the Share preferences. The constructor inflates and binds the
 * views, show() sizes the window and places it over an activity, and the button handler decides
 * whether to save before closing.
 */
package com.altator.travel.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.utils.Share;

/**
 * 设置阈值
 */
public class SetThresholdPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View view;
    private EditText mEditTextCrash, mEditTextMqtt, mEditTextTired, mEditTextSpeed;
    private TextView negativeButton, positiveButton;

    public SetThresholdPopupWindow(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.set_threshold_dialog_layout, null);
        this.setContentView(view);
        initView();
    }

    /**
     * Must be called to display the window: MATCH_PARENT fills the screen, focusable lets the
     * EditTexts take keyboard input, and outside touches do not dismiss it.
     */
    public void show(Activity activity) {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setTouchable(true);
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initView() {
        mEditTextCrash = (EditText) view.findViewById(R.id.mEditTextCrash);
        mEditTextMqtt = (EditText) view.findViewById(R.id.mEditTextMqtt);
        mEditTextTired = (EditText) view.findViewById(R.id.mEditTextTired);
        mEditTextSpeed = (EditText) view.findViewById(R.id.mEditTextSpeed);

        negativeButton = (TextView) view.findViewById(R.id.negativeButton);
        positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // negativeButton saves and then closes; positiveButton closes without saving anything.
            case R.id.negativeButton:
                save();
                this.dismiss();
                break;
            case R.id.positiveButton:
                this.dismiss();
                break;
        }
    }

    /**
     * Fields are saved in the order crash, mqtt, tired, speed, and a blank field is skipped so its
     * stored value stays. Text is trimmed and then parsed, so " 80 " stores 80; text that is not a
     * valid int makes parseInt throw NumberFormatException, which keeps the fields already saved
     * and leaves the later ones unsaved.
     */
    public void save() {
        if (!mEditTextCrash.getText().toString().trim().equals("")
                && mEditTextCrash.getText().toString().trim() != null)
            Share.getInstance(context).putCrash(Integer.parseInt(mEditTextCrash.getText().toString().trim()));

        if (!mEditTextMqtt.getText().toString().trim().equals("")
                && mEditTextMqtt.getText().toString().trim() != null)
            Share.getInstance(context).putMqtt(Integer.parseInt(mEditTextMqtt.getText().toString().trim()));

        if (!mEditTextTired.getText().toString().trim().equals("")
                && mEditTextTired.getText().toString().trim() != null)
            Share.getInstance(context).putTired(Integer.parseInt(mEditTextTired.getText().toString().trim()));

        if (!mEditTextSpeed.getText().toString().trim().equals("")
                && mEditTextSpeed.getText().toString().trim() != null)
            Share.getInstance(context).putSpeed(Integer.parseInt(mEditTextSpeed.getText().toString().trim()));
    }
}
