/*
 * Shows a row of tab icons in a RecyclerView, dimming all but the selected one and reporting taps
 * to a listener. A tap records the tapped position as selected and redraws every icon so its alpha
 * follows selectedTab. It then passes the tab's ID and description to the listener, which has to
 * be set with setOnClickListenerTab before the first tap.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravik.sarikamis.Models.MTabMenu;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.View.TabViewHolder;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {
    private Context context;
    private List<MTabMenu> tabList;
    /**
     * An index into tabList, not a tab ID; the first tab starts out selected.
     */
    private int selectedTab = 0;
    private TabOnClickListener listener;

    public TabAdapter(Context context, List<MTabMenu> tabList){
        this.context = context;
        this.tabList = tabList;
        this.listener = null;
    }

    public interface TabOnClickListener {
        void onClickListener(int id, String description);
    }

    @Override
    @NonNull
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab, viewGroup, false);
        return new TabViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder tabViewHolder, int i) {

        final MTabMenu tabMenu = this.tabList.get(i);
        // Captured for the click handler so each icon knows its own index.
        final int position = i;

        tabViewHolder.imgTab.setImageResource(tabMenu.getImage());

        tabViewHolder.imgTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab at position 3 never becomes the selected one
                if (position != 3)
                    selectedTab = position;

                // Redrawing before the listener runs updates the alpha of every icon. Tapping
                // position 3 still redraws and notifies the listener, but the selection stays
                // where it was.
                notifyDataSetChanged();
                listener.onClickListener(tabMenu.getId(), tabMenu.getDescription());
            }
        });

        // With selectedTab at 1, tab 1 is drawn at full opacity and tabs 0, 2 and 3 at 0.4.
        if (selectedTab == position)
            tabViewHolder.imgTab.setAlpha(1f);
        else
            tabViewHolder.imgTab.setAlpha(0.4f);

    }

    @Override
    public int getItemCount() {
        return this.tabList.size();
    }

    /**
     * selectedTab keeps its index after a removal, so it then refers to whichever tab has moved
     * into that slot.
     */
    public void removeItem(int position) {
        tabList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, tabList.size());
    }

    public void setOnClickListenerTab(TabOnClickListener listener){
        this.listener = listener;
    }
}
