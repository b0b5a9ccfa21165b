/*
 * Tests the ui helpers. ColorFilters builds a ColorMatrix from brightness, contrast, saturation
 * and hue, checked through its raw array. FontCache returns the same Typeface for a name after the
 * first load. TriangleShape builds one three-vertex face with per-vertex floats.
 */
package ui;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import java.util.Arrays;
import model.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {
    /**
     * Returns the matrix's 20 floats in row-major order, five per output channel: four multipliers
     * and an offset.
     */
    private static float[] matrix(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix cm = new ColorMatrix();
        ((ColorMatrixColorFilter) ColorFilters.createColorFilter(brightness, contrast, saturation, hue)).getColorMatrix(cm);
        return cm.getArray();
    }

    @Test
    public void contrastThenBrightnessGiveKnownMatrix() {
        // contrast 50: scale 2, offset -63.5; brightness 50 is added after it
        float[] m = matrix(50, 50, 0, 0);
        // Red row: 2 times red with offset -63.5 + 50 = -13.5; the alpha row stays identity.
        assertArrayEquals(new float[] {2, 0, 0, 0, -13.5f}, Arrays.copyOfRange(m, 0, 5), 1e-4f);
        assertArrayEquals(new float[] {0, 0, 0, 1, 0}, Arrays.copyOfRange(m, 15, 20), 1e-4f);
    }

    @Test
    public void valuesAreClampedAndZerosLeaveIdentity() {
        // Inputs past ±100, or ±180 for hue, give the same matrix as the limit itself.
        assertArrayEquals(matrix(100, 100, 100, 180), matrix(150, 150, 150, 270), 1e-4f);
        assertArrayEquals(matrix(-100, -100, -100, -180), matrix(-150, -150, -150, -270), 1e-4f);
        assertArrayEquals(new ColorMatrix().getArray(), matrix(0, 0, 0, 0), 0f);
    }

    @Test
    public void hueAndSaturationKeepGraysGray() {
        float[] m = matrix(0, 0, 60, 90);
        for (int row = 0; row < 3; row++) {
            // Each colour row summing to 1 means an equal-channel gray keeps its level through the
            // multipliers.
            assertEquals(1f, m[row * 5] + m[row * 5 + 1] + m[row * 5 + 2], 1e-4f);
        }
    }

    @Test
    public void fontIsLoadedOnceThenServedFromCache() {
        Context ctx = RuntimeEnvironment.getApplication();
        Typeface first = FontCache.getTypeface(ctx, "test.ttf");
        assertNotNull(first);
        // A null context still works once the name is cached, so a cache hit never touches the
        // context.
        assertSame(first, FontCache.getTypeface(null, "test.ttf"));
        // Robolectric checks the asset exists, so test.ttf was really read from the apk
        assertThrows(RuntimeException.class, () -> FontCache.getTypeface(ctx, "missing.ttf"));
    }

    @Test
    public void triangleHangsBelowApexAndDefaultsToWhite() {
        // Each vertex has 12 floats: position first and colour at 8 to 11; with these arguments
        // the apex is at x 0, y 0, the base corners are at x ±1, y -3, all at z -2, and a null
        // colour gives 255 in every channel.
        TriangleShape t = new TriangleShape(2, 3, 4, null, false, true, true);
        assertEquals(3, t.meshBuilder().vertexCount());
        assertArrayEquals(new float[] {0, 0, -2, 0, 0, 0, 0, 1, 255, 255, 255, 255}, t.meshBuilder().vertex(0), 0f);
        assertArrayEquals(new float[] {-1, -3, -2, 0, 1, 0, 0, 1, 255, 255, 255, 255}, t.meshBuilder().vertex(1), 0f);
        assertArrayEquals(new float[] {1, -3, -2, 1, 1, 0, 0, 1, 255, 255, 255, 255}, t.meshBuilder().vertex(2), 0f);
        assertEquals(1, t.faces().size());
        assertArrayEquals(new short[] {0, 1, 2}, t.faces().get(0));
    }

    @Test
    public void triangleUsesGivenColour() {
        TriangleShape t = new TriangleShape(2, 3, 4, new Color(10, 20, 30, 40), false, true, true);
        for (int i = 0; i < 3; i++) {
            // The given colour components are stored as they are, not scaled to 0..1.
            assertArrayEquals(new float[] {10, 20, 30, 40}, Arrays.copyOfRange(t.meshBuilder().vertex(i), 8, 12), 0f);
        }
    }
}
