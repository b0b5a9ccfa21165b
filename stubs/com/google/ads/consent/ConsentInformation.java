// Stand-in for the consent library's ConsentInformation: says "not in the EU" unless a test says otherwise.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private static boolean inEea;

    public static ConsentInformation e(Context context) {
        return INSTANCE;
    }

    /** Test hook: sets what h() answers. */
    public static void setInEea(boolean value) {
        inEea = value;
    }

    public boolean h() {
        return inEea;
    }
}
