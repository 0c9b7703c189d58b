/*
 * Built in app code, not by Gson, so the constructor is the only place its four fields are set.
 * The getters hand back lat and lon exactly as given.
 */
package com.ixravik.sarikamis.Models;

/**
 * Haritada gösterilecek bir işaret: başlık, açıklama ve konum.
 */
public class MMarker {
    private String title;
    private String text;
    private double lat;
    private double lon;

    public MMarker(String title, String text, double lat, double lon) {
        this.title = title;
        this.text = text;
        this.lat = lat;
        this.lon = lon;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
