// Stand-in for the zoom library's aspect quotient: image aspect (w/h) over view aspect.
package zoom;

public class AspectQuotient {
    private float value = 1f;

    /** 1 until the view has both a size and a bitmap. */
    public float get() {
        return value;
    }

    public void update(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
        if (viewWidth > 0 && viewHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            value = (imageWidth / imageHeight) / (viewWidth / viewHeight);
        }
    }
}
