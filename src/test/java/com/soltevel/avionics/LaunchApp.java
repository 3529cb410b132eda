package com.soltevel.avionics;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Not a test (surefire skips it): starts the app from its launcher and prints what the home screen shows.
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * Prints the screen title, the rank label and each home entry; asserts nothing.
     */
    @Test
    public void start() {
        Options home = AppFlow.startApp();
        System.out.println("Screen: " + home.getClass().getSimpleName() + " - " + home.getTitle());
        System.out.println(((TextView) home.findViewById(R.id.tLabel)).getText());
        ListView list = home.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            System.out.println("  " + list.getAdapter().getItem(i));
    }
}
