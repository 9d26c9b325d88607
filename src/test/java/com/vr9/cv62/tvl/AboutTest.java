/*
 * Robolectric tests that drive MainActivity through lifecycle steps with ActivityController and
 * check which screens the about tab's rows start, using helpers inherited from AppTestSupport. The
 * second test fakes time away from the app by moving App.lastAdTime back instead of waiting.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.fragment.AboutFragment;
import com.vr9.cv62.tvl.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rows of the about tab and the screens they open; the splash ad on coming back. */
public class AboutTest extends AppTestSupport {
    @Test
    public void rowsOpenTheirScreens() {
        agreed();
        // setup() takes the activity through create, start and resume before any click.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.rl_main_setting);
        AboutFragment about = main.aboutFragment;
        assertEquals("Version 1.0.0", about.tv_about_version.getText().toString());
        assertEquals(View.VISIBLE, about.viewTag.getVisibility());

        click(main, R.id.rl_about_update);
        assertEquals("当前已是最新版本", toast());

        click(main, R.id.rl_setting_score);
        ContactUsActivity contact = follow(main, ContactUsActivity.class);
        assertTrue(screen(contact).contains("联系我们"));
        click(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());
        // Until the tab is shown again, a second row opens nothing.
        click(main, R.id.rl_about_notice);
        // getNextStartedActivity also removes the intent it returns, so null proves the tap
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A pause and resume counts as showing the tab again, which lets the next row respond.
        controller.pause().resume();
        click(main, R.id.rl_about_notice);
        AboutNoticeActivity notice = follow(main, AboutNoticeActivity.class);
        assertTrue(screen(notice).contains("关于我们"));

        controller.pause().resume();
        click(main, R.id.rl_setting_invited);
        // peek leaves the intent queued, so follow can still take it on the next line.
        Intent agreement = shadowOf(main).peekNextStartedActivity();
        assertEquals("http://www.appsite.example/fund/zysx/zysx.html", agreement.getStringExtra("url"));
        WebActivity web = follow(main, WebActivity.class);
        // The shadow WebView records loadUrl, which shows the extra reaches the page unchanged.
        assertEquals("http://www.appsite.example/fund/zysx/zysx.html", shadowOf(web.webView).getLastLoadedUrl());
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());

        // Opening the privacy policy marks it as read.
        controller.pause().resume();
        click(main, R.id.rl_test_google);
        assertEquals("http://www.appsite.example/fund/privacy/index-cn/yszc2.txt", follow(main, WebActivity.class).getIntent().getStringExtra("url"));
        assertEquals(App.getInstance().mode, PreferenceUtil.getString("PrivacyPolicy", ""));
        controller.pause().resume();
        // The marker hides only after a further resume, not straight after the policy is opened.
        assertEquals(View.GONE, about.viewTag.getVisibility());

        controller.pause().resume();
        click(main, R.id.rl_motto);
        follow(main, MottoActivity.class);
    }

    @Test
    public void theSplashAdShowsOnlyAfterThirtySecondsAway() {
        agreed();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        App app = App.getInstance();

        // Pausing and stopping sends the app to the background, as inBackground shows.
        controller.pause().stop();
        assertTrue(app.inBackground);
        controller.restart().resume();
        idleFor(200);
        // Coming back quickly starts no ad screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        controller.pause().stop();
        // 31 000 ms is past the thirty-second limit named by the test, so the next return must
        // start the ad.
        app.lastAdTime -= 31_000;
        controller.restart().resume();
        idleFor(200);
        SplashAdActivity ad = follow(main, SplashAdActivity.class);
        // The ad stand-in has no ad, so the ad screen closes at once.
        assertTrue(ad.isFinishing());
    }
}
