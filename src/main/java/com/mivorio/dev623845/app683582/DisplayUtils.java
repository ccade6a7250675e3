/*
 * Reads the screen's size class and smallest width from the context's current configuration.
 */
package com.mivorio.dev623845.app683582;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * True for a large or xlarge screen layout.
     */
    public static boolean isLargeScreen(Context context) {
        // Size classes rise from small to xlarge, so both large and xlarge pass while normal
        // fails.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The screen's smallest width, the width it has held upright, in pixels.
     */
    public static int getReferenceWidth(Context context) {
        Resources resources = context.getResources();
        // A dp value is turned into pixels: a smallest width of 320 dp at density 1.5 gives 480
        // px.
        return Math.round(resources.getConfiguration().smallestScreenWidthDp * resources.getDisplayMetrics().density);
    }
}
