/*
 * A name and id pair with no setters, passed from LoadRingtonThread to ListAdapter and
 * SettingDialog. The name is the R.raw field name, and the id feeds openRawResource and
 * MediaPlayer.create.
 */
package com.Eldalix.LaguIndiaFullAlbum.helper;

/**
 * One ringtone: its display name and its raw resource id.
 */
public class RingtoneDetails {

    private String nama;
    private int ringtoneid;

    public RingtoneDetails(String nama, int ringtoneid) {
        this.nama = nama;
        this.ringtoneid = ringtoneid;
    }

    public String getNama() {
        return nama;
    }

    public int getRingtoneid() {
        return ringtoneid;
    }
}
