/*
 * Reads code, title, text and web from a received broadcast's extras and writes them back onto the
 * same intent, using the app name when the title is empty or missing. When the code contains
 * QUIZ_SELF it posts a title-bar notification with the fixed daily-quiz strings, and for any
 * non-null code it then calls Notifications.scheduleNotification.
 */
package com.soltevel.avionics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NotificationPublisher  extends BroadcastReceiver {
    public static String NOTIFICATION = "notification";
    public static String LOG_TAG = "NotificationPublisher";

    public void onReceive(Context context, Intent intent) {

        Log.v(LOG_TAG, "onReceive: called, some incoming notification probably alarm triggered ?!");
        Bundle extras = intent.getExtras();
        String code = extras.getString("code");
        String title = extras.getString("title");
        String text = extras.getString("text");
        String web = extras.getString("web");
        // The app-name fallback only changes the intent's extras; the quiz branch sets its own
        // title.
        intent.putExtra("title", (title == null || title.equals("")) ? context.getResources().getString(R.string.app_name) : title);
        if( text != null)
             intent.putExtra("text", text);
        if( code != null)
            intent.putExtra("code", code);
        if( web != null)
            intent.putExtra("web", web);

        // With no code, nothing is posted and scheduleNotification is skipped.
        if( code == null)
            return;

        if( code.contains("QUIZ_SELF"))
        {
            String msg    = context.getResources().getString(R.string.Try20QA);
            title    = context.getResources().getString(R.string.DailyQuiz);
            Notifications.postNotificationOnTitleBar(code, title, web, text, msg, context);
        }
        // Runs for quiz and non-quiz codes alike.
        Notifications.scheduleNotification(context);
    }
}
