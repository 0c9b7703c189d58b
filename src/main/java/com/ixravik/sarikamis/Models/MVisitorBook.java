/*
 * One visitor book post as Gson reads it. Unlike the other read-only models, LikeCount and
 * IsLikedbyUser have setters, so code can change a loaded post's like count and liked flag in
 * memory. Nothing in this class sends such a change to the server.
 */
package com.ixravik.sarikamis.Models;

/**
 * Ziyaretçi defterindeki bir paylaşım. Alan adları sunucunun JSON anahtarlarıdır.
 */
public class MVisitorBook {
    private int ID;
    private String Name;
    private String Text;
    private String PhotoPath;
    private int LikeCount;
    private boolean IsLikedbyUser;

    public int getID() {
        return ID;
    }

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

    public void setLikeCount(int likeCount) {
        this.LikeCount = likeCount;
    }

    public boolean getIsLikedbyUser() {
        return IsLikedbyUser;
    }

    public void setIsLikedbyUser(boolean isLikedbyUser) {
        this.IsLikedbyUser = isLikedbyUser;
    }
}
