/*
 * Test helpers that walk through the app as a user would. start builds and fully sets up whatever
 * activity an intent names. launcher, grid and pager chain taps together through next, which reads
 * the intent the previous screen started. Asynchronous image loads are awaited with idleUntil, and
 * menus are opened by running the activity's own menu callbacks.
 */
package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from the launcher intent, through taps, menus and long presses.
 */
final class AppRun {

    private AppRun() {
    }

    static ActivityController<Activity> start(Intent intent) {
        try {
            // The class comes from the intent's component, so a test follows exactly what the app
            // asked to start; a class that is not an activity fails at asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate and resume, then makes the window visible.
            return Robolectric.buildActivity((Class<Activity>) type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity, started by the intent Android starts it with. */
    static Activity launcher() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this also checks which activity is
        // declared as the launcher.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
    }

    /** The activity that the last action of the given one started. */
    static ActivityController<Activity> next(Activity from) {
        // Robolectric removes the intent it returns, so each started activity is read once and a
        // second call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return start(intent);
    }

    /** The launcher, then its first section: the photo grid, once its thumbnails show. */
    static Activity grid() {
        RecyclerView sections = launcher().findViewById(R.id.recycler);
        Activity dashboard = (Activity) sections.getContext();
        sections.getChildAt(0).performClick();
        Activity grid = next(dashboard).get();
        RecyclerView photos = grid.findViewById(R.id.recycler);
        for (int i = 0; i < photos.getChildCount(); i++) {
            ImageView thumbnail = photos.getChildAt(i).findViewById(R.id.thumbnail);
            // Thumbnails load asynchronously through Glide, so each visible cell is waited on
            // before the grid is handed back.
            idleUntil(() -> thumbnail.getDrawable() != null);
        }
        return grid;
    }

    /** The grid, then a tap on the photo at the position: the pager, once its live pages show. */
    static ActivityController<Activity> pager(int position) {
        Activity grid = grid();
        RecyclerView photos = grid.findViewById(R.id.recycler);
        photos.getChildAt(position).performClick();
        ActivityController<Activity> pager = next(grid);
        Gallery107555_Content content = (Gallery107555_Content) pager.get();
        // The live pages are the chosen one and its neighbours, clamped to the three photos:
        // position 2 waits on pages 1 and 2, and position 0 on pages 0 and 1.
        for (int i = Math.max(0, position - 1); i <= Math.min(2, position + 1); i++) {
            ImageView photo = page(content, i).findViewById(R.id.photo);
            idleUntil(() -> photo.getDrawable() != null);
        }
        return pager;
    }

    /** The view of the pager's live page at the position. */
    static View page(Gallery107555_Content content, int position) {
        return content.adapter.fragmentRefs.get(position).get().getView();
    }

    static void idleUntil(BooleanSupplier done) {
        // Up to 200 rounds, each running pending main-thread tasks and then waiting 25 ms, so
        // about 5 s pass before the final assert reports a time-out.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the options menu as the action bar does and picks the item. */
    static void pickOption(Activity activity, int itemId) {
        MenuBuilder menu = new MenuBuilder(activity);
        // Running the activity's own onCreateOptionsMenu fills the menu exactly as the app would.
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(itemId);
        assertNotNull("no such option", item);
        activity.onOptionsItemSelected(item);
    }

    /** Long-presses the view and picks the context menu item with the title. */
    static void pickContextItem(View view, String title) {
        // The long press must be consumed; the context menu then shows up as the latest dialog.
        assertTrue(view.performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their visible title text.
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no context item " + title);
    }
}
