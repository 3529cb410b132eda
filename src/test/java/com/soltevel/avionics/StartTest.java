/*
 * Starts the app at its home screen and checks what the launch leaves behind: the entry list, the
 * first entry's label, the daily coin toast and a scheduled alarm.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithItsEntriesAfterTheStartWork() {
        Options home = AppFlow.startApp();

        ListView list = home.findViewById(R.id.list);
        // There are eleven entries, so positions 9 and 10 used by the sharing tests exist.
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(list.getHeight() > 0);  // the banner leaves the list its room
        assertEquals("Subject quizzes 1-10", list.getAdapter().getItem(0));
        // The toast and the alarm are expected as soon as startApp returns.
        assertEquals("You have got 25 coins today !", ShadowToast.getTextOfLatestToast());
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
