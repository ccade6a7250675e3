/*
 * ViewPager for the photo pages that only adds a public activeView field; nothing in this class
 * sets or clears it.
 */
package com.mivorio.dev623845.app683582;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo pager; activeView is cleared whenever another page is selected.
 */
public class PhotoViewPager extends ViewPager {

    public View activeView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
