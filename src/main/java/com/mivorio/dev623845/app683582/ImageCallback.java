/*
 * Hands an asynchronously loaded image to the ImageView that requested it, checking the view's tag
 * first.
 */
package com.mivorio.dev623845.app683582;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded image on its view, unless the view's tag has meanwhile moved on to another asset.
 */
public class ImageCallback {

    private final ImageView imageView;
    private final String assetPath;

    public ImageCallback(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        // A cleared tag or another asset's path fails equals, so a late load never overwrites a
        // newer photo.
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
