package com.ixravik.sarikamis.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tool {
    /**
     * Tag used by logI.
     */
    public static String LogMesaj = "LogMesaj";


    public static int colorIU(Context context, int color) {

        return ContextCompat.getColor(context, color);
    }

    public static void logI(String message) {
        Log.i(LogMesaj, message);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network, or one that is not connected, counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns false after showing a warning dialog when offline, so callers need only test the
     * result.
     */
    public static boolean isNetworkConnectedControl(Context context) {
        boolean valuesNetworkConnected = true;
        if (!isNetworkConnected(context)) {
            showConnectionWarning(context);
            valuesNetworkConnected = false;
        }
        return valuesNetworkConnected;
    }

    /**
     * The connection warning, shown by isNetworkConnectedControl when offline and by every request
     * that could not reach the server.
     */
    public static void showConnectionWarning(Context context) {
        new DialogTool().dialogMessage(context, "Uyarı!", "Lütfen internet bağlantınızı kontrol ediniz!!!");
    }


    /**
     * Returns null for a null path or a file that can't be read. Otherwise the image is decoded,
     * rotated upright from EXIF, scaled so its longer side is 1200, encoded as JPEG at quality 50,
     * and turned into Base64 with DEFAULT flags, which inserts line breaks.
     */
    public static String fileToBase64String(String imagePath) {
        String base64String = null;
        if (imagePath != null) {
            Bitmap mBitmap = BitmapFactory.decodeFile(imagePath);
            if (mBitmap == null) {
                return null;
            }


            ExifInterface ei = null;
            try {
                ei = new ExifInterface(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // UNDEFINED, NORMAL and the flip values fall to default and get no rotation.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:
                    break;
            }

            // Applies the EXIF rotation to the pixels themselves, so the output is upright without
            // EXIF data.
            Bitmap mBitmapRotate = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            // Images whose longer side is under 1200 are scaled up.
            Bitmap biggerBitmap = getResizedBitmap(mBitmapRotate, 1200);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            biggerBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            base64String = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }

        return base64String;

    }

    /**
     * Scales so that the longer side equals maxSize and keeps the aspect ratio. For 4000x3000, the
     * ratio is 1.333, giving 1200x900. A square image takes the else branch and becomes 1200x1200.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    public static File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Evlat");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name has one-second resolution, so two calls within the same second return the same
        // file.
        return new File(mediaStorageDir.getPath() + File.separator +
                "IMG_" + timeStamp + ".jpg");
    }
}
