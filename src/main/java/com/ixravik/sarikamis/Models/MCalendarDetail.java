package com.ixravik.sarikamis.Models;

/**
 * Etkinlik takvimi kategorisindeki bir görsel. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MCalendarDetail {
    private String PhotoPath;

    public String getPhotoPath() {
        return PhotoPath;
    }
}
