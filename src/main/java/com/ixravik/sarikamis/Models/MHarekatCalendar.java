package com.ixravik.sarikamis.Models;

/**
 * Harekat takvimi kategorisi. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MHarekatCalendar {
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
