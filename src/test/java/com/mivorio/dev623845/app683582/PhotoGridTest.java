/*
 * Exercises the photo gallery end to end through AppRun: thumbnails in the grid, the tap into the
 * pager, sharing through the app's content provider, the provider's answer for a missing asset,
 * and the routes for setting a wallpaper when the storage permission is granted, already held or
 * denied. Shared and saved photos are compared byte for byte with the app's assets.
 */
package com.mivorio.dev623845.app683582;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest {

    /**
     * Asset folder of the gallery's photos; meadow.jpg, the second cell, lives here.
     */
    private static final String PHOTOS = "Gallery107555/gallery_683582_623845_107555/";

    /**
     * Reads a whole stream and always closes it, even when reading throws.
     */
    static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void gridShowsSquareThumbnailsOnceLoaded() {
        Activity grid = AppRun.grid();
        RecyclerView photos = grid.findViewById(R.id.recycler);
        // Three photos, all visible at once.
        assertEquals(3, photos.getChildCount());
        // The default 320x470 display: columns of a third of the shorter side, rounded up to 4.
        int spanCount = ((GridLayoutManager) photos.getLayoutManager()).getSpanCount();
        assertEquals(4, spanCount);
        // Rose, meadow and ocean: red, green and blue, each the strongest channel of its image.
        int[] shifts = {16, 8, 0};
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = photos.getChildAt(i).findViewById(R.id.thumbnail);
            // Each thumbnail is square and one column wide: 320 / 4 = 80 px.
            assertEquals(320 / spanCount, thumbnail.getLayoutParams().width);
            assertEquals(320 / spanCount, thumbnail.getLayoutParams().height);
            // A null tag shows that the load reached the view.
            assertNull(thumbnail.getTag());
            int pixel = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(10, 10);
            for (int shift : shifts) {
                // Trace for rose (i = 0, own shift 16): the round with shift 16 passes on the
                // first test, and shifts 8 and 0 need red above green and red above blue.
                assertTrue(shift == shifts[i] || (pixel >> shifts[i] & 0xFF) > (pixel >> shift & 0xFF));
            }
        }
    }

    @Test
    public void tappingThumbnailOpensPagerAtPhoto() {
        Activity grid = AppRun.grid();
        ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(2).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery107555_Content.class.getName(), started.getComponent().getClassName());
        // The pager gets the tapped position in the index_position extra; -1 would mean the extra
        // is missing.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void shareSendsAssetThroughProvider() throws Exception {
        Activity grid = AppRun.grid();
        // The second cell, meadow.
        AppRun.pickContextItem(((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(1), "Share");
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI is the provider's authority followed by the asset's path inside assets.
        assertEquals("content://com.mivorio.dev623845.app683582.provider.FileAssetProvider/" + PHOTOS + "meadow.jpg", stream.toString());

        ContentResolver resolver = grid.getContentResolver();
        byte[] asset = read(grid.getAssets().open(PHOTOS + "meadow.jpg"));
        assertArrayEquals(asset, read(resolver.openInputStream(stream)));
        assertArrayEquals(asset, read(resolver.openTypedAssetFileDescriptor(stream, "image/*", null).createInputStream()));
        assertEquals("image/jpeg", resolver.getType(stream));
        // The query row carries what receiving apps display: name, byte size and type.
        try (Cursor row = resolver.query(stream, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("meadow.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(asset.length, row.getLong(row.getColumnIndex(MediaStore.MediaColumns.SIZE)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        }
    }

    @Test
    public void unknownAssetIsNotFound() throws Exception {
        Uri missing = Uri.parse("content://com.mivorio.dev623845.app683582.provider.FileAssetProvider/" + PHOTOS + "none.jpg");
        ContentResolver resolver = AppRun.launcher().getContentResolver();
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The provider's message names the full URI.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
        // Its row keeps name and type but has no size.
        try (Cursor row = resolver.query(missing, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // -1 from getColumnIndex means the SIZE column is absent, not that the size is zero.
            assertEquals(-1, row.getColumnIndex(MediaStore.MediaColumns.SIZE));
            assertEquals("none.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void setAsWallpaperSavesPhotoAndOffersIt() throws Exception {
        Activity grid = AppRun.grid();
        View meadow = ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(1);
        AppRun.pickContextItem(meadow, "Set as wallpaper");
        // The first attempt only asks for storage permission; nothing is saved yet.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(grid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 2 is the code the app uses for this request, as deniedPermissionSetsNothing
        // also sees.
        grid.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // Photos are saved under Pictures, in a folder named after the app label.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Love Wallpaper");
        byte[] asset = read(grid.getAssets().open(PHOTOS + "meadow.jpg"));
        assertArrayEquals(asset, read(new FileInputStream(new File(folder, "wallpaper.jpg"))));
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The chooser offers the saved copy by its media store URI, not by a file path.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        // Held now: the next photo is set at once, under the next free name.
        AppRun.pickContextItem(meadow, "Set as wallpaper");
        // Example of that rule: wallpaper.jpg is already taken, so the new copy is wallpaper1.jpg.
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(grid).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutChooserAppWallpaperIsSetDirectlyOrByPicker() {
        Activity grid = AppRun.grid();
        // Permission is granted ahead of time, so the pick skips the request.
        shadowOf(grid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checks on and no app for ATTACH_DATA, the app sets the wallpaper itself,
        // as the shadow's system bitmap shows next.
        shadowOf(grid.getApplication()).checkActivities(true);
        View rose = ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(0);
        AppRun.pickContextItem(rose, "Set as wallpaper");
        assertNotNull(shadowOf(WallpaperManager.getInstance(grid)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        // The app answers the first wallpaper change with a toast.
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        // A repeated broadcast shows no second toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // With a wallpaper picker on the device, it is opened instead.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "picker";
        picker.activityInfo.name = "picker.Pick";
        // Registering an activity for SET_WALLPAPER gives the device a picker.
        shadowOf(grid.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        AppRun.pickContextItem(rose, "Set as wallpaper");
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPermissionSetsNothing() {
        Activity grid = AppRun.grid();
        // Asking for a rationale makes the app first explain itself in a dialog.
        shadowOf(grid.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        AppRun.pickContextItem(((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(0), "Set as wallpaper");
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(grid.getString(R.string.file_save_permission_request), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Accepting the rationale triggers the actual permission request.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity; reading it here also
        // empties the queue for the final check.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(grid).getNextStartedActivity().getAction());

        grid.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Love Wallpaper");
        // After the denial nothing is saved and, below, nothing else is started.
        assertFalse(new File(folder, "wallpaper.jpg").exists());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }
}
