package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Test helper: drives the app the way a user does, screen after screen.
class AppFlow {

    static Options startApp() {
        // Statics outlive one test in the same JVM, so the coin count is reset on every start.
        Coins.Coins = 25;  // as in a new process
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Starts from the launcher intent, so the flow begins where the manifest points.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        return follow(splash, Options.class);
    }

    // Home entry -> SetList -> the group in the given row -> its EList
    static EList openGroup(int homeItem, int setRow) {
        Options home = startApp();
        clickItem(home, R.id.list, homeItem);
        SetList sets = follow(home, SetList.class);
        sets.findViewById(setRow).performClick();
        return follow(sets, EList.class);
    }

    // Builds the activity that 'from' started last, checking that it is of the given class
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent, so each started activity can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void clickItem(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // The list position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static void clickDialogButton(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks in the dialog opened most recently.
        dialog.findViewById(buttonId).performClick();
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
