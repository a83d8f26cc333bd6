/*
 * Draws a circular progress indicator. It paints a full grey ring, then a blue arc from 12 o'clock
 * clockwise whose length is current/max, with the whole-number percentage centred inside. SetMax
 * and SetCurrent clamp their input and request a redraw. Because max is never below 1, the
 * divisions in onDraw are safe. SetCurrent clamps against the max in effect at that moment, so
 * SetMax should be called first.
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条（文件上传弹窗用）：灰色底环上按 当前值/最大值 画蓝色进度弧，中间显示百分比
 */
public class MyCircleProgress extends View {

    /**
     * Defaults show an empty ring labelled 0%.
     */
    private int max = 100;
    private int current = 0;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp converted to pixels; the text size below is 14 sp, scaled using
        // scaledDensity.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3C95FF"));
        textPaint.setColor(Color.parseColor("#3C95FF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置最大值，小于 1 时按 1 计算
     */
    public void SetMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    /**
     * 设置当前进度，限制在 0 到最大值之间
     */
    public void SetCurrent(int current) {
        this.current = Math.max(0, Math.min(current, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float stroke = ringPaint.getStrokeWidth();
        // Half the stroke is subtracted so the ring stays inside the content box. For example,
        // 100×80 content with an 8 px stroke gives radius 40 − 4 = 36.
        float radius = Math.min(width, height) / 2f - stroke / 2f;
        // Nothing is drawn when the content area is too small for the stroke.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The arc starts at 12 o'clock and runs clockwise.
        canvas.drawArc(oval, -90, 360f * current / max, false, progressPaint);
        // Integer percentage computed in long. For example, current 33 and max 200 give 3300 / 200
        // = 16%.
        String text = (current * 100L / max) + "%";
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so shifting the baseline by minus half their
        // sum centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
