/*
 * Stores the application context in a static field at process start, so static helpers can reach
 * resources and system services.
 */
package com.mivorio.dev623845.app683582;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own, such as
 * FileAssetProvider's error text and the static wallpaper checks.
 */
public class MivorioApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return appContext;
    }
}
