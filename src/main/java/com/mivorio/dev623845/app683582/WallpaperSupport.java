/*
 * Asks the package manager which wallpaper routes the device offers: a chooser of apps that take
 * an image, or the system picker.
 */
package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.content.Intent;

/**
 * Where no app takes the ATTACH_DATA chooser, the system's wallpaper picker is the fallback: the
 * copy saved in Pictures can be chosen there.
 */
public final class WallpaperSupport {

    private WallpaperSupport() {
    }

    /**
     * True when some app takes an image through ATTACH_DATA.
     */
    public static boolean useChooser() {
        // Only a type is set, with no data, so any app accepting some image matches.
        return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * True when the device has a wallpaper picker.
     */
    public static boolean hasFallback() {
        return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void showFallback(Activity activity) {
        // Starts with no check of its own; call hasFallback first, because startActivity throws
        // ActivityNotFoundException when nothing handles the intent.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean isHandled(Intent intent) {
        return !MivorioApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
