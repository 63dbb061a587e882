/*
 * A Robolectric test that starts whatever activity the package's launch intent names, by loading
 * its class from the resolved component. It checks that listLagu shows the 15 LIST_KONTEN titles
 * in order. It then checks that tapping row 2 starts PlayerActivity with posisi 2 and that the
 * ringtone button starts ActivityUtama.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityDaftarTest {

    @Test
    public void launcherListsTitlesAndOpensPlayerAndRingtones() throws Exception {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.Eldalix.LaguIndiaFullAlbum");
        // setup() runs create, start and resume, so the adapter and listeners exist.
        Activity activity = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        ListView list = activity.findViewById(R.id.listLagu);

        assertEquals(15, list.getAdapter().getCount());
        for (int i = 0; i < 15; i++) {
            assertEquals(Konstan.LIST_KONTEN[i].getJudul(), list.getAdapter().getItem(i));
        }

        shadowOf(list).performItemClick(2);
        // getNextStartedActivity removes the recorded intent, so the later call sees only the
        // button's intent.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(2, player.getIntExtra("posisi", -1));

        activity.findViewById(R.id.btnRingtone).performClick();
        assertEquals(ActivityUtama.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
