/*
 * Robolectric tests of tab 6 and tab 7 for event 1. Tab 6's list loads five entries per request,
 * asks for more when its last row is bound, and stops asking after an empty page; tapping a card
 * opens the photo. Tab 7 lists two places. Its feature icon maps every place, a row's pin maps
 * that place alone, and a row opens a detail screen with a three-image pager, arrows that hide at
 * either end, and its own map pin. map() reads the map each MapsActivity ends up with, so the
 * tests can check markers and camera zoom.
 */
package com.ixravik.sarikamis.Controller.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Controller.Activitys.FromYouDetailActivity;
import com.ixravik.sarikamis.Controller.Activitys.MainActivity;
import com.ixravik.sarikamis.Controller.Activitys.MapsActivity;
import com.ixravik.sarikamis.Controller.Activitys.TourDetailActivity;
import com.ixravik.sarikamis.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FromYouAndTourTabsTest extends AppTest {

    // The map the stand-in handed to the screen, once it is ready.
    private static GoogleMap map(MapsActivity maps) throws Exception {
        // Reads the private mMap field by reflection and waits until it is set, so callers only
        // ever get a map that is ready.
        Field field = MapsActivity.class.getDeclaredField("mMap");
        field.setAccessible(true);
        waitFor(() -> {
            try {
                return field.get(maps) != null;
            } catch (IllegalAccessException e) {
                // The lambda passed to waitFor cannot throw a checked exception, so the access
                // error is wrapped in an AssertionError.
                throw new AssertionError(e);
            }
        });
        return (GoogleMap) field.get(maps);
    }

    @Test
    public void fromYouPagesUntilAnEmptyPageAndOpensThePhoto() {
        MainActivity main = openMain(1, "Sarıkamış");
        // Earlier tests share the server, so requests are counted from this baseline.
        int asked = server.requests("GetSizdenGelenList");
        tapTab(main, 6);
        assertTrue(shownTab(main) instanceof FromYouTab);
        RecyclerView list = main.findViewById(R.id.recyclerViewFromYou);
        // Binding row 4, the last of the first five, asks for the next page. That page adds two
        // entries, for seven rows in all.
        row(list, 4);
        waitFor(() -> rows(list) == 7);
        // Binding the new last row, index 6, asks for offset 7, which comes back empty.
        row(list, 6);
        // Offsets 0, 5 and 7, the last one empty; binding the last row again asks nothing more.
        waitFor(() -> server.requests("GetSizdenGelenList") == asked + 3);
        row(list, 0);
        row(list, 6);
        row(list, 0);
        row(list, 6);
        assertEquals(asked + 3, server.requests("GetSizdenGelenList"));
        assertEquals(7, rows(list));
        // The seventh entry shows its sender's name and date.
        assertEquals("Fatma", text(row(list, 6), R.id.txtTitle));
        assertEquals("07.01.2025", text(row(list, 6), R.id.txtText));

        // A card tap opens the detail, which must finish loading the photo into imgImage.
        row(list, 1).findViewById(R.id.card_view).performClick();
        FromYouDetailActivity detail = follow(main, FromYouDetailActivity.class);
        ImageView photo = detail.findViewById(R.id.imgImage);
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void placeOpensItsDetailWithPagerAndEachPinOpensTheMap() throws Exception {
        MainActivity main = openMain(1, "Sarıkamış");
        // Tab index 7 is the tour tab, with two places.
        tapTab(main, 7);
        assertTrue(shownTab(main) instanceof TourTab);
        RecyclerView list = main.findViewById(R.id.recyclerViewTour);
        waitFor(() -> rows(list) == 2);

        // The feature icon: every place on the map.
        main.findViewById(R.id.imgFeature).performClick();
        GoogleMap all = map(follow(main, MapsActivity.class));
        assertEquals(2, all.getMarkers().size());
        assertEquals("Allahuekber Dağları", all.getMarkers().get(1).getTitle());
        // The map of all places opens at zoom 8, while a single place uses 15.
        assertEquals(8f, all.getCameraPosition().zoom, 0);

        // A row's pin: that place alone.
        row(list, 1).findViewById(R.id.imgPlaceHolder).performClick();
        GoogleMap one = map(follow(main, MapsActivity.class));
        assertEquals(1, one.getMarkers().size());
        MarkerOptions marker = one.getMarkers().get(0);
        assertEquals("Allahuekber Dağları", marker.getTitle());
        assertEquals("Kars", marker.getSnippet());
        // The coordinates must match to within 1e-9.
        assertEquals(40.55, marker.getPosition().latitude, 1e-9);
        assertEquals(42.6, marker.getPosition().longitude, 1e-9);
        assertEquals(15f, one.getCameraPosition().zoom, 0);

        // Tapping a row's item, not its pin, opens the place detail.
        row(list, 0).findViewById(R.id.item).performClick();
        TourDetailActivity detail = follow(main, TourDetailActivity.class);
        // The detail is loaded once its progress cover is gone.
        waitFor(() -> detail.findViewById(R.id.rlvProgressBar).getVisibility() == View.GONE);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Sarıkamış Şehitliği", text(screen, R.id.txtTitle));
        assertEquals("Sarıkamış, Kars", text(screen, R.id.txtPlaceName));
        // trim() drops whitespace around the text, so only the text itself is compared.
        assertEquals("Şehitlik ve anıt alanı.", text(screen, R.id.txtText).trim());

        ViewPager pager = detail.findViewById(R.id.viewPagerPlaces);
        View left = detail.findViewById(R.id.imgPagerLeft), right = detail.findViewById(R.id.imgPagerRight);
        // The place has three images: pages 0, 1 and 2.
        assertEquals(3, pager.getAdapter().getCount());
        right.performClick();
        right.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Two taps on the right arrow go from page 0 to 2. Idling the main looper first runs the
        // posted pager updates. On the last page the right arrow is hidden and the left one shown.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        left.performClick();
        left.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Two taps back lead to page 0, where only the right arrow shows.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        // The detail's pin: this place on the map.
        detail.findViewById(R.id.imgPlaceHolder).performClick();
        // The detail's own pin maps just this place, centred on its latitude 40.3383.
        GoogleMap here = map(follow(detail, MapsActivity.class));
        assertEquals(1, here.getMarkers().size());
        assertEquals("Sarıkamış Şehitliği", here.getMarkers().get(0).getTitle());
        assertEquals(40.3383, here.getCameraPosition().target.latitude, 1e-9);

        // Without the server a place's detail drops its cover and says so.
        serverDown();
        // With the server down, the detail of the second place must still stop its spinner and
        // show the no-connection message.
        row(list, 1).findViewById(R.id.item).performClick();
        TourDetailActivity offline = follow(main, TourDetailActivity.class);
        waitFor(() -> offline.findViewById(R.id.rlvProgressBar).getVisibility() == View.GONE);
        assertEquals(NO_CONNECTION, latestDialogMessage());
    }
}
