/*
 * Each call carries one ringtone, from a single publishProgress in LoadRingtonThread.
 */
package com.Eldalix.LaguIndiaFullAlbum.helper;

/**
 * Receives the ringtones found by LoadRingtonThread, on the UI thread.
 */
public interface ResultLoadListner {

    void onResultLoad(RingtoneDetails... ringtoneDetails);
}
