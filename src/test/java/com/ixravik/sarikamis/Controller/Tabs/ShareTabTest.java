/*
 * Robolectric tests of the share form on tab 4 for event 1. A photo comes from the gallery or the
 * camera, chosen in a dialog. Each source asks for its permissions in a fixed order with fixed
 * request codes, and each photo is shown upright and resized. Sending posts the name, message,
 * event, user and photo, then clears the form. Empty fields warn without a request; a false answer
 * or no server ends in an error and keeps the text. A photo with no file, or one that cannot be
 * read, is not taken, and a cancelled shot keeps the earlier photo. The helpers act out the user,
 * the system, the media store and the camera app.
 */
package com.ixravik.sarikamis.Controller.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Controller.Activitys.MainActivity;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.UserData;
import com.ixravik.sarikamis.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ShareTabTest extends AppTest {

    // A 400x300 JPEG whose EXIF says it was taken rotated by 90 degrees.
    private static void writePhoto(File file) throws Exception {
        // The JPEG is written at quality 90 and the orientation tag is added afterwards. The
        // pixels stay 400x300 while the tag says they need a 90 degree turn.
        OutputStream out = new FileOutputStream(file);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
    }

    /**
     * Opens event 1 and switches to tab index 4, where the form lives.
     */
    private static MainActivity openShareForm() {
        MainActivity main = openMain(1, "Sarıkamış");
        tapTab(main, 4);
        assertTrue(shownTab(main) instanceof ShareTab);
        return main;
    }

    // The user picks a source in the dialog, and the system grants what the app asks for.
    private static void choose(MainActivity main, int choice) {
        // rlvImage opens the source dialog. Item 0 is the gallery and item 1 the camera, as
        // openGallery and openCamera use them.
        main.findViewById(R.id.rlvImage).performClick();
        assertEquals("Lütfen fotoğrafın alınacağı yeri seçiniz!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }

    private static void grant(MainActivity main, String permission, int requestCode) {
        // Checks which permission was asked for, and with which code, before granting it, so a
        // wrong order fails here. The result callback is then called directly with a granted
        // answer.
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(requestCode, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main).grantPermissions(permission);
        main.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void assertPreviewIsUprightAndResized(MainActivity main) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imgImage)).getDrawable()).getBitmap();
        // 400x300 turned 90 degrees becomes 300x400, and scaled three times it is 900x1200. Both
        // sizes are needed to show the turn and the resize.
        assertEquals(900, shown.getWidth());
        assertEquals(1200, shown.getHeight());
    }

    private static void fill(MainActivity main, String name, String message) {
        ((EditText) main.findViewById(R.id.edtNameSurname)).setText(name);
        ((EditText) main.findViewById(R.id.edtMessage)).setText(message);
    }

    /**
     * Kept across all tests in this class, so every call to deviceStorage returns the same folder.
     */
    private static Path storage;

    // The device's part: pictures lie in the external storage's Pictures folder. It is one folder
    // for the whole run, as FileProvider keeps the first root it is given.
    private static File deviceStorage() throws Exception {
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        // Both the external storage root and its public folder point at the temp folder again on
        // each call.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        return storage.toFile();
    }

    /**
     * The gallery needs only WRITE_EXTERNAL_STORAGE, with request code 0, before ACTION_PICK is
     * started for a result.
     */
    private static ShadowActivity.IntentForResult openGallery(MainActivity main) {
        choose(main, 0);
        grant(main, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        return pick;
    }

    /**
     * The camera asks for CAMERA with code 1 first, then storage with code 0, and only then starts
     * ACTION_IMAGE_CAPTURE.
     */
    private static ShadowActivity.IntentForResult openCamera(MainActivity main) {
        choose(main, 1);
        grant(main, Manifest.permission.CAMERA, 1);
        grant(main, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        return shot;
    }

    // The picked photo's file is written, or else it stays as the media store made it, empty.
    private static void pickFromGallery(MainActivity main, boolean readable) throws Exception {
        ShadowActivity.IntentForResult pick = openGallery(main);

        // The media store's part: the picked item and the file behind it.
        ContentValues item = new ContentValues();
        item.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        item.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting the item makes the media store pick a file path, which the DATA column then
        // reports. The folder is created so the photo can be written there.
        Uri picked = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item);
        Cursor row = main.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File photo = new File(row.getString(0));
        row.close();
        photo.getParentFile().mkdirs();
        if (readable) {
            writePhoto(photo);
        }
        // The picked content URI comes back as the result's data, as a gallery app would return
        // it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void galleryPhotoIsShownUprightThenSentAndTheFormIsCleared() throws Exception {
        MainActivity main = openShareForm();
        pickFromGallery(main, true);
        assertPreviewIsUprightAndResized(main);

        int before = server.uploads().size();
        fill(main, "Ayşe", "Rahmetle anıyoruz");
        main.findViewById(R.id.imgFeature).performClick();
        // Both conditions must hold: the upload has arrived and the message field is empty, so the
        // form was cleared after success.
        waitFor(() -> server.uploads().size() == before + 1 && ((EditText) main.findViewById(R.id.edtMessage)).length() == 0);
        ApiServer.Upload upload = server.uploads().get(before);
        assertEquals("Ayşe", upload.name);
        assertEquals("Rahmetle anıyoruz", upload.text);
        assertEquals(1, upload.eventID);
        assertEquals(UserData.getUserID(), upload.userID);
        // The uploaded image must decode as an image; ImageIO.read returns null otherwise.
        assertNotNull(javax.imageio.ImageIO.read(upload.image));
        assertEquals("Paylaşımınız Başarılı Bir Şekilde Gönderildi. Onaylanması İçin Beklemeye Alındı.", latestDialogMessage());
        assertEquals(0, ((EditText) main.findViewById(R.id.edtNameSurname)).length());
        // After sending, the preview goes back to the image_holder placeholder.
        assertEquals(R.drawable.image_holder, shadowOf(((ImageView) main.findViewById(R.id.imgImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cameraAsksForCameraThenStorageAndShowsTheShot() throws Exception {
        // Storage is set up before the form opens, so the camera's target file lands in the temp
        // folder.
        File storage = deviceStorage();
        MainActivity main = openShareForm();
        ShadowActivity.IntentForResult shot = openCamera(main);

        // The camera app's part: it writes the photo to the file behind the app's FileProvider address.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixravik.sarikamis.provider", output.getAuthority());
        // The FileProvider path starts with "/pictures", which this test maps to the Pictures
        // folder under storage. For example, "/pictures/a.jpg" becomes "Pictures/a.jpg".
        File target = new File(storage, output.getPath().replaceFirst("^/pictures", "Pictures"));
        writePhoto(target);
        // The camera returns no data. The preview can only come from the file written above.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertPreviewIsUprightAndResized(main);
    }

    @Test
    public void emptyNameOrMessageWarnsAndAFalseAnswerIsAnError() throws Exception {
        MainActivity main = openShareForm();
        pickFromGallery(main, true);
        // Baseline for send requests; neither warning below may add to it.
        int before = server.requests("UpdateUserPhoto");
        fill(main, "", "Mesaj");
        main.findViewById(R.id.imgFeature).performClick();
        assertEquals("Lütfen isim alanını boş bırakmayınız!", latestDialogMessage());
        fill(main, "Ali", "");
        main.findViewById(R.id.imgFeature).performClick();
        assertEquals("Lütfen mesaj alanını boş bırakmayınız!", latestDialogMessage());
        assertEquals(before, server.requests("UpdateUserPhoto"));

        // A blank name passes the form but the server answers false.
        fill(main, " ", "Mesaj");
        // A single space is not empty, so the form sends it and the server's false answer shows
        // the error.
        main.findViewById(R.id.imgFeature).performClick();
        waitFor(() -> "Paylaşım yaparken bir hata oluştu!".equals(latestDialogMessage()));
        // After an error the message stays in the form.
        assertEquals("Mesaj", ((EditText) main.findViewById(R.id.edtMessage)).getText().toString());

        // Without the server the wait ends in the same error.
        serverDown();
        // The same error is already the latest dialog, so it is cleared; otherwise the wait below
        // would pass at once.
        ShadowAlertDialog.reset();
        fill(main, "Ali", "Mesaj");
        main.findViewById(R.id.imgFeature).performClick();
        waitFor(() -> "Paylaşım yaparken bir hata oluştu!".equals(latestDialogMessage()));
        // Once the error shows, no ProgressDialog may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        assertEquals("Mesaj", ((EditText) main.findViewById(R.id.edtMessage)).getText().toString());
    }

    @Test
    public void aPhotoThatHasNoFileOrCannotBeReadIsNotTaken() throws Exception {
        MainActivity main = openShareForm();
        ImageView preview = main.findViewById(R.id.imgImage);
        int before = server.requests("UpdateUserPhoto");
        fill(main, "Ali", "Mesaj");

        // A picked item that the media store gives no file for: there is still no photo to send.
        File shared = new File(deviceStorage(), "Pictures/Evlat/shared.jpg");
        ShadowActivity.IntentForResult pick = openGallery(main);
        Uri noFile = FileProvider.getUriForFile(main, "com.ixravik.sarikamis.provider", shared);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(noFile));
        main.findViewById(R.id.imgFeature).performClick();
        // With no usable photo, sending makes no request.
        assertEquals(before, server.requests("UpdateUserPhoto"));

        // This time the media store's file exists but stays empty, so the preview keeps the
        // placeholder.
        pickFromGallery(main, false);
        assertEquals(R.drawable.image_holder, shadowOf(preview.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.imgFeature).performClick();
        // Sending now ends in the share error message.
        waitFor(() -> "Paylaşım yaparken bir hata oluştu!".equals(latestDialogMessage()));
    }

    @Test
    public void aCancelledShotKeepsTheGalleryPhoto() throws Exception {
        // The camera needs the storage folder set before the form opens.
        deviceStorage();
        MainActivity main = openShareForm();
        pickFromGallery(main, true);
        ShadowActivity.IntentForResult shot = openCamera(main);
        // A cancelled shot must leave the gallery photo in place, so the send below still uploads
        // it.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);

        int before = server.uploads().size();
        fill(main, "Ayşe", "Rahmetle anıyoruz");
        main.findViewById(R.id.imgFeature).performClick();
        waitFor(() -> "Paylaşımınız Başarılı Bir Şekilde Gönderildi. Onaylanması İçin Beklemeye Alındı.".equals(latestDialogMessage()));
        assertEquals(before + 1, server.uploads().size());
    }
}
