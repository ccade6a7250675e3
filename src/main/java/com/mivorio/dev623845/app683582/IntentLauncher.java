/*
 * Sends every screen change through one static call, which simply starts the intent from the given
 * activity.
 */
package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
