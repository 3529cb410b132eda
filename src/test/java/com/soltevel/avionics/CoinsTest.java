/*
 * Checks coin counting: the amounts shown on the coins screen, the daily bonus added at launch and
 * the cap on coins for quiz time.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    @Test
    public void coinsScreenShowsTheCoinsAndWhatIsStillNeeded() {
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 7);
        Coins coins = AppFlow.follow(home, Coins.class);
        // startApp sets 25 coins, so the screen shows 25 earned and 475 still needed.
        assertEquals("Coins earned: 25", AppFlow.text(coins.getWindow().getDecorView(), R.id.tCoins));
        assertEquals("Coins needed to unlock : 475", AppFlow.text(coins.getWindow().getDecorView(), R.id.tRemaining));
    }

    @Test
    public void aNewDayAddsTheDailyBonusOnce() {
        // The launcher's preferences remember the last day the app was started
        RuntimeEnvironment.getApplication().getSharedPreferences("SplashScreen", Context.MODE_PRIVATE).edit()
                .putString("STORED_DATE", "01-Jan-2020").putInt(Coins.SHAREDPREF_KEY_COINS, 40).commit();
        // The stored date is in the past, so the first launch adds 8 to the 40; the second launch,
        // now dated today, adds nothing.
        AppFlow.startApp();
        assertEquals(48, Coins.readCoins());
        AppFlow.startApp();
        assertEquals(48, Coins.readCoins());
    }

    @Test
    public void timeSpentInAQuizEarnsAtMostTwelveCoins() {
        AppFlow.startApp();
        // The start time is set one hour back, and addCoins returns 12 for it, the most it gives;
        // the 12 is added to the starting 25.
        Coins.sharedPref.edit().putLong("TIME", System.currentTimeMillis() - 3600 * 1000L).commit();
        assertEquals(12, Coins.addCoins());
        assertEquals(25 + 12, Coins.readCoins());
    }
}
