/*
 * Shows a list of MVideo items as documentary images in a RecyclerView and passes taps to a
 * registered listener. The RecyclerView calls onCreateViewHolder to inflate item_documentary rows,
 * then onBindViewHolder to load each row's photo and attach a click handler. getItemCount and
 * removeItem work on the list given to the constructor. The click handler calls the listener
 * directly, so setOnClickListenerDocumentary should run before the user can tap an image.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MVideo;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.ImageLoader;
import com.ixravik.sarikamis.View.DocumentaryViewHolder;

import java.util.List;

public class DocumentaryAdapter extends RecyclerView.Adapter<DocumentaryViewHolder>
{
    /**
     * The constructor stores the caller's list reference without copying it, so the caller and
     * this adapter see the same entries.
     */
    private List<MVideo> videos;
    private Context context;

    private DocumentaryOnClickListener listener;

    public DocumentaryAdapter(Context context, List<MVideo> videos)
    {
        this.context = context;
        this.videos = videos;
        this.listener = null;

    }

    @NonNull
    @Override
    public DocumentaryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_documentary,viewGroup,false);

        return new DocumentaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentaryViewHolder holder, int i)
    {
        final MVideo video = videos.get(i);

        ImageLoader.getInstance().NormalResimCenterCrop(video.getPhoto(),holder.imgDocumentary,context);

        // The handler captures the bound video object rather than the position, so a tap reports
        // the item that was shown even after rows shift.
        holder.imgDocumentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                listener.onClickListener(video);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return videos.size();
    }

    /**
     * Removes from the shared list first, then notifies the removal and a change from position
     * onward so rows below are rebound; a position outside 0..size-1 throws in List.remove before
     * any notification.
     */
    public void removeItem(int position)
    {
        videos.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, videos.size());
    }

    public interface DocumentaryOnClickListener
    {
        void onClickListener(MVideo video);
    }

    public void setOnClickListenerDocumentary(DocumentaryOnClickListener listener)
    {
        this.listener = listener;
    }
}
