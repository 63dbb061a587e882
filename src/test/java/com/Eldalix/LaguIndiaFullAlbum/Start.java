/*
 * Resolves the launch activity through the package manager, builds it through create, start,
 * resume and visible, then prints every row of listLagu. It asserts nothing, so it fails only when
 * startup throws or listLagu is missing.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric, and prints the titles its first screen lists:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().visible().get();
        ListView list = activity.findViewById(R.id.listLagu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Numbering starts at 1, and each item is a title string, so row 0 prints as "1. "
            // followed by the first title.
            System.out.println((i + 1) + ". " + list.getAdapter().getItem(i));
        }
    }
}
