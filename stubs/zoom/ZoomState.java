// Stand-in for the zoom library's zoom state: pan (centre, image fractions) and zoom level.
package zoom;

import java.util.Observable;

public class ZoomState extends Observable {
    private float panX = 0.5f;
    private float panY = 0.5f;
    private float zoom = 1.0f;

    public float getPanX() {
        return panX;
    }

    public float getPanY() {
        return panY;
    }

    public float getZoom() {
        return zoom;
    }

    public void setPanX(float panX) {
        this.panX = panX;
        setChanged();
    }

    public void setPanY(float panY) {
        this.panY = panY;
        setChanged();
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        setChanged();
    }

    /** Tells observers (the view) to redraw; always notifies, even if nothing was set. */
    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }

    /** Part of the image width visible in the view, as a fraction (may exceed 1 at zoom 1). */
    public float visibleX(float aspectQuotient) {
        return Math.max(1f, 1f / aspectQuotient) / zoom;
    }

    /** Part of the image height visible in the view, as a fraction. */
    public float visibleY(float aspectQuotient) {
        return Math.max(1f, aspectQuotient) / zoom;
    }
}
