/*
 * Read-only content provider that serves files bundled in the app's assets. The URI path, minus
 * its leading slash, names the asset. The open methods return an asset file descriptor for that
 * asset. query returns a single row with a name, the size when it can be read, a type and a data
 * value. Insert, update and delete change nothing, and every URI is reported as a JPEG image.
 */
package com.mivorio.dev623845.app683582;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assets;

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    /**
     * Builds the message from the application context's string resource with the URI filled in.
     */
    private static String buildErrorMessage(Uri uri) {
        return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Fixed for every URI, whatever the asset actually contains.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // An empty or missing path has no asset name, so it fails before the substring below.
        String path = uri.getPath();
        if (path == null || path.length() == 0) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        // Example: the path "/images/a.jpg" becomes the asset name "images/a.jpg".
        path = path.substring(1);
        try {
            // openFd works only on assets stored uncompressed. Any IOException is turned into
            // FileNotFoundException with the same message.
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String path = uri.getPath();
        if (path == null || path.length() == 0) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        path = path.substring(1);
        try {
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        if (path != null && path.length() > 0) {
            // Unlike the open methods, an empty path is not rejected here. The openFd call below
            // then fails, and the error is ignored.
            path = path.substring(1);
        }
        // Stays 0 when there is no path or the asset cannot be opened. The descriptor is closed
        // right after its length is read.
        long fileLength = 0;
        try {
            if (path != null) {
                AssetFileDescriptor assetFileDescriptor = assets.openFd(path);
                if (assetFileDescriptor != null) {
                    fileLength = assetFileDescriptor.getLength();
                    try {
                        assetFileDescriptor.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        } catch (IOException e) {
            // ignore
        }
        String[] cols = null;
        // A zero length leaves out the SIZE column, so the cursor has three columns instead of
        // four, and the row must match that order.
        if (fileLength == 0) {
            cols = new String[]{ MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATA };
        }
        else {
            cols = new String[]{ MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATA };
        }
        MatrixCursor c = new MatrixCursor(cols);
        if (fileLength == 0) {
            // The last path segment serves as both the display name and the data value. For
            // "/images/a.jpg" both are "a.jpg".
            c.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        }
        else {
            c.addRow(new Object[]{uri.getLastPathSegment(), fileLength, "image/jpeg", uri.getLastPathSegment()});
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        return 0;
    }
}
