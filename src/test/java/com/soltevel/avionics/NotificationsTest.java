/*
 * Checks how notifications are posted and opened. The alarm publisher and the push service each
 * post one notification and set the daily alarm. Tapping a notification goes through the launcher
 * to the Notifications screen, whose button opens the screen or link named by the code. alarm()
 * reads the next scheduled alarm, and postedNotification asserts that exactly one notification was
 * posted.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fails unless exactly one notification has been posted so far in the test.
     */
    static Notification postedNotification() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * Peeks without removing the alarm, so a test can read it twice.
     */
    static ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    // Tapping a notification opens the launcher with title, msg, code (and web); it opens the Notifications screen
    static Notifications openFromNotification(String code, String web) {
        // These are the extras the launcher checks; a code sends it to the Notifications screen
        // instead of home.
        Intent tap = new Intent(context(), SplashScreen.class).putExtra("title", "Title " + code)
                .putExtra("msg", "Message").putExtra("code", code).putExtra("web", web);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, tap).setup().get();
        Notifications screen = AppFlow.follow(splash, Notifications.class);
        assertEquals("Title " + code, AppFlow.text(screen.getWindow().getDecorView(), R.id.tTitle));
        // bDummy is the screen's action button, and clicking it starts whatever the code names.
        screen.findViewById(R.id.bDummy).performClick();
        return screen;
    }

    static String buttonText(Notifications screen) {
        return ((Button) screen.findViewById(R.id.bDummy)).getText().toString();
    }

    @Test
    public void eachNotificationCodeLeadsWhereItSays() {
        // QUIZ opens ExamPage, PAY opens Billing, WEB opens its link as intent data, and APP opens
        // a market link built from the package name.
        Notifications quiz = openFromNotification("QUIZ", null);
        assertEquals("Quick Quiz", buttonText(quiz));
        assertEquals(ExamPage.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        Notifications pay = openFromNotification("PAY", null);
        assertEquals("Upgrade to PRO", buttonText(pay));
        assertEquals(Billing.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        Notifications web = openFromNotification("WEB", "https://example.org/avionics");
        assertEquals("Open link", buttonText(web));
        assertEquals("https://example.org/avionics", shadowOf(web).getNextStartedActivity().getDataString());

        Notifications app = openFromNotification("APP", "org.example.other");
        assertEquals("Install App", buttonText(app));
        assertEquals("market://details?id=org.example.other", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void alarmPublisherPostsTheDailyQuizNotificationAndReschedules() {
        // QUIZ_SELF is the code the daily alarm uses.
        new NotificationPublisher().onReceive(context(), new Intent().putExtra("code", "QUIZ_SELF"));
        Notification posted = postedNotification();
        assertTrue(posted.extras.getString(Notification.EXTRA_TITLE).contains("Daily Quiz"));
        // The publisher also sets a repeating alarm with this interval.
        assertEquals(46800000L, alarm().getIntervalMs());

        // Tapping it opens the launcher, which opens the notification screen with its quick quiz
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // The notification's content intent is a launcher intent that carries the daily quiz code
        // and text.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, tap).setup().get();
        Notifications screen = AppFlow.follow(splash, Notifications.class);
        assertEquals("Quick Quiz", buttonText(screen));
        assertEquals("Try 20 questions picked for you today", AppFlow.text(screen.getWindow().getDecorView(), R.id.tText));
    }

    @Test
    public void pushMessagePostsItsOwnNotificationAndReschedules() {
        Bundle message = new Bundle();
        message.putString("title", "New questions");
        message.putString("body", "Try them");
        message.putString("code", "WEB");
        message.putString("web", "https://example.org/avionics");
        // setupService runs the service's create step before any message is delivered.
        FBaseMessagingService service = Robolectric.setupService(FBaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(message));
        Notification posted = postedNotification();
        // The notification title is the message title with a fixed prefix, and the body becomes
        // its text.
        assertEquals("Avionics Quiz New questions", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try them", posted.extras.getString(Notification.EXTRA_TEXT));
        // Each received message also reschedules the alarm.
        assertTrue(alarm() != null);

        // Its tap leads to the link it carries
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        Notifications screen = AppFlow.follow(splash, Notifications.class);
        screen.findViewById(R.id.bDummy).performClick();
        assertEquals("https://example.org/avionics", shadowOf(screen).getNextStartedActivity().getDataString());

        // A data-only message has no notification part: its text is posted
        message = new Bundle();
        // This message has no title or body, so its "text" field is posted instead.
        message.putString("code", "PAY");
        message.putString("text", "Go PRO today");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals("Go PRO today", postedNotification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dailyQuizAlarmIsSetForTheNextNotificationTime() {
        // Taken before scheduling, so the trigger must lie after this time and within a day of it.
        long now = System.currentTimeMillis();
        Notifications.scheduleNotification(context());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm().getTriggerAtMs());

        // The first of NOT1..NOT3 (08:00, 13:00, 19:30) later today, else tomorrow's first
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        int minute = today.get(Calendar.HOUR_OF_DAY) * 60 + today.get(Calendar.MINUTE);
        // Stays at 480 when the loop finds no later slot today.
        int expected = 8 * 60;
        for (int slot : new int[] { 8 * 60, 13 * 60, 19 * 60 + 30 }) {
            // Example: at 14:10 the minute is 850, which is past 480 and 780 but before 1170, so
            // 19:30 is expected; at 20:00 no slot remains, so 08:00 is expected.
            if (minute < slot) {
                expected = slot;
                break;
            }
        }
        assertEquals(expected, trigger.get(Calendar.HOUR_OF_DAY) * 60 + trigger.get(Calendar.MINUTE));
        // The date is not compared; the test only checks that the trigger lies within 24 hours
        // after now.
        assertTrue(alarm().getTriggerAtMs() > now && alarm().getTriggerAtMs() - now <= 24 * 3600 * 1000L);
    }
}
