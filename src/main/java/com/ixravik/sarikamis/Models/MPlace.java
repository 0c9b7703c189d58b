/*
 * One place in a list as Gson reads it from the server's JSON, including its coordinates.
 */
package com.ixravik.sarikamis.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Gezilecek yerler listesindeki bir yer. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MPlace {
    private int ID;
    private String Title;
    private String Adres;
    private String Photo;
    private double Lat;
    /**
     * Maps the JSON key "Long" onto lon. Without it Gson would look for a key "lon", and getLong
     * would return 0.0 for every place.
     */
    @SerializedName("Long")
    private double lon;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getAdres() {
        return Adres;
    }

    public String getPhoto() {
        return Photo;
    }

    public double getLat() {
        return Lat;
    }

    public double getLong() {
        return lon;
    }
}
