package com.ixravik.sarikamis.Models;

/**
 * Galerideki bir video. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MVideo {
    private String Code;
    private String Photo;

    public String getCode() {
        return Code;
    }

    public String getPhoto() {
        return Photo;
    }
}
