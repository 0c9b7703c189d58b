/*
 * Robolectric tests of the shared entries on tab 5. The list starts with five entries, loads the
 * next page by offset when its last row is bound, and stops after an empty page. A pull restarts
 * from the first page, and a page still on its way when the pull happens does not corrupt the new
 * list. Likes toggle in a row or in the detail screen and show the server's count; a like answered
 * after a pull still reaches its entry. The detail counts each opening as one view and can share
 * the text or the image. With the server down, spinners stop, a message is shown, and the list
 * recovers after a pull.
 */
package com.ixravik.sarikamis.Controller.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Controller.Activitys.MainActivity;
import com.ixravik.sarikamis.Controller.Activitys.SharesDetailActivity;
import com.ixravik.sarikamis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SharesTabTest extends AppTest {

    /**
     * Opens tab index 5 and waits for the first page of five rows.
     */
    private static RecyclerView openShares(MainActivity main) {
        tapTab(main, 5);
        assertTrue(shownTab(main) instanceof SharesTab);
        RecyclerView list = main.findViewById(R.id.recyclerViewShares);
        waitFor(() -> rows(list) == 5);
        return list;
    }

    /**
     * Returns the resource ID the ImageView's drawable was made from, such as like or dislike.
     */
    private static int icon(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Drags a finger from y=10 to y=600 in 20 steps of 30 pixels and then lifts it. The layout
     * must be refreshing after the lift.
     */
    private static SwipeRefreshLayout pull(RecyclerView list) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(refresh.isRefreshing());
        // The spinner's animation end, which Robolectric does not draw, hands the pull on.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        return refresh;
    }

    @Test
    public void entriesArePagedByOffsetUntilAnEmptyPageAndPullRefreshes() throws Exception {
        MainActivity main = openMain(1, "Sarıkamış");
        // Opening the tab makes one request for the first page, so asked is the count after it.
        int asked = server.requests("GetVisitorBookList") + 1;
        RecyclerView list = openShares(main);
        // Binding row 4 fetches the second page (request asked + 1), which brings the list to
        // seven rows. Binding row 6 then asks for one more page (asked + 2), which is empty.
        row(list, 4);
        waitFor(() -> rows(list) == 7);
        row(list, 6);
        waitFor(() -> server.requests("GetVisitorBookList") == asked + 2);
        row(list, 0);
        row(list, 6);
        // Binding rows again after the empty page asks for nothing more.
        assertEquals(asked + 2, server.requests("GetVisitorBookList"));
        assertEquals(7, rows(list));

        // Back at the first row, so the list is at its top when the pull starts.
        row(list, 0);
        SwipeRefreshLayout refresh = pull(list);
        // The pull is one more request, and the list shrinks back to the first five rows.
        waitFor(() -> server.requests("GetVisitorBookList") == asked + 3 && rows(list) == 5 && !refresh.isRefreshing());
    }

    @Test
    public void aPullWhileAPageIsPendingStartsTheListOver() throws Exception {
        MainActivity main = openMain(1, "Sarıkamış");
        int asked = server.requests("GetVisitorBookList") + 1;
        RecyclerView list = openShares(main);
        // Down to the last row, which asks for the next page, and back up while it is on its way.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        // The pull only starts once request asked + 1, the pending page, has been made.
        awaitQueuedAnswer("GetVisitorBookList", asked + 1);
        SwipeRefreshLayout refresh = pull(list);
        list.scrollBy(0, 5000);
        // After the pull the list has exactly the first page, in order from Ayşe to Elif, so the
        // earlier page request has not added rows.
        waitFor(() -> server.requests("GetVisitorBookList") == asked + 2 && !refresh.isRefreshing());
        assertEquals(5, rows(list));
        assertEquals("Ayşe", text(row(list, 0), R.id.txtTitle));
        assertEquals("Elif", text(row(list, 4), R.id.txtTitle));
        // Paging still works after the pull: the list later grows to seven rows.
        waitFor(() -> rows(list) == 7);
    }

    @Test
    public void aLikeAnsweredAfterAPullReachesItsEntry() throws Exception {
        RecyclerView list = openShares(openMain(1, "Sarıkamış"));
        View entry = row(list, 0);
        int count = Integer.parseInt(text(entry, R.id.txtLikeCount));
        int likes = server.requests("SetLike");
        entry.findViewById(R.id.imgLike).performClick();
        // The like's answer is still pending when the pull replaces the rows.
        awaitQueuedAnswer("SetLike", likes + 1);
        SwipeRefreshLayout refresh = pull(list);
        waitFor(() -> rows(list) == 5 && !refresh.isRefreshing());
        // The new row for the same entry must show the count plus one and the like icon.
        assertEquals(String.valueOf(count + 1), text(row(list, 0), R.id.txtLikeCount));
        assertEquals(R.drawable.like, icon(row(list, 0), R.id.imgLike));
        // Unliked again, for the tests that come after.
        row(list, 0).findViewById(R.id.imgLike).performClick();
        waitFor(() -> text(row(list, 0), R.id.txtLikeCount).equals(String.valueOf(count)));
    }

    @Test
    public void withoutTheServerAPageOrAPullStopsItsSpinnersAndTheListComesBackAfter() throws Exception {
        MainActivity main = openMain(1, "Sarıkamış");
        RecyclerView list = openShares(main);
        // The server goes down after the first page has loaded.
        serverDown();
        // Binding the last row asks for a page, which fails with the no-connection message.
        row(list, 4);
        waitFor(() -> NO_CONNECTION.equals(latestDialogMessage()));
        row(list, 0);
        // Cleared so the wait below sees the pull's own message.
        ShadowAlertDialog.reset();
        SwipeRefreshLayout refresh = pull(list);
        waitFor(() -> NO_CONNECTION.equals(latestDialogMessage()) && !refresh.isRefreshing());

        serverUp();
        pull(list);
        // With the server back, a pull reloads five rows and paging reaches seven again.
        waitFor(() -> rows(list) == 5 && !refresh.isRefreshing());
        row(list, 4);
        waitFor(() -> rows(list) == 7);
    }

    @Test
    public void rowLikeAndUnlikeShowTheServersCount() {
        RecyclerView list = openShares(openMain(1, "Sarıkamış"));
        View entry = row(list, 1);
        // The second entry starts out not liked, so the first tap adds one.
        assertEquals(R.drawable.dislike, icon(entry, R.id.imgLike));
        int count = Integer.parseInt(text(entry, R.id.txtLikeCount));

        entry.findViewById(R.id.imgLike).performClick();
        waitFor(() -> text(entry, R.id.txtLikeCount).equals(String.valueOf(count + 1)));
        assertEquals(R.drawable.like, icon(entry, R.id.imgLike));
        entry.findViewById(R.id.imgLike).performClick();
        waitFor(() -> text(entry, R.id.txtLikeCount).equals(String.valueOf(count)));
        assertEquals(R.drawable.dislike, icon(entry, R.id.imgLike));
    }

    @Test
    public void detailShowsTheEntryCountsViewsAndItsLikeReachesTheList() {
        MainActivity main = openMain(1, "Sarıkamış");
        RecyclerView list = openShares(main);
        int count = Integer.parseInt(text(row(list, 2), R.id.txtLikeCount));
        row(list, 2).findViewById(R.id.card_view).performClick();
        // The intent is peeked, not taken, so the same detail can be built again later.
        Intent open = shadowOf(main).peekNextStartedActivity();
        SharesDetailActivity detail = follow(main, SharesDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.rlvProgressBar).getVisibility() == View.GONE);
        assertEquals("Zeynep", text(detail.getWindow().getDecorView(), R.id.txtName));
        assertEquals("Şehitlerimizi rahmetle anıyoruz. (3)", text(detail.getWindow().getDecorView(), R.id.txtText));
        assertEquals(count + " Beğeni", text(detail.getWindow().getDecorView(), R.id.txtLikeCount));
        String views = text(detail.getWindow().getDecorView(), R.id.txtSeeCount);
        // The view text is a number followed by a word; the number is the first part before the
        // space.
        int viewCount = Integer.parseInt(views.split(" ")[0]);
        assertEquals(" Görüntülenme", views.substring(views.indexOf(' ')));

        detail.findViewById(R.id.imgLike).performClick();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txtLikeCount).equals((count + 1) + " Beğeni"));
        assertEquals(R.drawable.like, icon(detail.getWindow().getDecorView(), R.id.imgLike));

        // Back in the list, the tapped row shows the new state.
        detail.finish();
        // The list is expected to show the new like only after MainActivity goes through pause and
        // resume.
        mainController.pause().resume();
        waitFor(() -> text(row(list, 2), R.id.txtLikeCount).equals(String.valueOf(count + 1)));
        assertEquals(R.drawable.like, icon(row(list, 2), R.id.imgLike));

        // Each opening is one more view; unliking there is the server's count again.
        SharesDetailActivity again = org.robolectric.Robolectric.buildActivity(SharesDetailActivity.class, open).setup().get();
        waitFor(() -> again.findViewById(R.id.rlvProgressBar).getVisibility() == View.GONE);
        // The second opening shows one more view than the first.
        assertEquals((viewCount + 1) + " Görüntülenme", text(again.getWindow().getDecorView(), R.id.txtSeeCount));
        again.findViewById(R.id.imgLike).performClick();
        // Unliking in the detail brings the count back to what the server had before.
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.txtLikeCount).equals(count + " Beğeni"));
        assertEquals(R.drawable.dislike, icon(again.getWindow().getDecorView(), R.id.imgLike));
    }

    @Test
    public void detailWithoutItsServerOrItsImageStaysUsable() throws Exception {
        // Event 2 has two entries.
        MainActivity main = openMain(2, "Çanakkale");
        tapTab(main, 5);
        RecyclerView list = main.findViewById(R.id.recyclerViewShares);
        waitFor(() -> rows(list) == 2);

        // The photo of this entry is gone from the server: sharing the image finds nothing to send.
        row(list, 1).findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(main).peekNextStartedActivity();
        SharesDetailActivity detail = follow(main, SharesDetailActivity.class);
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.txtText).isEmpty());
        // Share item 0 is the image, which needs WRITE_EXTERNAL_STORAGE granted before anything
        // can start.
        detail.findViewById(R.id.imgShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(detail).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Takes every started activity in turn. None may be a chooser, because this entry has no
        // image to share.
        for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }

        // Without the server the detail drops its cover and says so.
        serverDown();
        // With the server down, a fresh detail must still drop its cover and show the
        // no-connection message.
        SharesDetailActivity offline = org.robolectric.Robolectric.buildActivity(SharesDetailActivity.class, open).setup().get();
        waitFor(() -> offline.findViewById(R.id.rlvProgressBar).getVisibility() == View.GONE);
        assertEquals(NO_CONNECTION, latestDialogMessage());
    }

    @Test
    public void detailSharesTheTextOrTheImage() {
        MainActivity main = openMain(1, "Sarıkamış");
        RecyclerView list = openShares(main);
        row(list, 3).findViewById(R.id.card_view).performClick();
        SharesDetailActivity detail = follow(main, SharesDetailActivity.class);
        ImageView image = detail.findViewById(R.id.imgImage);
        // The image must load before sharing, since the image share below sends it.
        waitFor(() -> image.getDrawable() != null);

        detail.findViewById(R.id.imgShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent text = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // Share item 1 sends plain text: a hashtag line followed by the entry's text.
        assertEquals("#evlat\nŞehitlerimizi rahmetle anıyoruz. (4)", text.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.imgShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Sharing the image asks for storage first. After the grant, a chooser wraps an
        // ACTION_SEND with a JPEG stream URI.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(detail).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stored = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(stored);
        assertFalse(stored.toString().isEmpty());
    }
}
