/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed device token is stored in UserData and
 * is sent to the server once a user id exists. An incoming data message that carries a "message"
 * key becomes a local notification that opens MainActivity.
 */
package com.ixravik.sarikamis.Firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ixravik.sarikamis.ApiService.ApiService;
import com.ixravik.sarikamis.Controller.Activitys.MainActivity;
import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.UserData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class MessagingService extends FirebaseMessagingService {

    // Yeni cihaz token'ı saklanır; kullanıcı oluşturulmuşsa sunucuya da gönderilir.
    @Override
    public void onNewToken(String token) {
        UserData.setFirebaseToken(token);
        // UserData returns "0" for an id that was never saved, so the token is uploaded only after
        // a user id has been stored; otherwise it is only kept locally.
        if (!UserData.getUserID().equals("0")) {
            // The server's reply and any failure are both ignored, and the locally stored token is
            // left as it is.
            ApiService.updateUserToken(token).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message without a "message" data key produces nothing; a missing "title" key gives a
        // null title.
        if (remoteMessage.getData().containsKey("message")) {
            String message = remoteMessage.getData().get("message");

            String title = remoteMessage.getData().get("title");
            showNotification(message, title);
        }
    }

    private void showNotification(String message, String title) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent, whose intent is refreshed each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The vibration pattern waits 800 ms, then vibrates for 800 ms, once.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setVibrate(new long[]{800, 800})
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(defaultSoundUri)
                .setContentText(message)
                .setContentIntent(pendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed at 0, so each new message replaces the previous notification instead of
        // adding another.
        mNotificationManager.notify(0, notificationBuilder.build());
    }
}
