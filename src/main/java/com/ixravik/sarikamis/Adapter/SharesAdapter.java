/*
 * Shows visitor-book entries in a RecyclerView, one card per MVisitorBook, and lets the user like
 * or unlike an entry from its row. Binding fills the card from the entry and wires the like icon
 * to the server calls. It wires the card to the registered listener and asks that listener for
 * more items once the last row is bound. The list is shared with the caller and changed in place
 * by removeItem and refreshLike, while server answers update the entry objects directly and then
 * redraw every row. setOnClickListenerShares has to be called before any card is tapped.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Models.MVisitorBook;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.Utils.Tool;
import com.ixravik.sarikamis.View.SharesViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharesAdapter extends RecyclerView.Adapter<SharesViewHolder> {
    private Context context;
    /**
     * Held by reference, so items the caller adds to this list show up after the next notify call.
     */
    private List<MVisitorBook> visitorBooks;
    /**
     * Stays null until setOnClickListenerShares runs; load-more requests are skipped while it is
     * null.
     */
    private SharesOnClickListener listener;

    public SharesAdapter(Context context, List<MVisitorBook> visitorBooks){
        this.context = context;
        this.visitorBooks = visitorBooks;
        this.listener = null;
    }

    public interface SharesOnClickListener {
        /**
         * VisitorBookID is the entry's server ID; position is the adapter position captured when
         * the row was bound.
         */
        void onClickListener(int VisitorBookID, int position);
        void onLoadMore();
    }

    @Override
    @NonNull
    public SharesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shares, viewGroup, false);
        return new SharesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SharesViewHolder sharesViewHolder, int i) {

        final MVisitorBook visitorBook = this.visitorBooks.get(i);

        ImageLoader.getInstance().YuvarlakResim(visitorBook.getPhotoPath(), sharesViewHolder.imgImage, context);
        sharesViewHolder.txtTitle.setText(visitorBook.getName());
        sharesViewHolder.txtText.setText(visitorBook.getText());
        // Converted to text because setText(int) would read a plain int as a string resource ID.
        sharesViewHolder.txtLikeCount.setText(Integer.toString(visitorBook.getLikeCount()));

        // The icon follows the cached flag only when the row is bound again; a tap does not redraw
        // it, so the new icon appears once a server answer calls notifyDataSetChanged.
        if(visitorBook.getIsLikedbyUser())
            sharesViewHolder.imgLike.setImageResource(R.drawable.like);
        else
            sharesViewHolder.imgLike.setImageResource(R.drawable.dislike);


        sharesViewHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap does nothing and the cached flag is left as it was.
                if(Tool.isNetworkConnectedControl(context)) {
                    // The flag is flipped before any answer arrives, so a quick second tap goes
                    // the other way: a liked entry tapped queues removeLike and sets false, and
                    // tapping again queues setLike and sets true.
                    if (visitorBook.getIsLikedbyUser()) {
                        removeLike(visitorBook);
                        visitorBook.setIsLikedbyUser(false);
                    }
                    else {
                        visitorBook.setIsLikedbyUser(true);
                        setLike(visitorBook);
                    }
                }
            }
        });

        sharesViewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position from bind time; rows are rebound after removals so this
                // value tracks the list.
                listener.onClickListener(visitorBook.getID(), i);
            }
        });

        // Binding the last item asks the listener for the next page
        if(i >= getItemCount() - 1 && listener != null)
            listener.onLoadMore();

    }

    /**
     * The server returns the new like count. The answer updates the entry itself, wherever it is
     * now, and the rows are drawn again from it. A null body, including a non-2xx response, leaves
     * the row as it was, and a failure turns the cached flag back.
     */
    private void setLike(final MVisitorBook visitorBook){
        // enqueue sends the request in the background, and Retrofit on Android runs these
        // callbacks on the main thread, so notifying the adapter here is allowed.
        ApiService.setLike(visitorBook.getID()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if(response.body() != null){
                    visitorBook.setIsLikedbyUser(true);
                    visitorBook.setLikeCount(response.body());
                    // Every row is redrawn because the entry's current position is not known
                    // inside the callback.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                visitorBook.setIsLikedbyUser(false);
            }
        });
    }

    /**
     * Mirrors setLike: a non-null body stores the unliked state and the server's count, and a
     * failure sets the flag back to liked.
     */
    private void removeLike(final MVisitorBook visitorBook){
        ApiService.removeLike(visitorBook.getID()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if(response.body() != null){
                    visitorBook.setIsLikedbyUser(false);
                    visitorBook.setLikeCount(response.body());
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                visitorBook.setIsLikedbyUser(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.visitorBooks.size();
    }

    /**
     * After the removal, rows from position onward are rebound so their click handlers capture
     * shifted positions; for example, removing index 2 of 5 rebinds the rows that were at 3 and 4
     * as 2 and 3.
     */
    public void removeItem(int position) {
        visitorBooks.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, visitorBooks.size());
    }

    /**
     * Applies a like state and count coming from outside the adapter to the entry at position,
     * then redraws all rows. Position must lie inside the list or get throws. The set call stores
     * the same object back.
     */
    public void refreshLike(int position, int likeCount, boolean isLike){
        MVisitorBook visitorBook = visitorBooks.get(position);
        visitorBook.setIsLikedbyUser(isLike);
        visitorBook.setLikeCount(likeCount);
        visitorBooks.set(position, visitorBook);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null stops the load-more requests.
     */
    public void setOnClickListenerShares(SharesOnClickListener listener){
        this.listener = listener;
    }
}
