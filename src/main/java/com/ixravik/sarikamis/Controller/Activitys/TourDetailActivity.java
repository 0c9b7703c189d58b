/*
 * Shows a tour stop. getExtras reads the place ID, and loadDetail fetches its title, address, HTML
 * text, coordinates and photo list, fills the text views and builds a photo ViewPager driven by
 * left and right arrow images. The coordinates are kept in mMarker. Tapping imgPlaceHolder copies
 * mMarker into Values.mMarker and opens MapsActivity, so before the detail loads a null marker is
 * passed on. Arrow visibility is recalculated on each page change, and the right arrow is hidden
 * up front when there is only one photo.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.Adapter.PlacesDetailAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Models.MMarker;
import com.ixravik.sarikamis.Models.MPlaceDetail;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourDetailActivity extends AppCompatActivity {

    private ViewPager viewPagerPlaces;
    private ImageView imgPagerLeft, imgPagerRight, imgPlaceHolder;
    private PlacesDetailAdapter placesDetailAdapter;
    /**
     * Built from the last successful detail response. It is null before that, and openMap copies
     * whatever it holds.
     */
    private MMarker mMarker;
    private int tourDetailID;
    private TextView txtTitle, txtPlaceName, txtText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_detail);
        // The layout provides its own title and back image, so the action bar is hidden.
        getSupportActionBar().hide();

//sayfa başlığına font verme
        TextView txtPageTitle = findViewById(R.id.txtPageTitle);
        txtPageTitle.setTypeface(Font.Bold);

// arkaplan resmini ayarlıyoruz
        ImageView imgBacground = findViewById(R.id.imgBacground);
        ImageLoader.getInstance().NormalResimCenterCrop(Values.pagesBacground, imgBacground, this);

// View pager init
        viewPagerPlaces = findViewById(R.id.viewPagerPlaces);
        imgPagerLeft = findViewById(R.id.imgPagerLeft);
        imgPagerRight = findViewById(R.id.imgPagerRight);
        imgPlaceHolder = findViewById(R.id.imgPlaceHolder);
        txtTitle = findViewById(R.id.txtTitle);
        txtPlaceName = findViewById(R.id.txtPlaceName);
        txtText = findViewById(R.id.txtText);
        txtTitle.setTypeface(Font.SemiBold);
        txtPlaceName.setTypeface(Font.SemiBold);
        txtText.setTypeface(Font.Light);

        setStatusBarColor();
        // This runs after all view lookups, because the fetch callback writes to txtTitle,
        // txtPlaceName, txtText and the pager arrows.
        getExtras();


// back button
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

// harita detayına google harita sayfasına veri atıyoruz
        imgPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });
    }

    // android versiyonlarında statusbar arkaplan rengini ayarlıyor.
    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Tool.colorIU(this, R.color.grey));
        }
    }

    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tourDetailID = bundle.getInt("tourDetailID");
            // Bundle.getInt gives 0 if the "tourDetailID" key is missing, and that ID is still
            // requested.
            loadDetail(tourDetailID);
        }
    }

    private void hideProgressBar() {
        findViewById(R.id.rlvProgressBar).setVisibility(View.GONE);
    }

    private void openMap() {
        // The marker reaches MapsActivity through the static Values field, not intent extras. The
        // only extra sent is the Values.markerSingle value.
        Values.mMarker = mMarker;
        startActivity(new Intent(TourDetailActivity.this, MapsActivity.class)
                .putExtra("googleMapMarker", Values.markerSingle));
    }

    private void loadDetail(int placeDetailID) {
        ApiService.getPlaceDetail(placeDetailID).enqueue(new Callback<MPlaceDetail>() {
            @Override
            public void onResponse(Call<MPlaceDetail> call, Response<MPlaceDetail> response) {
                if (response.body() != null) {
                    // The marker takes the title, the address and the coordinates from getLat and
                    // getLong.
                    mMarker = new MMarker(response.body().getTitle(), response.body().getAdres(),
                            response.body().getLat(), response.body().getLong());
                    txtTitle.setText(response.body().getTitle());
                    txtPlaceName.setText(response.body().getAdres());
                    // Html.fromHtml(String) is deprecated from API 24 (N), so there the flag form
                    // with FROM_HTML_MODE_COMPACT is used, which separates block elements with
                    // single line breaks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtText.setText(Html.fromHtml(response.body().getText(), (Html.FROM_HTML_MODE_COMPACT)));
                    } else {
                        txtText.setText(Html.fromHtml(response.body().getText()));
                    }
                    setViewPagerAdapter(response.body().getPhotos());
                    // Hidden only after the pager is set. With a null body the overlay stays.
                    hideProgressBar();
                }
            }

            @Override
            public void onFailure(Call<MPlaceDetail> call, Throwable t) {
                // The overlay is hidden on failure as well, before the connection warning is
                // shown.
                hideProgressBar();
                Tool.showConnectionWarning(TourDetailActivity.this);
            }
        });
    }

    private void setViewPagerAdapter(final List<String> imageList) {
        // A new adapter and a new set of arrow listeners are created on each successful load.
        placesDetailAdapter = new PlacesDetailAdapter(this, imageList);
        viewPagerPlaces.setAdapter(placesDetailAdapter);
        imgPagerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow does nothing on the first page, index 0.
                if (viewPagerPlaces.getCurrentItem() > 0) {
                    viewPagerPlaces.setCurrentItem(viewPagerPlaces.getCurrentItem() - 1);
                }
            }
        });
        imgPagerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPagerPlaces.getCurrentItem() < imageList.size()) {
                    viewPagerPlaces.setCurrentItem(viewPagerPlaces.getCurrentItem() + 1);
                }
            }
        });
        // onPageSelected is not called for the initial page, so the single-photo case is handled
        // here. With two or more photos, both arrows keep their existing visibility until the
        // first page change.
        if (imageList.size() == 1) {
            imgPagerRight.setVisibility(View.GONE);
        }

        viewPagerPlaces.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example with three photos: position 0 hides left and shows right, position 1
                // shows both, and position 2 shows left and hides right.
                if (position == 0) {
                    imgPagerLeft.setVisibility(View.GONE);
                } else {
                    imgPagerLeft.setVisibility(View.VISIBLE);
                }

                if (position == imageList.size() - 1) {
                    imgPagerRight.setVisibility(View.GONE);
                } else {
                    imgPagerRight.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
