/*
 * Checks the launcher screen through AppRun: its title, action bar and single section, the tap
 * that opens the photo gallery, the share option, and how many columns the section list uses on
 * different screens.
 */
package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherShowsTitleAndSections() {
        AppCompatActivity dashboard = (AppCompatActivity) AppRun.launcher();
        // This is the app_name string, set by MainDashboardActivity.getActivityTitle.
        assertEquals("Love Wallpaper", dashboard.getSupportActionBar().getTitle());
        // Shown because MainDashboardActivity.shouldHideActionBar returns false.
        assertTrue(dashboard.getSupportActionBar().isShowing());
        RecyclerView sections = dashboard.findViewById(R.id.recycler);
        assertTrue(sections instanceof DetachingRecyclerView);
        assertTrue(sections.getLayoutManager() instanceof ColumnGridLayoutManager);
        // One child, because activity_000_classes lists one section.
        assertEquals(1, sections.getChildCount());
        // The row shows the section's manifest label, not its class name.
        assertEquals("Wallpapers", ((TextView) sections.getChildAt(0)).getText().toString());
    }

    @Test
    public void tappingSectionOpensGallery() {
        RecyclerView sections = AppRun.launcher().findViewById(R.id.recycler);
        sections.getChildAt(0).performClick();
        Intent started = shadowOf((Activity) sections.getContext()).getNextStartedActivity();
        // MivorioRecyclerActivity builds the component from the package name and the section
        // entry.
        assertEquals(Gallery107555.class.getName(), started.getComponent().getClassName());
        // The gallery's title is the same label the dashboard row showed.
        assertEquals("Wallpapers", AppRun.start(started).get().getTitle().toString());
    }

    @Test
    public void shareOptionSendsTheApp() {
        Activity dashboard = AppRun.launcher();
        // R.id.share must exist in the launcher's options menu, or pickOption fails.
        AppRun.pickOption(dashboard, R.id.share);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Love Wallpaper") && text.contains("com.mivorio.dev623845.app683582"));
    }

    @Test
    public void moreColumnsOnlyOnLargeWideScreen() {
        RecyclerView normal = AppRun.launcher().findViewById(R.id.recycler);
        // On the default screen, which is normal size, the list has 2 columns.
        assertEquals(2, ((GridLayoutManager) normal.getLayoutManager()).getSpanCount());

        // New qualifiers apply to activities created afterwards, so a fresh launcher is started
        // for each case.
        RuntimeEnvironment.setQualifiers("xlarge-land");
        RecyclerView wide = AppRun.launcher().findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) wide.getLayoutManager()).getSpanCount());
        // Detached and attached again, the list keeps its count instead of raising it once more.
        ViewGroup parent = (ViewGroup) wide.getParent();
        parent.removeView(wide);
        parent.addView(wide, 0);
        assertEquals(3, ((GridLayoutManager) wide.getLayoutManager()).getSpanCount());

        RuntimeEnvironment.setQualifiers("xlarge-port");
        RecyclerView upright = AppRun.launcher().findViewById(R.id.recycler);
        // Upright xlarge falls back to 2, so screen size alone does not add a column.
        assertEquals(2, ((GridLayoutManager) upright.getLayoutManager()).getSpanCount());
    }
}
