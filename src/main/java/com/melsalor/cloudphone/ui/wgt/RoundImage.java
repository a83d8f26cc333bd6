/*
 * Clips each draw to a circle by rebuilding one reused Path in onDraw, saving the canvas,
 * clipping, letting the image view draw, then restoring. For a 200×100 content area with no
 * padding the circle has radius 50 and centre (100, 50).
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（头像等），图片内容按控件中心的内切圆裁剪
 */
public class RoundImage extends AppCompatImageView {

    /**
     * Kept as a field so onDraw allocates nothing; reset() clears the previous circle before each
     * rebuild.
     */
    private final Path clipPath = new Path();

    public RoundImage(Context context) {
        super(context);
    }

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view gives a zero or negative content size; then the image is
        // drawn with no clip at all.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The circle sits in the middle of the content area; its diameter is the shorter side.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The save count lets restoreToCount remove exactly this clip, so anything drawn later on
        // the same canvas is not cut to the circle.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
