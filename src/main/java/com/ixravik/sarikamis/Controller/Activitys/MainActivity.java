/*
 * Hosts the event screen: a horizontal tab strip on top, and a frame below into which the chosen
 * tab's fragment is swapped. It also runs the photo-sharing flow that the share tab relies on.
 * onCreate must call init before onClicks and tabMenu, because those use the views, the dialog
 * helper and the share fragment that init creates. A tab tap goes through selectTab, which either
 * replaces the frame with a lazily built fragment or asks the server for a live stream and opens a
 * player. Every fragment shares one bundle that holds the event id. For sharing, the share
 * fragment asks for a picture, the dialog reports camera or gallery, the permission callbacks open
 * the picker, the result sets photoPath, and a send posts the photo with the name and message.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.Adapter.TabAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Controller.Tabs.DocumentaryTab;
import com.ixravik.sarikamis.Controller.Tabs.EventCalendarTab;
import com.ixravik.sarikamis.Controller.Tabs.FromYouTab;
import com.ixravik.sarikamis.Controller.Tabs.OperationCalendarTab;
import com.ixravik.sarikamis.Controller.Tabs.ShareTab;
import com.ixravik.sarikamis.Controller.Tabs.SharesTab;
import com.ixravik.sarikamis.Controller.Tabs.TourTab;
import com.ixravik.sarikamis.Models.MTabMenu;
import com.ixravik.sarikamis.Models.MUpdateUserPhoto;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.DetailsTransition;
import com.ixravik.sarikamis.Utils.DialogTool;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.UserData;
import com.ixravik.sarikamis.Utils.Values;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private TextView txtTitle;
    private RecyclerView recyclerViewTab;
    private ImageView imgFeature, imgLeft, imgRight;
    private FrameLayout main_frame;
    private EventCalendarTab eventCalendarTab;
    private OperationCalendarTab operationCalendarTab;
    private ShareTab shareTab;
    private DocumentaryTab documentaryTab;
    private SharesTab sharesTab;
    private FromYouTab fromYouTab;
    private TourTab tourTab;
    private ProgressDialog progress;
    private TabAdapter tabAdapter;
    /**
     * Event id from the launching intent, and 0 when the intent has no extras. It reaches each tab
     * through bundle and goes into both server calls.
     */
    private int eventID = 0;
    /**
     * One bundle shared by every tab fragment, so all of them see the same eventID. getExtras must
     * fill it before any fragment is given it.
     */
    private Bundle bundle = null;
    private DialogTool dialogTool = null;
    /**
     * These values are both permission request codes and activity request codes, so
     * onRequestPermissionsResult and onActivityResult switch on the same numbers.
     */
    private final int GALLERY = 0;
    private final int CAMERA = 1;
    private final int IMAGE = 2;
    /**
     * Path of the photo to send. The empty string means no photo is chosen, and updatePhoto sends
     * nothing while it is empty.
     */
    private String photoPath = "";
    private File filePath;
    private Uri uriFile;
    /**
     * Remembers whether the user chose gallery or camera. Both routes end in the same storage
     * permission callback, and this flag decides which picker that callback opens.
     */
    private boolean isGallery = false;
    /**
     * Id of the last tab shown in the frame. The feature icon and the photo result handlers check
     * it so that they only reach the share tab while it is on screen.
     */
    private int tabID = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        setStatusBarColor();

        // init creates shareTab, which onClicks attaches listeners to, and the tab list, which
        // tabMenu fills, so this order is required.
        init();
        onClicks();
        tabMenu();
    }


    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Tool.colorIU(this, R.color.grey));
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void init() {

        txtTitle = findViewById(R.id.txtTitle);
        imgFeature = findViewById(R.id.imgFeature);
        main_frame = findViewById(R.id.main_frame);
        imgLeft = findViewById(R.id.imgLeft);
        imgRight = findViewById(R.id.imgRight);

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialogTool = new DialogTool();

        ImageView imgBacground = findViewById(R.id.imgBacground);
        ImageLoader.getInstance().NormalResimCenterCrop(Values.pagesBacground, imgBacground, this);

        txtTitle.setTypeface(Font.Bold);

        bundle = new Bundle();
        // getExtras writes into bundle, so bundle has to be created on the line above.
        getExtras();

        // The share tab is built here rather than lazily in selectTab, because onClicks attaches
        // its listener right after init.
        if (shareTab == null){
            shareTab = new ShareTab();
            shareTab.setArguments(bundle);
        }

        recyclerViewTab = findViewById(R.id.recyclerViewTab);
        recyclerViewTab.setHasFixedSize(true);
        // Horizontal strip; imgLeft and imgRight scroll it to its two ends.
        recyclerViewTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    public void getExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            eventID = extras.getInt("eventID");

            bundle.putInt("eventID", eventID);
        }
    }

    private void tabMenu() {

        List<MTabMenu> mTabMenuList = new ArrayList<>();
        mTabMenuList.add(new MTabMenu(Values.eventCalendar, R.drawable.icon_tab1, Values.eventName + " ETKİNLİK TAKVİMİ"));
        mTabMenuList.add(new MTabMenu(Values.oparationCalendar, R.drawable.icon_tab2, Values.eventName + " HAREKAT TAKVİMİ"));
        mTabMenuList.add(new MTabMenu(Values.documentary, R.drawable.icon_tab3, Values.eventName + " GALERİ"));
        mTabMenuList.add(new MTabMenu(Values.liveBroadcast, R.drawable.icon_tab4, Values.eventName + " CANLI YAYIN"));
        mTabMenuList.add(new MTabMenu(Values.share, R.drawable.icon_tab5, Values.eventName + " PAYLAŞ"));
        mTabMenuList.add(new MTabMenu(Values.shares, R.drawable.icon_tab6, Values.eventName + " PAYLAŞILANLAR"));
        mTabMenuList.add(new MTabMenu(Values.fromYou, R.drawable.icon_tab7, Values.eventName + " SİZDEN GELENLER"));
        mTabMenuList.add(new MTabMenu(Values.tour, R.drawable.icon_tab8, Values.eventName + " GEZİLECEK YERLER"));

        tabAdapter = new TabAdapter(this, mTabMenuList);
        recyclerViewTab.setAdapter(tabAdapter);

        // A tap is ignored when Tool.isNetworkConnectedControl returns false, so the tab does not
        // change without a connection.
        tabAdapter.setOnClickListenerTab(new TabAdapter.TabOnClickListener() {
            @Override
            public void onClickListener(int position, String title) {
                if (Tool.isNetworkConnectedControl(MainActivity.this))
                    selectTab(position, title);
            }
        });

        // Opens the event calendar on start. This call does not go through the network check used
        // for taps.
        selectTab(Values.eventCalendar, Values.eventName + " ETKİNLİK TAKVİMİ");

    }

    private void selectTab(int position, String title) {

        // Tab 3 opens a separate player activity instead of replacing the frame, so the title,
        // the tab id and the feature icon keep the previous tab's state.
        if (Values.liveBroadcast != position){
            txtTitle.setText(title);
            tabID = position;
        }

        // Each case builds its fragment on first use, hands it the shared bundle and reuses it on
        // later taps. The feature icon shows a send icon on the share tab and a pin icon on the
        // tour tab, and resource 0 clears it on the others.
        switch (position) {
            case Values.eventCalendar://etkinlik takvimi
                if (eventCalendarTab == null) {
                    eventCalendarTab = new EventCalendarTab();
                    eventCalendarTab.setArguments(bundle);
                }
                fragmentAdd(eventCalendarTab);
                imgFeature.setImageResource(0);
                break;
            case Values.oparationCalendar://operasyon takvimi
                if (operationCalendarTab == null) {
                    operationCalendarTab = new OperationCalendarTab();
                    operationCalendarTab.setArguments(bundle);
                }

                fragmentAdd(operationCalendarTab);
                imgFeature.setImageResource(0);
                break;
            case Values.documentary: //galerry
                if (documentaryTab == null) {
                    documentaryTab = new DocumentaryTab();
                    documentaryTab.setArguments(bundle);
                }

                fragmentAdd(documentaryTab);
                imgFeature.setImageResource(0);
                break;
            // Leaves the frame untouched; the server's answer decides whether a warning or the
            // player appears.
            case Values.liveBroadcast:
                getLiveBroadcastControl();
                break;
            case Values.share:
                fragmentAdd(shareTab);
                imgFeature.setImageResource(R.drawable.icon_send);
                break;
            case Values.shares:
                if (sharesTab == null) {
                    sharesTab = new SharesTab();
                    sharesTab.setArguments(bundle);
                }

                fragmentAdd(sharesTab);
                imgFeature.setImageResource(0);
                break;
            case Values.fromYou:
                if (fromYouTab == null) {
                    fromYouTab = new FromYouTab();
                    fromYouTab.setArguments(bundle);
                }

                fragmentAdd(fromYouTab);
                imgFeature.setImageResource(0);
                break;
            case Values.tour:
                if (tourTab == null) {
                    tourTab = new TourTab();
                    tourTab.setArguments(bundle);
                }

                fragmentAdd(tourTab);
                imgFeature.setImageResource(R.drawable.icon_allpin);
                break;
        }
    }

    private void onClicks() {
        // One button with two roles chosen by tabID. On the share tab it asks the fragment to send
        // its photo, and on the tour tab it opens the map of all markers when the marker list
        // exists. On any other tab a tap does nothing.
        imgFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //shareTab de güncelleme işlemi getirildi
                if (shareTab.setImageListener != null && tabID == Values.share) {
                    shareTab.setImageListener.updatePhoto();
                }
                //google mapse gitmek için
                else if (tabID == Values.tour && Values.mMarkers != null) {
                    startGooleMap();
                }
            }
        });

        //tab menüdeki renkli oklar tıklama işlemi
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewTab.smoothScrollToPosition(0);
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 7 is the last of the eight tabs built in tabMenu.
                recyclerViewTab.smoothScrollToPosition(7);
            }
        });

        //paylaş sayfasında tıklama işlemleri
        shareTab.setEventOnClickListener(new ShareTab.EventOnClickListener() {
            @Override
            public void selectImageClick() {
                // The choice made in this dialog comes back through the OnCameraOrGalleryListener
                // set below.
                dialogTool.dialogCameraOrGallery(MainActivity.this, "Lütfen fotoğrafın alınacağı yeri seçiniz!");
            }

            // Checks run in order: an empty name, then an empty message, each with its own
            // warning. With both filled, the form is sent only when a photo path exists and the
            // network check passes; otherwise nothing is sent and no warning is shown here.
            @Override
            public void updatePhoto(String name, String message) {
                if (!name.equals("")) {
                    if (!message.equals("")) {
                        if (!photoPath.equals("") && Tool.isNetworkConnectedControl(MainActivity.this)) {
                            showLoading(true, "", "Lütfen Bekleyiniz.");
                            setUpdateUser(name, message, photoPath);
                        }
                    } else {
                        dialogTool.dialogMessage(MainActivity.this, "Uyarı!", "Lütfen mesaj alanını boş bırakmayınız!");
                    }
                } else {
                    dialogTool.dialogMessage(MainActivity.this, "Uyarı!", "Lütfen isim alanını boş bırakmayınız!");
                }
            }
        });


        dialogTool.setOnCameraOrGalleryListener(new DialogTool.OnCameraOrGalleryListener() {
            @Override
            public void gallery() {
                isGallery = true;
                // The gallery needs only the storage permission.
                permissionsFileWrite();
            }

            @Override
            public void camera() {
                isGallery = false;
                // The camera asks for the camera permission first. Its grant then asks for
                // storage, and the capture starts only after both are granted.
                permissionsCamera();
            }
        });

    }

    /**
     * Replaces whatever fragment is in main_frame, so only one tab is shown at a time. The
     * transitions are set only on API 21 and above.
     */
    private void fragmentAdd(Fragment fragment) {

        if (Build.VERSION.SDK_INT >= 21) {

            fragment.setSharedElementEnterTransition(new DetailsTransition());
            fragment.setEnterTransition(new Fade());
            getWindow().setExitTransition(new Fade());
            fragment.setSharedElementReturnTransition(new DetailsTransition());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Runs any earlier commits that are still pending before this replacement is committed.
        fragmentManager.executePendingTransactions();

        transaction.replace(R.id.main_frame, fragment);
        transaction.commit();
    }

    //CAMERA AND FILE MANAGER START

    public void selectPhotoGallary() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
    }

    public void takePhotoFromCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is chosen before launching because the capture app writes into the FileProvider
        // URI. The CAMERA result takes its path, not the returned intent, and a cancelled shot
        // keeps the photo chosen before.
        filePath = Tool.getOutputMediaFile();

        // The authority must match the FileProvider declared for the app. Through this URI the
        // camera app gets write access to the file.
        uriFile = FileProvider.getUriForFile(this, "com.ixravik.sarikamis.provider", filePath);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
        startActivityForResult(takePictureIntent, CAMERA);
    }

    public void permissionsCamera() {
        // Request code CAMERA sends the answer to the CAMERA case of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, CAMERA);
    }

    public void permissionsFileWrite() {
        // Both the gallery flow and the camera flow reach this request with request code GALLERY.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Reached after the storage answer from either flow, and isGallery picks the picker.
            // Example: the user picks camera, so isGallery is false; the CAMERA grant calls
            // permissionsFileWrite, and its grant lands here and opens the camera. A denial at
            // either step ends the flow without a message.
            case GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isGallery) {
                        isGallery = false;
                        selectPhotoGallary();
                    } else {
                        takePhotoFromCamera();
                    }
                }
                break;

            case CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsFileWrite();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    Uri imagePath = data.getData();
                    // A gallery pick returns a content URI, and getPath turns it into a file path.
                    // That path is null when the media store gives no DATA value for it, and such
                    // a pick is not taken.
                    String pickedPath = getPath(imagePath);
                    if (pickedPath == null) {
                        break;
                    }
                    photoPath = pickedPath;
                    Tool.logI(photoPath);
                    //paylaş sayfasında seçilen imagenin set edilmesi
                    if (shareTab.setImageListener != null && tabID == Values.share) {
                        shareTab.setImageListener.setImage(photoPath);
                    }
                }
                break;

            case CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera wrote into the file chosen in takePhotoFromCamera, so the path
                    // comes from filePath.
                    photoPath = filePath.getPath();
                    Tool.logI(filePath.getPath());
                    //paylaş sayfasında seçilen imagenin set edilmesi
                    if (shareTab.setImageListener != null && tabID == Values.share) {
                        shareTab.setImageListener.setImage(photoPath);
                    }
                }
                break;
        }
    }

    /**
     * Reads the media store DATA column from the first row. Returns null for a null URI, a missing
     * cursor or a missing column. The finally block closes the cursor in every case, including
     * after the return inside try.
     */
    public final String getPath(final Uri uri) {

        if (null == uri) return null;

        final String[] data = {MediaStore.Images.Media.DATA};
        Cursor cursor = MainActivity.this.getContentResolver().query(uri, data, null, null, null);
        if (null != cursor) {
            try {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(index);
            } catch (IllegalArgumentException e) {
                Tool.logI("While getting path for file");
            } finally {
                try {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    Tool.logI("While closing cursor");
                }
            }
        }
        return null;
    }
    //CAMERA AND FILE MANAGER FINSİH


    public void showLoading(boolean show, String title, String message) {
        // Each show creates a new dialog and stores it in progress, and a hide dismisses that
        // stored dialog. The show in updatePhoto is matched by a hide in every branch of
        // setUpdateUser's callbacks.
        if (show) {
            progress = ProgressDialog.show(this, title, message, true);
        } else {
            progress.dismiss();
        }
    }


    //fotoğraf update edilmsi
    public void setUpdateUser(String name, String text, String photoPath) {
        MUpdateUserPhoto mUpdateUserPhoto = new MUpdateUserPhoto();
        mUpdateUserPhoto.setUserID(UserData.getUserID());
        mUpdateUserPhoto.setEventID(eventID);
        mUpdateUserPhoto.setName(name);
        mUpdateUserPhoto.setText(text);
        mUpdateUserPhoto.setBase64(Tool.fileToBase64String(photoPath));

        Tool.logI("User ID: " + UserData.getUserID());
        Tool.logI("photoPathImage: " + Tool.fileToBase64String(photoPath));

        ApiService.updateUserPhoto(mUpdateUserPhoto).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Only a true answer is a success; false or no body gets the error dialog.
                if (Boolean.TRUE.equals(response.body())) {
                    dialogTool.dialogMessage(MainActivity.this, "Mesaj", "Paylaşımınız Başarılı Bir Şekilde Gönderildi. Onaylanması İçin Beklemeye Alındı.");
                    //paylaş sayfasındaki edittextler sifirlaniyor
                    if (shareTab.setImageListener != null && tabID == Values.share) {
                        shareTab.setImageListener.clearPlace();
                    }
                    showLoading(false, "", "");
                    Tool.logI("başarılı");
                    // The path is cleared only after a true answer, so a failed send keeps the
                    // chosen photo for another try.
                    MainActivity.this.photoPath = "";
                } else {
                    showLoading(false, "", "");
                    Tool.logI("başarısız");
                    dialogTool.dialogMessage(MainActivity.this, "Uyarı!", "Paylaşım yaparken bir hata oluştu!");
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // On a network or parsing failure, the loading dialog closes and the same error
                // message as a false answer appears; photoPath keeps the chosen photo.
                showLoading(false, "", "");
                dialogTool.dialogMessage(MainActivity.this, "Uyarı!", "Paylaşım yaparken bir hata oluştu!");
            }
        });
    }



    //Canlı yayını kontrol ediyor
    private void getLiveBroadcastControl() {
        ApiService.getLiveStreamUrl(eventID).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body, as for an error response, shows nothing at all.
                if (response.body() != null) {
                    // The server answers "0" when no stream is live. A body containing a YouTube
                    // link with "v=" is cut to the text after it, so "watch?v=abc" becomes "abc".
                    // Any other body is used as the video code directly.
                    if (response.body().equals("0")) {
                        dialogTool.dialogMessage(MainActivity.this, "Uyarı!", "Şuan canlı yayın bulunmamaktadır!");
                    } else {
                        if (response.body().contains("www.youtube.com/") && response.body().contains("v=")) {
                            String[] youTubeCode = response.body().split("v=");
                            // Index 1 is the text between the first "v=" and the next one, if
                            // there is one.
                            startYouTube(youTubeCode[1]);
                        } else {
                            startYouTube(response.body());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Tool.showConnectionWarning(MainActivity.this);
            }
        });
    }

    //youtubeye yönlendrime
    private void startYouTube(String youTubeCode) {
        // The player activity reads the code from the "youTubeCode" extra.
        startActivity(new Intent(this, YouTubeActivity.class).putExtra("youTubeCode", youTubeCode));
    }

    //google mapse yönlednime
    private void startGooleMap() {
        // markerAll selects the multi-marker mode in MapsActivity, which reads Values.mMarkers.
        startActivity(new Intent(this, MapsActivity.class).putExtra("googleMapMarker", Values.markerAll));
    }

}
