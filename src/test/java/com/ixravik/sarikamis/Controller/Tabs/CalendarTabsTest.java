/*
 * Robolectric tests of the two calendar tabs for event 1. Each tab lists two categories from the
 * server, and tapping the first one opens its detail activity with the category's name as the page
 * title. The event calendar detail must load three images and hide its progress bar. The operation
 * calendar detail must list two dated entries, with the date in a VerticalTextView. With the
 * server down, the operation detail stops its spinner and shows the no-connection message.
 */
package com.ixravik.sarikamis.Controller.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Controller.Activitys.EventCalendarDetailActivity;
import com.ixravik.sarikamis.Controller.Activitys.MainActivity;
import com.ixravik.sarikamis.Controller.Activitys.OperationCalendarDetailActivity;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.View.VerticalTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarTabsTest extends AppTest {

    @Test
    public void eventCalendarCategoryOpensItsImages() {
        MainActivity main = openMain(1, "Sarıkamış");
        RecyclerView categories = main.findViewById(R.id.recyclerViewEventCalender);
        // The categories come from the server, so the test waits for both rows.
        waitFor(() -> rows(categories) == 2);
        tapRow(categories, 0, 0);

        EventCalendarDetailActivity detail = follow(main, EventCalendarDetailActivity.class);
        assertEquals("Anma Töreni", ((TextView) detail.findViewById(R.id.txtPageTitle)).getText().toString());
        RecyclerView images = detail.findViewById(R.id.recyclerViewEventCalendarDetail);
        // Waits for three rows and for the first row's ImageView to hold a drawable, which means
        // at least one image has loaded.
        waitFor(() -> rows(images) == 3 && images.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) images.findViewHolderForAdapterPosition(0).itemView).getDrawable() != null);
        // The progress bar must be gone once the images are in.
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void operationCalendarCategoryOpensItsEntries() {
        MainActivity main = openMain(1, "Sarıkamış");
        // The operation calendar is tab index 1.
        tapTab(main, 1);
        RecyclerView categories = main.findViewById(R.id.recyclerViewOperationCalendar);
        waitFor(() -> rows(categories) == 2);
        tapRow(categories, 0, 0);

        OperationCalendarDetailActivity detail = follow(main, OperationCalendarDetailActivity.class);
        assertEquals("Harekat Planı", ((TextView) detail.findViewById(R.id.txtPageTitle)).getText().toString());
        RecyclerView entries = detail.findViewById(R.id.recyclerViewOperationCalenderDetail);
        // The second entry must have a bound view holder before its views can be read.
        waitFor(() -> rows(entries) == 2 && entries.findViewHolderForAdapterPosition(1) != null);
        View row = entries.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Kuşatma", text(row, R.id.txtTitle));
        // The date field uses the app's VerticalTextView, not a plain TextView.
        assertTrue(row.findViewById(R.id.txtDate) instanceof VerticalTextView);
        assertEquals("25.12.1914", text(row, R.id.txtDate));
        assertEquals("Sarıkamış önlerine varıldı.", text(row, R.id.txtDescription));

        // Without the server the entries' screen stops its spinner and says so.
        serverDown();
        tapRow(categories, 1, 0);
        OperationCalendarDetailActivity offline = follow(main, OperationCalendarDetailActivity.class);
        // The spinner must stop even when the fetch fails, and the no-connection dialog follows.
        waitFor(() -> offline.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(NO_CONNECTION, latestDialogMessage());
    }
}
