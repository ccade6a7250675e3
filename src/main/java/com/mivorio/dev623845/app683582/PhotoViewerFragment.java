/*
 * Builds one photo page from its arguments: title, caption text, caption visibility, and the photo
 * loaded through an ImageLoader. newInstance passes the loader straight to the fragment, since a
 * loader cannot go into the arguments. setCaptionVisible works whether or not the view exists: it
 * updates the stored flag first and changes the live caption only when there is one.
 */
package com.mivorio.dev623845.app683582;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, its title and its caption. The caption's visibility is
 * kept in the arguments, so a page restored after recreation shows it as it was.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * Argument keys; CAPTION_VISIBLE is also rewritten by setCaptionVisible after creation.
     */
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";

    /**
     * Set only by newInstance, so a fragment that the system recreates starts with null here.
     */
    private ImageLoader imageLoader;
    private View captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionVisible, ImageLoader imageLoader) {
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // A plain field lasts only as long as this object; recreation builds a new fragment
        // through the no-argument constructor.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        captionView = view.findViewById(R.id.caption);
        ((TextView) captionView).setText(args.getString(CAPTION));
        captionView.setVisibility(args.getBoolean(CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);

        // A page restored by the pager after recreation was handed no loader: the app's one serves.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        String assetPath = args.getString(ASSET_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        // The tag is set before loading so that the ImageCallback can tell whether this view still
        // wants this path.
        photo.setTag(assetPath);
        BitmapDrawable drawable = imageLoader.load(assetPath, new ImageCallback(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // A cache hit skips the callback, so the tag is cleared here just as the callback
            // would clear it.
            photo.setTag(null);
        }
        // A long press opens the activity's context menu (wallpaper, share).
        registerForContextMenu(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the old caption lets setCaptionVisible skip a view that is gone; onCreateView
        // rebuilds the caption from the arguments.
        captionView = null;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // Stored first, so a page with no view shows the new state when its view is next created.
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        if (captionView != null) {
            if (animate) {
                captionView.startAnimation(AnimationUtils.loadAnimation(captionView.getContext(), visible ? android.R.anim.fade_in : android.R.anim.fade_out));
            }
            captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
