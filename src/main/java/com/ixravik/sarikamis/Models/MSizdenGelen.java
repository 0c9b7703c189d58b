package com.ixravik.sarikamis.Models;

/**
 * Ziyaretçilerden gelen bir fotoğraf. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MSizdenGelen {
    private String Name;
    private String Tarih;
    private String PhotoPath;

    public String getName() {
        return Name;
    }

    public String getTarih() {
        return Tarih;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }
}
