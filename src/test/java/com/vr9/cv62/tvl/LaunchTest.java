/*
 * Starts SplashActivity on a fresh install and drives the privacy dialog both ways, checking the
 * app_version preference that records agreement.
 */
package com.vr9.cv62.tvl;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first launch asks for the privacy agreement. */
public class LaunchTest extends AppTestSupport {
    @Test
    public void agreeingStoresTheVersionAndOpensMain() {
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(screen(splash).contains("同意并继续"));
        click(splash, R.id.tvKnow);
        // Agreeing stores the installed version name under app_version.
        assertEquals(AppUtils.getAppVersionName(), PreferenceUtil.getString("app_version", ""));
        // The update check answers, then the ad countdown finds no ad and moves on.
        MainActivity main = waitFor(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(main.rbt_main_beats.isChecked());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        // The first refusal only brings up a second notice; the splash stays open.
        click(splash, R.id.tvRefuse);
        assertTrue(screen(splash).contains("温馨提示"));
        assertFalse(splash.isFinishing());
        click(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        // After the second refusal the splash closes and app_version keeps the empty default, so
        // no agreement was recorded.
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }
}
