package com.ixravik.sarikamis.Models;

/**
 * Etkinlik takvimi kategorisi. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MCalendar {
    private int ID;
    private String Title;
    private String PhotoPath;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }
}
