/*
 * Robolectric test of OperationCalendarItemAdapter against the local ApiServer that AppTest
 * starts. It fetches the entries for calendar 101 with a synchronous call, binds them into a
 * RecyclerView built on a plain Activity, and runs one 480 by 1600 measure and layout pass. It
 * then checks the second row's title, description and date and that the row carries a
 * ScaleAnimation. Last, it attaches the list to the window and waits until the image loader has
 * set a drawable on the row image.
 */
package com.ixravik.sarikamis.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Models.MHarekatCalendarDetail;
import com.ixravik.sarikamis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperationCalendarItemAdapterTest extends AppTest {

    @Test
    public void rowsShowImageTitleDescriptionAndDateScalingIn() throws Exception {
        // execute() blocks on the test thread, so the list is complete before the adapter is
        // built. The expected strings below depend on what the server holds for ID 101.
        List<MHarekatCalendarDetail> items = ApiService.getHarekatCalendarList(101).execute().body();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new OperationCalendarItemAdapter(activity, items));
        // One layout pass: the rows are bound and have just started scaling in.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Position 1 is the second entry. It has a holder only because the 1600-pixel pass laid it
        // out; a row outside that height would return null here.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Kuşatma", text(row, R.id.txtTitle));
        assertEquals("Sarıkamış önlerine varıldı.", text(row, R.id.txtDescription));
        assertEquals("25.12.1914", text(row, R.id.txtDate));
        assertTrue(row.getAnimation() instanceof ScaleAnimation);
        // waitFor idles the main looper in 50 ms steps until the image loader has delivered a
        // drawable, and fails after 15 seconds.
        activity.setContentView(list);
        ImageView image = row.findViewById(R.id.imgItem);
        waitFor(() -> image.getDrawable() != null);
    }
}
