/*
 * Turns SeekBar changes into a callback that receives the new value and the previous reported
 * value. setOnProgressChangeListener installs its own OnSeekBarChangeListener. It therefore
 * replaces any listener set before, and a later setOnSeekBarChangeListener disables it.
 */
package com.altator.travel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that reports each change of position with the new and the previous value.
 */
public class MySeekBar extends SeekBar {

    public interface ProgressChangeListener {
        void onProgressChange(int newProgressPosition, int oldProgressPosition);
    }

    /**
     * Last progress reported to the listener. It is seeded when the listener is set.
     */
    private int oldProgress;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(final ProgressChangeListener listener) {
        // Seeding makes the first callback correct. If the bar is at 10 and moves to 15, the
        // listener gets (15, 10).
        oldProgress = getProgress();
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The old value is read before it is overwritten. fromUser is ignored, so changes
                // made in code are reported too.
                int old = oldProgress;
                oldProgress = progress;
                listener.onProgressChange(progress, old);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
