/*
 * Lists places as cards in a RecyclerView, each filled with the photo, title and address of an
 * MPlace. Tapping the card reports only the place ID, while tapping the placeholder image hands
 * over the whole MPlace. Both go through the listener set by setOnClickListenerTour, which has to
 * be in place before any tap.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MPlace;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.TourEventViewHolder;

import java.util.List;

public class TourAdapter extends RecyclerView.Adapter<TourEventViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call.
     */
    private List<MPlace> places;
    private TourOnClickListener listener;

    public TourAdapter(Context context, List<MPlace> places){
        this.context = context;
        this.places = places;
        this.listener = null;
    }

    public interface TourOnClickListener {
        void onClickListener(int placeID);
        void onClickPlaceHolder(MPlace place);
    }

    @Override
    @NonNull
    public TourEventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tour, viewGroup, false);
        return new TourEventViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TourEventViewHolder tourEventViewHolder, int i) {

        final MPlace place = this.places.get(i);

        // The photo is loaded through the shared ImageLoader instance into imgPlace.
        ImageLoader.getInstance().NormalResim(place.getPhoto(), tourEventViewHolder.imgPlace, context);
        tourEventViewHolder.txtTitle.setText(place.getTitle());
        // The place's address, from getAdres, fills the txtPlaceName view.
        tourEventViewHolder.txtPlaceName.setText(place.getAdres());

        tourEventViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card tap sends only the ID.
                listener.onClickListener(place.getID());
            }
        });

        tourEventViewHolder.imgPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder tap passes the bound MPlace object itself rather than its ID.
                listener.onClickPlaceHolder(place);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.places.size();
    }

    /**
     * Rows from position onward are rebound so each card's click handlers use the item now at that
     * index.
     */
    public void removeItem(int position) {
        places.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, places.size());
    }

    public void setOnClickListenerTour(TourOnClickListener listener){
        this.listener = listener;
    }
}
