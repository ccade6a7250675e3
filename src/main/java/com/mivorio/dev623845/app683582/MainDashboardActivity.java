/*
 * Launcher screen settings: it keeps the action bar, shows a content ad, uses dashboard_main as
 * its layout and the app name as its title.
 */
package com.mivorio.dev623845.app683582;

/**
 * The launcher: the app's title and action bar over the list of its sections, with a content ad.
 */
public class MainDashboardActivity extends DashboardActivity {

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean showContentAd() {
        return true;
    }

    @Override
    protected String getActivityType() {
        return "Dashboard";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean checkActivityOption() {
        // Always true, so initActivity never finishes the launcher.
        return true;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dashboard_main);
    }
}
