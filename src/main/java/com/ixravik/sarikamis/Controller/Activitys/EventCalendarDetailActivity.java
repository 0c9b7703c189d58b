/*
 * Shows the images of one event calendar category in a vertical list. onCreate builds the views in
 * init before getExtras, because getExtras writes the title and starts the request whose callback
 * fills the RecyclerView and hides the progress bar. The request is asynchronous through Retrofit.
 * A body builds the adapter. A failure hides the bar and shows the connection warning. The page
 * background is read from the static Values.pagesBacground, which EventMenuActivity.startEvent
 * sets before any event screen opens.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixravik.sarikamis.Adapter.EventCalendarDetailAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Models.MCalendarDetail;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the images of one event calendar category. The category ID and page title arrive as
 * intent extras.
 */
public class EventCalendarDetailActivity extends AppCompatActivity {

    private TextView txtPageTitle;
    private ProgressBar progressBar;
    private RecyclerView recyclerViewEventCalendarDetail;
    private EventCalendarDetailAdapter eventCalendarDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calendar_detail);
        // The layout has its own title text and back image, so the action bar is hidden.
        getSupportActionBar().hide();
        setStatusBarColor();
        // init must come before getExtras: getExtras sets txtPageTitle, and the callback it starts
        // uses recyclerViewEventCalendarDetail and progressBar, so the reverse order would leave
        // those fields null.
        init();
        getExtras();
    }

    // android versiyonlarında statusbar arkaplan rengini ayarlıyor.
    private void setStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21. On older devices the status bar keeps
        // the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Tool.colorIU(this, R.color.grey));
        }
    }

    private void init() {
        txtPageTitle = findViewById(R.id.txtPageTitle);
        txtPageTitle.setTypeface(Font.Bold);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

// arkaplan resmini ayarlıyoruz
        ImageView imgBacground = findViewById(R.id.imgBacground);
        ImageLoader.getInstance().NormalResimCenterCrop(Values.pagesBacground, imgBacground, this);

        //etkinlik takvimi adapterInit
        recyclerViewEventCalendarDetail = findViewById(R.id.recyclerViewEventCalendarDetail);
        // Without a layout manager a RecyclerView lays out no rows, so one is set before the
        // adapter arrives.
        recyclerViewEventCalendarDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras no request is made and the progress bar keeps spinning. If a bundle lacks
        // the ID key, Bundle.getInt returns 0 and category 0 is requested.
        if (bundle != null) {
            getService(bundle.getInt("eventCalendarDetailID"));
            txtPageTitle.setText(bundle.getString("eventCalendarDetailTitle"));
        }
    }

    private void getService(int eventCalendarDetailID) {
        ApiService.getCalendarList(eventCalendarDetailID).enqueue(new Callback<List<MCalendarDetail>>() {
            @Override
            public void onResponse(Call<List<MCalendarDetail>> call, Response<List<MCalendarDetail>> response) {
                // A null body, as Retrofit gives for an unsuccessful HTTP status, leaves the list
                // empty and the progress bar visible. Only onFailure covers transport errors.
                if (response.body() != null) {
                    eventCalendarDetailAdapter = new EventCalendarDetailAdapter(
                            EventCalendarDetailActivity.this, response.body());
                    recyclerViewEventCalendarDetail.setAdapter(eventCalendarDetailAdapter);
                    eventCalendarDetailAdapter.setOnClickListenerCalendar(new EventCalendarDetailAdapter.CalendarDetailOnClickListener() {
                        @Override
                        public void onClickListener(MCalendarDetail calendar) {
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MCalendarDetail>> call, Throwable t) {
                // Reached for connection errors and for a body that the converters cannot read.
                progressBar.setVisibility(View.GONE);
                Tool.showConnectionWarning(EventCalendarDetailActivity.this);
            }
        });
    }
}
