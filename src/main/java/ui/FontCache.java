/*
 * Caches one Typeface per asset filename in a static Hashtable, guarded by a lock, so each font
 * file is read from assets only on its first request; later calls ignore context.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class FontCache {

    private static final Hashtable typefaceCache = new Hashtable();

    public static Typeface getTypeface(Context context, String filename) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(filename)){
                typefaceCache.put(filename, Typeface.createFromAsset(context.getAssets(), filename));
            }

            return (Typeface) typefaceCache.get(filename);
        }
    }


}
