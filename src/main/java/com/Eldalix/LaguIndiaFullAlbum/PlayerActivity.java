/*
 * Plays one track of Konstan.LIST_KONTEN, chosen by the posisi intent extra, and shows its lyrics,
 * play and seek controls, and ads. onCreate reads the lyrics from assets, decrypts the audio
 * through DeskripsiAsset into a cache file for MediaPlayer, and starts a once-a-second handler
 * chain that refreshes the time labels. Changing track does not reuse this screen: next and prev
 * start a new PlayerActivity with the new position and finish this one, and onDestroy ends the
 * handler chain and releases the player. On leaving, a loaded interstitial is shown, otherwise a
 * StartApp ad while Konstan.hitungAds is 0.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PlayerActivity extends AppCompatActivity {

    /**
     * Must lie between 0 and LIST_KONTEN.length - 1, or the array lookups in onCreate throw.
     */
    private int posisi;
    /**
     * Reused for the single track through reset and prepare in putarSuara and released in
     * onDestroy, after which it must not be used.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler();
    private ImageView btnPlayPause, btnNext, btnPrev;
    private TextView txtMax, txtCurrent;
    private SeekBar seekBar;
    private TextView txtLirik;
    /**
     * Null until the load callback in onCreate delivers an ad; next, prev and onBackPressed test
     * it to choose which ad to show.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any non-null kode, which only prev sets, selects the right-side animations; next and a
        // first launch get the fades.
        String cek = getIntent().getStringExtra("kode");

        if(cek == null){
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }else{
            overridePendingTransition(R.anim.fade_in_right,R.anim.fade_out_right);
        }

        setContentView(R.layout.activity_player);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        posisi = getIntent().getIntExtra("posisi", 0);

        txtLirik = findViewById(R.id.txtLirik);
        // If the lyrics asset cannot be read, the loader returns null and the view shows no text.
        txtLirik.setText(loadAssetTextAsString(this, Konstan.LIST_KONTEN[posisi].getLirik()));


        btnPrev = findViewById(R.id.btnPrev);
        btnNext = findViewById(R.id.btnNext);
        btnPlayPause = findViewById(R.id.btnPlayPause);
        txtCurrent = findViewById(R.id.txtCurrent);
        txtMax = findViewById(R.id.txtMax);
        seekBar = findViewById(R.id.seekbarPlayer);

        // At the end of a track the player rewinds to 0 and shows the play icon rather than moving
        // on, so play() starts the same track again.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            btnPlayPause.setImageResource(R.drawable.i_play);
            seekBar.setProgress(0);
        });


        getSupportActionBar().setTitle(Konstan.LIST_KONTEN[posisi].getJudul());

        btnNext.setOnClickListener(view -> next());

        btnPrev.setOnClickListener(view -> prev());

        btnPlayPause.setOnClickListener(view -> playPause());

        // Playback must start before the updater runs, because it schedules its loop only while
        // the player is playing; in the other order no refresh would be scheduled.
        putarSuara(Konstan.LIST_KONTEN[posisi].getAudio());
        startPlayProgressUpdater();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if(fromUser){
                    // Only drags by the user seek; the updater's own setProgress calls arrive with
                    // fromUser false and must not move the player.
                    mediaPlayer.seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing during the drag stops the updater chain; play() on release starts it
                // again.
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                play();
            }
        });

        final LinearLayout wadahAds = findViewById(R.id.adsPlayerKecil);
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                wadahAds.removeAllViews();
                wadahAds.addView(adView);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.i("TAG", "onAdLoaded");
                // Qualified with PlayerActivity.this because the callback parameter has the same
                // name and shadows the field.
                PlayerActivity.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                interstitialAd = null;
            }
        });

    }

    /**
     * Reads lirik/<filename> line by line and joins the lines with single newlines, so CRLF
     * endings become LF and no trailing newline is kept; a file holding a, CRLF, b, LF gives a,
     * LF, b. Returns null if the asset cannot be opened or read.
     */
    private String loadAssetTextAsString(Context context, String filename) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open("lirik/" + filename);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            Log.e("SANDI", "Error opening asset " + filename);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("SANDI", "Error closing asset " + filename);
                }
            }
        }

        return null;
    }

    /**
     * Prev
     */
    private void prev() {
        if (posisi == 0) {
            Toast.makeText(this, "Sudah berada di ujung playlist!", Toast.LENGTH_SHORT).show();
        } else {
            mediaPlayer.pause();
            posisi--;

            // Both branches open the new track with kode set and finish this screen; they differ
            // only in which ad follows.
            if(interstitialAd != null){
                Intent i = new Intent(this,PlayerActivity.class);
                i.putExtra("posisi",posisi);
                i.putExtra("kode","serahdah");
                startActivity(i);
                finish();
                interstitialAd.show(this);
            }else{
                Intent i = new Intent(this,PlayerActivity.class);
                i.putExtra("posisi",posisi);
                i.putExtra("kode","serahdah");
                startActivity(i);
                finish();
                if(Konstan.hitungAds == 0){
                    StartAppAd.showAd(getApplicationContext());
                }
            }

        }

    }

    /**
     * Next
     */
    private void next() {
        // Stops at the last index; otherwise it works like prev but without kode, so the new
        // screen fades in.
        if (posisi == Konstan.LIST_KONTEN.length - 1) {
            Toast.makeText(this, "Sudah berada di ujung playlist!", Toast.LENGTH_SHORT).show();
        } else {
            mediaPlayer.pause();
            posisi++;

            if(interstitialAd != null){
                Intent i = new Intent(this,PlayerActivity.class);
                i.putExtra("posisi",posisi);
                startActivity(i);
                finish();
                interstitialAd.show(this);
            }else{
                Intent i = new Intent(this,PlayerActivity.class);
                i.putExtra("posisi",posisi);
                startActivity(i);
                finish();
                if(Konstan.hitungAds == 0){
                    StartAppAd.showAd(getApplicationContext());
                }
            }

        }
    }

    /**
     * Handle Play and Pause
     */
    private void playPause() {
        if (mediaPlayer.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    private void play() {
        mediaPlayer.start();
        startPlayProgressUpdater();
        btnPlayPause.setImageResource(R.drawable.i_pause);
    }

    private void pause() {
        mediaPlayer.pause();
        btnPlayPause.setImageResource(R.drawable.i_play);
    }

    Runnable progressUpdater;

    /**
     * Sets the seek bar to the position in milliseconds, matching the max taken from getDuration,
     * then, only while playing, posts a runnable that updates the labels after one second and
     * calls this method again. The first call that finds the player not playing posts nothing,
     * which ends the chain.
     */
    private void startPlayProgressUpdater() {
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        if (mediaPlayer.isPlaying()) {
            progressUpdater = () -> {
                // Milliseconds become mm:ss with minutes wrapping each hour: 3,725,000 ms is 3725
                // s, giving 3725 % 3600 / 60 = 2 and 3725 % 60 = 5, shown as 02:05.
                int durationInSeconds = mediaPlayer.getDuration() / 1000;
                int durationMinutes = durationInSeconds % 3600 / 60;
                int durationSeconds = durationInSeconds % 60;
                String durationText = String.format("%02d:%02d", durationMinutes, durationSeconds);

                int positionInSeconds = mediaPlayer.getCurrentPosition() / 1000;
                int positionMinutes = positionInSeconds % 3600 / 60;
                int positionSeconds = positionInSeconds % 60;
                String positionText = String.format("%02d:%02d", positionMinutes, positionSeconds);

                txtMax.setText(durationText);
                txtCurrent.setText(positionText);
                startPlayProgressUpdater();
            };

            handler.postDelayed(progressUpdater, 1000);
        } else {
            mediaPlayer.pause();
        }
    }

    private void putarSuara(String namaSuara) {

        // getByte returns null on failure, which is turned into an IOException so one catch covers
        // every failure.
        DeskripsiAsset engine = new DeskripsiAsset(this, Konstan.keyDeskripsi);

        try {
            byte[] suara = engine.getByte(namaSuara);
            if (suara == null) {
                throw new IOException("Cannot decrypt " + namaSuara);
            }
            // The decrypted bytes go to a cache file because the player is given a file
            // descriptor. The suffix has no dot, so the name ends directly in mp3.
            File temp = File.createTempFile("temp", "mp3", getCacheDir());
            temp.deleteOnExit();

            FileOutputStream outputStream = new FileOutputStream(temp);
            outputStream.write(suara);
            outputStream.close();

            mediaPlayer.reset();
            FileInputStream fis = new FileInputStream(temp);
            mediaPlayer.setDataSource(fis.getFD());
            // The player holds its own copy of the descriptor, so the stream and the file can go.
            fis.close();
            temp.delete();
            // prepare is synchronous, so getDuration right after is valid and gives the seek bar
            // its range in milliseconds.
            mediaPlayer.prepare();
            seekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.start();

            btnPlayPause.setImageResource(R.drawable.i_pause);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        mediaPlayer.pause();
        posisi++;

        if(interstitialAd != null){
            finish();
            interstitialAd.show(this);
        }else{
            finish();
            if(Konstan.hitungAds == 0){
                StartAppAd.showAd(getApplicationContext());
            }
        }
    }

    /**
     * Ends the updater chain and releases the player, so no track plays on once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Released only after the handler's callbacks are removed, since a pending updater would
        // otherwise query a released player.
        mediaPlayer.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow goes through onBackPressed, so it shows the same ads as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
