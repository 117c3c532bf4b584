/*
 * Robolectric tests that start ExitActivity and WebViewActivity with explicit intents, as the home
 * screen does. They check what both exit buttons do, which page the privacy screen loads, and that
 * the banner area stays hidden when no ad is present, both online and offline. setUp loads
 * LauncherActivity's shared adConfig before each test, so the ad settings are in place before any
 * screen is built.
 */
package makeup.selfiecamera.beautycam.beautyplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import makeup.selfiecamera.beautycam.beautyplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 16: the exit screen and the privacy page, started as the home screen starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ExitAndPrivacyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LauncherActivity.adConfig.load(app);
    }

    /**
     * Builds the screen through resume, then drains the main looper so anything posted during
     * creation has run before the test inspects it.
     */
    private ExitActivity exit() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, new Intent(app, ExitActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    @Test
    public void exitScreenYesLeavesAndNoReturns() {
        Activity exit = exit();
        // Each button is tried on a fresh screen, because a finishing activity can't be reused;
        // both buttons finish the exit screen.
        exit.findViewById(R.id.btnExitNo).performClick();
        assertTrue(exit.isFinishing());
        exit = exit();
        exit.findViewById(R.id.btnExitYes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void privacyPageLoadsThePolicyInItsOwnView() {
        Activity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.privacyWebView);
        // The URL comes from the string resource, and a WebViewClient is set, so the platform
        // keeps page navigation inside this WebView.
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    @Test
    public void exitBannerAreaHiddenWhenNoAdOnlineAndOffline() {
        ExitActivity exit = exit();
        // With no ad loaded, the banner layout is GONE and its container holds no views.
        assertEquals(View.GONE, exit.findViewById(R.id.exitBannerLayout).getVisibility());
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.exitBannerContainer)).getChildCount());
        // Clearing the active network simulates being offline; a new screen is built so it sees
        // that state from creation.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        exit = exit();
        assertEquals(View.GONE, exit.findViewById(R.id.exitBannerLayout).getVisibility());
        // Being offline hides the banner area but doesn't close the screen.
        assertFalse(exit.isFinishing());
    }
}
