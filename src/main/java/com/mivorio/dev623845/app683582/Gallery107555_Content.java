/*
 * Shows a full-screen pager of photos stored as app assets, with captions that can be toggled, a
 * share action and a set-as-wallpaper action. The ViewPager drives PhotoPagerAdapter, which builds
 * one PhotoViewerFragment per asset and keeps weak references to them so caption changes can reach
 * fragments that are alive. The captionVisible flag is shared by the pager callbacks, the options
 * menu, new fragments and the saved instance state. Setting a wallpaper first checks the storage
 * permission, then copies the asset into public Pictures storage, finds or inserts a MediaStore
 * row and offers a "set as" chooser, with WallpaperManager as the fallback. A registered receiver
 * reports success while wallpaperPending is set. Sharing copies the asset into internal files and
 * exposes it through a provider URI.
 */
package com.mivorio.dev623845.app683582;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery107555_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one checker serves every instance; checkActivityOption asks it about the option
     * "none".
     */
    private static MivorioActivity.OptionChecker optionChecker = new MivorioActivity.OptionChecker();
    /**
     * Set to 2 before each permission check and used by the rationale dialog's request;
     * onRequestPermissionsResult matches on the same literal 2.
     */
    private int storagePermissionRequestCode;
    int pendingIndex = -1;
    /**
     * When true, onCreate moves the pager to the "index_position" intent extra.
     */
    private boolean scrollToExtraIndex = true;
    /**
     * Read once when the activity is constructed; it gates the wallpaper menu entries and
     * setWallpaper.
     */
    private boolean wallpaperEnabled = !ShareHelper.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    PhotoViewPager pager;
    Gallery107555_Content.PhotoPagerAdapter adapter;
    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new Gallery107555_Content.WallpaperSetReceiver();
    /**
     * Set just before WallpaperManager.setStream, so the receiver shows its success toast only for
     * a wallpaper this activity set.
     */
    private boolean wallpaperPending = false;
    /**
     * Starts from captionsEnabled, is restored from the "CaptionState" key, and is passed to every
     * fragment the adapter creates.
     */
    private boolean captionVisible;
    /**
     * Stays null until onCreate; the adapter passes it to each fragment, so fragments must not be
     * built before onCreate assigns it.
     */
    private ImageLoader imageLoader;

    public Gallery107555_Content() {
        this.captionVisible = this.captionsEnabled;
        this.imageLoader = null;
    }

    private Uri copyPhotoToPictures(int index, boolean renameFile) {
        String photoPath = this.getPhotoPath(index);
        File destination = null;
        if(photoPath == "") {
            return null;
        } else {
            Uri photoUri = Uri.parse(photoPath);
            if(photoUri == null) {
                return null;
            } else {
                String fileName = photoUri.getLastPathSegment();
                // The extension keeps its dot: "rose.png" gives ".png".
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                if(renameFile) {
                    if(fileName != null && !"".equals(fileName)) {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    }
                } else if(fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileExt = ".jpg";
                }

                String picturesPath;
                // API 8 and later use the system's public Pictures directory; older builds build
                // the same path from the external storage root.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Love Wallpaper";
                } else {
                    picturesPath = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Love Wallpaper";
                }

                File picturesDir = new File(picturesPath);
                // Creates the folder and any missing parents on first use.
                if(!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String targetPath = picturesDir.getAbsolutePath();
                if(targetPath != null) {
                    targetPath = uniqueFilePath(targetPath, fileName, fileExt);
                }

                Uri targetUri;
                if(targetPath != null) {
                    targetUri = Uri.parse(targetPath);
                    if(targetUri != null) {
                        destination = new File(targetUri.getPath());
                    }
                } else {
                    targetUri = null;
                }

                if(destination != null) {
                    try {
                        // openFd throws IOException for an asset stored compressed in the package;
                        // the catch turns that, like any copy error, into a null result.
                        AssetFileDescriptor asset = this.getResources().getAssets().openFd(photoPath);
                        this.copyAssetToFile(asset, destination);
                        // Asks the media scanner to index the new file so it gets a MediaStore
                        // row.
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                return targetUri;
            }
        }
    }

    private static String uniqueFilePath(String parentPath, String fileName, String fileExt) {
        String uriPrefix = "file://" + parentPath + File.separator;
        String targetFileName = fileName + fileExt;
        int index = 0;
        for (File targetFile = new File(parentPath, targetFileName); targetFile.exists(); targetFile = new File(parentPath, targetFileName)) {
            ++index;
            targetFileName = fileName + index + fileExt;
        }

        return uriPrefix + targetFileName;
    }

    /**
     * Pushes caption visibility to the fragment at position. Out-of-range positions are ignored,
     * so callers may pass position+1 on the last page. instantiateItem returns the existing
     * fragment or builds one through getItem, and it also refreshes the adapter's weak reference.
     */
    private void updatePhotoFragment(int position, boolean captionVisible, boolean animate) {
        if(position >= 0 && position < this.adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)this.adapter.instantiateItem(this.pager, position);
            if(fragment != null) {
                fragment.setCaptionVisible(captionVisible, animate);
            }

        }
    }

    /**
     * Streams the asset into target in 8 KB chunks. A read or write error is logged and rethrown,
     * both streams are closed in finally, and a close error is also logged and rethrown.
     */
    private static void copyAssetToFile(AssetFileDescriptor asset, File target) throws IOException {
        byte[] buffer = new byte[8192];
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(target));

            int readBytes;
            while ((readBytes = in.read(buffer)) != -1) {
                out.write(buffer, 0, readBytes);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            throw e1;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
                throw closeError;
            }

        }

    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    /**
     * Copies the asset into the app's internal files directory under a name made from the current
     * time in milliseconds plus the asset's extension, e.g. 1234567.jpg. It then wraps the file in
     * a content URI with authority "<package>.provider" and grants read access to the receiver. It
     * returns null when sharing is off, the index has no asset, or any step throws.
     */
    private Intent createShareIntent(int index) {
        Intent result = null;
        if(this.shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String photoPath = this.getPhotoPath(index);
            if(photoPath == "") {
                return null;
            }

            String extension = photoPath.substring(photoPath.lastIndexOf("."));
            String fileName = System.currentTimeMillis() + extension;
            File file = new File(getFilesDir(), fileName);
            InputStream input = null;
            FileOutputStream output = null;
            Uri fileUri;
            try {
                input = this.getAssets().open(photoPath);
                byte[] buffer = new byte[1024];
                output = new FileOutputStream(file);

                int read;
                while((read = input.read(buffer, 0, 1024)) > 0) {
                    output.write(buffer, 0, read);
                }

                // The streams are closed before the URI is made so the file is fully written when
                // another app reads it.
                output.close();
                input.close();
                fileUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(),
                        this.getPackageName() + ".provider",
                        file);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                result = shareIntent;
            } catch (Exception e) {
                // result is still null at this point, so any failure makes the method return null.
                shareIntent = result;
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            return shareIntent;
        }

        return result;
    }

    /**
     * Wraps the share intent in the system chooser; it returns null when sharing is off or the
     * share intent could not be built, and both callers check for null before startActivity.
     */
    private Intent createShareChooser(int index) {
        Intent chooser = null;
        if(this.shareEnabled) {
            Intent shareIntent = this.createShareIntent(index);
            if (shareIntent != null) {
                chooser = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
            }

            return chooser;
        }

        return chooser;
    }

    /**
     * Maps an index to an asset path by prefixing the gallery folder to the entry in the
     * photo_files array. Negative indexes, indexes past the end and empty entries give "", which
     * every caller treats as "no photo".
     */
    private String getPhotoPath(int index) {
        String[] photoFiles = this.getResources().getStringArray(R.array.Gallery107555_photo_files);
        String path = "";
        if(index >= 0) {
            path = "";
            if(index < photoFiles.length) {
                if(photoFiles[index] != "") {
                    path = "Gallery107555/gallery_683582_623845_107555/" + photoFiles[index];
                } else {
                    path = "";
                }
            }
        }

        return path;
    }

    /**
     * On API 9 and later, or when WallpaperSupport asks for a chooser, this copies the photo to
     * public storage, finds its MediaStore URI and offers the "set as" chooser. Otherwise it
     * streams the asset straight into WallpaperManager. Nothing happens when wallpapers are
     * disabled.
     */
    private void setWallpaper(int index) {
        if(this.wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.useChooser()) {
                if (this.wallpaperEnabled) {
                    String photoPath = this.getPhotoPath(index);
                    if (photoPath == "") {
                        return;
                    }

                    // wallpaperEnabled is true on this path, so the copy is always renamed to
                    // wallpaper<n>.<ext>.
                    Uri wallpaperUri = copyPhotoToPictures(index, this.wallpaperEnabled);
                    if (wallpaperUri == null) {
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                    File wallpaperFile = new File(wallpaperUri.getPath());
                    String wallpaperFilePath = wallpaperFile.getAbsolutePath();
                    Uri uri = null;
                    ContentResolver cr = this.getContentResolver();
                    // Looks up the MediaStore row whose DATA column equals the copy's absolute
                    // path; if the scanner has not indexed it yet, a row is inserted for the
                    // existing file instead.
                    Cursor imageCur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{BaseColumns._ID}, MediaStore.MediaColumns.DATA + "=? ", new String[]{wallpaperFilePath}, null);
                    if (imageCur != null && imageCur.moveToFirst()) {
                        int imageId = imageCur.getInt(imageCur.getColumnIndex(BaseColumns._ID));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                    } else if (wallpaperFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, wallpaperFilePath);
                        uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (imageCur != null) {
                        imageCur.close();
                    }

                    // Without a media URI there is nothing to hand to the chooser, so the request
                    // ends silently.
                    if (uri == null) {
                        return;
                    }

                    Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    attachIntent.setDataAndType(uri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    // Grants the chosen app read and write access to the content URI; NEW_TASK is
                    // added to the chooser.
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        this.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // No app handles ACTION_ATTACH_DATA: WallpaperSupport's fallback is used
                        // when it has one, otherwise the asset is set directly.
                        if (WallpaperSupport.hasFallback()) {
                            WallpaperSupport.showFallback(this);
                            return;
                        }

                        // No activity takes the image: set the wallpaper directly
                        try {
                            if (photoPath != "") {
                                try {
                                    // The flag is raised before setStream so the WALLPAPER_CHANGED
                                    // broadcast shows the success toast; on failure it is lowered
                                    // so a later change made by another app shows nothing.
                                    this.wallpaperPending = true;
                                    InputStream inputStream = this.getResources().getAssets().open(photoPath);
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(inputStream);
                                    inputStream.close();
                                } catch (IOException e1) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e1) {
                            return;
                        }
                    }
                }


            }
            else {
                // Older builds without a chooser set the asset directly.
                String photoPath = this.getPhotoPath(index);
                if (photoPath == "") {
                    return;
                }

                try {
                    this.wallpaperPending = true;
                    InputStream inputStream = this.getResources().getAssets().open(photoPath);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    /**
     * Sets the wallpaper for the current page at once when WRITE_EXTERNAL_STORAGE is granted.
     * Otherwise it requests the permission, first showing a rationale dialog when the system asks
     * for one; Cancel does nothing. After a grant, onRequestPermissionsResult sets the wallpaper
     * for the page current at that time.
     */
    private void checkPermissionAndSetWallpaper() {
        this.storagePermissionRequestCode = 2;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String dialogMessage = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                ActivityCompat.requestPermissions(Gallery107555_Content.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery107555_Content.this.storagePermissionRequestCode);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                };
                new AlertDialog.Builder(this).setMessage(dialogMessage).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).create().show();
            }
            else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
        else {
            this.setWallpaper(this.pager.getCurrentItem());
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // During a swipe the current page and the next one are both on screen, so both get the
        // caption state without animation.
        this.updatePhotoFragment(position, this.captionVisible, false);
        this.updatePhotoFragment(position + 1, this.captionVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.activeView = null;
        this.updatePhotoFragment(position, this.captionVisible, false);
    }

    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    protected final String getActivityType() {
        return "Photo";
    }

    protected final String getActivityTitle() {
        return this.getString(R.string.Gallery107555_activity_title);
    }

    protected final boolean checkActivityOption() {
        return this.optionChecker.check(this, "none");
    }

    protected final void setContentLayout() {
        this.setContentView(R.layout.photo_main);
    }

    protected final int getThemeStyle() {
        int baseStyle = super.getThemeStyle();
        int style;
        // Maps the two unpinned detail styles to their pinned counterparts, e.g. UnpinnedNoImage
        // becomes PinnedNoImage; any other style passes through.
        if(baseStyle == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            style = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else {
            style = baseStyle;
            if(baseStyle == R.style.DetailOverrides_UnpinnedNoImage) {
                style = R.style.DetailOverrides_PinnedNoImage;
            }
        }

        return style;
    }

    public final void reloadAds() {
        super.reloadAds();
        // Reloads the content banner after the base class's own ads.
        AdBanner.load(this, this.findViewById(R.id.contentAdLayout), AdPlacement.Type.CONTENT);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the group ids set in onCreateContextMenu: 1 sets the wallpaper and 3 shares
     * the current photo; group 2 is consumed without any action. A current item of -1 goes to the
     * base class.
     */
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = this.pager.getCurrentItem();
        if(currentItem == -1) {
            return super.onContextItemSelected(item);
        } else {
            switch(item.getGroupId()) {
                case 1:
                    if(this.wallpaperEnabled) {
                        this.checkPermissionAndSetWallpaper();
                    }

                    return true;
                case 2:
                    return true;
                default:
                    return super.onContextItemSelected(item);
                case 3:
                    if(this.shareEnabled) {
                        Intent chooser = this.createShareChooser(currentItem);
                        if(chooser != null) {
                            this.startActivity(chooser);
                        }
                    }

                    return true;
            }
        }
    }

    /**
     * captionVisible and imageLoader are set before the adapter is created, because getItem reads
     * both when the pager builds its first fragments. A saved state without "CaptionState"
     * defaults to showing captions.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initActivity();
        boolean initialCaptionVisible;
        if(bundle == null) {
            initialCaptionVisible = this.captionsEnabled;
        } else {
            initialCaptionVisible = bundle.getBoolean("CaptionState", true);
        }

        this.captionVisible = initialCaptionVisible;
        this.imageLoader = ImageLoader.getInstance(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(this.wallpaperReceiver, intentFilter);
        this.adapter = new Gallery107555_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.pager = this.findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages, e.g. 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.adapter);
        this.pager.setOnPageChangeListener(this);
        if(this.scrollToExtraIndex) {
            Bundle intentExtras = this.getIntent().getExtras();
            int extraIndex;
            if(intentExtras != null) {
                extraIndex = intentExtras.getInt("index_position", -1);
            } else {
                extraIndex = -1;
            }

            // -1 means no extra was given; a valid index is shown without a scroll animation.
            if(extraIndex != -1) {
                this.pager.setCurrentItem(extraIndex, false);
            }
        }

        AdBanner.load(this, this.findViewById(R.id.contentAdLayout), AdPlacement.Type.CONTENT);
    }

    /**
     * The group ids 1 and 3 used here are the ones onContextItemSelected switches on.
     */
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    /**
     * Inflates the options menu, removes the caption and wallpaper items when those features are
     * off, then adds a share item always shown in the action bar with an icon.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareMenuItem != null) {
                    shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Flips the flag, animates the change on the current page, then updates every other
            // live fragment without animation. Fragments no longer alive get the new state from
            // getItem when they are rebuilt.
            case R.id.captions: {
                this.captionVisible = !this.captionVisible;
                int currentPage = this.pager.getCurrentItem();
                this.updatePhotoFragment(currentPage, this.captionVisible, true);

                for (int i = 0; i < this.adapter.getCount(); i++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> savedFragment = this.adapter.fragmentRefs.get(i);
                    if (savedFragment != null) {
                        fragment = savedFragment.get();
                    }
                    PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
                    if ((i != currentPage) && (photoFragment != null)) {
                        photoFragment.setCaptionVisible(this.captionVisible, false);
                    }
                }

                return true;
            }
            case R.id.set_as_wallpaper: {
                this.checkPermissionAndSetWallpaper();
                return true;
            }
            case R.id.share: {
                Intent chooser = this.createShareChooser(this.pager.getCurrentItem());
                if (chooser != null) {
                    this.startActivity(chooser);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Request code 2 matches storagePermissionRequestCode. The wallpaper is set only when the
     * first result is a grant; an empty result array, as when the request is interrupted, is
     * ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    this.setWallpaper(this.pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void onRestoreInstanceState(Bundle inState) {
        if (inState != null) {
            // Missing key defaults to showing captions, as in onCreate.
            this.captionVisible = inState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(inState);
    }

    protected void onResume() {
        super.onResume();
    }

    public void onSaveInstanceState(Bundle exState) {
        super.onSaveInstanceState(exState);
        if (exState != null) {
            // Saved under the key that onCreate and onRestoreInstanceState read.
            exState.putBoolean("CaptionState", this.captionVisible);
        }
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Serves one PhotoViewerFragment per entry of the photo_files array. fragmentRefs maps each
     * position to a weak reference to the fragment last instantiated there, so the caption toggle
     * can reach live fragments without keeping them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The reference is cleared but the key stays in the map, so later lookups find a
            // reference whose get() returns null.
            WeakReference<Fragment> savedFragment = fragmentRefs.get(position);
            if (savedFragment != null) {
                savedFragment.clear();
            }
        }

        public final int getCount() {
            // Re-reads the array from resources on every call.
            return Gallery107555_Content.this.getResources().getStringArray(R.array.Gallery107555_photo_files).length;
        }

        /**
         * Builds the fragment from the same index in three parallel arrays, so titles and captions
         * must have at least as many entries as file names. It returns null only when Resources is
         * unavailable.
         */
        public final Fragment getItem(int position) {
            Resources res = Gallery107555_Content.this.getResources();
            if (res != null) {
                String[] fileNames = res.getStringArray(R.array.Gallery107555_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery107555_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery107555_photo_captions);
                if ((fileNames != null) && (titles != null) && (captions != null)) {
                    String assetFile = "Gallery107555/gallery_683582_623845_107555/" + fileNames[position];
                    return PhotoViewerFragment.newInstance(assetFile, titles[position], captions[position], Gallery107555_Content.this.captionVisible, Gallery107555_Content.this.imageLoader);
                }
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                WeakReference<Fragment> savedFragment = this.fragmentRefs.get(position);
                if (savedFragment != null) {
                    savedFragment.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<>(fragment));
            }
            return obj;
        }
    }

    /**
     * Shows the success toast on a wallpaper-change broadcast only while wallpaperPending is set,
     * then clears the flag so each request gives at most one toast.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if (!Gallery107555_Content.this.wallpaperPending) {
                return;
            }

            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            Gallery107555_Content.this.wallpaperPending = false;
        }
    }
}
