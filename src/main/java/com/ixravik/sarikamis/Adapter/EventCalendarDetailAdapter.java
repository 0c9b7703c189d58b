/*
 * Shows MCalendarDetail entries as images in a RecyclerView, using item_calendar_event_detail
 * rows, and reports taps through CalendarDetailOnClickListener. onCreateViewHolder inflates a row
 * and onBindViewHolder loads the entry's photo path into imgCalendarDetail and attaches a click
 * handler bound to that entry. getItemCount and removeItem use the list handed to the constructor,
 * which is held by reference. The listener is invoked directly on click, so it is set through
 * setOnClickListenerCalendar before the list becomes tappable.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MCalendarDetail;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.CalendarEventDetailViewHolder;

import java.util.List;

public class EventCalendarDetailAdapter extends RecyclerView.Adapter<CalendarEventDetailViewHolder>
{
    private List<MCalendarDetail> calendars;
    private Context context;

    private CalendarDetailOnClickListener listener;

    public EventCalendarDetailAdapter(Context context, List<MCalendarDetail> calendars)
    {
        this.context = context;
        this.calendars = calendars;
        this.listener = null;
    }

    @NonNull
    @Override
    public CalendarEventDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_calendar_event_detail,viewGroup,false);

        return new CalendarEventDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarEventDetailViewHolder calendarDetailEventViewHolder, int i)
    {
        // Declared final so the anonymous click handler below can capture it; each bind replaces
        // the handler on the recycled image view.
        final MCalendarDetail calendar = calendars.get(i);

        ImageLoader.getInstance().NormalResimCenterCrop(calendar.getPhotoPath(),calendarDetailEventViewHolder.imgCalendarDetail,context);

        calendarDetailEventViewHolder.imgCalendarDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onClickListener(calendar);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return calendars.size();
    }

    /**
     * Deletes the entry at position, then notifies removal and a change over the following rows; a
     * position past the end throws from List.remove.
     */
    public void removeItem(int position)
    {
        calendars.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, calendars.size());
    }

    public interface CalendarDetailOnClickListener
    {
        void onClickListener(MCalendarDetail calendar);
    }

    /**
     * Shares its name with the setter in EventCalendarAdapter but takes the detail listener type,
     * so the two adapters are not interchangeable here.
     */
    public void setOnClickListenerCalendar(CalendarDetailOnClickListener listener)
    {
        this.listener = listener;
    }

}
