package com.ixravik.sarikamis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixravik.sarikamis.Controller.Activitys.MainActivity;
import com.ixravik.sarikamis.Utils.Values;
import com.ixravik.sarikamis.server.ApiServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server once, on the port of the app's apiBaseUrl setting, and waits on
 * the main looper for the app's Retrofit and Glide answers.
 */
public abstract class AppTest {
    protected static final String NO_CONNECTION = "Lütfen internet bağlantınızı kontrol ediniz!!!";
    protected static ApiServer server;
    protected static ActivityController<MainActivity> mainController;

    @Before
    public void startServer() throws Exception {
        // Each test is a new start of the app: the static screen state begins as a new process has it.
        Values.eventName = "Evlat";
        Values.pagesBacground = null;
        Values.mMarker = null;
        Values.mMarkers = null;
        Values.sharesBackControl = false;
        if (server == null) {
            serverUp();
        }
    }

    protected static void serverUp() throws IOException {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.apiBaseUrl)).getPort();
        server = new ApiServer(port, Files.createTempDirectory("uploads").toFile());
    }

    // The server goes away, as when the connection drops; serverUp brings it back as seeded.
    protected static void serverDown() {
        server.stop();
        server = null;
    }

    // Waits, holding the app's main thread, until the server has been asked `endpoint` `count`
    // times and its answer has had time to queue up for the app.
    protected static void awaitQueuedAnswer(String endpoint, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (server.requests(endpoint) < count) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
        Thread.sleep(300);
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // Opens the main screen as the launcher does for that event.
    protected static MainActivity openMain(int eventID, String eventName) {
        Values.eventName = eventName;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("eventID", eventID);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return mainController.get();
    }

    protected static void tapTab(MainActivity main, int position) {
        tapRow(main.findViewById(R.id.recyclerViewTab), position, 0);
    }

    protected static Fragment shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    // Opens the activity that `from` started last, checking its type.
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // A row once it is laid out; a swipe brings it into view first.
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> rows(list) > position);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // Taps a row (or the view with viewId in it) the way a user does.
    protected static void tapRow(RecyclerView list, int position, int viewId) {
        View row = row(list, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
