/*
 * Full-screen view of one visitor photo. onCreate hides the action bar, colours the status bar and
 * draws the shared page background from Values.pagesBacground with center crop. It then loads the
 * photo from the "fromYouPhotoPath" extra with fit-center, so the whole picture stays visible
 * rather than being cropped. The back image just finishes the activity.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;

/**
 * Shows one photo sent in by a visitor; its address arrives as the "fromYouPhotoPath" extra.
 */
public class FromYouDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_from_you_detail);
        getSupportActionBar().hide();
        setStatusBarColor();

        TextView txtPageTitle = findViewById(R.id.txtPageTitle);
        txtPageTitle.setTypeface(Font.Bold);

// arkaplan resmini ayarlıyoruz
        ImageView imgBacground = findViewById(R.id.imgBacground);
        ImageLoader.getInstance().NormalResimCenterCrop(Values.pagesBacground, imgBacground, this);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no extras the image view stays empty. A bundle without the key hands null to the
        // image loader, since Bundle.getString returns null for a missing key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ImageView imgImage = findViewById(R.id.imgImage);
            ImageLoader.getInstance().NormalResimFitCenter(bundle.getString("fromYouPhotoPath"), imgImage, this);
        }
    }

    // android versiyonlarında statusbar arkaplan rengini ayarlıyor.
    private void setStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21. Older devices keep the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Tool.colorIU(this, R.color.grey));
        }
    }
}
