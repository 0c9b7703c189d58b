package com.ixravik.sarikamis.Models;

/**
 * Etkinlik menüsündeki bir etkinlik. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MEvent {
    private int ID;
    private String Name;
    private String Photo;
    private String Background;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getBackground() {
        return Background;
    }
}
