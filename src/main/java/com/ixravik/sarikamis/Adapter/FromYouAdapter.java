/*
 * Lists MSizdenGelen entries as cards showing a name and date, reports a tapped card's photo path,
 * and asks for more data when the last row is bound. onBindViewHolder fills txtTitle and txtText,
 * attaches the card click handler and checks whether the bound position is the last one. Both
 * callbacks go through one ItemOnClickListener set by setOnClickListenerItem. The list given to
 * the constructor is read and edited in place, so entries the listener appends show up after the
 * caller notifies the adapter.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MSizdenGelen;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.View.FromYouEventViewHolder;

import java.util.List;

public class FromYouAdapter extends RecyclerView.Adapter<FromYouEventViewHolder>
{
    private List<MSizdenGelen> sizdenGelens;
    private Context context;

    private ItemOnClickListener listener;

    public FromYouAdapter(Context context, List<MSizdenGelen> sizdenGelens)
    {
        this.context = context;
        this.sizdenGelens = sizdenGelens;
        this.listener = null;
    }

    @NonNull
    @Override
    public FromYouEventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_from_you,viewGroup,false);

        return new FromYouEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FromYouEventViewHolder holder, int i)
    {
        final MSizdenGelen sizdenGelen = sizdenGelens.get(i);

        holder.txtTitle.setText(sizdenGelen.getName());
        holder.txtText.setText(sizdenGelen.getTarih());

        // Hands on only the photo path string, not the whole entry; the click call has no null
        // check, so the listener is set before taps occur.
        holder.card_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onClickListener(sizdenGelen.getPhotoPath());
            }
        });

        //Load more called here
        if (i >= getItemCount() - 1){
            // Reached when the last row is bound: with 10 entries, binding position 9 fires
            // onLoadMore. It fires again each time that row is rebound, and is skipped while no
            // listener is set.
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return sizdenGelens.size();
    }

    public void removeItem(int position)
    {
        sizdenGelens.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, sizdenGelens.size());
    }

    /**
     * One listener carries both the tap callback and the load-more request.
     */
    public interface ItemOnClickListener
    {
        void onClickListener(String urlPhoto);

        void onLoadMore();
    }

    public void setOnClickListenerItem(ItemOnClickListener listener)
    {
        this.listener = listener;
    }

}
