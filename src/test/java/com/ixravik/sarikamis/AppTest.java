package com.ixravik.sarikamis;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixravik.sarikamis.server.ApiServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server once, on the port of the app's apiBaseUrl setting, and waits on
 * the main looper for the app's Retrofit and Glide answers.
 */
public abstract class AppTest {
    protected static ApiServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.apiBaseUrl)).getPort();
            server = new ApiServer(port, Files.createTempDirectory("uploads").toFile());
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // Taps a row the way a user does, once it is laid out.
    protected static void tapRow(RecyclerView list, int position, int viewId) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = viewId == 0 ? row : row.findViewById(viewId);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
