/*
 * Shows one visitor-book share and lets the user like or unlike it and share its text or photo.
 * getExtras reads the share ID, and loadDetail fetches the share, fills the views and stores the
 * text and liked flag that the click handlers later read. The share button opens a two-choice
 * dialog. The text path sends an ACTION_SEND intent directly, while the image path first requests
 * storage write permission and shares only from onRequestPermissionsResult once it is granted.
 * Like taps call setLike or removeLike depending on isLiked and record the outcome in shared
 * Values fields.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Models.MVisitorBookDetail;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharesDetailActivity extends AppCompatActivity {
    private ImageView imgShare, imgImage, imgLike, imgSee;
    private TextView txtName, txtLikeCount, txtSeeCount, txtText;
    /**
     * Comment text from the last loaded detail. It stays null until loadDetail succeeds, which
     * keeps the share button inert.
     */
    private String text;
    /**
     * Mirrors the server's liked state and decides whether a tap likes or unlikes. It is flipped
     * only after the server answers.
     */
    private boolean isLiked = false;
    /**
     * ID read from the intent. It stays 0 if there are no extras, and setLikeControl still sends
     * it.
     */
    private int visiterBookID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shares_detail);
        // The layout supplies its own title and back image, so the action bar is hidden.
        getSupportActionBar().hide();
        setStatusBarColor();

// typeface sayfa başlığı
        TextView txtPageTitle = findViewById(R.id.txtPageTitle);
        txtPageTitle.setTypeface(Font.Bold);

        imgShare = findViewById(R.id.imgShare);
        imgImage = findViewById(R.id.imgImage);
        txtName = findViewById(R.id.txtName);
        txtLikeCount = findViewById(R.id.txtLikeCount);
        txtSeeCount = findViewById(R.id.txtSeeCount);
        txtText = findViewById(R.id.txtText);
        imgLike = findViewById(R.id.imgLike);
        imgSee = findViewById(R.id.imgSee);
        txtName.setTypeface(Font.SemiBold);
        txtLikeCount.setTypeface(Font.Light);
        txtSeeCount.setTypeface(Font.Light);
        txtText.setTypeface(Font.Light);

// arkaplan resmini ayarlıyoruz
        ImageView imgBacground = findViewById(R.id.imgBacground);
        ImageLoader.getInstance().NormalResimCenterCrop(Values.pagesBacground, imgBacground, this);
// arkaplan resmi ayarlandı

// geri butonunun işlemleri
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
// geri butonu işlemleri tamamlandı


        getExtras();
        // Listeners are attached after the fetch has started. Until it answers, text is null, so a
        // share tap does nothing, and isLiked is false, so a like tap sends setLike.
        onClicks();


    }

    // android versiyonlarında statusbar arkaplan rengini ayarlıyor
    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Tool.colorIU(this, R.color.grey));
        }
    }

    // intent ile gelen paylaşım ID'sini alıp detayını yüklüyor.
    public void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the "shareDetail" key is missing.
            visiterBookID = bundle.getInt("shareDetail");
            loadDetail(visiterBookID);
        }
    }

    private void onClicks() {
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLikeControl();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or unloaded text blocks the whole dialog, so the image cannot be shared
                // either until a detail with text has arrived.
                if (text != null && !text.equals("")) {
                    dialogShareChose("Lütfen paylaşıcağınız içeriği seçiniz!", text);
                }
            }
        });
    }


    public void shareText(String content) {

        // The hashtag line is put before every shared text; for example, content "Merhaba" becomes
        // "#evlat\nMerhaba".
        String shareBody = "#evlat\n" + content;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        // Unlike shareImage, no chooser is wrapped around this intent, so the system resolves
        // ACTION_SEND directly.
        startActivity(intent);
    }

    public void shareImagePermission() {
        // The image share goes through the permission request, and shareImage itself runs from
        // onRequestPermissionsResult.
        permissionsFileWrite();
    }

    public void shareImage() {
        // Shares the GlideBitmapDrawable that Glide put into imgImage; until the image has loaded
        // there is nothing to share. getCurrent() unwraps a wrapping drawable to the one shown.
        if (imgImage.getDrawable() == null || !(imgImage.getDrawable().getCurrent() instanceof GlideBitmapDrawable)) {
            return;
        }
        GlideBitmapDrawable drawable = (GlideBitmapDrawable) imgImage.getDrawable().getCurrent();

        Bitmap bitmap = drawable.getBitmap();
        // insertImage writes the bitmap into the MediaStore under the title "Sarıkamis" and
        // returns its content URI string, which is the stream the receiving app reads. Each share
        // adds another copy.
        Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Sarıkamis", null));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "Sarıkamış Resim Paylaş"));
    }

    public void hideProgressBar() {
        findViewById(R.id.rlvProgressBar).setVisibility(View.GONE);
    }

    //    Bu metod dosyaya erişim sağlamak için bir gereksinim
