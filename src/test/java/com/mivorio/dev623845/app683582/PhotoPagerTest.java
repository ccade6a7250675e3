/*
 * Robolectric tests that drive the photo pager activity through AppRun. Each test opens the pager
 * at position 1, the meadow photo, then acts through the pager itself, the options menu or a
 * page's context menu. The tests then check the live page views, the intents the activity starts,
 * the files it writes and the toasts it shows. AppRun.page fetches the view laid out for a
 * position, so assertions read what is on screen rather than adapter data. The main looper is
 * idled after steps whose effect is queued, such as a page change, a recreation or a broadcast.
 */
package com.mivorio.dev623845.app683582;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    /**
     * Asset path of the photo at pager position 1; the share and wallpaper tests compare the bytes
     * they produce against this file.
     */
    private static final String MEADOW = "Gallery107555/gallery_683582_623845_107555/meadow.jpg";

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Reads the caption of the page view at that position, so the result reflects the views
     * actually laid out.
     */
    private static int captionVisibility(Gallery107555_Content content, int position) {
        return AppRun.page(content, position).findViewById(R.id.caption).getVisibility();
    }

    /**
     * Positions 1 and 2 hold Meadow and Ocean; the looper is idled so work queued by the page
     * change runs before page 2 is read.
     */
    @Test
    public void pagerOpensAtTappedPhotoAndPagesOn() {
        Gallery107555_Content content = (Gallery107555_Content) AppRun.pager(1).get();
        ViewPager pager = content.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Meadow", text(AppRun.page(content, 1), R.id.title));
        assertEquals("A green meadow in spring.", text(AppRun.page(content, 1), R.id.caption));

        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("Ocean", text(AppRun.page(content, 2), R.id.title));
        assertEquals("The blue ocean at noon.", text(AppRun.page(content, 2), R.id.caption));
    }

    /**
     * Picking the captions option hides the caption on all three pages, and the hidden state must
     * survive recreate. A second pick shows the captions again, which proves the option toggles.
     */
    @Test
    public void captionsToggleOnLivePagesAndSurviveRecreation() {
        ActivityController<Activity> controller = AppRun.pager(1);
        Gallery107555_Content content = (Gallery107555_Content) controller.get();
        AppRun.pickOption(content, R.id.captions);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, captionVisibility(content, i));
        }
        // Only the current page animates.
        assertNotNull(AppRun.page(content, 1).findViewById(R.id.caption).getAnimation());
        assertNull(AppRun.page(content, 0).findViewById(R.id.caption).getAnimation());

        // recreate builds a new activity instance, so content is reassigned; the old instance's
        // views are no longer the ones shown.
        content = (Gallery107555_Content) controller.recreate().get();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, captionVisibility(content, i));
        }

        AppRun.pickOption(content, R.id.captions);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, captionVisibility(content, i));
        }
    }

    /**
     * The share option and the page's Share context item must both give an ACTION_SEND wrapped in
     * ACTION_CHOOSER. Its stream must be a content URI under the app's provider authority, and
     * reading it must return exactly the asset's bytes.
     */
    @Test
    public void shareSendsCopyThroughFileProvider() throws Exception {
        Gallery107555_Content content = (Gallery107555_Content) AppRun.pager(1).get();
        byte[] asset = PhotoGridTest.read(content.getAssets().open(MEADOW));
        AppRun.pickOption(content, R.id.share);
        // getNextStartedActivity consumes the intent, so each source's intent is taken right after
        // its action.
        Intent fromOptions = shadowOf(content).getNextStartedActivity();
        AppRun.pickContextItem(AppRun.page(content, 1), "Share");
        Intent fromContextMenu = shadowOf(content).getNextStartedActivity();
        for (Intent chooser : new Intent[] {fromOptions, fromContextMenu}) {
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertTrue(stream.toString(), stream.toString().startsWith("content://com.mivorio.dev623845.app683582.provider/"));
            assertArrayEquals(asset, PhotoGridTest.read(content.getContentResolver().openInputStream(stream)));
        }
    }

    @Test
    public void setAsWallpaperFromOptionsAndContextMenu() throws Exception {
        Gallery107555_Content content = (Gallery107555_Content) AppRun.pager(1).get();
        AppRun.pickOption(content, R.id.set_as_wallpaper);
        // The wallpaper option first asks for a permission with request code 2; replying with that
        // code and a grant lets the save go ahead.
        assertEquals(2, shadowOf(content).getLastRequestedPermission().requestCode);
        shadowOf(content.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        content.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // The first save writes wallpaper.jpg in Pictures/Love Wallpaper, and the later
        // context-menu save writes wallpaper1.jpg, so a second save takes a new numbered name.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Love Wallpaper");
        assertArrayEquals(PhotoGridTest.read(content.getAssets().open(MEADOW)), PhotoGridTest.read(new FileInputStream(new File(folder, "wallpaper.jpg"))));
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        AppRun.pickContextItem(AppRun.page(content, 1), "Set as wallpaper");
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(content).getNextStartedActivity().getAction());

        // No app takes the chooser and there is no picker: WallpaperManager sets it.
        shadowOf(content.getApplication()).checkActivities(true);
        AppRun.pickOption(content, R.id.set_as_wallpaper);
        assertNotNull(shadowOf(WallpaperManager.getInstance(content)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The test sends ACTION_WALLPAPER_CHANGED itself, and the success toast appears only after
        // the looper delivers this broadcast.
        content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }
}
