/*
 * Shows a paged, pull-to-refresh list of visitor-book shares for one event and opens a tapped
 * share in a detail screen. Each page is appended to the shared visitorBooks list at an offset
 * equal to its size, and listSize and isLoadMore gate the next request. A swipe empties the list
 * and starts again from offset 0. A response whose offset no longer matches the list size is
 * dropped. When the fragment comes back from the detail screen, onResume reads flags that the
 * Values class shares and refreshes the like count of the row the user tapped.
 */
package com.ixravik.sarikamis.Controller.Tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixravik.sarikamis.Adapter.SharesAdapter;
import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Controller.Activitys.SharesDetailActivity;
import com.ixravik.sarikamis.Models.MVisitorBook;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.Utils.Values;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharesTab extends Fragment {
    // region Variables
    private View view;
    private RecyclerView recyclerViewShares;
    private SharesAdapter sharesAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The one list shared by every page and the adapter. A refresh clears it in place rather than
     * replacing it.
     */
    private List<MVisitorBook> visitorBooks;
    private ProgressBar progressBar;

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
    /**
     * The adapter position of the last tapped row, kept so onResume can update that row.
     */
    private int positionClick = 0;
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
        view = inflater.inflate(R.layout.fragment_shares, container, false);

        // swipeRefreshLayout
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // recyclerViewShares
        recyclerViewShares = view.findViewById(R.id.recyclerViewShares);
        recyclerViewShares.setHasFixedSize(true);
        recyclerViewShares.setLayoutManager(new LinearLayoutManager(getActivity()));

        // progressBar
        progressBar = view.findViewById(R.id.progressBar);

        // Get eventID
        Bundle b = getArguments();
        if (b != null) {
            eventID = b.getInt("eventID", 1);
        }

        // A new empty list on each onCreateView makes the first response build the adapter.
        visitorBooks = new ArrayList<>();

        // setAdapter
        setAdapter(eventID, 0);

        // swipeRefreshLayout changedRefresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list sends the next response down the branch that builds a new
                // adapter and stops the refresh spinner. listSize starts over too, so the first
                // page enables loading more again.
                visitorBooks.clear();
                listSize = 0;
                // The adapter is still null when no first page has arrived yet, so it is only told
                // about the change if it exists.
                if (sharesAdapter != null) {
                    sharesAdapter.notifyDataSetChanged();
                }
                setAdapter(eventID, 0);
            }
        });

        return view;
    }

    // region setAdapter
    private void setAdapter(final int eventID, final int beginControl) {

        // beginControl is the offset the page was asked for. For example, with 20 items held a
        // refresh empties the list. An answer for offset 20 that arrives after that fails the size
        // check, because the list now holds 0 items.
        ApiService.getVisitorBookList(eventID, beginControl).enqueue(new Callback<List<MVisitorBook>>() {
            @Override
            public void onResponse(Call<List<MVisitorBook>> call, Response<List<MVisitorBook>> response) {
                // A page asked for before a refresh no longer follows the list, and is dropped.
                if (response.body() != null && beginControl == visitorBooks.size()) {
                    if (visitorBooks.size() == 0) {
                        visitorBooks.addAll(response.body());
                        // The adapter is built on visitorBooks itself, so later addAll calls need
                        // only a notify.
                        sharesAdapter = new SharesAdapter(getActivity(), visitorBooks);
                        recyclerViewShares.setAdapter(sharesAdapter);

                        // Of the answers, only the branch that builds the adapter stops the
                        // refresh spinner. Appended pages never touch it.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    else {
                        visitorBooks.addAll(response.body());
                        sharesAdapter.notifyDataSetChanged();
                    }

                    // With 20 items held and a page of 10, the size becomes 30, which differs from
                    // 20, so loading stays enabled. A following empty page leaves 30 equal to 30,
                    // and isLoadMore stays false.
                    if (listSize != visitorBooks.size()) {
                        isLoadMore = true;
                    }
                    listSize = visitorBooks.size();

                    // Adapter clickListener
                    sharesAdapter.setOnClickListenerShares(new SharesAdapter.SharesOnClickListener() {
                        @Override
                        public void onClickListener(int ID, int position) {
                            startSharesDetail(ID, position);
                        }

                        @Override
                        public void onLoadMore() {
                            if (isLoadMore) {
                               // The offset is read when the callback fires, so it matches the
                               // number of items held at that moment.
                               setAdapter(eventID, visitorBooks.size());
                               isLoadMore = false;
                            }
                        }
                    });

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MVisitorBook>> call, Throwable t) {
                // The same page may be asked for again.
                isLoadMore = true;
                // The failure path stops the spinner too, so a failed refresh does not leave it
                // running.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                Tool.showConnectionWarning(view.getContext());
            }
        });
    }
    // endregion

    // region startSharesDetail
    private void startSharesDetail(int shareDetailID, int position) {
        // The position is stored before the connection check, so it changes even when no detail
        // screen opens.
        positionClick = position;

        if (Tool.isNetworkConnectedControl(getActivity())) {
            startActivity(new Intent(getActivity(), SharesDetailActivity.class).putExtra("shareDetail", shareDetailID));
        }
    }
    // endregion

    // region onResume
    @Override
    public void onResume() {
        super.onResume();

        // The flag is a shared static. Clearing it before use means each setting updates the row
        // only once. The stored position, the like count and the sharesBack value all come from
        // this fragment and the Values class.
        if (Values.sharesBackControl) {
            Values.sharesBackControl = false;
            sharesAdapter.refreshLike(positionClick, Values.sharesLikeCount, Values.sharesBack);
        }
    }
    // endregion
}