//    android 6.0 ve üzeri sürümlerde ayrıca bu iznide istememimiz gerekmektedir.
    public void permissionsFileWrite() {
        // Request code 0 must match the case in onRequestPermissionsResult. ActivityCompat
        // delivers the result callback even when the permission is already held, so the share
        // still proceeds.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only request code 0 is handled. A denied or cancelled request shares nothing and
            // shows no message.
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    shareImage();
                }
            }
        }
    }


    public void dialogShareChose(String title, final String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // The item order sets the "which" index: 0 shares the image and 1 shares the text.
        final CharSequence[] shareChose = {"Resmi Paylaş", "Yorumu Paylaş"};
        builder.setItems(shareChose, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        shareImagePermission();
                        break;
                    case 1:
                        shareText(text);
                        break;
                }
            }
        });
        builder.show();
    }

    private void loadDetail(int visitorBookID) {
        ApiService.getVisitorBookDetail(visitorBookID).enqueue(new Callback<MVisitorBookDetail>() {
            @Override
            public void onResponse(Call<MVisitorBookDetail> call, Response<MVisitorBookDetail> response) {
                if (response.body() != null) {
                    // The progress overlay stays visible for a null body.
                    hideProgressBar();
                    // Stored for the share dialog; the same value is shown in txtText below.
                    text = response.body().getText();
                    ImageLoader.getInstance().NormalResimCenterCrop(response.body().getPhotoPath(), imgImage, SharesDetailActivity.this);
                    txtName.setText(response.body().getName());
                    // Counts get a suffix; for example, a like count of 12 is shown as "12 Beğeni"
                    // and a view count of 40 as "40 Görüntülenme".
                    txtLikeCount.setText(Integer.toString(response.body().getLikeCount()) + " Beğeni");
                    txtSeeCount.setText(Integer.toString(response.body().getViewCount()) + " Görüntülenme");
                    txtText.setText(response.body().getText());

                    // The server's flag seeds isLiked, so the first tap goes to the matching
                    // endpoint and the icon matches the stored state.
                    isLiked = response.body().getIsLikedbyUser();
                    if (isLiked) {
                        imgLike.setImageResource(R.drawable.like);
                    } else {
                        imgLike.setImageResource(R.drawable.dislike);
                    }

                }

            }

            @Override
            public void onFailure(Call<MVisitorBookDetail> call, Throwable t) {
                // The overlay is hidden on failure too, so the warning is not covered.
                hideProgressBar();
                Tool.showConnectionWarning(SharesDetailActivity.this);
            }
        });
    }

    private void setLikeControl() {
        // Both branches send the current ID and take the new like count from the server's Integer
        // body. Local state changes only on a non-null body, so a failed call leaves the icon,
        // count and isLiked as they were.
        if (!isLiked) {
            ApiService.setLike(visiterBookID).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (response.body() != null) {
                        // Like sayısını textView içerisine atıyoruz
                        txtLikeCount.setText(Integer.toString(response.body()) + " Beğeni");
                        // like imajı seçildi ve isLikedbyme true a çekildi
                        imgLike.setImageResource(R.drawable.like);
                        isLiked = true;
                        // The shared Values fields record the change: sharesBackControl is set
                        // true, sharesBack true for a like, and sharesLikeCount takes the server's
                        // count.
                        Values.sharesBackControl = true;
                        Values.sharesBack = true;
                        Values.sharesLikeCount = response.body();
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    Tool.showConnectionWarning(SharesDetailActivity.this);
                }
            });
        } else {
            ApiService.removeLike(visiterBookID).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (response.body() != null) {
                        // Like sayısını textView içerisine atıyoruz
                        txtLikeCount.setText(Integer.toString(response.body()) + " Beğeni");
                        // dislike imajı seçildi ve isLikedbyme false a çekildi
                        imgLike.setImageResource(R.drawable.dislike);
                        isLiked = false;
                        Values.sharesBackControl = true;
                        // sharesBack false records an unlike, while sharesBackControl is true in
                        // both branches.
                        Values.sharesBack = false;
                        Values.sharesLikeCount = response.body();
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    Tool.showConnectionWarning(SharesDetailActivity.this);
                }
            });
        }
    }


}
