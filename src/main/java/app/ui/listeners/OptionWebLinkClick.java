package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Option;

import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

/**
 * Opens the URL from LauncherActivity.adConfig.getAdMobInter in a Chrome custom tab when clicked.
 * The handler builds an ACTION_VIEW intent with the custom-tab extras set by hand, wraps it in
 * CustomTabsIntent and restricts it to Chrome.
 */
public class OptionWebLinkClick implements View.OnClickListener {
    public final Act_Option option;

    public OptionWebLinkClick(Act_Option act_option) {
        option=act_option;
    }

    @Override
    public void onClick(View view) {
        // The string getAdMobInter returns is parsed as the URI the tab loads.
        String url= LauncherActivity.adConfig.getAdMobInter();
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
        CustomTabColorSchemeParams.Builder builder1 = new CustomTabColorSchemeParams.Builder();
        // ORing with 0xff000000 forces full alpha, so a color of 0x00112233 becomes 0xff112233.
        builder1.toolbarColor = ContextCompat.getColor(option, R.color.colorPrimary) | 0xff000000;
        // A newly created intent carries no extras, so this branch always runs and stores a null
        // binder under the session key.
        if(!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(bundle);
        }
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer toolbarColor = builder1.toolbarColor;

        Bundle bundle2 = new Bundle();
        // toolbarColor is boxed from the int assigned above, so it is never null and the toolbar
        // color extra is always set.
        if(toolbarColor != null) {
            bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }

        customTabsIntent.putExtras(bundle2);
        customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        CustomTabsIntent customTab = new CustomTabsIntent(customTabsIntent,null);
        // With the package pinned to Chrome, launchUrl throws ActivityNotFoundException when no
        // activity in that package handles the intent.
        customTab.intent.setPackage("com.android.chrome");
        customTab.launchUrl(option, Uri.parse(url));
    }
}
