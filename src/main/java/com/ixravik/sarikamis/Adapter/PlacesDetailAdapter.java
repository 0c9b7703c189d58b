/*
 * Feeds a ViewPager with one full ImageView page per image path in the given list. instantiateItem
 * creates a new ImageView, loads the path into it and adds it to the container. The same view is
 * returned as the page key, so isViewFromObject compares by identity and destroyItem removes
 * exactly that view.
 */
package com.ixravik.sarikamis.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixravik.sarikamis.Utils.ImageLoader;

import java.util.List;

public class PlacesDetailAdapter extends PagerAdapter
{
    private Context context;
    private List<String> imageList;

    public PlacesDetailAdapter(Context context, List<String> imageList)
    {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount()
    {
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // A fresh view is built for every page, with no reuse, and the pager discards it through
        // destroyItem.
        ImageView imageView = new ImageView(context);

        ImageLoader.getInstance().NormalResimCenterCrop(imageList.get(position),imageView,context);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((ImageView)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Reference equality works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
