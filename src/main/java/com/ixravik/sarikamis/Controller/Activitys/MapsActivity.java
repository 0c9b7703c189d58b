/*
 * Shows a map with markers taken from shared static fields in Values rather than from the intent.
 * The map loads asynchronously, and the extras are read only after onMapReady stores it, so no
 * marker is added before mMap exists. The "googleMapMarker" extra chooses between one marker seen
 * up close and a whole list seen from further out.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.Models.MMarker;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs, and the marker methods use it, so they may only be called after
     * that.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        TextView txtPageTitle = findViewById(R.id.txtPageTitle);
        txtPageTitle.setTypeface(Font.Bold);

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setStatusBarColor();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Called here rather than in onCreate because adding markers needs mMap.
        getExtras();
    }


    private void setStatusBarColor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Tool.colorIU(this, R.color.grey));
        }
    }

    public void getExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the value matches neither code, the map stays without markers.
            final int type = extras.getInt("googleMapMarker");
            // markerSingle shows Values.mMarker at zoom 15, and markerAll shows Values.mMarkers at
            // zoom 8. A null source adds nothing.
            if (type == Values.markerSingle){
                if (Values.mMarker != null) {
                    addMarkerSingle(Values.mMarker);
                }
            }
            else if (type == Values.markerAll){
                if (Values.mMarkers != null){
                    addMarkers(Values.mMarkers);
                }
            }
        }
    }

    /**
     * Adds one marker with a title and snippet text, then animates to it at zoom 15 for a close
     * view.
     */
    public void addMarkerSingle(MMarker mMarker) {
        final LatLng place = new LatLng(mMarker.getLat(), mMarker.getLon());
        mMap.addMarker(new MarkerOptions().position(place).title(mMarker.getTitle()).snippet(mMarker.getText()));

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(place).zoom(15).build();

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public void addMarkers(List<MMarker> list) {
        // Each pass adds a marker and animates the camera to it, and each new animation replaces
        // the one before, so the camera ends on the last marker in the list. An empty list adds
        // nothing and leaves the camera where it is.
        for (MMarker item : list) {

            final LatLng place = new LatLng(item.getLat(), item.getLon());
            mMap.addMarker(new MarkerOptions().position(place).title(item.getTitle()).snippet(item.getText()));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(place).zoom(8f).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

}
