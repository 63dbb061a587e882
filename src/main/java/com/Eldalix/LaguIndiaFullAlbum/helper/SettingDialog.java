/*
 * The positive button runs setContactRingtone, which copies the raw resource byte for byte into
 * the app's external Ringtones directory. Only after the copy succeeds does it store the path and
 * launch the picker, so the path ActivityUtama reads on return belongs to the ringtone just
 * picked. A failed copy shows a toast and leaves filePath as it was.
 */
package com.Eldalix.LaguIndiaFullAlbum.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offers to set a ringtone as a contact's ringtone: saves it to a file, keeps that file's path in
 * filePath and opens the contact picker, whose result ActivityUtama handles as request 9000.
 */
public class SettingDialog {

    /**
     * Static and shared: it holds the last successfully written file, and each later successful
     * copy replaces it before the picker opens.
     */
    public static String filePath;

    public static void show(Activity activity, RingtoneDetails ringtone) {
        new AlertDialog.Builder(activity)
                .setTitle(ringtone.getNama())
                .setPositiveButton("Set as contact ringtone", (dialog, which) -> setContactRingtone(activity, ringtone))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private static void setContactRingtone(Activity activity, RingtoneDetails ringtone) {
        // Named after the R.raw field plus .wav; setting the same ringtone again overwrites the
        // same file.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), ringtone.getNama() + ".wav");
        try (InputStream in = activity.getResources().openRawResource(ringtone.getRingtoneid());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at end of stream, which ends the loop; the bytes are copied in chunks
            // of up to 8192.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            // Returning here skips the picker and keeps filePath unchanged.
            return;
        }
        filePath = file.getAbsolutePath();
        // 9000 is the request code ActivityUtama matches in onActivityResult.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 9000);
    }
}
