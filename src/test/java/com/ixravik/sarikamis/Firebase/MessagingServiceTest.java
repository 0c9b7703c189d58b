/*
 * Checks under Robolectric that the manifest routes Firebase messaging events to MessagingService,
 * that a data message with message and title extras posts one notification with those texts that
 * opens MainActivity, and that a message with only another extra posts nothing.
 */
package com.ixravik.sarikamis.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixravik.sarikamis.AppTest;
import com.ixravik.sarikamis.Controller.Activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest extends AppTest {

    // The push service's part: it resolves the app's messaging service and hands the message over.
    private static void deliver(Intent message) {
        Context context = RuntimeEnvironment.getApplication();
        message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // A missing or mismatched intent filter in the manifest makes resolveService give null, so
        // the test then stops with a NullPointerException before the assertion.
        String service = context.getPackageManager().resolveService(message, 0).serviceInfo.name;
        assertEquals(MessagingService.class.getName(), service);
        // startCommand hands this intent to onStartCommand, where FirebaseMessagingService finds
        // no token extra and passes each extra as message data to onMessageReceived.
        Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void dataMessageBecomesANotificationThatOpensTheMainScreenOthersAreIgnored() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        deliver(new Intent().putExtra("other", "x"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        deliver(new Intent().putExtra("message", "Anma töreni başlıyor").putExtra("title", "Sarıkamış"));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sarıkamış", shadowOf(notification).getContentTitle().toString());
        assertEquals("Anma töreni başlıyor", shadowOf(notification).getContentText().toString());
        // The saved intent is the one the PendingIntent wraps, so this checks which screen a tap
        // opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
