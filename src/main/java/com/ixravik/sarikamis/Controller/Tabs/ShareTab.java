/*
 * Holds the form where a user picks an image and types a name and a message to share for the
 * current event. Traffic runs both ways between this fragment and its host. The host registers an
 * EventOnClickListener, which this fragment calls to ask for an image and to pass on the typed
 * text. The host in turn calls back through setImageListener to show a picked image, start the
 * update and clear the form. setImageListener stays null until onCreateView has run onClicks.
 * Picked images are turned upright from their EXIF orientation and resized before they are shown.
 */
package com.ixravik.sarikamis.Controller.Tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;
import com.ixravik.sarikamis.View.RoundedImageView;

import java.io.IOException;

public class ShareTab extends Fragment {
    // region Variables
    public SetImage setImageListener;

    private View view;
    private TextView txtText;
    private EditText edtMessage;
    private EditText edtNameSurname;
    private RoundedImageView imgImage;
    private RelativeLayout rlvImage;
    private RelativeLayout rlvMessage;
    /**
     * The host's callbacks. It stays null until setEventOnClickListener is called.
     */
    private EventOnClickListener listener;
    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view still attached from an earlier call is detached before a fresh layout replaces
        // it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        view = inflater.inflate(R.layout.fragment_share, container, false);

        // item
        txtText = view.findViewById(R.id.txtText);
        imgImage = view.findViewById(R.id.imgImage);
        rlvImage = view.findViewById(R.id.rlvImage);
        rlvMessage = view.findViewById(R.id.rlvMessage);
        edtNameSurname = view.findViewById(R.id.edtNameSurname);
        edtMessage = view.findViewById(R.id.edtMessage);

        txtText.setTypeface(Font.Light);
        // The event name is read from the shared Values class only when the view is created, so a
        // later change shows only after the view is rebuilt.
        txtText.setText(Values.eventName + " için görüntü veya yorum paylaşımında bulun.");

        edtNameSurname.setTypeface(Font.SemiBold);
        edtMessage.setTypeface(Font.Light);

        // This must run after the lookups above, since it sets listeners on rlvMessage and
        // rlvImage.
        onClicks();

        return view;
    }

    // region onClicks
    private void onClicks() {
        rlvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focusing the field first makes the keyboard that opens next type into the
                // message field.
                edtMessage.requestFocus();
                openKeyboard();
            }
        });

        rlvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the host registers a listener, tapping the image area does nothing.
                if (listener != null) {
                    listener.selectImageClick();
                }
            }
        });

        setImageListener = new SetImage() {
            @Override
            public void setImage(String imagePath) {
                Tool.logI("setImage");
                setRoundedImage(imagePath);
            }

            @Override
            public void updatePhoto() {
                // Hands the text of both fields to the host as it stands at the moment of the
                // call.
                listener.updatePhoto(edtNameSurname.getText().toString(), edtMessage.getText().toString());
            }

            @Override
            public void clearPlace() {
                Tool.logI("clearPlace");
                clearThisPlace();
            }
        };
    }
    // endregion

    // region setRoundedImage
    public void setRoundedImage(String imagePath) {
        // The whole file is decoded at full size. Resizing happens only after rotation.
        Bitmap btMap = BitmapFactory.decodeFile(imagePath);
        // A file that can't be decoded as an image is not shown.
        if (btMap == null) {
            return;
        }

        // region Get the orientation from the image file
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(imagePath);
        } catch (IOException e) {
            // An image that can't be read is not shown.
            e.printStackTrace();
            return;
        }
        // A file without the tag gives ORIENTATION_UNDEFINED. No case below matches it, so the
        // matrix stays the identity.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Matrix matrix = new Matrix();
        // Only the three pure rotations are handled. Normal and mirrored values leave the identity
        // matrix, and the image is copied without rotation. For example, a 4000x3000 image tagged
        // ROTATE_90 becomes 3000x4000.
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
        }
        // Create new orientation squareBitmap
        Bitmap rotatedBitmap = Bitmap.createBitmap(btMap, 0, 0, btMap.getWidth(), btMap.getHeight(), matrix, true);
        // endregion

        // Resize the squareBitmap
        Bitmap resizeBitmap = Tool.getResizedBitmap(rotatedBitmap, 1200);

        // Show the bitmap in the rounded image view
        imgImage.setImageBitmap(resizeBitmap);
    }
    // endregion

    // region clearThisPlace
    public void clearThisPlace() {
        // Both text fields are emptied and the image goes back to the placeholder, so the next
        // share starts from a blank form.
        edtMessage.setText("");
        edtNameSurname.setText("");
        imgImage.setImageResource(R.drawable.image_holder);
    }
    // endregion

    // region openKeyboard
    public void openKeyboard() {
        // The input method service comes from the host activity. SHOW_IMPLICIT marks the request
        // as one the user did not make directly.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtMessage, InputMethodManager.SHOW_IMPLICIT);
    }
    // endregion

    // region Listeners
    public interface EventOnClickListener {
        void selectImageClick();

        void updatePhoto(String nameSurname, String message);
    }

    public void setEventOnClickListener(EventOnClickListener listener) {
        // Replaces any earlier listener. Passing null turns off the image-area tap.
        this.listener = listener;
    }

    // Set image listener
    public interface SetImage {
        void setImage(String imagePath);

        void updatePhoto();

        void clearPlace();
    }
    // endregion
}
