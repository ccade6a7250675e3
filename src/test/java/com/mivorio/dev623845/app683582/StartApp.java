/*
 * Boots the launcher activity through AppRun, then prints its support action bar title and the
 * text of each RecyclerView row that has been laid out.
 */
package com.mivorio.dev623845.app683582;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test (surefire's default run leaves it out): starts the app's launcher on Robolectric, as
 * the README's start command does, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity launcher = AppRun.launcher();
        System.out.println("Action bar title: " + ((AppCompatActivity) launcher).getSupportActionBar().getTitle());
        RecyclerView sections = launcher.findViewById(R.id.recycler);
        // Only rows already laid out are children, so sections beyond the screen are not printed;
        // a row that is not a TextView makes the cast throw.
        for (int i = 0; i < sections.getChildCount(); i++) {
            System.out.println("Section: " + ((TextView) sections.getChildAt(i)).getText());
        }
    }
}
