/*
 * Shows MHarekatCalendar entries as images in a RecyclerView, using item_operation_calendar rows,
 * and hands a tapped entry to an ItemOnClickListener. onCreateViewHolder inflates a row;
 * onBindViewHolder loads the entry's photo path into imgOperationCalendar and attaches a click
 * handler bound to that entry. getItemCount and removeItem work on the list given to the
 * constructor, held by reference. Clicks call the listener directly, so setOnClickListenerItem
 * runs before any image is tapped.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MHarekatCalendar;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.OperationCalendarViewHolder;

import java.util.List;

public class OperationCalendarAdapter extends RecyclerView.Adapter<OperationCalendarViewHolder>
{
    private List<MHarekatCalendar> harekatCalendars;
    private Context context;

    /**
     * Unlike the other adapters' constructors, this one does not assign it, so it keeps Java's
     * default of null until setOnClickListenerItem runs.
     */
    private ItemOnClickListener listener;

    public OperationCalendarAdapter(Context context, List<MHarekatCalendar> harekatCalendars)
    {
        this.context = context;
        this.harekatCalendars = harekatCalendars;
    }

    @NonNull
    @Override
    public OperationCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_operation_calendar,viewGroup,false);

        return new OperationCalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperationCalendarViewHolder holder, int i)
    {
        // Final so the click handler can capture the entry bound to this row.
        final MHarekatCalendar harekatCalendar = harekatCalendars.get(i);

        ImageLoader
                .getInstance().NormalResimCenterCrop(harekatCalendar.getPhotoPath(),holder.imgOperationCalendar,context);

        holder.imgOperationCalendar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onClickListener(harekatCalendar);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return harekatCalendars.size();
    }

    /**
     * With three entries, removing position 0 leaves two; both remaining rows fall in the notified
     * range and are rebound at their new indices.
     */
    public void removeItem(int position)
    {
        harekatCalendars.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, harekatCalendars.size());
    }

    public interface ItemOnClickListener
    {
        void onClickListener(MHarekatCalendar harekatCalendar);
    }

    public void setOnClickListenerItem(ItemOnClickListener listener)
    {
        this.listener = listener;
    }

}
