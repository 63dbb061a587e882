/*
 * Walks the fields of R.raw by reflection on a background thread and publishes one RingtoneDetails
 * per field. AsyncTask delivers each one to onProgressUpdate on the UI thread, where the listener
 * receives it.
 */
package com.Eldalix.LaguIndiaFullAlbum.helper;

import android.os.AsyncTask;

import com.Eldalix.LaguIndiaFullAlbum.R;

import java.lang.reflect.Field;

/**
 * Finds the app's raw ringtones (res/raw) in the background and hands each one to the listener.
 */
public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

    private ResultLoadListner listener;

    public LoadRingtonThread(ResultLoadListner listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // Every R.raw field becomes an entry, named by its resource name; getFields makes no
        // promise about order.
        for (Field field : R.raw.class.getFields()) {
            try {
                // getInt(null) reads the static id; a field that cannot be read is logged and
                // skipped, so the rest still load.
                publishProgress(new RingtoneDetails(field.getName(), field.getInt(null)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(RingtoneDetails... ringtoneDetails) {
        // Each publishProgress passes one item, so this array holds exactly one ringtone.
        listener.onResultLoad(ringtoneDetails);
    }
}
