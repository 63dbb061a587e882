/*
 * Runs ActivityUtama against Kontak, a fake contacts provider, with every media source lasting
 * 2000 ms. LoadRingtonThread's background work runs inline, and idling the main looper delivers
 * its rows. The first test plays, auto-stops and manually stops a ringtone, watching the stop view
 * and RingtonePlayer's static player. The second test walks SettingDialog's copy, the contact
 * picker request, and the three pick results: cancelled, unknown contact and known contact.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Eldalix.LaguIndiaFullAlbum.helper.RingtonePlayer;
import com.Eldalix.LaguIndiaFullAlbum.helper.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtamaTest {

    /** The phone's contacts: one contact, 7 "Budi"; remembers the last update. */
    public static class Kontak extends ContentProvider {
        /**
         * Static, so the test can read what the Robolectric-created provider received.
         */
        static Uri uri;
        static ContentValues values;

        @Override
        public Cursor query(Uri u, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only id 7 yields a row; any other id gives an empty cursor.
            if (u.getLastPathSegment().equals("7")) {
                // addRow fills the requested columns by position and requires the exact count, so
                // the projection used must have three columns, receiving 7, "Budi" and 1.
                cursor.addRow(new Object[]{7, "Budi", 1});
            }
            return cursor;
        }

        @Override
        public int update(Uri u, ContentValues v, String selection, String[] args) {
            // Only the last update is kept, and each update reports one row changed.
            uri = u;
            values = v;
            return 1;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String selection, String[] args) { return 0; }
    }

    private ActivityUtama activity;
    private ListView list;

    @Before
    public void setUp() {
        // Every data source reports a 2000 ms duration, so a ringtone completes after two seconds
        // of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The background part then runs inline; its progress updates are still posted to the main
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Registers Kontak under the contacts authority, so ContactsContract URIs reach it.
        Robolectric.setupContentProvider(Kontak.class, ContactsContract.AUTHORITY);
        // values is static and outlives a test, so it is reset before each.
        Kontak.values = null;
        activity = Robolectric.buildActivity(ActivityUtama.class).setup().get();
        // Delivers the queued progress updates, filling the list.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.main_grid_view);
    }

    private TextView row(int i) {
        // With no convertView a fresh row is built, whose txtNama ListAdapter set from getNama.
        return list.getAdapter().getView(i, null, list).findViewById(R.id.txtNama);
    }

    @Test
    public void listsRawRingtonesPlaysOneAndStops() {
        View stop = activity.findViewById(R.id.stop);
        // R.raw holds two entries here; the rows must come in the order asserted.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("nada_dua", row(0).getText().toString());
        assertEquals("nada_satu", row(1).getText().toString());
        assertEquals(View.GONE, stop.getVisibility());

        // After a click the stop view must show; three seconds of looper time outlast the 2000 ms
        // ringtone, and it must hide again.
        shadowOf(list).performItemClick(1);
        assertEquals(View.VISIBLE, stop.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, stop.getVisibility());

        shadowOf(list).performItemClick(0);
        assertEquals(View.VISIBLE, stop.getVisibility());
        // A manual stop must hide the view and leave RingtonePlayer's static player released and
        // null.
        stop.performClick();
        assertEquals(View.GONE, stop.getVisibility());
        assertNull(ReflectionHelpers.getStaticField(RingtonePlayer.class, "mediaPlayer"));
    }

    @Test
    public void assignsRingtoneToPickedContact() {
        ((View) row(1).getParent()).findViewById(R.id.btnSetting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything posted by the dialog click before the file is examined.
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File(SettingDialog.filePath);
        // The copy of nada_satu must be exactly 16044 bytes.
        assertEquals(16044, file.length());
        // peek leaves the result request recorded, so the get below still finds it to check the
        // request code.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        assertEquals(9000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // A cancelled pick must change nothing: no provider update and no toast.
        activity.onActivityResult(9000, Activity.RESULT_CANCELED, null);
        assertNull(Kontak.values);
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(9000, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertNull(Kontak.values);
        // Id 8 has no row, so the expected toast is MatrixCursor's message for reading past its
        // rows, and no update is made.
        assertEquals("After last row.", ShadowToast.getTextOfLatestToast());

        // For id 7, the contact's URI must be updated with CUSTOM_RINGTONE set to the saved file's
        // path, and the toast must name Budi from the query.
        activity.onActivityResult(9000, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), Kontak.uri);
        assertEquals(file.getAbsolutePath(), Kontak.values.getAsString(ContactsContract.RawContacts.CUSTOM_RINGTONE));
        assertEquals("Ringtone assigned to: Budi", ShadowToast.getTextOfLatestToast());
    }
}
