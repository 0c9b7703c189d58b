/*
 * Shows the video list for one event and opens a tapped video in a player screen. onCreateView
 * inflates the layout, sets up a vertical list, reads the event ID from the fragment arguments and
 * calls setAdapter. setAdapter fetches the videos through ApiService and, once they arrive, builds
 * an adapter around them. The adapter's click listener passes the tapped video's code to
 * startYouTube, which starts YouTubeActivity only when Tool reports a network connection.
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

import com.ixravik.sarikamis.Adapter.DocumentaryAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Controller.Activitys.YouTubeActivity;
import com.ixravik.sarikamis.Models.MVideo;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Tool;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentaryTab extends Fragment {
    // region Variables
    private View view;
    private RecyclerView recyclerViewDocumentary;
    private ProgressBar progressBar;
    private DocumentaryAdapter documentaryAdapter;

    /**
     * Stays 0 when the fragment has no arguments bundle. A bundle that lacks the "eventID" key
     * gives 1 instead, from the getInt default below.
     */
    private int eventID = 0;
    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a view from an earlier call is still attached to a parent, it is detached before a
        // fresh layout replaces the field.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = inflater.inflate(R.layout.fragment_documentary, container, false);

        // recyclerViewDocumentary
        recyclerViewDocumentary = view.findViewById(R.id.recyclerViewDocumentary);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // contents change.
        recyclerViewDocumentary.setHasFixedSize(true);
        // The activity is the context for the layout manager, so the list scrolls vertically.
        recyclerViewDocumentary.setLayoutManager(new LinearLayoutManager(getActivity()));

        // progressBar
        progressBar = view.findViewById(R.id.progressBar);

        // Get eventID
        Bundle b = getArguments();
        if (b != null) {
            eventID = b.getInt("eventID", 1);
        }

        // setAdapter
        setAdapter(eventID);

        return view;
    }

    // region setAdapter
    private void setAdapter(int eventID) {

        // The request runs asynchronously. The list and the click handler are set up only when a
        // non-null body arrives. A null body leaves the progress bar visible and the list empty.
        // A failure hides it and shows the connection warning.
        ApiService.getVideoList(eventID).enqueue(new Callback<List<MVideo>>() {
            @Override
            public void onResponse(Call<List<MVideo>> call, Response<List<MVideo>> response) {
                if (response.body() != null) {
                    // The adapter wraps the response list itself. Each successful response builds
                    // a new adapter rather than updating an earlier one.
                    documentaryAdapter = new DocumentaryAdapter(getActivity(), response.body());
                    recyclerViewDocumentary.setAdapter(documentaryAdapter);

                    // Adapter clickListener
                    documentaryAdapter.setOnClickListenerDocumentary(new DocumentaryAdapter.DocumentaryOnClickListener() {
                        @Override
                        public void onClickListener(MVideo mVideo) {
                            // Only the video's code travels on, as the "youTubeCode" extra read by
                            // the player screen.
                            startYouTube(mVideo.getCode());
                        }
                    });

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MVideo>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Tool.showConnectionWarning(view.getContext());
            }
        });
    }
    // endregion

    // region startYouTube
    private void startYouTube(String youTubeCode) {
        // When the connection check fails, no activity starts and this class does nothing more
        // with the tap.
        if (Tool.isNetworkConnectedControl(getActivity())) {
            startActivity(new Intent(getActivity(), YouTubeActivity.class).putExtra("youTubeCode", youTubeCode));
        }
    }
    // endregion
}
