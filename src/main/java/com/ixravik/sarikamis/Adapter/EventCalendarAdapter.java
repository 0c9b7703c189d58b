/*
 * Shows MCalendar entries as event calendar images in a RecyclerView and hands a tapped entry to a
 * CalendarOnClickListener. Rows are inflated from item_calendar_event in onCreateViewHolder, then
 * filled in onBindViewHolder by loading the entry's photo path into imgCalendar. The adapter reads
 * and edits the list passed to its constructor. The listener is called without a check when an
 * image is clicked, so it is registered through setOnClickListenerCalendar before taps are
 * expected.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MCalendar;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.CalendarEventViewHolder;

import java.util.List;

public class EventCalendarAdapter extends RecyclerView.Adapter<CalendarEventViewHolder>
{
    /**
     * Shared with the caller by reference, so edits made outside must be followed by a notify call
     * for the view to update.
     */
    private List<MCalendar> calendars;
    private Context context;

    private CalendarOnClickListener listener;

    public EventCalendarAdapter(Context context, List<MCalendar> calendars)
    {
        this.context = context;
        this.calendars = calendars;
        this.listener = null;
    }

    @NonNull
    @Override
    public CalendarEventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_calendar_event,viewGroup,false);

        return new CalendarEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarEventViewHolder calendarEventViewHolder, int i)
    {
        final MCalendar calendar = calendars.get(i);

        ImageLoader.getInstance().NormalResimCenterCrop(calendar.getPhotoPath(),calendarEventViewHolder.imgCalendar,context);

        calendarEventViewHolder.imgCalendar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes the MCalendar captured at bind time, not an index.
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
     * With four entries, removing position 1 leaves three; the item at old position 2 now sits at
     * 1 and is rebound by the range notification.
     */
    public void removeItem(int position)
    {
        calendars.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, calendars.size());
    }

    public interface CalendarOnClickListener
    {
        void onClickListener(MCalendar calendar);
    }

    public void setOnClickListenerCalendar(CalendarOnClickListener listener)
    {
        this.listener = listener;
    }

}
