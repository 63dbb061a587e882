/*
 * Drives PlayerActivity under Robolectric with every track reporting 65000 ms. Tests read its
 * private mediaPlayer by reflection and identify the play/pause icon by the drawable resource it
 * was created from. They advance the paused main looper so that timed updates and playback
 * completion happen. Coverage spans the entry chosen by posisi, release on destroy, a wrong
 * Konstan.keyDeskripsi, pause, resume and seek, the ends of the playlist, and DeskripsiAsset's
 * decoding of bundled audio.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void setUp() {
        // 65000 ms is what the SeekBar max must equal and what txtMax shows as 01:05.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    private PlayerActivity start(int posisi) {
        // posisi picks the Konstan.LIST_KONTEN entry, as ActivityDaftar sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("posisi", posisi);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private static int icon(PlayerActivity activity) {
        // getCreatedFromResId returns the resource the drawable came from, so i_play and i_pause
        // compare by id.
        return shadowOf(((ImageView) activity.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId();
    }

    private static String text(PlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsEntryWithTitleLyricsAndTime() {
        PlayerActivity activity = start(1);
        // The test depends on the field being named mediaPlayer.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");

        // Entry 1's title must appear both as the action bar title and within the lyrics text.
        assertEquals("Muskurane - Arijit Singh", activity.getSupportActionBar().getTitle());
        assertTrue(text(activity, R.id.txtLirik).contains("Muskurane - Arijit Singh"));
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.i_pause, icon(activity));
        assertEquals(65000, ((SeekBar) activity.findViewById(R.id.seekbarPlayer)).getMax());

        // Three seconds of looper time must show 00:03, as minutes and seconds zero padded; 65000
        // ms likewise reads 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(activity, R.id.txtCurrent));
        assertEquals("01:05", text(activity, R.id.txtMax));
    }

    @Test
    public void releasesPlayerOnDestroyAndSurvivesAnUndecryptableTrack() {
        // Built without the posisi extra.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
        // Destroy must release the player; END is ShadowMediaPlayer's state after release().
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Lets callbacks left by the destroyed activity run before the next start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // keyDeskripsi is static, so it is swapped for one start and restored in finally, keeping
        // other tests unaffected.
        String key = Konstan.keyDeskripsi;
        Konstan.keyDeskripsi = "AAAAAAAAAAAAAAAAAAAAAA==";
        try {
            // With a key that cannot decode the track, the activity must still start, with a
            // player not playing and the play icon shown.
            PlayerActivity activity = start(2);
            assertFalse(((MediaPlayer) ReflectionHelpers.getField(activity, "mediaPlayer")).isPlaying());
            assertEquals(R.drawable.i_play, icon(activity));
        } finally {
            Konstan.keyDeskripsi = key;
        }
    }

    @Test
    public void controlsPauseResumeSeekAndRewindAtTheEnd() {
        PlayerActivity activity = start(0);
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        ImageView playPause = activity.findViewById(R.id.btnPlayPause);

        // Each click toggles: pausing shows i_play, resuming shows i_pause.
        playPause.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.i_play, icon(activity));
        playPause.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.i_pause, icon(activity));

        SeekBar seekBar = activity.findViewById(R.id.seekbarPlayer);
        // Calls the registered listener directly to mimic a user drag: start, move to 60000 with
        // fromUser true, stop.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        drag.onProgressChanged(seekBar, 60000, true);
        drag.onStopTrackingTouch(seekBar);
        // Runs anything the listener posted before the position is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The seek must land at exactly 60000 with playback continuing.
        assertEquals(60000, player.getCurrentPosition());
        assertTrue(player.isPlaying());

        // From 60000 ms, six seconds passes the 65000 ms end; after completion the player must be
        // stopped, rewound to 0, and showing the play icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
        assertEquals(R.drawable.i_play, icon(activity));
    }

    @Test
    public void nextAndPrevOpenNeighboursAndStopAtTheEnds() {
        // Entry 0 has no previous and entry 14, the last of 15, no next: the button must only
        // toast, start nothing and keep the activity open.
        for (int posisi : new int[]{0, 14}) {
            PlayerActivity activity = start(posisi);
            activity.findViewById(posisi == 0 ? R.id.btnPrev : R.id.btnNext).performClick();
            assertEquals("Sudah berada di ujung playlist!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }

        PlayerActivity activity = start(5);
        activity.findViewById(R.id.btnNext).performClick();
        // Next from 5 must start posisi 6, without a kode extra, and finish this activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(6, next.getIntExtra("posisi", -1));
        assertNull(next.getStringExtra("kode"));
        assertTrue(activity.isFinishing());

        activity = start(5);
        activity.findViewById(R.id.btnPrev).performClick();
        Intent prev = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, prev.getIntExtra("posisi", -1));
        // Prev, unlike next, must carry a kode extra; only its presence is checked.
        assertTrue(prev.hasExtra("kode"));
        assertTrue(activity.isFinishing());

        activity = start(5);
        // The action bar's home item must finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deskripsiAssetDecryptsShippedAudioOnlyWithTheKey() {
        String audio = Konstan.LIST_KONTEN[14].getAudio();
        // getByte returns the decoded bytes for an asset name under the given key.
        byte[] plain = new DeskripsiAsset(RuntimeEnvironment.getApplication(), Konstan.keyDeskripsi).getByte(audio);
        assertArrayEquals("RIFF".getBytes(), Arrays.copyOf(plain, 4));
        // Decoded audio must begin with "RIFF", a WAV header, and be 24044 bytes: 24000 data bytes
        // plus a 44-byte header.
        assertEquals(24000 + 44, plain.length);

        // A name with no asset gives null rather than an exception, and so does the right name
        // with a wrong key.
        assertNull(new DeskripsiAsset(RuntimeEnvironment.getApplication(), Konstan.keyDeskripsi).getByte("missing.xml"));
        assertNull(new DeskripsiAsset(RuntimeEnvironment.getApplication(), "AAAAAAAAAAAAAAAAAAAAAA==").getByte(audio));
    }
}
