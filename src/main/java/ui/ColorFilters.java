/*
 * Builds an Android ColorMatrixColorFilter from four slider values by post-concatenating hue,
 * contrast, brightness and saturation matrices onto an identity matrix. postConcat applies each
 * new matrix after the ones already in cm, so colors pass through the steps in that order, and
 * swapping the order changes the result. Each step clamps its input (hue to ±180, the others to
 * ±100) and skips itself at zero.
 */
package ui;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * This class builds the 4x5 color matrices
 *  used for color filters.
 */
public abstract class ColorFilters {

    public static ColorFilter createColorFilter(int brightness, int contrast, int saturation, int hue ){
        //4x5 color matrix
        ColorMatrix colorMatrix = new ColorMatrix();

        applyHue(colorMatrix,hue);
        applyContrast(colorMatrix,contrast);
        applyBrightness(colorMatrix,brightness);
        applySaturation(colorMatrix,saturation);


        return new ColorMatrixColorFilter(colorMatrix);
    }


    public static void applyContrast(ColorMatrix cm, int contrast) {
        // The int cast keeps contrast integral, so the positive branch reads curveTable directly
        // by index. The table's 101 entries cover 0 to 100.
        contrast = (int) clamp(contrast, 100.0f); // Clamp contrast to be between -100 and 100.

        if (contrast == 0) {
            return; // No change of contrast.
        }

        float c;
        if (contrast < 0) {
            // Shift range [-100..0] to [0..127]
            c = (contrast / 100f * 127 + 127);
        } else {
            // Non-linear shift, interpolated from the pre-calculated curve table
            float x = contrast % 1;
            float k;

            if (x == 0.0f) {
                k = (float) curveTable[contrast];
            } else {
                k = (float) curveTable[contrast << 0] * (1 - x) + (float) curveTable[(contrast << 0) + 1] * x;
            }

            // For example, contrast 50 gives k = 1.00, c = 254, a scale of c/127 = 2 and an offset
            // t = -63.5, so each channel v maps to 2v - 63.5.
            c = (k * 127 + 127);
        }

        float t = (127 - c) * 0.5f;
        float contrastMatrixValues[] = {
                c / 127, 			0, 					0, 					0, 				t,
                0,					c / 127, 			0, 					0, 				t,
                0,					0, 					c / 127, 			0, 				t,
                0,					0, 					0, 					1, 				0,
                0,					0, 					0, 					0, 				1
        };

        cm.postConcat(new ColorMatrix(contrastMatrixValues));
    }

    public static void applySaturation(ColorMatrix cm, float saturation) {
        saturation = clamp(saturation, 100.0f);

        if (saturation == 0) {
            return; // No change.
        }

        if (saturation > 0) {
            // Positive values are scaled up.
            saturation *= 3;
        }
        saturation /= 100.0f;

        saturation += 1.0f;

        // The weights sum to 1. At saturation 0 all three rows equal these weights, so each pixel
        // becomes its weighted gray.
        float m_satR = (1 - saturation) * 0.3086f;
        float m_satG = (1 - saturation) * 0.6094f;
        float m_satB = (1 - saturation) * 0.0820f;

        float saturationMatrixValues[] = {
                m_satR + saturation,	m_satG, 				m_satB, 				0, 					0,
                m_satR, 				m_satG + saturation,	m_satB, 				0, 					0,
                m_satR, 				m_satG, 				m_satB + saturation, 	0, 					0,
                0, 						0, 						0, 						1, 					0,
                0, 						0, 						0, 						0, 					1
        };

        cm.postConcat(new ColorMatrix(saturationMatrixValues));
    }

    public static void applyBrightness(ColorMatrix cm, float amount) {
        amount = clamp(amount, 100.0f);

        if (amount == 0) {
            return; // Nothing to do.
        }

        // Adds amount to the red, green and blue offsets and leaves alpha alone.
        float brightnessMatrixValues[] = {
                1, 0, 0, 0, amount,
                0, 1, 0, 0, amount,
                0, 0, 1, 0, amount,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };

        ColorMatrix brightnessColorMatrix = new ColorMatrix(brightnessMatrixValues);
        cm.postConcat(brightnessColorMatrix);
    }

    public static void applyHue(ColorMatrix cm, float hue) {
        hue = clamp(hue, 180.0f); // Clamp hue to be between -180.0 and 180.0.

        if (hue == 0) {
            return; // No change of hue.
        }

        hue = hue / 180 * (float)Math.PI; // Turn value to radians. Radian between [-pi pi] interval.

        // Rotates colors about the gray axis with the lumR/lumG/lumB weights. A zero angle would
        // give the identity, which is why zero returns early.
        float cosVal = (float)Math.cos(hue);
        float sinVal = (float)Math.sin(hue);

        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;

        float hueMatrixValues[] = {
                lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG),     lumB + cosVal * (-lumB) + sinVal * (1 - lumB),    0, 0,
                lumR + cosVal * (-lumR) + sinVal * (0.143f),   lumG + cosVal * (1 - lumG) + sinVal * (0.140f),lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG),    lumB + cosVal * (1 - lumB) + sinVal * (lumB),     0, 0,
                0, 					0, 					0, 			1, 				0,
                0, 					0, 					0, 			0, 				1
        };

        cm.postConcat(new ColorMatrix(hueMatrixValues));
    }



    /**
     * Indexed by positive contrast 0 to 100, rising from 0.00 to 10.00, which makes the contrast
     * scale run from 1 to 11.
     */
    private static  double[] curveTable = new double[]{
        0.00,0.01,0.02,0.04,0.05,0.06,0.07,0.08,0.10,0.11,
        0.12,0.14,0.15,0.16,0.17,0.18,0.20,0.21,0.22,0.24,
        0.25,0.27,0.28,0.30,0.32,0.34,0.36,0.38,0.40,0.42,
        0.44,0.46,0.48,0.50,0.53,0.56,0.59,0.62,0.65,0.68,
        0.71,0.74,0.77,0.80,0.83,0.86,0.89,0.92,0.95,0.98,
        1.00,1.06,1.12,1.18,1.24,1.30,1.36,1.42,1.48,1.54,
        1.60,1.66,1.72,1.78,1.84,1.90,1.96,2.00,2.12,2.25,
        2.37,2.50,2.62,2.75,2.87,3.00,3.20,3.40,3.60,3.80,
        4.00,4.30,4.70,4.90,5.00,5.50,6.00,6.50,6.80,7.00,
        7.30,7.50,7.80,8.00,8.40,8.70,9.00,9.40,9.60,9.80,
        10.00
    };

    protected static float clamp(float value, float maxAbsValue)
    {
        // For example, clamp(150, 100) is 100 and clamp(-250, 180) is -180.
        return Math.min(maxAbsValue, Math.max(-maxAbsValue, value));
    }
}
