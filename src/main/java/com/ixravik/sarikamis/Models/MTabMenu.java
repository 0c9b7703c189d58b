/*
 * Built in app code and not changed after construction. id gives the tab's order, image holds the
 * icon as an int, and description is the label.
 */
package com.ixravik.sarikamis.Models;

/**
 * Tab menüsündeki bir sekme: sıra numarası, ikon ve başlık.
 */
public class MTabMenu {
    private int id;
    private int image;
    private String description;

    public MTabMenu(int id, int image, String description) {
        this.id = id;
        this.image = image;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
