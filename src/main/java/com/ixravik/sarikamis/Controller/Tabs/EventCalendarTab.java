/*
 * Shows the calendar categories of one event and opens a detail screen for a tapped entry.
 * onCreateView inflates the layout, sets up a vertical list, reads the event ID from the fragment
 * arguments and calls setAdapter. setAdapter fetches the categories through ApiService and builds
 * an adapter whose click listener hands the entry's ID and title to startDetail. startDetail
 * starts EventCalendarDetailActivity only when Tool reports a network connection. openMap opens
 * MapsActivity in single-marker mode.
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

import com.ixravik.sarikamis.Adapter.EventCalendarAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Controller.Activitys.EventCalendarDetailActivity;
import com.ixravik.sarikamis.Controller.Activitys.MapsActivity;
import com.ixravik.sarikamis.Models.MCalendar;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCalendarTab extends Fragment {
    // region Variables
    private View view;
    private ProgressBar progressBar;
    private RecyclerView recyclerViewEventCalender;
    private EventCalendarAdapter eventCalendarAdapter;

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
        view = inflater.inflate(R.layout.fragment_event_calendar, container, false);

        // recyclerViewEventCalender
        recyclerViewEventCalender = view.findViewById(R.id.recyclerViewEventCalender);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // contents change.
        recyclerViewEventCalender.setHasFixedSize(true);
        recyclerViewEventCalender.setLayoutManager(new LinearLayoutManager(getActivity()));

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
        ApiService.getCalendarCategoryList(eventID).enqueue(new Callback<List<MCalendar>>() {
            @Override
            public void onResponse(Call<List<MCalendar>> call, Response<List<MCalendar>> response) {
                if (response.body() != null) {
                    // The adapter wraps the response list directly. Each successful response
                    // replaces any earlier adapter on the list.
                    eventCalendarAdapter = new EventCalendarAdapter(getActivity(), response.body());
                    recyclerViewEventCalender.setAdapter(eventCalendarAdapter);

                    // Adapter clickListener
                    eventCalendarAdapter.setOnClickListenerCalendar(new EventCalendarAdapter.CalendarOnClickListener() {
                        @Override
                        public void onClickListener(MCalendar mCalendar) {
                            // Both the ID and the title of the tapped entry go to startDetail,
                            // which sends them on as two separate extras.
                            startDetail(mCalendar.getID(), mCalendar.getTitle());
                        }
                    });

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MCalendar>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The warning takes its context from the inflated root view, which is set by the
                // time any callback can run.
                Tool.showConnectionWarning(view.getContext());
            }
        });
    }
    // endregion

    // region startDetail
    private void startDetail(int eventCalendarDetailID, String eventCalendarDetailTitle) {
        // Without a connection no activity starts and this class does nothing more with the tap.
        if (Tool.isNetworkConnectedControl(getActivity())) {
            // These two extra keys form the contract with EventCalendarDetailActivity. A rename on
            // either side breaks the hand-off.
            startActivity(new Intent(getActivity(), EventCalendarDetailActivity.class)
                    .putExtra("eventCalendarDetailID", eventCalendarDetailID).putExtra("eventCalendarDetailTitle", eventCalendarDetailTitle));
        }
    }
    // endregion

    // region openMap
    private void openMap() {
        // Opens the map screen in single-marker mode.
        startActivity(new Intent(getActivity(), MapsActivity.class).putExtra("googleMapMarker", Values.markerSingle));
    }
    // endregion
}
