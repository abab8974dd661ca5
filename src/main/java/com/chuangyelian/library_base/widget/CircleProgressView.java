/*
 * Draws a round progress badge: a translucent black disc, a red arc whose sweep follows the
 * progress, and centred white text. Each setter stores its value and calls invalidate so that
 * onDraw repaints with it. Stroke width and text size are fixed in dp through SizeUtils.
 */
package com.chuangyelian.library_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.chuangyelian.library_base.base_util.SizeUtils;

/**
 * A ring that fills clockwise from the top with mProgress (0 to 100), with mText in its centre (the splash ad's
 * skip button).
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private String mText = "";
    private int mProgress;

    public CircleProgressView(Context context) {
        // Chains to the two-argument constructor so both constructors set up the same paints.
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(SizeUtils.dp2px(2));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.dp2px(12));
    }

    public void setmText(String mText) {
        this.mText = mText;
        invalidate();
    }

    public void setmProgress(int mProgress) {
        // Progress is clamped to 0..100: 150 draws a full ring and -5 an empty one.
        this.mProgress = Math.max(0, Math.min(100, mProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke width so the stroke's outer edge stays inside the
        // view instead of being clipped.
        ring.set(half, half, getWidth() - half, getHeight() - half);
        // One paint draws both shapes, so its style and colour are set again before each one.
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(0x80000000);
        canvas.drawOval(ring, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFF5A5F);
        // The arc starts at -90 degrees, which is twelve o'clock; progress 25 sweeps 90 degrees
        // clockwise.
        canvas.drawArc(ring, -90, 360f * mProgress / 100, false, ringPaint);
        // Centres the text vertically. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline below the middle by the right amount.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(mText, getWidth() / 2f, baseline, textPaint);
    }
}
