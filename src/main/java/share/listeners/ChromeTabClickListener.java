/*
 * Opens, when its view is clicked, the URL string from LauncherActivity.adConfig.getAdMobInter()
 * in a custom tab pinned to the Chrome package. It builds the custom tab intent by hand, adding
 * the session, instant apps, toolbar color and share state extras itself and then wrapping the
 * intent in CustomTabsIntent.
 */
package share.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.beltavex.name.accessories.Share.ShareNewActivity;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

public class ChromeTabClickListener implements View.OnClickListener {

    public final ShareNewActivity activity;

    public ChromeTabClickListener(ShareNewActivity activity) {
        this.activity = activity;
    }

    // Opens the configured link in a Chrome custom tab tinted with the primary color.
    @Override
    public void onClick(View v) {
        Intent chromeIntent = new Intent("android.intent.action.VIEW");
        CustomTabColorSchemeParams.Builder colorschemebuilder = new CustomTabColorSchemeParams.Builder();
        // ORing with 0xFF000000 forces full alpha, so 0x00336699 becomes an opaque
        // 0xFF336699.
        colorschemebuilder.toolbarColor = ContextCompat.getColor(activity, R.color.colorPrimary) | 0xff000000;
        // The intent was created just above with no extras, so this branch always runs and adds
        // the session key with a null binder.
        if (!chromeIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            chromeIntent.putExtras(bundle);
        }
        chromeIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // Boxing the builder's color gives the null check below something to test before the color
        // goes in as the toolbar extra.
        Integer colorobject = colorschemebuilder.toolbarColor;
        Bundle bundle1 = new Bundle();
        if (colorobject != null) {
            bundle1.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorobject);
        }
        chromeIntent.putExtras(bundle1);
        // 0 is the library's default share state value.
        chromeIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // The null second argument means no start animation bundle is passed when the tab opens.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent(chromeIntent, null);
        // Setting the package routes the view intent to Chrome instead of letting the system
        // choose a browser.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(activity, Uri.parse(LauncherActivity.adConfig.getAdMobInter()));
    }
}
