/*
 * Static helpers that pick store links and inspect the device for a metronome app. Store choice
 * depends on which store apps are installed: the Amazon store is checked before Google Play, and a
 * QNX check chooses between two fallback links. The storage helpers read the app's settings folder
 * under external storage. importPreferences deserializes a map from that folder into named shared
 * preferences, accepting only a fixed set of classes.
 */
package com.melvevik.progressivemetronome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.melvevik.progressivemetronome.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

abstract public class StoreHelper {

    //======= Store & Technology-specific items are here ==============//

    public static String getRateUsUrl(Context cxt, String packageName) {
        // Order decides the winner: with both the Amazon store and Google Play installed, the
        // Amazon link is used. The package name is appended directly to the chosen base string
        // resource.
        String url_str;
        if (isPackageInstalled(cxt, "com.amazon.venezia")) {//in this case, assume we should push Amazon
            url_str = cxt.getResources().getString(R.string.webrateus_amazon) + packageName;
        } else if (isPackageInstalled(cxt, "com.android.vending") ||
                isPackageInstalled(cxt, "com.google.market")) {
            url_str = cxt.getResources().getString(R.string.webrateus_google) + packageName;
        } else {//fallback
            if (isQnx()) {
                url_str = cxt.getResources().getString(R.string.webrateus_fallback_bb) + packageName;
            } else {
                url_str = cxt.getResources().getString(R.string.webrateus_fallback) + packageName;
            }

        }
        return url_str;
    }

