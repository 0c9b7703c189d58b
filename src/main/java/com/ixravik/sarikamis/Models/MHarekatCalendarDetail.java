/*
 * Read-only holder that Gson fills by field name from the server's JSON. Tarih is kept as a plain
 * string and never parsed into a date here.
 */
package com.ixravik.sarikamis.Models;

/**
 * Harekat takvimindeki bir kayıt. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MHarekatCalendarDetail {
    private String Title;
    private String Tarih;
    private String Description;
    private String PhotoPath;

    public String getTitle() {
        return Title;
    }

    public String getTarih() {
        return Tarih;
    }

    public String getDescription() {
        return Description;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }
}
