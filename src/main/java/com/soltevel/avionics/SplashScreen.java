package com.soltevel.avionics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Launcher: grants the daily coins, schedules the daily quiz notification, then opens the home screen
// (or the notification screen when started from a notification).
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Coins.setContext(this);
        Notifications.scheduleNotification(this);

        Bundle extras = getIntent().getExtras();
        Intent intent;
        if (extras != null && extras.getString("code") != null) {
            intent = new Intent(this, Notifications.class);
            intent.putExtra("title", extras.getString("title"));
            intent.putExtra("text", extras.getString("msg"));
            intent.putExtra("code", extras.getString("code"));
            intent.putExtra("web", extras.getString("web"));
        } else {
            intent = new Intent(this, Options.class);
        }
        startActivity(intent);
        finish();
    }
}
