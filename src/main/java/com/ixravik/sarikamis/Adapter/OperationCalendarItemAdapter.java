/*
 * Shows MHarekatCalendarDetail entries as rows from item_operation_calendar_item with image,
 * title, description and date, and plays a grow-in animation on each row when it is bound.
 * onCreateViewHolder inflates a row; onBindViewHolder loads the photo path into imgItem, fills the
 * three text views and then calls setScaleAnimation on the row's root view. getItemCount and
 * removeItem work on the list passed to the constructor, held by reference rather than copied. No
 * click handler is attached to rows here.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.ixravik.sarikamis.Models.MHarekatCalendarDetail;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.OperationCalendarItemViewHolder;

import java.util.List;

public class OperationCalendarItemAdapter extends RecyclerView.Adapter<OperationCalendarItemViewHolder>
{
    private List<MHarekatCalendarDetail> items;
    private Context context;

    private ItemOnClickListener listener;

    public OperationCalendarItemAdapter(Context context, List<MHarekatCalendarDetail> items)
    {
        this.context = context;
        this.items = items;
        this.listener = null;
    }

    @NonNull
    @Override
    public OperationCalendarItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_operation_calendar_item,viewGroup,false);

        return new OperationCalendarItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperationCalendarItemViewHolder holder, int i)
    {
        final MHarekatCalendarDetail calendarItem = items.get(i);

        // All four views are set on every bind, so a recycled row never keeps the previous entry's
        // image or text.
        ImageLoader.getInstance().NormalResimCenterCrop(calendarItem.getPhotoPath(),holder.imgItem,context);
        holder.txtTitle.setText(calendarItem.getTitle());
        holder.txtDescription.setText(calendarItem.getDescription());
        holder.txtDate.setText(calendarItem.getTarih());

        // Runs on every bind, so rows rebound while scrolling or after removeItem animate again,
        // not only on first display.
        setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Removes from the shared list, then notifies removal and a range change; the rebound rows
     * also replay the scale animation.
     */
    public void removeItem(int position)
    {
        items.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Scales the view from 0 to full size on both axes around its own centre: pivot 0.5 of its
     * width and height relative to itself, over 500 ms. A 200 by 100 row grows from the point
     * (100, 50) outward.
     */
    private void setScaleAnimation(View view)
    {
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    public interface ItemOnClickListener
    {
        void onClickListener(int category_id);
    }

    public void setOnClickListenerItem(ItemOnClickListener listener)
    {
        this.listener = listener;
    }

}
