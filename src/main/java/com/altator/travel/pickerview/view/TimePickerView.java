/*
 * Shows a dialog with one NumberPicker wheel for each field the builder's type array turns on,
 * starting from the builder's date or from now. The day wheel's upper bound follows the year and
 * month wheels through updateDayRange. It is called once after the wheels are built, on each year
 * or month change, and after each typed number is taken. On confirm, picked() merges the wheel
 * values into the starting calendar and passes the Date to the builder's listener. show() fills
 * pickers[], so it must run before the dialog can call picked().
 */
package com.altator.travel.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date/time picker dialog: one number wheel per field the builder's type turns on (年 月 日 时 分
 * 秒), set to the builder's date; "确定" reports the picked date, "取消" closes. Each wheel's text
 * field carries an id (pickerYear ... pickerSecond), so a number can also be typed in.
 */
public class TimePickerView {

    /**
     * FIELDS, LABELS and IDS share one index order, 0 year through 5 second. The builder's type
     * array and pickers[] use the same order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] IDS = {R.id.pickerYear, R.id.pickerMonth, R.id.pickerDay,
            R.id.pickerHour, R.id.pickerMinute, R.id.pickerSecond};

    private final TimePickerBuilder builder;
    /**
     * An entry stays null when its field is hidden. updateDayRange and picked() then use the
     * starting calendar's value for that field.
     */
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) {
            // Only the instant is copied. Later changes to the builder's Calendar object do not
            // move this one.
            calendar.setTimeInMillis(builder.date.getTimeInMillis());
        }
    }

    public void show() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 32, 0, 16);
        root.addView(title);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        root.addView(row);

        for (int i = 0; i < 6; i++) {
            // A type array shorter than six hides the missing trailing fields. For example, {true,
            // true} shows only year and month.
            if (i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            // Year runs 1900–2100, month and day start at 1, and hour, minute and second start at
            // 0.
            picker.setMinValue(i == 0 ? 1900 : i == 1 ? 1 : i == 2 ? 1 : 0);
            // Day starts at 31 and is narrowed by updateDayRange. Hour ends at 23, and minute and
            // second end at 59.
            picker.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            // Calendar months run 0–11, but the wheel shows 1–12. March (2) is therefore shown as
            // 3.
            picker.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            // The year wheel does not jump from 2100 back to 1900. The other wheels cycle, so
            // minute 59 moves on to 0.
            picker.setWrapSelectorWheel(i != 0);
            // input() finds the wheel's inner EditText. The text field gets this field's id and is
            // watched so that typed numbers are committed.
            input(picker).setId(IDS[i]);
            commitTyped(picker);
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextSize(16);
            label.setPadding(4, 0, 16, 0);
            row.addView(label);
        }
        // Sets the day bound for the starting year and month. For February 2023 the bound is 28.
        updateDayRange();
        // One listener serves both the year and the month wheels. Turning the day wheel never
        // changes the month length.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(monthChange);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(monthChange);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The wheels are read when the button is clicked. The view passed to the
                        // listener is the confirm button itself.
                        builder.listener.onTimeSelect(picked().getTime(), ((AlertDialog) d).getButton(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        // The buttons are looked up after show(), once the dialog has created them.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
    }

    /** The days of the shown year and month. */
    private void updateDayRange() {
        // There is nothing to narrow when the day wheel is hidden.
        if (pickers[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month and day 1 decide the
        // result.
        c.clear();
        c.set(pickers[0] != null ? pickers[0].getValue() : calendar.get(Calendar.YEAR),
                (pickers[1] != null ? pickers[1].getValue() : calendar.get(Calendar.MONTH) + 1) - 1, 1);
        // For example, year 2024 and month 2 give 1 February 2024, so the day wheel's maximum
        // becomes 29.
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The builder's date with every shown field replaced by its wheel. */
    private Calendar picked() {
        // The clone keeps every hidden field from the starting date, for example the seconds when
        // the second wheel is off.
        Calendar c = (Calendar) calendar.clone();
        // The day is set to 1 before the month changes. Otherwise 31 January moved to February
        // would roll over into March, because Calendar is lenient. The real day is applied last.
        c.set(Calendar.DAY_OF_MONTH, 1);
        // When the day wheel is hidden, the starting day is kept and then clamped below.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int value = pickers[i].getValue();
            if (i == 2) {
                day = value;
            } else {
                c.set(FIELDS[i], value - (i == 1 ? 1 : 0));
            }
        }
        // Clamps the day to the length of the chosen month. For example, day 31 in April becomes
        // 30.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /**
     * A number typed into a wheel's text field is taken at once (the wheel shows its own value
     * again at the next layout, which would lose it otherwise).
     */
    private void commitTyped(final NumberPicker picker) {
        input(picker).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty or non-numeric entry throws NumberFormatException, which is
                    // ignored.
                    int typed = Integer.parseInt(s.toString().trim());
                    // Partial input is skipped until it fits the range. Typing 2024 into the year
                    // wheel ignores 2, 20 and 202, then takes 2024. A value equal to the current
                    // one is not set again.
                    if (typed >= picker.getMinValue() && typed <= picker.getMaxValue() && typed != picker.getValue()) {
                        picker.setValue(typed);
                        // setValue does not fire the value-change listener, so the day range is
                        // updated here by hand.
                        updateDayRange();
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        });
    }

    private static EditText input(NumberPicker picker) {
        // Returns the first EditText child. A NumberPicker without one makes the method throw
        // IllegalStateException.
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        throw new IllegalStateException("NumberPicker without its text field");
    }
}
