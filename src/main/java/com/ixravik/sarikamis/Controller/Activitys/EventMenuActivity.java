/*
 * Entry screen: registers the device's user with the server, sends its push token and lists the
 * events. onCreate starts both requests only when the connectivity check passes; otherwise the
 * progress bar just keeps spinning. createUser and getEventList run side by side. createUser ends
 * in updateUserToken either at once, when a user ID is stored, or after the server returns a new
 * one. A tapped event writes its name and background into the static Values fields and opens
 * MainActivity with the event's ID as the "eventID" extra.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.ixravik.sarikamis.Adapter.EventMenuAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Models.MEvent;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.UserData;
import com.ixravik.sarikamis.Utils.Values;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uygulamanın giriş ekranı: kullanıcıyı bir kez oluşturur, cihaz token'ını gönderir ve etkinlikleri
 * listeler. Seçilen etkinlik MainActivity'de açılır.
 */
public class EventMenuActivity extends AppCompatActivity {

    private RecyclerView recyclerViewEvent;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_menu);
        getSupportActionBar().hide();
        setStatusBarColor();
        init();

        // With no connection nothing is requested here, so the list stays empty and the progress
        // bar visible.
        if (Tool.isNetworkConnectedControl(this)) {
            createUser();
            getEventList();
        }
    }

    // android versiyonlarında statusbar arkaplan rengini ayarlıyor.
    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Tool.colorIU(this, R.color.grey));
        }
    }

    private void init() {
        progressBar = findViewById(R.id.progressBar);
        recyclerViewEvent = findViewById(R.id.recyclerViewEvent);
        recyclerViewEvent.setLayoutManager(new LinearLayoutManager(this));
    }

    // Kullanıcı ID'si yoksa sunucudan bir kez alınır, sonra cihaz token'ı gönderilir.
    private void createUser() {
        // "0" is the value UserData gives when no ID is stored. A stored ID skips the create call,
        // so the server is asked for an ID only while none is kept.
        if (!UserData.getUserID().equals("0")) {
            updateUserToken();
            return;
        }
        ApiService.createUser(true).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is the new ID as plain text, read by the scalars converter set up in
                // ApiServiceRoot. A null body or a failure leaves the ID at "0", so the next start
                // of this screen asks again.
                if (response.body() != null) {
                    UserData.setUserID(response.body());
                    updateUserToken();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    // Token henüz alınmadıysa MessagingService.onNewToken gönderir.
    private void updateUserToken() {
        // Both callbacks of the token call ignore the outcome, so a failed update is not retried
        // from this screen.
        if (UserData.getFirebaseToken().equals("0")) {
            return;
        }
        ApiService.updateUserToken(UserData.getFirebaseToken()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    private void getEventList() {
        ApiService.getEventList().enqueue(new Callback<List<MEvent>>() {
            @Override
            public void onResponse(Call<List<MEvent>> call, Response<List<MEvent>> response) {
                if (response.body() != null) {
                    EventMenuAdapter eventMenuAdapter = new EventMenuAdapter(EventMenuActivity.this, response.body());
                    recyclerViewEvent.setAdapter(eventMenuAdapter);
                    eventMenuAdapter.setOnClickListenerEvent(new EventMenuAdapter.EventOnClickListener() {
                        @Override
                        public void onClickListener(MEvent event) {
                            startEvent(event);
                        }
                    });
                    // The progress bar is hidden only once a list has been set; a null body leaves
                    // it spinning.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MEvent>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Tool.showConnectionWarning(EventMenuActivity.this);
            }
        });
    }

    private void startEvent(MEvent event) {
        // These static fields must be written before startActivity, because screens opened from
        // here read Values.pagesBacground in onCreate for their background.
        Values.eventName = event.getName();
        Values.pagesBacground = event.getBackground();
        startActivity(new Intent(this, MainActivity.class).putExtra("eventID", event.getID()));
    }
}