    public static void openUrl(Context c, String urlStr) {
        Uri uri = Uri.parse(urlStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        // Start an activity only if the intent resolves
        if (intent.resolveActivity(c.getPackageManager()) != null) {
            c.startActivity(intent);
        }
    }

    public static void openRateUs(Context cxt, String packageName) {
        String url = getRateUsUrl(cxt, packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        cxt.startActivity(intent);
    }

    public static void openMoreApps(Context c) {

        Intent intent;
        // SlideMe is checked only in this method, between Amazon and Google Play. The fallback
        // branches go through openUrl and return early, so only store intents reach startActivity
        // at the end.
        if (isPackageInstalled(c, "com.amazon.venezia")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(c.getResources().getString(R.string.webmoreapps_amazon)));
        } else if (isPackageInstalled(c, "com.slideme.sam.manager")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(c.getResources().getString(R.string.webmoreapps_slideme)));
        } else if (!isOfflineBuild() &&
                (isPackageInstalled(c, "com.android.vending") ||
                        isPackageInstalled(c, "com.google.market"))) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(c.getResources().getString(R.string.webmoreapps_google)));
        } else {//fallback
            if (isQnx()) {
                openUrl(c, c.getResources().getString(R.string.webmoreapps_fallback_bb));
            } else {
                openUrl(c, c.getResources().getString(R.string.webmoreapps_fallback));
            }
            return;
        }
        c.startActivity(intent);
    }

    //is the device supported by this app?
    public static boolean isSupported() {
        return true;
    }

    public static boolean isOfflineBuild() {
        return false;
    }

    //is the current store Amazon?
    public static boolean isAmazonDevice(Context context) {
        // With isOfflineBuild returning false, the result depends on the Amazon store package or
        // the Kindle Fire model check.
        if (isPackageInstalled(context, "com.amazon.venezia")) {
            return true;
        } else if (isKindleFire()) {
            return true;
        } else if (isOfflineBuild()) {
            return true;
        } else {
            return false;
        }

    }

    //does the device have an OS where the system files locations are restricted
    public static boolean isStorageRestricted() {
        return true;
    }


    //======= Technology-specific items are here ==============//


    private static boolean isPackageInstalled(Context context, String packagename) {
        // Scans the full installed package list on each call, matching names exactly and
        // case-sensitively. A null name returns false.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        if (list != null && packagename != null) {
            for (PackageInfo pi : list) {
                if (packagename.equals(pi.packageName))
                    return true;
            }
        }
        return false;
    }

    protected static boolean isQnx() {
        String os = System.getProperty("os.name");
        // The match is case-sensitive, so only a lowercase "qnx" inside os.name counts.
        if (os.contains("qnx")) {
            return true;
        }
        return false;
    }

    //checks if this is a QNX device with a near-square screen
    public static boolean isNearSquareScreen(Context c) {

        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point xyResolution = new Point();
        display.getSize(xyResolution);//get screen size

        // Double division before the float cast keeps the fraction: 1080x1200 gives 0.9, which
        // counts as near-square, while 1080x1920 gives 0.5625, which does not. A zero height
        // yields Infinity or NaN, and both fail the range test.
        float ratio = (float) ((double) xyResolution.x / xyResolution.y);

        boolean isNearSquare = (ratio > 0.8 && ratio < 1.2);

        Log.d("cmetronome", "w,h" + xyResolution.x + "," + xyResolution.y + "," + ratio);

        // Even a square screen gives false on a device that is not QNX.
        return isQnx() && isNearSquare;
    }

    protected static boolean isExternalStorageReady() {
        boolean accessible;

        // While isStorageRestricted returns true, this returns false without checking the mount
        // state.
        if (isStorageRestricted()) {
            accessible = false;
        } else {
            String storageState = Environment.getExternalStorageState();
            // A read-only mount counts as ready, so callers that write must not rely on this
            // alone.
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                // We can read and write the media
                accessible = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState)) {
                // We can only read the media
                accessible = true;
            } else {
                // Something else is wrong. It may be one of many other states, but all we need
                //  to know is we can neither read nor write
                accessible = false;
            }
        }
        return accessible;
    }

    public static boolean isKindleFire() {
        // To distinguish Kindle Fire from Android OS, check explicitly for "Amazon" Manufacturer, and for "Kindle Fire" or "KF*" in model.
        boolean isKindleDev = false;
        // Both comparisons are exact and case-sensitive. For example, manufacturer "Amazon" with
        // model "KFTT" matches through the "KF" prefix.
        if (Build.MANUFACTURER.equals("Amazon")) {
            String model = Build.MODEL;
            if (model.equals("Kindle Fire") || model.startsWith("KF")) {
                isKindleDev = true;
            }
        }
        return isKindleDev;
    }


    protected static boolean hasSettingsFolder() {
        try {
            // Any exception from building the path or checking it is treated as no folder.
            String root = Environment.getExternalStorageDirectory().toString();
            String path = root + "/melvevik/com.melvevik.progressivemetronome/settings/";
            File file = new File(path);
            return file.isDirectory();
        } catch (Exception e) {
        }

        return false;
    }

    //reads a serialized preferences map from the settings folder into the named preferences
    protected static boolean importPreferences(Context cxt, String filename) {
        boolean success = false;

        ObjectInputStream input = null;

        try {

            String root = Environment.getExternalStorageDirectory().toString();
            String path = root + "/melvevik/com.melvevik.progressivemetronome/settings/";

            // The preferences name doubles as the file name, so importing "settings" reads
            // settings.dat.
            File file = new File(path + filename + ".dat");

            input = new ObjectInputStream(new FileInputStream(file)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Only these classes may be resolved during deserialization, and any other
                    // class aborts the read. Number is listed because it is the superclass of
                    // Integer, Float and Long, and its descriptor is resolved too.
                    if (!Arrays.asList(
                            "java.util.HashMap",
                            "java.util.LinkedHashMap",
                            "java.util.HashSet",
                            "java.util.LinkedHashSet",
                            "java.lang.Boolean",
                            "java.lang.Float",
                            "java.lang.Integer",
                            "java.lang.Long",
                            "java.lang.Number",
                            "java.lang.String").contains(name)) {
                        throw new InvalidClassException(name, "Unsupported preference type");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    // Proxy classes are always rejected.
                    throw new InvalidClassException("Unsupported preference type");
                }
            };
            SharedPreferences.Editor prefEdit = cxt.getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
            // clear() is only staged in the editor. If readObject or the cast below fails, commit
            // is never reached and the existing preferences stay as they were.
            prefEdit.clear();

            @SuppressWarnings("unchecked")
            Map<String, ?> prefMap = (Map<String, ?>) input.readObject();

            for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();

                // Only the five scalar types are copied, so entries with set values or other types
                // are dropped.
                if (v instanceof Boolean)
                    prefEdit.putBoolean(key, (Boolean) v);
                else if (v instanceof Float)
                    prefEdit.putFloat(key, (Float) v);
                else if (v instanceof Integer)
                    prefEdit.putInt(key, (Integer) v);
                else if (v instanceof Long)
                    prefEdit.putLong(key, (Long) v);
                else if (v instanceof String)
                    prefEdit.putString(key, ((String) v));
            }

            // commit() writes synchronously before success is set, so a true result means the new
            // values were written.
            prefEdit.commit();
            success = true;

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
        return success;
    }


}
