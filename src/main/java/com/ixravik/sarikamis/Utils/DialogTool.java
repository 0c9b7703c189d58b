/*
 * Two AlertDialog helpers. dialogMessage shows a title and message with a single "Tamam" button;
 * its null listener means a tap only dismisses the dialog. dialogCameraOrGallery lists the two
 * choices and passes the tapped one to the listener stored by setOnCameraOrGalleryListener. That
 * setter must be called first, because a tap with no listener set throws a NullPointerException.
 */
package com.ixravik.sarikamis.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Uyarı mesajı ve fotoğrafın kameradan mı galeriden mi alınacağını soran dialoglar.
 */
public class DialogTool {

    private OnCameraOrGalleryListener listener;

    public interface OnCameraOrGalleryListener {
        void gallery();

        void camera();
    }

    public void setOnCameraOrGalleryListener(OnCameraOrGalleryListener listener) {
        this.listener = listener;
    }

    public void dialogMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Tamam", null)
                .show();
    }

    // Sıra önemli: 0 galeri, 1 kamera.
    public void dialogCameraOrGallery(Context context, String title) {
        final CharSequence[] choices = {"Galeri", "Kamera"};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any index other than 0 goes to camera(); with exactly two items that is
                        // index 1.
                        if (which == 0) {
                            listener.gallery();
                        } else {
                            listener.camera();
                        }
                    }
                })
                .show();
    }
}
