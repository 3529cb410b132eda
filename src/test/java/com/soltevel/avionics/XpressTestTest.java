/*
 * Runs the content-check screen and reads its message text under each spinner choice. The default
 * lists each quiz file's question count and the total, choice 1 lists images, and choice 2 lists
 * unneeded files.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XpressTestTest {

    static String shown(XpressTest screen) {
        return AppFlow.text(screen.getWindow().getDecorView(), R.id.tMsg);
    }

    @Test
    public void contentCheckCountsEveryQuizFileAndReportsWhatIsMissingOrUnused() {
        XpressTest screen = Robolectric.buildActivity(XpressTest.class).setup().get();
        String files = shown(screen);
        assertTrue(files.contains("File not found :avionics_92"));
        for (String[] group : QPConfig.RandPick)
            for (String name : group)
                assertTrue(name.equals("avionics_92") || files.contains("File " + name + " 3\n"));
        assertTrue(files.contains("Total QCount = 270"));

        Spinner type = screen.findViewById(R.id.sType);
        type.setSelection(1);
        // The spinner's selection callback is posted to the main looper, so idle() runs it before
        // the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(screen).contains("Img. img_autopilot"));
        assertFalse(shown(screen).contains("img_gyro"));

        type.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(screen).contains("List of unnecessary files"));
        assertTrue(shown(screen).contains("mp_right"));
        assertFalse(shown(screen).contains("img_gyro"));
        assertFalse(shown(screen).contains("help_"));
        // The newline keeps this from matching names that only begin with avionics_1, such as
        // avionics_10.
        assertFalse(shown(screen).contains("avionics_1\n"));
    }
}
