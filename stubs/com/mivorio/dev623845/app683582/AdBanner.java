package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad, and the content-ad
 * slot it is given stays empty.
 */
public final class AdBanner {

    private AdBanner() {
    }

    public static void show(Activity activity, LinearLayout contentAdLayout) {
    }

    public static void load(Activity activity, LinearLayout contentAdLayout, AdPlacement.Type type) {
    }

    public static void update() {
    }
}
