/*
 * Base activity for dashboard screens. On create, it either hides the action bar or finds its own
 * position among getActivityClasses(). It then shows a content ad if the subclass asks for one and
 * always calls AdBanner.update(). It adds a share action to the inflated options menu. Menu
 * selections go first to the share handler, then to AppIdResolver, then to the superclass.
 */
package com.mivorio.dev623845.app683582;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

    /**
     * Stays -1 when the action bar is hidden, because the lookup runs only in the other branch.
     */
    int matchIndex = -1;

    private ImageView adImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar()) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }
        }
        else if (matchIndex == -1) {
            // matchIndex becomes the position of this class among getActivityClasses(), whose
            // entries are prefixed with the package name. It stays -1 when nothing matches.
            String[] contentActivities = getActivityClasses();

            boolean found = false;
            String activityName = getClass().getName();
            String prefix = getPackageName() + ".";
            // Example: with package "com.x" and entry "FooActivity", a class named
            // "com.x.FooActivity" matches.
            for (int i = 0, l = contentActivities.length; i < l; i++) {
                if (activityName.equals(prefix + contentActivities[i])) {
                    matchIndex = i;
                    found = true;
                    break;
                }
            }
            if (!found) {
                matchIndex = -1;
            }
        }

        if (showContentAd()) {
            LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
            AdBanner.show(this, contentAdLayout);
        }
        // Runs whether or not a content ad was shown.
        AdBanner.update();
    }

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean showContentAd();


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Initialize the menu
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added in code after the menu resource is inflated, and shown as an always-visible action
        // with a share icon.
        MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the image's drawables and the reference to the image when the activity is
        // destroyed.
        if (adImage != null) {
            adImage.setImageDrawable(null);
            adImage.setBackgroundDrawable(null);
            adImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.share) {
            startActivity(ShareHelper.createShareIntent(this));
            return true;
        }
        // A true result from AppIdResolver ends handling. Otherwise the superclass gets the item,
        // and false is returned only if it also declines.
        if (!AppIdResolver.handleOptionsItem(this, item)) {
            if (super.onOptionsItemSelected(item)) {
                return true;
            }
        }
        else {
            return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
