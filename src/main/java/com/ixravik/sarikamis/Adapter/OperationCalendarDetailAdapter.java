/*
 * Shows MHarekatCalendarDetail entries as rows with title, date, description and an image, using
 * item_operation_calendar_detail, and reports taps on the image through
 * OperationDetailOnClickListener. onCreateViewHolder inflates a row; onBindViewHolder copies the
 * three text fields, loads the photo path into imgOperationCalendarDetail and attaches a click
 * handler bound to that entry. The list passed to the constructor is the one read and edited by
 * getItemCount and removeItem. The listener is called without a null check, so it is set through
 * setOnClickListenerCalendar before the images can be tapped.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MHarekatCalendarDetail;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.OperationCalendarDetailViewHolder;

import java.util.List;

public class OperationCalendarDetailAdapter extends RecyclerView.Adapter<OperationCalendarDetailViewHolder>
{
    private List<MHarekatCalendarDetail> calendars;
    private Context context;

    private OperationDetailOnClickListener listener;

    public OperationCalendarDetailAdapter(Context context, List<MHarekatCalendarDetail> calendars)
    {
        this.context = context;
        this.calendars = calendars;
        this.listener = null;
    }

    @NonNull
    @Override
    public OperationCalendarDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_operation_calendar_detail,viewGroup,false);

        return new OperationCalendarDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperationCalendarDetailViewHolder holder, int i)
    {
        // Every field of the view holder is set on each bind, since recycled rows still hold the
        // previous entry's text and image.
        final MHarekatCalendarDetail calendar = calendars.get(i);

        holder.txtTitle.setText(calendar.getTitle());
        holder.txtDate.setText(calendar.getTarih());
        holder.txtDescription.setText(calendar.getDescription());

        ImageLoader.getInstance()
                .NormalResimCenterCrop(calendar.getPhotoPath(),holder.imgOperationCalendarDetail,context);

        // Only the image reacts to taps; the text views get no handler here.
        holder.imgOperationCalendarDetail.setOnClickListener(new View.OnClickListener()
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
     * Removes the entry, then notifies the removal and a change from position onward; an index
     * beyond the list throws from List.remove.
     */
    public void removeItem(int position)
    {
        calendars.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, calendars.size());
    }

    public interface OperationDetailOnClickListener
    {
        void onClickListener(MHarekatCalendarDetail calendar);
    }

    public void setOnClickListenerCalendar(OperationDetailOnClickListener listener)
    {
        this.listener = listener;
    }

}
