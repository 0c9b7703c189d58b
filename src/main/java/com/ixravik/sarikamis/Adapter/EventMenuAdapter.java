/*
 * Shows MEvent items as images in a RecyclerView built from item_event_menu rows and forwards a
 * tapped event to an EventOnClickListener. onCreateViewHolder inflates the row; onBindViewHolder
 * loads the event photo into imgEvent and attaches a click handler holding that event. The adapter
 * works on the caller's list directly. The listener is called without a null check, so
 * setOnClickListenerEvent is called before any image can be tapped.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MEvent;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.EventMenuViewHolder;

import java.util.List;

public class EventMenuAdapter extends RecyclerView.Adapter<EventMenuViewHolder>
{
    private List<MEvent> events;
    private Context context;

    private EventOnClickListener listener;

    public EventMenuAdapter(Context context, List<MEvent> events)
    {
        this.context = context;
        this.events = events;
        this.listener = null;

    }

    @NonNull
    @Override
    public EventMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_event_menu,viewGroup,false);

        return new EventMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventMenuViewHolder holder, int i)
    {
        // Captured by the click handler, so a tap reports this event even if the list changes
        // later.
        final MEvent event = events.get(i);

        ImageLoader.getInstance().NormalResimCenterCrop(event.getPhoto(),holder.imgEvent,context);

        holder.imgEvent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onClickListener(event);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return events.size();
    }

    /**
     * Removes from the list held by reference, then notifies the RecyclerView so the row animates
     * out and later rows are rebound.
     */
    public void removeItem(int position)
    {
        events.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, events.size());
    }

    public interface EventOnClickListener
    {
        void onClickListener(MEvent event);
    }

    public void setOnClickListenerEvent(EventOnClickListener listener)
    {
        this.listener = listener;
    }

}
