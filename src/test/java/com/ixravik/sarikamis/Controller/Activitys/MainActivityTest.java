/*
 * Robolectric tests of MainActivity opened for one event through openMain. They cover the strip of
 * eight tabs and the title, which is the event name followed by the tab's name. They also check
 * that the arrow buttons scroll the strip to either end, that back finishes the screen, and that a
 * tap while offline warns and keeps the current tab. The live broadcast tab must open
 * YouTubeActivity with a video ID or warn that no stream exists, and a documentary row must play
 * full screen. The tests share the server in AppTest, so one that changes a live stream sets it
 * back before ending.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Controller.Tabs.DocumentaryTab;
import com.ixravik.sarikamis.Controller.Tabs.EventCalendarTab;
import com.ixravik.sarikamis.Controller.Tabs.OperationCalendarTab;
import com.ixravik.sarikamis.Controller.Tabs.ShareTab;
import com.ixravik.sarikamis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Reads the header title that each tab switch rewrites.
     */
    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void mainScreenHasEightTabsThatSwitchScreenAndTitleArrowsScrollBackCloses() {
        // Event ID 1 and its name; the name becomes the first half of every title asserted below.
        MainActivity main = openMain(1, "Sarıkamış");
        RecyclerView tabs = main.findViewById(R.id.recyclerViewTab);
        // The strip has eight tabs, and the first one (the event calendar) is shown on open.
        assertEquals(8, rows(tabs));
        assertEquals("Sarıkamış ETKİNLİK TAKVİMİ", title(main));
        assertTrue(shownTab(main) instanceof EventCalendarTab);

        // Tab index 1 is the operation calendar; the title and the shown tab change together.
        tapTab(main, 1);
        assertEquals("Sarıkamış HAREKAT TAKVİMİ", title(main));
        assertTrue(shownTab(main) instanceof OperationCalendarTab);

        LinearLayoutManager layout = (LinearLayoutManager) tabs.getLayoutManager();
        main.findViewById(R.id.imgRight).performClick();
        // The right arrow must bring the eighth tab (position 7) fully into view. The check waits
        // because the scroll is not assumed to be done when performClick returns.
        waitFor(() -> layout.findLastCompletelyVisibleItemPosition() == 7);
        main.findViewById(R.id.imgLeft).performClick();
        // The left arrow must bring the first tab back fully into view.
        waitFor(() -> layout.findFirstCompletelyVisibleItemPosition() == 0);

        main.findViewById(R.id.imgBack).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineTabTapWarnsAndKeepsTheShownTab() {
        MainActivity main = openMain(1, "Sarıkamış");
        // A network that is known but not connected is offline too.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set only after openMain, so the first tab has already loaded online. The
        // arguments describe a Wi‑Fi network, subtype 0, marked available but in the disconnected
        // state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // Tab index 2 is the documentary tab, which the offline check must refuse.
        tapTab(main, 2);
        assertEquals("Lütfen internet bağlantınızı kontrol ediniz!!!", latestDialogMessage());
        // Both the shown tab and the title stay on the event calendar.
        assertTrue(shownTab(main) instanceof EventCalendarTab);
        assertEquals("Sarıkamış ETKİNLİK TAKVİMİ", title(main));
    }

    @Test
    public void liveBroadcastOpensTheLinkOrTheCodeOrWarnsWhenThereIsNone() {
        MainActivity withLink = openMain(1, "Sarıkamış");
        // Tab index 3 is the live broadcast. The stream is fetched from the server, so the test
        // waits for the started activity.
        tapTab(withLink, 3);
        waitFor(() -> shadowOf(withLink).peekNextStartedActivity() != null);
        // For event 1 the player must receive only the video ID, sarikamis1.
        assertEquals("sarikamis1", follow(withLink, YouTubeActivity.class).mYouTubePlayer.getVideoId());

        MainActivity withCode = openMain(3, "Dumlupınar");
        tapTab(withCode, 3);
        waitFor(() -> shadowOf(withCode).peekNextStartedActivity() != null);
        // Event 3 is expected to reach the player with the ID dumlupinarCanli unchanged.
        assertEquals("dumlupinarCanli", follow(withCode, YouTubeActivity.class).mYouTubePlayer.getVideoId());

        // A YouTube link with no "v=" in it is taken as it is, like any other text.
        server.setLiveStream(3, "https://www.youtube.com/live/dumlupinarCanli");
        tapTab(withCode, 3);
        waitFor(() -> shadowOf(withCode).peekNextStartedActivity() != null);
        assertEquals("https://www.youtube.com/live/dumlupinarCanli", follow(withCode, YouTubeActivity.class).mYouTubePlayer.getVideoId());
        // Puts back event 3's earlier value, since the server is shared with later tests.
        server.setLiveStream(3, "dumlupinarCanli");

        // Clears recorded dialogs so the wait below only sees the message from this event.
        ShadowAlertDialog.reset();
        MainActivity none = openMain(2, "Çanakkale");
        tapTab(none, 3);
        waitFor(() -> latestDialogMessage() != null);
        assertEquals("Şuan canlı yayın bulunmamaktadır!", latestDialogMessage());
        // Without a stream no activity is started, and the shown tab does not change.
        assertNull(shadowOf(none).getNextStartedActivity());
        assertTrue(shownTab(none) instanceof EventCalendarTab);
    }

    @Test
    public void liveTabLeavesTheShareFormWorking() {
        // Event 2 is the one with no live stream, so tab 3 only shows a warning here.
        MainActivity main = openMain(2, "Çanakkale");
        tapTab(main, 4);
        assertTrue(shownTab(main) instanceof ShareTab);
        tapTab(main, 3);
        waitFor(() -> latestDialogMessage() != null);
        // The warning is cleared so that the next dialog message comes from the form.
        ShadowAlertDialog.reset();

        assertEquals("Çanakkale PAYLAŞ", title(main));
        // imgFeature sends the share form. The empty-name warning shows the form still reacts
        // after the live tab's dialog.
        main.findViewById(R.id.imgFeature).performClick();
        assertEquals("Lütfen isim alanını boş bırakmayınız!", latestDialogMessage());
    }

    @Test
    public void galleryVideoPlaysInTheYouTubePlayer() {
        MainActivity main = openMain(1, "Sarıkamış");
        tapTab(main, 2);
        assertTrue(shownTab(main) instanceof DocumentaryTab);
        RecyclerView videos = main.findViewById(R.id.recyclerViewDocumentary);
        // Taps the second video. The player must get sarikamisVideo2 and go full screen.
        tapRow(videos, 1, 0);
        YouTubeActivity player = follow(main, YouTubeActivity.class);
        assertEquals("sarikamisVideo2", player.mYouTubePlayer.getVideoId());
        assertTrue(player.mYouTubePlayer.isFullscreen());
    }
}
