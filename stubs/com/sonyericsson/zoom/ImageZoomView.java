// Stand-in for the zoom library's ImageZoomView: draws the part of a bitmap the zoom state selects.
package com.sonyericsson.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

import zoom.AspectQuotient;
import zoom.ZoomState;

public class ImageZoomView extends View implements Observer {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final AspectQuotient aspectQuotient = new AspectQuotient();
    private Bitmap bitmap;
    private ZoomState state;

    public ImageZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateAspect();
        invalidate();
    }

    public void setZoomState(ZoomState state) {
        if (this.state != null) {
            this.state.deleteObserver(this);
        }
        this.state = state;
        state.addObserver(this);
        invalidate();
    }

    public AspectQuotient getAspectQuotient() {
        return aspectQuotient;
    }

    @Override
    public void update(Observable observable, Object data) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateAspect();
    }

    private void updateAspect() {
        if (bitmap != null) {
            aspectQuotient.update(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int vw = getWidth();
        int vh = getHeight();
        if (bitmap == null || state == null || vw == 0 || vh == 0) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float q = aspectQuotient.get();
        // Visible region in bitmap pixels, before clipping to the bitmap.
        float w = state.visibleX(q) * bw;
        float h = state.visibleY(q) * bh;
        float left = state.getPanX() * bw - w / 2;
        float top = state.getPanY() * bh - h / 2;
        src.set(Math.round(Math.max(left, 0)), Math.round(Math.max(top, 0)),
                Math.round(Math.min(left + w, bw)), Math.round(Math.min(top + h, bh)));
        if (src.isEmpty()) {
            return;
        }
        // Where the clipped region lands in the view.
        dst.set(Math.round((src.left - left) * vw / w), Math.round((src.top - top) * vh / h),
                Math.round((src.right - left) * vw / w), Math.round((src.bottom - top) * vh / h));
        canvas.drawBitmap(bitmap, src, dst, paint);
    }
}
