/*
 * Adapts RingtoneDetails to rows of baris_rington for the ringtone screen. Each row's button hands
 * its own item to SettingDialog.show, which needs the adapter's context to be an Activity.
 */
package com.Eldalix.LaguIndiaFullAlbum.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Eldalix.LaguIndiaFullAlbum.R;

import java.util.List;

/**
 * A row per ringtone: its name, and a button that opens SettingDialog for it.
 */
public class ListAdapter extends ArrayAdapter<RingtoneDetails> {

    public ListAdapter(Context context, List<RingtoneDetails> ringtons) {
        // Naming txtNama as the text field lets ArrayAdapter fill it with toString(); getView then
        // replaces that with getNama().
        super(context, R.layout.baris_rington, R.id.txtNama, ringtons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        RingtoneDetails ringtone = getItem(position);
        ((TextView) view.findViewById(R.id.txtNama)).setText(ringtone.getNama());
        // The listener is set on every getView, so a recycled row always acts on its current item;
        // getContext() must be an Activity for this cast.
        view.findViewById(R.id.btnSetting).setOnClickListener(v -> SettingDialog.show((Activity) getContext(), ringtone));
        return view;
    }
}
