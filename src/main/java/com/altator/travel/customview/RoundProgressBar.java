/*
 * Draws a full grey ring and then a coloured arc over it, both sized to the view. setProgress
 * clamps its value to 0–100 and asks for a redraw.
 */
package com.altator.travel.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.altator.travel.R;

/**
 * A ring whose coloured arc shows progress out of 100, starting at the top and running clockwise
 * over a grey track.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // 150 becomes 100 and -5 becomes 0, so the arc never sweeps more than one full turn.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the oval is inset by half the stroke to keep the
        // ring inside the view. At 200 px wide the stroke is 20 and the inset is 10.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float half = stroke / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xE1, 0xE2, 0xE5));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.main_color));
        // -90° is twelve o'clock. A progress of 25 sweeps 90°, which ends at three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
