// Stand-in for the zoom library's touch listener: one-finger drag pans (no pinch, no fling).
package zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class ZoomTouchListener implements View.OnTouchListener {
    private ZoomControl control;
    private float lastX;
    private float lastY;

    public ZoomTouchListener(Context context) {
    }

    public void setZoomControl(ZoomControl control) {
        this.control = control;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && control != null
                && v.getWidth() > 0 && v.getHeight() > 0) {
            // The image follows the finger, so the centre moves the other way.
            control.pan(-(x - lastX) / v.getWidth(), -(y - lastY) / v.getHeight());
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
