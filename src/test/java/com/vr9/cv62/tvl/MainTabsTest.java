/*
 * Switches MainActivity's tabs by tapping their containers and checks that the matching fragment
 * is visible and its radio button checked; the second test serves an update version through the
 * settings and checks the new-version badge on the main screen and in the about tab.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The three tabs of the main screen, and the new-version badge. */
public class MainTabsTest extends AppTestSupport {
    @Test
    public void tabsSwitchTheirFragments() {
        agreed();
        MainActivity main = start(MainActivity.class);
        assertTrue(main.fundFragment.isVisible());
        // Tapping the container, not the radio button, switches the tab and checks its button.
        click(main, R.id.rl_main_rhythm);
        assertTrue(main.selfFundFragment.isVisible());
        assertFalse(main.fundFragment.isVisible());
        assertTrue(main.rbt_main_rhythm.isChecked());
        click(main, R.id.rl_main_setting);
        assertTrue(main.aboutFragment.isVisible());
        assertFalse(main.selfFundFragment.isVisible());
        click(main, R.id.rl_main_beats);
        assertTrue(main.fundFragment.isVisible());
        assertTrue(main.rbt_main_beats.isChecked());
        assertFalse(main.rbt_main_setting.isChecked());
    }

    @Test
    public void aHigherVersionInTheSettingsShowsTheBadge() throws Exception {
        agreed();
        // UpdateRulesTest shows version 2 counts as newer than the installed code while 1 does
        // not, so 2 turns the badge on; it is written before the splash runs its check.
        writeSettings(2);
        SplashActivity splash = start(SplashActivity.class);
        MainActivity main = waitFor(splash, MainActivity.class);
        assertEquals(View.VISIBLE, main.iv_new_update.getVisibility());
        click(main, R.id.rl_main_setting);
        assertEquals(View.VISIBLE, main.aboutFragment.iv_new_update.getVisibility());
    }
}
