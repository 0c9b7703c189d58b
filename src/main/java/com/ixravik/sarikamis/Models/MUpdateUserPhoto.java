/*
 * Write-only request body. Gson serializes the private fields under their own names as JSON keys.
 * With Gson's default settings, a string left unset is omitted from the JSON, while an unset
 * EventID goes out as 0.
 */
package com.ixravik.sarikamis.Models;

/**
 * UpdateUserPhoto isteğinin gövdesi; Base64 JPEG fotoğraftır.
 */
public class MUpdateUserPhoto {
    private String UserID;
    private int EventID;
    private String Name;
    private String Text;
    private String Base64;

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public void setEventID(int eventID) {
        this.EventID = eventID;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setText(String text) {
        this.Text = text;
    }

    public void setBase64(String base64) {
        this.Base64 = base64;
    }
}
