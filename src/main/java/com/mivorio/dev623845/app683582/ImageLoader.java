/*
 * Process-wide loader for images in the app's assets. load answers from an LRU cache keyed by
 * asset path or, on a miss, has Glide decode the asset, caches the wrapped drawable and passes it
 * to the ImageCallback, so callers treat a null return as pending.
 */
package com.mivorio.dev623845.app683582;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the app's asset images through Glide (so GlideConfiguration applies) and keeps the
 * drawables it has made.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context context;
    /**
     * LruCache counts entries here, as sizeOf is not overridden: at most 32 drawables are held,
     * and the least recently used one is dropped first.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(32);

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the lifelong singleton holds on to no
            // activity.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable of the asset at once. Otherwise returns null and hands the
     * drawable to the callback on the main thread once it is loaded.
     */
    public BitmapDrawable load(final String assetPath, final ImageCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Nothing merges concurrent requests: two loads of one uncached path start two decodes,
        // and the later put replaces the earlier drawable.
        Glide.with(context).load(Uri.parse("file:///android_asset/" + assetPath)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                cache.put(assetPath, drawable);
                callback.onImageLoaded(drawable);
            }
        });
        return null;
    }
}
