/*
 * Opens a details screen for a tapped notification, and builds, posts and schedules the app's quiz
 * notification. onCreate reads title, text, code and web from the launching intent's extras.
 * Unless the user is premium, it loads a banner and an interstitial. processCode then fills the
 * views and wires the action button according to the code prefix. The static getQuizNotification
 * builds a notification whose tap starts the splash activity with the notification fields as
 * extras. postNotificationOnTitleBar posts that notification at once. scheduleNotification hands
 * it to an alarm set for the next configured time of day, which then repeats.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Shows the details of a notification, and posts and schedules the local Daily Quiz notification.
public class Notifications extends Activity {

    public static String LOG_TAG = "Notifications";
    TextView tTitle;
    TextView tMessage;
    TextView tText;
    TextView tWeb;
    TextView tDummy;
    Button   bDummy;
    /**
     * Set only when the user is not premium; otherwise the advertising layout is hidden.
     */
    AdView adView = null;
    AdRequest adRequest;
    private LinearLayout lAdv;
    public  String web  = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);
        // Expects the launching intent to carry an extras bundle; keys missing from it read as
        // null.
        Intent intent = getIntent();
        String title = intent.getExtras().getString("title");
        String text = intent.getExtras().getString("text");
        String code = intent.getExtras().getString("code");
        web = intent.getExtras().getString("web");

        tTitle = findViewById(R.id.tTitle);
        tMessage = findViewById(R.id.tMessage);
        tText = findViewById(R.id.tText);
        tWeb  = findViewById(R.id.tLink);
        tDummy = findViewById(R.id.tDummy);
        bDummy = findViewById(R.id.bDummy);
        lAdv = findViewById(R.id.ll_advertising);


        if(!Options.mIsPremium){
            adView = findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Single-view mode gives the back-press ad the standard quiz gap, and loading now
            // gives the ad time to be ready before the user leaves.
            LocalAds.initAd(this, LocalAds.MODE_SINGLE_VIEW);
            LocalAds.loadAd(this);
        }else
        {
            lAdv.setVisibility(View.GONE);
        }



        // A failure while filling the views is logged, and the screen stays open with whatever was
        // set before the failure.
        try{
            processCode(code, title, text, web);
        }catch (RuntimeException e)
        {
            Log.w(LOG_TAG, "processCode : Failed with exception " + e);
        }
    }
    public void onBackPressed() {
        // Runs before the activity finishes. Because LocalAds times the gap from load, an ad
        // loaded in onCreate shows only if the user stayed more than 140 seconds; otherwise back
        // just closes the screen.
        LocalAds.showAd(this, false);
        super.onBackPressed();
    }

    void processCode(String code, String title, String text, String web)
    {

        // Each field's view is made visible only when its value is present. The code prefix then
        // picks the button label, hint text and click action, checked in the order QUIZ, PAY, WEB,
        // APP. Any other code leaves the button at its layout defaults.
        if( title != null)
        {
            tTitle.setVisibility(View.VISIBLE);
            tTitle.setText(title);
            if( code != null)
                Log.v(LOG_TAG, "processCode called with code = " + code + " Title= " + title);
        }

        if( text != null)
        {
            tText.setVisibility(View.VISIBLE);
            tText.setText(text);
        }

        if (web != null)
        {
            tWeb.setVisibility(View.VISIBLE);
            tWeb.setText(web);
        }

        // No code at all is treated like a quiz notification
        if( code == null || code.startsWith("QUIZ"))
        {
            // A quiz notification without a title falls back to the Daily Quiz Ready string.
            if(title==null){
                title=getResources().getString(R.string.DailyQuizReady);
                tTitle.setText(title);
            }

            tDummy.setVisibility(View.VISIBLE);
            tDummy.setText(getResources().getString(R.string.ClickStart));
            bDummy.setText(getResources().getString(R.string.QuickQuiz));
            bDummy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This screen is closed before handing over to the daily quiz.
                    finish();
                    RandomQuiz.showDailyQuiz(Notifications.this, true);
                }
            });
        }
        else if(code.startsWith("PAY"))
        {
            bDummy.setText(getResources().getString(R.string.UpgradePro));
            tDummy.setText(getResources().getString(R.string.PRO_Benefits));
            bDummy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Notifications.this, Billing.class);
                    startActivity(intent);
                }
            });

        }
        else if(code.startsWith("WEB"))
        {
            // The link and button are wired only when web starts with http; otherwise the views
            // keep their defaults and nothing opens.
            if (web.startsWith("http")) {
                bDummy.setText(getResources().getString(R.string.LW));
                tDummy.setText(getResources().getString(R.string.LaunchWeb));
                bDummy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_weblink, 0,0,0);
                // The link text and the button both open the same URL through whatever app handles
                // ACTION_VIEW.
                tWeb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(web));
                        startActivity(intent);
                    }
                });

                bDummy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(web));
                        startActivity(intent);
                    }
                });
            }
        }
        else if(code.startsWith("APP"))
        {
            // For APP codes the web extra holds a package name rather than a URL.
            bDummy.setText(getResources().getString(R.string.Install) + " App");
            tDummy.setText(getResources().getString(R.string.GoPlay));
            bDummy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_androidman, 0,0,0);
            bDummy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the package is already installed, a toast is shown instead of a store
                    // page.
                    boolean bApp = Utils.isAppInstalled(getPackageManager(), web);
                    if( !bApp)
                    {
                        try {
                            // The market scheme is tried first; if no app handles it,
                            // ActivityNotFoundException falls back to the Play Store web page for
                            // the same id.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + web)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + web)));
                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "App is already installed !", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    // The notification shows title and msg; its tap opens the launcher with title, text (else msg), code and web
    public static  Notification getQuizNotification(Context context, String code, String title, String msg, String text, String web){
        // A new action on each call, the current milliseconds, makes each intent differ under
        // Intent.filterEquals. So getActivity with request code 0 creates a fresh pending intent
        // instead of updating one made by an earlier call.
        Intent notificationIntent = new Intent(context, SplashScreen.class);
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        notificationIntent.putExtra("title", title);
        // The extra named msg carries text when text is given; with text null, msg itself is sent.
        notificationIntent.putExtra("msg", text != null ? text : msg);
        notificationIntent.putExtra("code", code);
        notificationIntent.putExtra("web", web);
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Any exception raised from here on is logged and the method returns null, so callers
        // receive null rather than an exception.
        try {

            NotificationManager ntm;
            NotificationCompat.Builder notificationBuilder;


            ntm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from Android O, and the builder below posts to the
            // channel with this id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(context.getResources().getString(R.string.notification_channel_id), "Default Notification", importance);
                notificationChannel.setDescription("Channel description");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                ntm.createNotificationChannel(notificationChannel);
            }
            // Title example: with title Daily Quiz, the heading reads the app name, a space, then
            // Daily Quiz; a null title leaves only the app name.
            notificationBuilder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.notification_channel_id))
                    .setContentTitle(context.getResources().getString(R.string.app_name) + (title == null ? "" : " " + title))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(intent);
            notificationBuilder.setColor(0x6f26);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.zolo_daily));
            notificationBuilder.setSmallIcon(R.drawable.logo_notification_silhoutte);

            notificationBuilder.setAutoCancel(true);

            Log.v(LOG_TAG, "getNotification : Called for Daily Quiz");
            return notificationBuilder.build();
        }catch (NullPointerException e)
        {
            Log.w(LOG_TAG, "getNotification : Nullpointer exception " + e);
            return null;
        }catch (RuntimeException e)
        {
            Log.w(LOG_TAG, "getNotification : Caught Runtime exception " + e);
            return null;
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, "getNotification :  Caught exception " + e);
            return null;
        }
    }

    public static void postNotificationOnTitleBar(String code, String title, String link,  String text , String msg, Context context)
    {
        NotificationManager ntm = (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
        // Every post uses id 0, so a new notification replaces the one still showing instead of
        // stacking.
        int badge=0;


        try {
            // The link argument is passed as the web extra of the tap intent.
            Notification n = getQuizNotification(context, code, title, msg, text, link);
            ntm.notify(badge, n);
        }catch (NullPointerException e)
        {
            Log.w(LOG_TAG, "Notification not posted 1!");
        }catch (RuntimeException e)
        {
            Log.w(LOG_TAG, "Notification not posted 2!");
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, "Notification not posted 3" + e);
        }


    }

    public static void scheduleNotification(Context context)
    {
        // This broadcast intent carries the built notification, with code QUIZ_SELF, to
        // NotificationPublisher when the alarm fires.
        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        notificationIntent.putExtra("code", "QUIZ_SELF");
        String title    = context.getResources().getString(R.string.DailyQuiz);
        String msg    = context.getResources().getString(R.string.Try20QA);
        // The notification is built once here, so its title, message and tap-intent action
        // timestamp are fixed at scheduling time; a null result stops scheduling.
        Notification notification = getQuizNotification(context, "QUIZ", title, msg, null, null);

        if( notification == null)
            return;
        else
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);

        PendingIntent pendingIntent = null;

        // Below Android S the pending intent is also one-shot; from S on it is only immutable.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

        if( pendingIntent == null)
            return;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Date date = Calendar.getInstance().getTime();

        // Current time of day as hours, minutes and seconds
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String today = formatter.format(date);

        // NOT1 to NOT3 are read as times of day. Only the first two colon-separated fields, hours
        // and minutes, are used, and each must parse as an integer or the method throws.
        String notification1_String = context.getResources().getString(R.string.NOT1);
        String notification2_String = context.getResources().getString(R.string.NOT2);
        String notification3_String = context.getResources().getString(R.string.NOT3);


        long delay = 0;

        String[] todayList, notification1_StringList, notification2_StringList, notification3_StringList;

        todayList = today.split(":");
        notification1_StringList = notification1_String.split(":");
        notification2_StringList = notification2_String.split(":");
        notification3_StringList = notification3_String.split(":");

        // Each slot becomes minutes since midnight; for example, 13:00 gives 13*60+0 = 780.
        int notification1_Delay = Integer.valueOf(notification1_StringList[0]) *60 + Integer.valueOf(notification1_StringList[1]);
        int notification2_Delay = Integer.valueOf(notification2_StringList[0]) *60 + Integer.valueOf(notification2_StringList[1]);
        int notification3_Delay = Integer.valueOf(notification3_StringList[0]) *60 + Integer.valueOf(notification3_StringList[1]);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Seconds are dropped, so delays count from the start of the current minute. At 10:30:45
        // with a 13:00 slot, the delay is 150 minutes and the alarm fires near 13:00:45.
        int today_Minutes = Integer.valueOf(todayList[0]) *60 + Integer.valueOf(todayList[1]);
        // The slots are checked in the order NOT1, NOT2, NOT3, and the first one still ahead of
        // now wins. Example at 10:30 (630) with slots at 09:00, 13:00 and 19:00: NOT1 has passed,
        // so NOT2 gives (780-630) minutes = 9,000,000 ms.
        if(today_Minutes < notification1_Delay )
        {
            delay =  (long)(notification1_Delay  - today_Minutes) * 60 * 1000;
            Log.v(LOG_TAG, "scheduleNotification: Setting for "+ notification1_String);
        }
        else if(today_Minutes < notification2_Delay)
        {
            Log.v(LOG_TAG, "scheduleNotification: Setting for "+ notification2_String) ;
            delay =  (long)(notification2_Delay  - today_Minutes) * 60 * 1000;
        }
        else if(today_Minutes < notification3_Delay)
        {
            delay =  (long)(notification3_Delay  - today_Minutes) * 60 * 1000;
            Log.v(LOG_TAG, "scheduleNotification: Setting for "+ notification3_String);
        }
        else if( today_Minutes >= notification3_Delay)
        {
            // Ask for next day
            delay =   (long)(24*60-today_Minutes)*60 * 1000 + notification1_Delay * 60 * 1000;
            // Past the last slot, the delay runs to midnight and then on to NOT1. At 20:00 (1200)
            // with NOT1 at 09:00 (540), that is 240 + 540 minutes = 46,800,000 ms. The int product
            // for NOT1 stays below 86,400,000 and fits.
            Log.v(LOG_TAG, "scheduleNotification: Setting for "+ notification1_String);
        }

        // Cancelling the alarm that matches this pending intent first means repeated calls replace
        // the schedule instead of adding alarms. RTC_WAKEUP fires by wall-clock time and wakes the
        // device.
        if( alarmManager != null)
        {

            // Remove any previous alarm.
            alarmManager.cancel(pendingIntent);
            // Every 13 hours, i.e., 46800 sec
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, 46800000L, pendingIntent);
        }
        return;
    }

}
