package com.beltavex.name.accessories.Share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.image2.BitmapHolder;

import base.BaseActivity;

import com.beltavex.name.accessories.accessories.Act_Option;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import androidx.core.content.ContextCompat;

import java.io.File;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

import share.listeners.AdCountdownTimer;
import share.listeners.ChromeTabClickListener;
import share.listeners.FullImageClickListener;
import share.listeners.KeyDismissListener;
import share.listeners.OptionClickListener;
import share.listeners.ShareBannerListener;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

public class ShareNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at the same path as BitmapHolder.text. It is set at the end of onCreate and handed to
     * FileProvider by every share branch in onClick.
     */
    public File imageFile;
    public ImageView finalImage;

    public FrameLayout adContainer;
    public Intent shareIntent;
    public ShimmerFrameLayout shimmerLayout;
    public long secondsLeft;
    /**
     * Replaced by a new Dialog on each online back press. The countdown and key listeners receive
     * this activity, not the dialog itself.
     */
    public Dialog dialog;
    public ImageView cancelButton;
    public TextView countText;
    public RelativeLayout dialogLayout;

    // Opens the configured link in a Chrome custom tab
    public void gameZop(View view) {
        // Does nothing but show a toast when offline, so no intent is built without a connection.
        if (isNetworkAvailable(this)) {
            CustomTabColorSchemeParams.Builder colorSchemeBuilder = new CustomTabColorSchemeParams.Builder();
            // OR-ing with 0xff000000 forces the alpha byte to full, so the toolbar colour is never
            // translucent. For example, 0x00123456 becomes 0xFF123456.
            colorSchemeBuilder.toolbarColor = ContextCompat.getColor(this, R.color.colorPrimary) | 0xff000000;
            Intent intent = new Intent("android.intent.action.VIEW");
            // A freshly built intent carries no extras, so this branch always runs. Putting the
            // session key, even with a null binder, is what marks the VIEW intent as a custom-tab
            // request under the custom tabs protocol.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // toolbarColor was assigned just above, so the null check never skips the colour here.
            Integer num = colorSchemeBuilder.toolbarColor;
            Bundle bundle = new Bundle();
            if (num != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num);
            }
            intent.putExtras(bundle);

            // 0 is the library's default share state, leaving the share action up to the browser.
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

            // The second argument is the start-animation bundle; null means no custom enter
            // animation.
            CustomTabsIntent customTab = new CustomTabsIntent(intent, null);
            customTab.intent.setPackage("com.android.chrome");
            // The page opened is whatever string the ad config returns from getAdMobBanner, parsed
            // as a URI.
            Uri parse = Uri.parse(LauncherActivity.adConfig.getAdMobBanner());
            customTab.intent.setData(parse);
            Intent intent2 = customTab.intent;
            ContextCompat.startActivity(this, intent2, null);

        } else {
            Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
        }
    }

    // When online, shows a full-screen countdown dialog instead of leaving
    @Override
    public void onBackPressed() {
        // This override never calls super, so the back key does not finish the activity by itself.
        // It either shows the dialog or starts Act_Option.
        if (isNetworkAvailable(this)) {
            this.dialog = new Dialog(this, R.style.customDialog);
            // Window features must be requested before the decor is installed (getDecorView) and
            // before setContentView, or the platform throws.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View decorView = this.dialog.getWindow().getDecorView();
            // Asks for the navigation bar to be hidden while the dialog is shown.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            this.dialog.setContentView(R.layout.dialog_predchamp2);

            this.dialog.findViewById(R.id.iv_predchamp).setOnClickListener(new ChromeTabClickListener(this));
            this.dialogLayout = this.dialog.findViewById(R.id.rel);
            this.countText = this.dialog.findViewById(R.id.txt_count);
            this.cancelButton = this.dialog.findViewById(R.id.iv_cancel);
            // Five seconds in total, ticking once per second.
            // The timer receives this activity, so the dialog fields above are filled before it
            // starts.
            AdCountdownTimer adCountdownTimer = new AdCountdownTimer(this, 5000, 1000);
            adCountdownTimer.start();


            this.cancelButton.setOnClickListener(new OptionClickListener(this));

            this.dialog.setOnKeyListener(new KeyDismissListener(this));
            this.dialog.show();
            // Copying the current window attributes first keeps the style's other settings. Only
            // width and height change, to -1 (MATCH_PARENT), which stretches the dialog over the
            // whole screen. This is applied after show() so that it sits on the live window.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = this.dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = -1;
            layoutParams.height = -1;
            window.setAttributes(layoutParams);
            return;
        }
        // Offline path. NEW_TASK together with CLEAR_TASK clears the current task, this activity
        // included, before Act_Option starts.
        Intent intent = new Intent(this, Act_Option.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_new);
        adContainer = findViewById(R.id.rl_ad);
        shimmerLayout = findViewById(R.id.shimmer);
        // The ad SDK is only initialised and the banner only requested when a network is up.
        // Otherwise the whole ad area is removed from layout.
        if (isNetworkAvailable(this)) {

            String appKey = LauncherActivity.adConfig.getFbInter();
            IronSource.AD_UNIT adUnitsToInitialize = IronSource.AD_UNIT.BANNER;
            // The app key passed to the ad SDK is the string returned by the config's getFbInter.
            // Only the banner unit is initialised.
            IronSource.init(this, appKey, adUnitsToInitialize);

            FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            // The banner is inserted at index 0, in front of any children the container already
            // has, at full width and wrap-content height.
            bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // The listener gets the container as well as the activity, so load results can act on
            // that container.
            banner.setBannerListener(new ShareBannerListener(this, bannerContainer));

            IronSource.loadBanner(banner);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        ImageView homeButton = findViewById(R.id.Iv_home);
        this.finalImage = findViewById(R.id.finalimg);

        // The stored path is parsed as a URI and shown directly. The same string builds imageFile
        // below.
        this.finalImage.setImageURI(Uri.parse(BitmapHolder.text));

        this.finalImage.setOnClickListener(new FullImageClickListener(this));
        findViewById(R.id.iv_whatsapp).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
        findViewById(R.id.iv_instragram).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.iv_tiwetter).setOnClickListener(this);
        homeButton.setOnClickListener(this);
        imageFile = new File(BitmapHolder.text);
    }

    /**
     * Returns false when there is no active network at all (getActiveNetworkInfo gives null) or
     * when the active one is not connected.
     */
    public final Boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Fills the shareIntent field on every click, including clicks on the home buttons. Each
        // share branch below builds and starts its own intent instead.
        this.shareIntent = new Intent("android.intent.action.SEND");
        this.shareIntent.setType("image/*");
        this.shareIntent.putExtra("android.intent.extra.TEXT", "Selfie Beauty Camera Created By : https://play.google.com/store/apps/details?id=com.example.selfiecamera");
        this.shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(BitmapHolder.text)));
        switch (view.getId()) {
            // This id comes from the dexter library's R class, not from the app's R. It opens
            // Act_Option and finishes this activity without going through onBackPressed.
            case com.karumi.dexter.R.id.home:
                startActivity(new Intent(getApplicationContext(), Act_Option.class));
                finish();
                return;
            case R.id.iv_facebook:
                // The authority string must match the provider declared in the manifest. The file
                // must also lie under a path that provider exposes, or getUriForFile throws
                // IllegalArgumentException.
                Uri facebookUri = FileProvider.getUriForFile(this, "makeup.selfiecamera.beautycam.beautyplus.provider", this.imageFile);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.TEXT", "Selfie Beauty Camera Created By : https://play.google.com/store/apps/details?id=com.example.selfiecamera");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra("android.intent.extra.STREAM", facebookUri);
                } else {
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(BitmapHolder.text)));
                }
                try {
                    // With a package set, startActivity throws ActivityNotFoundException when that
                    // app is missing. The catch turns this into a toast and returns.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instragram:
                Uri instagramUri = FileProvider.getUriForFile(this, "makeup.selfiecamera.beautycam.beautyplus.provider", this.imageFile);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/*");
                intent2.putExtra("android.intent.extra.TEXT", "Selfie Beauty Camera Created By : https://play.google.com/store/apps/details?id=com.example.selfiecamera");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent2.putExtra("android.intent.extra.STREAM", instagramUri);
                } else {
                    intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(BitmapHolder.text)));
                }
                try {
                    intent2.setPackage("com.instagram.android");
                    startActivity(intent2);
                    return;
                } catch (Exception unused2) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_more:
                Uri moreUri = FileProvider.getUriForFile(this, "makeup.selfiecamera.beautycam.beautyplus.provider", this.imageFile);
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("image/*");
                intent3.putExtra("android.intent.extra.TEXT", "Selfie Beauty Camera Create By : https://play.google.com/store/apps/details?id=com.example.selfiecamera");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent3.putExtra("android.intent.extra.STREAM", moreUri);
                } else {
                    intent3.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(BitmapHolder.text)));
                }
                startActivity(Intent.createChooser(intent3, "Share Image using"));
                return;
            case R.id.iv_tiwetter:
                Uri twitterUri = FileProvider.getUriForFile(this, "makeup.selfiecamera.beautycam.beautyplus.provider", this.imageFile);
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("image/*");
                intent4.putExtra("android.intent.extra.TEXT", "Selfie Beauty Camera Created By : https://play.google.com/store/apps/details?id=com.example.selfiecamera");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent4.putExtra("android.intent.extra.STREAM", twitterUri);
                } else {
                    intent4.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(BitmapHolder.text)));
                }
                try {
                    intent4.setPackage("com.twitter.android");
                    startActivity(intent4);
                    return;
                } catch (Exception unused3) {
                    Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_whatsapp:
                Uri whatsappUri = FileProvider.getUriForFile(this, "makeup.selfiecamera.beautycam.beautyplus.provider", this.imageFile);
                Intent intent5 = new Intent("android.intent.action.SEND");
                intent5.setType("image/*");
                intent5.putExtra("android.intent.extra.TEXT", "Selfie Beauty Camera Created By : https://play.google.com/store/apps/details?id=com.example.selfiecamera");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent5.putExtra("android.intent.extra.STREAM", whatsappUri);
                } else {
                    intent5.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(BitmapHolder.text)));
                }
                try {
                    intent5.setPackage("com.whatsapp");
                    startActivity(intent5);
                    return;
                } catch (Exception unused4) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.Iv_home:
                // Routes the on-screen home button through the same online dialog or offline
                // Act_Option logic as the back key.
                onBackPressed();
                return;
            // Clicks from any other view are ignored after shareIntent has been rebuilt.
            default:
                return;
        }
    }
}
