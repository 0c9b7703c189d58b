/*
 * Detail of one place as Gson reads it. getText returns HTML text, and Photos holds one address
 * per photo page.
 */
package com.ixravik.sarikamis.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Bir yerin detayı: Text HTML'dir, Photos sayfalanan fotoğrafların adresleri.
 */
public class MPlaceDetail {
    private String Title;
    private String Adres;
    private String Text;
    private double Lat;
    /**
     * Maps the JSON key "Long" onto lon. Without it Gson would look for "lon" and leave the
     * longitude at 0.0.
     */
    @SerializedName("Long")
    private double lon;
    /**
     * Gson leaves this list null, not empty, when the JSON has no Photos key, so callers that page
     * through it meet null first.
     */
    private List<String> Photos;

    public String getTitle() {
        return Title;
    }

    public String getAdres() {
        return Adres;
    }

    public String getText() {
        return Text;
    }

    public double getLat() {
        return Lat;
    }

    public double getLong() {
        return lon;
    }

    public List<String> getPhotos() {
        return Photos;
    }
}
