// Stand-in for the zoom library's zoom control: owns the zoom state and pans it.
package zoom;

public class ZoomControl {
    private final ZoomState state = new ZoomState();
    private AspectQuotient aspectQuotient = new AspectQuotient();

    public ZoomState getZoomState() {
        return state;
    }

    public void setAspectQuotient(AspectQuotient aspectQuotient) {
        this.aspectQuotient = aspectQuotient;
    }

    /** The stand-in has no fling, so there is nothing to stop. */
    public void stopFling() {
    }

    /** Moves the visible centre by dx, dy given as fractions of the view, then notifies. */
    public void pan(float dx, float dy) {
        float q = aspectQuotient.get();
        state.setPanX(state.getPanX() + dx * state.visibleX(q));
        state.setPanY(state.getPanY() + dy * state.visibleY(q));
        state.notifyObservers();
    }
}
