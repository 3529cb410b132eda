/*
 * Turns each incoming Firebase message into a status-bar notification through Notifications, then
 * calls its scheduleNotification.
 */
package com.soltevel.avionics;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FBaseMessagingService extends FirebaseMessagingService {
    private static final String LOG_TAG = "FBMessagingService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();  // null for a data-only message
        String deepLinkText = remoteMessage.getData().get("text");
        String deepLinkCode = remoteMessage.getData().get("code");
        String deepLinkWeb= remoteMessage.getData().get("web");
        // Data-only messages fall back to the data "text" as the body and carry no title.
        String body = notification != null ? notification.getBody() : deepLinkText;
        String title = notification != null ? notification.getTitle() : null;
        Notifications.postNotificationOnTitleBar(deepLinkCode,title, deepLinkWeb, deepLinkText, body, this);
        Notifications.scheduleNotification(this);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i(LOG_TAG,"TokenID is " + s);
    }
}
