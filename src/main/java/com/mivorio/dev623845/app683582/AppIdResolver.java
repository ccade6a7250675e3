/*
 * Static helpers for MivorioActivity screens: resolve finds the activity among the section names,
 * and handleOptionsItem never consumes a menu item.
 */
package com.mivorio.dev623845.app683582;

import android.view.MenuItem;

import java.util.Arrays;

/**
 * Finds a screen among the app's sections and handles the items of dashboard_options_menu.
 */
public final class AppIdResolver {

    private AppIdResolver() {
    }

    /**
     * The position of the activity's class among its getActivityClasses(), or -1 when absent.
     */
    public static int resolve(MivorioActivity activity) {
        // Only the simple class name is compared, so entries must be bare names; with duplicate
        // entries the first position wins.
        return Arrays.asList(activity.getActivityClasses()).indexOf(activity.getClass().getSimpleName());
    }

    /**
     * dashboard_options_menu holds no item of its own, so nothing is handled here.
     */
    public static boolean handleOptionsItem(MivorioActivity activity, MenuItem item) {
        return false;
    }
}
