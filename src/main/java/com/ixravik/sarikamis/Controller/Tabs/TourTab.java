/*
 * Shows the places of one event as a list: the fragment reads an event id from its arguments, asks
 * ApiService for that event's places, and on success fills a RecyclerView through TourAdapter
 * while copying each place into the shared Values.mMarkers list. Clicking an item opens
 * TourDetailActivity with the tour id, but only if a network check passes. Clicking an item's
 * placeholder stores that place in Values.mMarker and opens MapsActivity. The progress bar stays
 * visible until a response with a body or a failure arrives.
 */
package com.ixravik.sarikamis.Controller.Tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixravik.sarikamis.Adapter.TourAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Controller.Activitys.MapsActivity;
import com.ixravik.sarikamis.Controller.Activitys.TourDetailActivity;
import com.ixravik.sarikamis.Models.MMarker;
import com.ixravik.sarikamis.Models.MPlace;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.BundleTool;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourTab extends Fragment {
    private TourAdapter tourAdapter;
    private RecyclerView recyclerViewTour;
    private View view;
    private ProgressBar progressBar;
    /**
     * Stays 0 when the fragment has no arguments; see onCreateView for the default used when
     * arguments exist.
     */
    private int eventID = 0;

    public TourTab() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is first detached from its parent; a fresh
        // layout is inflated after that in every case.
        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(view);
            }
        }
        view = inflater.inflate(R.layout.fragment_tour, container, false);

        recyclerViewTour = view.findViewById(R.id.recyclerViewTour);
        recyclerViewTour.setHasFixedSize(true);
        recyclerViewTour.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = view.findViewById(R.id.progressBar);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments that lack the key give 1, while no arguments at all leave the field's
            // initial 0, so a bare new TourTab() requests event 0.
            eventID = bundle.getInt(BundleTool.eventID, 1);
        }

        setAdapter(eventID);
        return view;
    }

    private void setAdapter(int eventID) {
        ApiService.getPlaceList(eventID).enqueue(new Callback<List<MPlace>>() {
            @Override
            public void onResponse(Call<List<MPlace>> call, Response<List<MPlace>> response) {
                // A null body leaves the list empty and the progress bar visible.
                if (response.body() != null) {
                    tourAdapter = new TourAdapter(getActivity(), response.body());
                    recyclerViewTour.setAdapter(tourAdapter);

                    // Each successful response replaces the old list with a new one, holding one
                    // marker per place in the order the server returned them.
                    Values.mMarkers = new ArrayList<>();
                    for (MPlace mPlace : response.body()) {
                        Values.mMarkers.add(new MMarker(mPlace.getTitle(), mPlace.getAdres(), mPlace.getLat(), mPlace.getLong()));
                    }

                    tourAdapter.setOnClickListenerTour(new TourAdapter.TourOnClickListener() {
                        @Override
                        public void onClickListener(int tourID) {
                            startTourDetailActivity(tourID);
                        }

                        @Override
                        public void onClickPlaceHolder(MPlace mPlace) {
                            startMaplActivity(mPlace);
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MPlace>> call, Throwable t) {
                // A network failure hides the bar and shows the connection dialog; the list stays
                // empty and no markers are stored.
                progressBar.setVisibility(View.GONE);
                Tool.showConnectionWarning(view.getContext());
            }
        });
    }

    private void startTourDetailActivity(int tourID) {
        if (Tool.isNetworkConnectedControl(getActivity())) {
            Intent intent = new Intent(getActivity(), TourDetailActivity.class);
            intent.putExtra(BundleTool.tourDetailID, tourID);
            startActivity(intent);
        }
    }

    /**
     * The marker travels through the static Values.mMarker, not the intent, which carries only the
     * flag Values.markerSingle, so the static must be set before startActivity.
     */
    private void startMaplActivity(MPlace mPlace) {
        Values.mMarker = new MMarker(mPlace.getTitle(), mPlace.getAdres(), mPlace.getLat(), mPlace.getLong());
        Intent intent = new Intent(getActivity(), MapsActivity.class);
        intent.putExtra(BundleTool.googleMapMarker, Values.markerSingle);
        startActivity(intent);
    }

}
