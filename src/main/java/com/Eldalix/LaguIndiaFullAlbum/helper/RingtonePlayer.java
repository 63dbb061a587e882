/*
 * Plays a raw resource through one MediaPlayer held in a static field and shared by all instances,
 * so starting any ringtone first stops and releases whatever was playing. stopPlaying is static,
 * so the screen can stop playback without an instance. The ActivityUtama passed in is told through
 * onTaskStart and onTaskCompleted.
 */
package com.Eldalix.LaguIndiaFullAlbum.helper;

import android.media.MediaPlayer;

import com.Eldalix.LaguIndiaFullAlbum.ActivityUtama;

/**
 * Plays one raw ringtone at a time and tells the activity when playback starts and ends.
 */
public class RingtonePlayer {

    public interface OnTaskCompleted {
        void onTaskStart();

        void onTaskCompleted();
    }

    private static MediaPlayer mediaPlayer;
    private int ringtoneId;
    private ActivityUtama activity;

    public RingtonePlayer(int ringtoneId, ActivityUtama activity) {
        this.ringtoneId = ringtoneId;
        this.activity = activity;
    }

    public void startPlaying() {
        stopPlaying();
        mediaPlayer = MediaPlayer.create(activity, ringtoneId);
        mediaPlayer.setOnCompletionListener(mp -> {
            // Releasing on completion leaves the field null, so a later stopPlaying does nothing.
            stopPlaying();
            activity.onTaskCompleted();
        });
        mediaPlayer.start();
        activity.onTaskStart();
    }

    public static void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field makes repeated stopPlaying calls harmless.
            mediaPlayer = null;
        }
    }
}
