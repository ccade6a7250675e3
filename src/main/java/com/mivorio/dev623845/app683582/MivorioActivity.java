/*
 * Template base for the app's screens. onCreate applies the theme from getThemeStyle before the
 * window exists. Subclasses then call initActivity, which applies full screen, inflates the layout
 * through setContentLayout, sets the title and finishes the screen when checkActivityOption is
 * false. The section names come from the activity_000_classes string array.
 */
package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Base of the app's screens. Subclasses name their layout, title and sections; initActivity
 * builds the screen from them once the subclass has called super.onCreate.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the window is made.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
    }

    protected void initActivity() {
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentLayout();
        setTitle(getActivityTitle());
        // A screen whose option is off does not stay open.
        if (!checkActivityOption()) {
            // finish does not return early: the caller's onCreate goes on after initActivity, so
            // the views it looks up must still exist.
            finish();
        }
    }

    /**
     * Detail screens get the unpinned detail style, which a subclass may swap for another.
     */
    protected int getThemeStyle() {
        // Called from onCreate before super.onCreate, so an override must not rely on views or on
        // state that the subclass sets up later.
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    public void reloadAds() {
        AdBanner.update();
    }

    /**
     * The names of the app's sections, each a class in the app's package.
     */
    public String[] getActivityClasses() {
        // Entries are simple class names; AppIdResolver and MivorioRecyclerActivity both read this
        // array.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract boolean checkActivityOption();

    protected abstract void setContentLayout();

    /**
     * Option "none" is always on; any other option is a boolean preference, off until set.
     */
    public static class OptionChecker {
        public boolean check(Activity activity, String option) {
            return "none".equals(option) || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(option, false);
        }
    }
}
