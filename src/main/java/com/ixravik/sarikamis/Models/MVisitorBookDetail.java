/*
 * Read-only detail of one post as Gson fills it. Compared with MVisitorBook it adds ViewCount,
 * lacks the ID and has no setters, so a loaded object's like state cannot be changed in place.
 */
package com.ixravik.sarikamis.Models;

/**
 * Ziyaretçi defterindeki bir paylaşımın detayı. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MVisitorBookDetail {
    private String Name;
    private String Text;
    private String PhotoPath;
    private int LikeCount;
    private int ViewCount;
    private boolean IsLikedbyUser;

    public String getName() {
        return Name;
    }

    public String getText() {
        return Text;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public boolean getIsLikedbyUser() {
        return IsLikedbyUser;
    }
}
