/*
 * Checks the app's start screens under Robolectric. The splash screen starts nothing at first;
 * after 2000 ms of main-looper time it finishes and hands off to the guide, or to the main screen
 * once the preference "first" has been stored as false. The guide test follows the agreement flow:
 * leaving with the box unticked only shows a toast. Each protocol link starts a WebViewActivity
 * that loads its page from the app's assets, and leaving with the box ticked stores "first"=false,
 * starts the main screen and finishes the guide.
 */
package com.talnevo.bus.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.talnevo.bus.AppTestBase;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.WebViewActivity;
import com.talnevo.bus.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashGuideTest extends AppTestBase {

    /**
     * Builds a new splash screen and returns the class name of the screen it starts, so each call
     * reflects whatever "first" holds at that moment.
     */
    private static String splashTarget() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertNull(nextStarted(splash));
        // The hand-off is delayed: the null check above proves nothing starts at once, and moving
        // the looper clock 2000 ms forward lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return nextStarted(splash).getComponent().getClassName();
    }

    /** After 2 s the splash opens the guide on a first run, the main screen once "first" is false. */
    @Test
    public void splashOpensGuideThenMain() {
        assertEquals(GuideActivity.class.getName(), splashTarget());
        SPUtils.put("first", false);
        assertEquals(MainActivity.class.getName(), splashTarget());
    }

    /** Unchecked toMain toasts; the links show the asset pages; checked saves "first"=false and opens main. */
    @Test
    public void guideAgreementAndProtocols() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide.findViewById(R.id.toMain));
        assertEquals("请先阅读并同意用户协议及隐私策略", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(guide));

        int[] links = {R.id.register_protocol, R.id.privacy_protocol};
        String[] pages = {"register.html", "privacy.html"};
        for (int i = 0; i < links.length; i++) {
            click(guide.findViewById(links[i]));
            Intent web = nextStarted(guide);
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            WebView view = page.findViewById(R.id.web_view);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(view).getLastLoadedUrl());
            // Also proves that the asset behind the URL exists and is not empty, not just that a
            // URL was requested.
            assertTrue(page.getAssets().open(pages[i]).available() > 0);
        }

        ((CheckBox) guide.findViewById(R.id.register_check)).setChecked(true);
        click(guide.findViewById(R.id.toMain));
        assertFalse(SPUtils.getBoolean("first", true));
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
