/*
 * Shows a list of ringtones that a background loader fills in, plays the row the user taps, offers
 * a stop button while something plays, and shows a banner ad once one loads. onCreate creates the
 * list and adapter before attaching them to the ListView, then starts LoadRingtonThread, whose
 * results come back through onResultLoad. RingtonePlayer reports through onTaskStart and
 * onTaskCompleted, which show and hide the stop button. onActivityResult writes
 * SettingDialog.filePath as the custom ringtone of a picked contact.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Eldalix.LaguIndiaFullAlbum.helper.ListAdapter;
import com.Eldalix.LaguIndiaFullAlbum.helper.LoadRingtonThread;
import com.Eldalix.LaguIndiaFullAlbum.helper.ResultLoadListner;
import com.Eldalix.LaguIndiaFullAlbum.helper.RingtoneDetails;
import com.Eldalix.LaguIndiaFullAlbum.helper.RingtonePlayer;
import com.Eldalix.LaguIndiaFullAlbum.helper.SettingDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtama extends AppCompatActivity implements ResultLoadListner, AdapterView.OnItemClickListener, RingtonePlayer.OnTaskCompleted,View.OnClickListener {

    private ListAdapter adapter;
    /**
     * Public and static, so it is reachable without an instance; every onCreate replaces it with a
     * new empty list through initialiseVariables.
     */
    public static List<RingtoneDetails> ringtons;
    private ImageView stop;
    final Context context = this;

    private AdRequest requestIklan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        setContentView(R.layout.utama_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the ListView is wired below, or setAdapter would receive a null adapter.
        initialiseVariables();

        //INISIALISASI IKLAN
        requestIklan = new AdRequest.Builder().build();

        // The banner joins this container only after it has loaded, replacing whatever the layout
        // put there, so the layout's own content stays if no ad arrives.
        final LinearLayout linearLayout = findViewById(R.id.banner_smart);
        //IKLAN BANNER
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        adView.loadAd(requestIklan);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                super.onAdLoaded();
            }
        });

        ListView list = findViewById(R.id.main_grid_view);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        stop = findViewById(R.id.stop);
        stop.setOnClickListener(this);



        // Loading starts after the adapter is attached, so rows delivered to onResultLoad show up
        // as they arrive.
        new LoadRingtonThread(this).execute("");

    }

    public void initialiseVariables() {
        ringtons = new ArrayList<>();
        adapter = new ListAdapter(this, ringtons);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        RingtonePlayer.stopPlaying();
        stop.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i indexes ringtons directly, which holds as long as the adapter shows this list
        // in the same order.
        new RingtonePlayer(ringtons.get(i).getRingtoneid(), this).startPlaying();
    }

    @Override
    public void onResultLoad(RingtoneDetails... ringtoneDetails) {
        // Accepts any number of entries and does nothing for none; the adapter is notified after
        // each add, so three entries cause three refreshes.
        for (RingtoneDetails ringtone : ringtoneDetails) {

            ringtons.add(ringtone);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 9000 with RESULT_OK. Any other result is ignored.
        if (requestCode == 9000 && resultCode == RESULT_OK) {

            try {

                // The picked contact's URI; its last path segment is used as the raw contact id. A
                // null intent or an empty cursor raises an exception that the catch below turns
                // into a toast.
                Uri contactData = data.getData();
                String rawcontactid = contactData.getLastPathSegment();

                String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER};

                Cursor c = getContentResolver().query(contactData, projection, null, null, null);

                c.moveToFirst();

                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                // Builds the contacts URI from the _ID column; the update goes to this URI, not to
                // contactData.
                Uri lookupuri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);

                c.close();

                ContentValues cv = new ContentValues();
                cv.put(ContactsContract.Data.RAW_CONTACT_ID, rawcontactid);
                // The path comes from the static SettingDialog.filePath, so it has to be set
                // before the contact picker returns here.
                cv.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, SettingDialog.filePath);
                getContentResolver().update(lookupuri, cv, null, null);

                Toast.makeText(this, "Ringtone assigned to: " + name, Toast.LENGTH_LONG).show();

            } catch (Exception e) {

                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskCompleted() {

        stop.setVisibility(View.GONE);
    }

    @Override
    public void onTaskStart() {

        stop.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The Up arrow enabled in onCreate acts like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
