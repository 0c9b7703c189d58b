/*
 * Shows a paged list of user-sent images for one event and opens a tapped image in a detail
 * screen. onCreateView reads the event ID, creates the empty shared list and asks setAdapter for
 * offset 0. Each page is appended to that one list. The first page builds the adapter, and later
 * pages only notify it. The adapter's onLoadMore callback asks for the next page at an offset
 * equal to the current list size. isLoadMore gates those calls, so no second request goes out
 * before an answer comes back, and paging stops once a page adds nothing.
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

import com.ixravik.sarikamis.Adapter.FromYouAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Controller.Activitys.FromYouDetailActivity;
import com.ixravik.sarikamis.Models.MSizdenGelen;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Tool;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FromYouTab extends Fragment {
    // region Variables
    private View view;
    private RecyclerView recyclerViewFromYou;
    private FromYouAdapter fromYouAdapter;
    private ProgressBar progressBar;
    /**
     * The one list shared by every page and the adapter. Pages are appended to it and never
     * replace it.
     */
    private List<MSizdenGelen> sizdenGelens;

    /**
     * Stays 0 without an arguments bundle, and becomes 1 when the bundle lacks the key.
     */
    private int eventID = 0;
    /**
     * Holds the list size after the previous response. The next response compares against it to
     * tell whether its page added items.
     */
    private int listSize = 0;
    /**
     * True while another page may be asked for. A growing response or a failure sets it, and
     * onLoadMore clears it when it sends a request.
     */
    private boolean isLoadMore = false;
    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view still attached from an earlier call is detached before a fresh layout replaces
        // it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = inflater.inflate(R.layout.fragment_from_you, container, false);

        // recyclerViewFromYou
        recyclerViewFromYou = view.findViewById(R.id.recyclerViewFromYou);
        recyclerViewFromYou.setHasFixedSize(true);
        recyclerViewFromYou.setLayoutManager(new LinearLayoutManager(getActivity()));

        // progressBar
        progressBar = view.findViewById(R.id.progressBar);

        // Get eventID
        Bundle b = getArguments();
        if (b != null) {
            eventID = b.getInt("eventID", 1);
        }

        // A new empty list on each onCreateView makes the first response take the branch that
        // builds the adapter.
        sizdenGelens = new ArrayList<>();

        // setAdapter
        setAdapter(eventID, 0);

        return view;
    }

    // region setAdapter
    private void setAdapter(final int eventID, int begin) {

        // begin is the item offset: 0 at first, then the number of items already held. For
        // example, with 20 items held the next call passes 20.
        ApiService.getSizdenGelenList(eventID, begin).enqueue(new Callback<List<MSizdenGelen>>() {
            @Override
            public void onResponse(Call<List<MSizdenGelen>> call, Response<List<MSizdenGelen>> response) {
                if (response.body() != null) {
                    if (sizdenGelens.size() == 0) {
                        sizdenGelens.addAll(response.body());
                        // The adapter is built on sizdenGelens itself, so later addAll calls need
                        // only a notify to show the new rows.
                        fromYouAdapter = new FromYouAdapter(getActivity(), sizdenGelens);
                        recyclerViewFromYou.setAdapter(fromYouAdapter);
                    }
                    else {
                        sizdenGelens.addAll(response.body());
                        fromYouAdapter.notifyDataSetChanged();
                    }

                    // A response that grew the list sets isLoadMore. onLoadMore clears it after
                    // asking, so an empty page stops the paging.
                    if (sizdenGelens.size() != listSize) {
                        isLoadMore = true;
                    }
                    // With 20 items held and a page of 10, the size becomes 30, which differs from
                    // 20, so loading stays enabled. A following empty page leaves 30 equal to 30,
                    // and isLoadMore stays false.
                    listSize = sizdenGelens.size();

                    // Adapter clickListener
                    fromYouAdapter.setOnClickListenerItem(new FromYouAdapter.ItemOnClickListener() {
                        @Override
                        public void onClickListener(String imagePath) {
                            startFromYouDetail(imagePath);
                        }

                        @Override
                        public void onLoadMore() {
                            if (isLoadMore) {
                                // The offset is read when the callback fires, so it matches the
                                // number of items held at that moment.
                                setAdapter(eventID, sizdenGelens.size());
                                isLoadMore = false;
                            }
                        }
                    });

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MSizdenGelen>> call, Throwable t) {
                // The same page may be asked for again.
                isLoadMore = true;
                progressBar.setVisibility(View.GONE);
                Tool.showConnectionWarning(view.getContext());
            }
        });
    }
    // endregion

    // region startFromYouDetail
    private void startFromYouDetail(String imagePath) {
        // Without a connection no detail screen opens. The image path goes as the
        // "fromYouPhotoPath" extra.
        if (Tool.isNetworkConnectedControl(getActivity())) {
            startActivity(new Intent(getActivity(), FromYouDetailActivity.class).putExtra("fromYouPhotoPath", imagePath));
        }
    }
    // endregion
}
