/*
 * Shows the detail list for one operation-calendar entry. onCreate builds the views in init, then
 * getExtras reads the entry ID and title from the launching intent and getService fetches the list
 * asynchronously through ApiService. On a non-null response the list goes to a new
 * OperationCalendarDetailAdapter on a vertical RecyclerView and the progress bar is hidden. On
 * failure the bar is hidden and a connection warning is shown.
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

import com.ixravik.sarikamis.Adapter.OperationCalendarDetailAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Models.MHarekatCalendarDetail;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OperationCalendarDetailActivity extends AppCompatActivity {

    private TextView txtPageTitle;
    private ProgressBar progressBar;
    private RecyclerView recyclerViewOperationCalenderDetail;
    /**
     * Created anew for each successful response and null until the first one arrives.
     */
    private OperationCalendarDetailAdapter operationCalendarDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_calendar_detail);
        // The page uses its own title view and back image from the layout instead of the action
        // bar.
        getSupportActionBar().hide();
        setStatusBarColor();
        init();
        // This must come after init, because it writes txtPageTitle and starts the fetch whose
        // callback uses recyclerViewOperationCalenderDetail and progressBar.
        getExtras();
    }

    // android versiyonlarında statusbar arkaplan rengini ayarlıyor.
    private void setStatusBarColor() {
        // Window.setStatusBarColor exists only from Lollipop (API 21), so older versions keep the
        // theme's status bar colour.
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
        // The background comes from the shared Values.pagesBacground source and is centre-cropped
        // into the view.
        ImageLoader.getInstance().NormalResimCenterCrop(Values.pagesBacground, imgBacground, this);

        //harekat takvimi adapterInit
        recyclerViewOperationCalenderDetail =
                findViewById(R.id.recyclerViewOperationCalenderDetail);
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its own
        // size, so item changes skip a full relayout.
        recyclerViewOperationCalenderDetail.setHasFixedSize(true);
        recyclerViewOperationCalenderDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the key is missing, Bundle.getInt yields 0, and that 0 is still sent to the
            // service. With no extras at all, no request is made and the progress bar is never
            // hidden here.
            getService(bundle.getInt("operationCalendarDetailID"));
            txtPageTitle.setText(bundle.getString("operationCalendarDetailTitle"));
        }

    }

    private void getService(int operationCalendarDetailID) {
        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks on
        // the main thread on Android, so they can touch views directly.
        ApiService.getHarekatCalendarList(operationCalendarDetailID).enqueue(new Callback<List<MHarekatCalendarDetail>>() {
            @Override
            public void onResponse(Call<List<MHarekatCalendarDetail>> call,
                                   Response<List<MHarekatCalendarDetail>> response) {
                // A null body, which Retrofit gives for a non-2xx status, leaves the list without
                // an adapter and the progress bar visible.
                if (response.body() != null) {
                    operationCalendarDetailAdapter = new OperationCalendarDetailAdapter(
                            OperationCalendarDetailActivity.this, response.body());
                    recyclerViewOperationCalenderDetail.setAdapter(operationCalendarDetailAdapter);
                    operationCalendarDetailAdapter.setOnClickListenerCalendar(new OperationCalendarDetailAdapter.OperationDetailOnClickListener() {
                        @Override
                        public void onClickListener(MHarekatCalendarDetail calendar) {
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MHarekatCalendarDetail>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Tool.showConnectionWarning(OperationCalendarDetailActivity.this);
            }
        });
    }
}
