/*
 * Builds the chooser that shares the app's own store entry, and tells whether this device lets a
 * wallpaper be set.
 */
package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

public final class ShareHelper {

    private ShareHelper() {
    }

    /**
     * A chooser that shares the app itself: its label and a store link by its package name.
     */
    public static Intent createShareIntent(Activity activity) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The text is the app label, a colon, then the store link ending in this package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, appName + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(sendIntent, activity.getString(R.string.share_using));
    }

    /**
     * True when this device takes no wallpaper, or its user may not set one.
     */
    public static boolean isWallpaperDisabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // isSetWallpaperAllowed only exists from N (API 24), so on older devices wallpaper is
            // treated as allowed.
            return false;
        }
        // Uses the stored application context, which is null before MivorioApplication.onCreate
        // has run.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getAppContext());
        return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
    }
}
