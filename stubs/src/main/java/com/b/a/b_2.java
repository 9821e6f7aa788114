package com.b.a;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the drawer-arrow indicator of a drawer toggle library that no registry serves: three
 * white bars that shorten as the drawer opens (a_2 sets how far).
 */
public abstract class b_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;

    public b_2(Activity activity) {
        paint.setColor(Color.WHITE);
    }

    /**
     * Whether the layout runs right to left; the bars then keep to the right.
     */
    public abstract boolean a();

    /**
     * How far the drawer is open, from 0 (closed) to 1 (open).
     */
    public float b() {
        return offset;
    }

    void a(float offset) {
        this.offset = offset;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float bar = r.height() / 7f;
        float width = r.width() * (1 - offset / 2);
        float left = a() ? r.right - width : r.left;
        for (int i = 1; i < 6; i += 2) {
            canvas.drawRect(left, r.top + i * bar, left + width, r.top + (i + 1) * bar, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
