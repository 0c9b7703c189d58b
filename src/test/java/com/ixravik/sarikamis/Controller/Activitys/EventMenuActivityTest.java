/*
 * Robolectric test that starts the app the way the launcher would and checks its first screen end
 * to end. The messaging service gets a device token before any activity runs. After launch, the
 * event list must show three rows, a user ID other than "0" must exist, and the server must hold
 * the token for that user. Tapping a row starts MainActivity with that event's ID and sets the
 * event name and background in Values. A second launch must reuse the stored user and add none on
 * the server.
 */
package com.ixravik.sarikamis.Controller.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Firebase.MessagingService;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.UserData;
import com.ixravik.sarikamis.Utils.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventMenuActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void startCreatesUserOnceSendsTokenListsEventsAndOpensTheTappedOne() throws Exception {
        // The push service hands over the device token before any user exists.
        Intent token = new Intent(RuntimeEnvironment.getApplication(), MessagingService.class).putExtra("token", "device-1");
        // startCommand is called with flags 0 and start ID 1. It runs before launch(), so the
        // token is already handed over when the user is created.
        Robolectric.buildService(MessagingService.class, token).create().startCommand(0, 1);

        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerViewEvent);
        // All three conditions are checked together because the list, the user creation and the
        // token upload can finish in any order.
        waitFor(() -> rows(list) == 3 && !UserData.getUserID().equals("0")
                && "device-1".equals(server.deviceToken(UserData.getUserID())));
        // The server's user count after the first start is the baseline for the relaunch below.
        int users = server.userCount();

        // Taps the second row. The next assertions expect that event to carry ID 2 and the name
        // Çanakkale.
        tapRow(list, 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("eventID", 0));
        assertEquals("Çanakkale", Values.eventName);
        // Only the end of the background address is checked; the part before "/files/" is not
        // asserted.
        assertTrue(Values.pagesBacground.endsWith("/files/bg2.png"));

        // A second start keeps the user.
        String userID = UserData.getUserID();
        RecyclerView again = launch().findViewById(R.id.recyclerViewEvent);
        waitFor(() -> rows(again) == 3);
        assertEquals(userID, UserData.getUserID());
        // An unchanged count shows the relaunch registered no new user.
        assertEquals(users, server.userCount());
        assertNotEquals("0", userID);
    }
}
