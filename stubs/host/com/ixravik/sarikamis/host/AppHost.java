// Stand-in for the Android host (a device can't be had here): starts the stand-in API server on the
// port of the app's apiBaseUrl setting, launches the app's launcher activity under Robolectric the
// way a device does, lets it load its first screen and prints the events it lists.
package com.ixravik.sarikamis.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ixravik.sarikamis.Models.MEvent;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Request.method(AppHost.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int port = URI.create(context.getString(R.string.apiBaseUrl)).getPort();
        ApiServer server = new ApiServer(port, Files.createTempDirectory("uploads").toFile());
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerViewEvent);
            // On a device the main looper runs by itself; under Robolectric, posted work such as
            // whatever sets the list's adapter runs only when this loop idles it, polling every 50
            // ms and failing after 20 seconds.
            long end = System.currentTimeMillis() + 20000;
            while (list.getAdapter() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            if (list.getAdapter() == null) {
                throw new AssertionError("the event list did not load");
            }
            Field field = list.getAdapter().getClass().getDeclaredField("events");
            field.setAccessible(true);
            System.out.println(activity.getClass().getSimpleName() + " lists these events:");
            for (MEvent event : (List<MEvent>) field.get(list.getAdapter())) {
                System.out.println("  " + event.getID() + " " + event.getName() + "  (" + event.getPhoto() + ")");
            }
        } finally {
            server.stop();
        }
    }
}
