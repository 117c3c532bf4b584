/*
 * Shows the user's saved images from a folder on external storage in a grid, with an IronSource
 * banner above it only when a network is connected. onCreate loads the banner first, then empties
 * the static imagePaths list and refills it from the folder before attaching the adapter. The
 * adapter is created over that same list. gameZop separately opens a URL from
 * LauncherActivity.adConfig in a Chrome Custom Tab, but only after the same connectivity check.
 */
package com.beltavex.name.accessories.My_Creation;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import base.BaseActivity;

import creation.ui.BannerAdListener;
import creation.ui.GalleryAdapter;
import creation.ui.OptionsClickListener;
import creation.ui.PreviewClickListener;

import java.io.File;
import java.util.ArrayList;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import androidx.core.content.ContextCompat;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

public class MyCreationActivity extends BaseActivity {
    public GridView gridView;
    /**
     * Static, so one value is shared by every instance for the life of the process.
     */
    public static int previewIndex = 0;
    public GalleryAdapter adapter;
    public ShimmerFrameLayout shimmerLayout;

    public FrameLayout adContainer;
    /**
     * Static and shared across instances; onCreate clears and refills it on each creation.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    public void gameZop(View view)
    {
        if (isNetworkAvailable(MyCreationActivity.this) == false) {
            Toast.makeText(MyCreationActivity.this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
        } else {
            // Opens the configured link in a Chrome Custom Tab
            Intent intent = new Intent("android.intent.action.VIEW");
            int color = ContextCompat.getColor(this, R.color.colorPrimary);
            CustomTabColorSchemeParams.Builder colorSchemeBuilder = new CustomTabColorSchemeParams.Builder();
            // OR-ing with 0xff000000 forces full opacity, so 0x00336699 becomes 0xff336699.
            colorSchemeBuilder.toolbarColor = Integer.valueOf(color | 0xff000000);
            // The Custom Tabs protocol requires a session extra, even a null binder, for a browser
            // to treat the intent as a custom tab.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle sessionBundle = new Bundle();
                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(sessionBundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = colorSchemeBuilder.toolbarColor;
            Bundle colorBundle = new Bundle();
            // Always non-null here because it was just set, so the toolbar color is always added.
            if (toolbarColor != null) {
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(colorBundle);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            CustomTabsIntent customTab = new CustomTabsIntent(intent, null);
            // Pinning the package means the intent resolves only to Chrome, not to another
            // browser.
            customTab.intent.setPackage("com.android.chrome");
            // The URL is read from adConfig at click time, not cached.
            customTab.intent.setData(Uri.parse(LauncherActivity.adConfig.getAdMobBanner()));
            Intent intent2 = customTab.intent;
            ContextCompat.startActivity(this, intent2, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_new);
        adContainer = findViewById(R.id.rl_ad);
        shimmerLayout = findViewById(R.id.shimmer);
        if (isNetworkAvailable(this)) {
            adContainer.setVisibility(View.VISIBLE);
            // The app key comes from adConfig, and only the banner unit is initialized.
            IronSource.init(this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.BANNER);
            final FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
            final IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            // Index 0 puts the banner first among the container's children, at full width and
            // wrapped height.
            bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            banner.setBannerListener(new BannerAdListener(MyCreationActivity.this, bannerContainer));
            IronSource.loadBanner(banner);
        } else {
            adContainer.setVisibility(View.GONE);

        }

        gridView = findViewById(R.id.lv_my_creation);
        adapter = new GalleryAdapter(MyCreationActivity.this, imagePaths);

        File file;
        // Clearing first keeps entries from a previous creation from being duplicated.
        imagePaths.clear();
        File[] listFile;

        String destpath = Environment.getExternalStorageDirectory().getPath();
        file = new File(destpath + "/Selfie Beauty Camera/");
        // listFiles returns null when the folder is missing or unreadable, which the else branch
        // below handles.
        listFile = file.listFiles();

        if (listFile != null) {
            // Walking backwards lists paths in reverse of listFiles order, which the platform does
            // not otherwise specify.
            for (int i = listFile.length - 1; i >= 0; i--) {
                String aPath = listFile[i].toString();
                File listedFile = new File(aPath);
                Log.d(listedFile.length() + "", listedFile.length() + "");
                // Files of 1 KB or less are treated as broken images
                if (listedFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (listedFile.toString().contains(".jpg") || listedFile.toString().contains(".png") || listedFile.toString().contains(".jpeg")) {

                    imagePaths.add(aPath);
                }
                System.out.println(aPath);

            }

        } else {
            System.out.println("Empty Folder");
        }
        // The adapter is attached only after the list is filled.
        gridView.setAdapter(adapter);
        // The listener receives this activity for handling taps on grid items.
        gridView.setOnItemClickListener(new PreviewClickListener(this));
        ImageView back = findViewById(R.id.Iv_back_creation);
        back.setOnClickListener(new OptionsClickListener(this));
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, which this check reports
     * as false.
     */
    public final Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
}
