/*
 * Builds the launcher list from Konstan.LIST_KONTEN and routes taps onward. The list row index
 * doubles as the index into LIST_KONTEN, and that index is what PlayerActivity receives in the
 * "posisi" extra.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: lists the titles of LIST_KONTEN, a tap opens the player on that entry, and the
 * button opens the ringtone screen.
 */
public class ActivityDaftar extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; findViewById below finds nothing until it is.
        setContentView(R.layout.daftar_activity);

        // Titles are copied in LIST_KONTEN order, so row i shows entry i; building them in any
        // other order would send taps to the wrong entry.
        String[] judul = new String[Konstan.LIST_KONTEN.length];
        for (int i = 0; i < judul.length; i++) {
            judul[i] = Konstan.LIST_KONTEN[i].getJudul();
        }

        ListView listLagu = findViewById(R.id.listLagu);
        listLagu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, judul));
        listLagu.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(this, PlayerActivity.class);
            // i is the adapter position, so tapping the third row sends posisi 2.
            intent.putExtra("posisi", i);
            startActivity(intent);
        });

        Button btnRingtone = findViewById(R.id.btnRingtone);
        btnRingtone.setOnClickListener(view -> startActivity(new Intent(this, ActivityUtama.class)));
    }
}
