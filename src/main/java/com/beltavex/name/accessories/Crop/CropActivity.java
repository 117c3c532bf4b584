/*
 * Runs a crop screen. onCreate decodes the image whose path arrives in the "imagePath" extra into
 * a CropImageView and, when a network is connected, starts a banner and preloads an interstitial.
 * One shared click listener switches crop modes or rotates the image. The Done button crops the
 * image, shrinks it to fit the display and, for most of its entry flags, saves it through
 * saveBitmap before opening Act_Beauty. Static flags on Act_Option, Act_Camera_Preview and
 * Act_Camera choose which Done branch runs. The cropped bitmap and its saved path are passed on
 * through the static fields BitmapHolder.bitmap and BitmapHolder.text.
 */
package com.beltavex.name.accessories.Crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import util.FileNameUtil;

import com.beltavex.name.accessories.accessories.Act_Beauty;
import com.beltavex.name.accessories.accessories.Act_Option;
import com.beltavex.name.accessories.selfie.Act_Camera;
import com.beltavex.name.accessories.selfie.Act_Camera_Preview;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.isseiaoki.simplecropview.CropImageView;
import com.unity3d.ads.UnityAds;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

import app.image.ScaledBitmapLoader;
import app.image2.BitmapHolder;
import ads.BannerListener2;
import ads.InterstitialLoader;

/**
 * Every click case reads cropImageView, so no button may be tapped before onCreate has assigned
 * it.
 */
public class CropActivity extends BaseActivity {
    /**
     * One listener serves every button on this screen. It dispatches on the view id, and each case
     * ends in a return, so no case falls through into the next.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Ids that are not listed here leave the switch and do nothing.
            switch (view.getId()) {
                case R.id.Iv_back_crop:
                    // The back button has no action on this screen.
                    return;
                case R.id.buttonCircle:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    return;
                case R.id.buttonCustom:
                    // Fixes the crop frame to a 7:5 width-to-height ratio instead of one of the
                    // preset modes.
                    CropActivity.this.cropImageView.setCustomRatio(7, 5);
                    return;
                case R.id.buttonDone:
                    CropActivity mCropActivity;
                    Display display;
                    int maxWidth;
                    int maxHeight;

                    // Entry through Act_Option. The flag is cleared before any work is done, so
                    // this branch runs once for each time the other screen sets the flag.
                    if (Act_Option.cropEnabled) {
                        Act_Option.cropEnabled = false;

                        mCropActivity = CropActivity.this;
                        // getCroppedBitmap returns only the area inside the current frame, with
                        // any rotation applied, and this replaces whatever BitmapHolder held
                        // before.
                        BitmapHolder.bitmap = mCropActivity.cropImageView.getCroppedBitmap();
                        // The display's pixel size is the upper bound for the saved image. Both
                        // steps below keep the aspect ratio through integer division.
                        display = mCropActivity.getWindowManager().getDefaultDisplay();
                        maxWidth = display.getWidth();
                        maxHeight = display.getHeight();

                        // A portrait image is fitted by height first and then by width. For
                        // example, 3000x4000 on a 1080x1920 screen becomes 3000*1920/4000 = 1440
                        // by 1920 after the height step, and then 1080 by 1920*1080/1440 = 1440
                        // after the width step, so the result is 1080x1440.
                        if (BitmapHolder.bitmap.getHeight() > BitmapHolder.bitmap.getWidth()) {
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                // The filter argument is false, so the shrink samples pixels
                                // without bilinear smoothing.
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                        } else {
                            // Landscape and square images are fitted by width first and then by
                            // height. For example, 4000x3000 on a 1080x1920 screen becomes 1080 by
                            // 3000*1080/4000 = 810. Because 810 is below 1920, the height step
                            // leaves it at 1080x810.
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                        }

                        // If the write fails, saveBitmap has already shown a toast and the screen
                        // stays open. The entry flag is already false at this point.
                        if (!mCropActivity.saveBitmap(BitmapHolder.bitmap)) {
                            return;
                        }
                        Intent intent = new Intent(mCropActivity, Act_Beauty.class);
                        mCropActivity.startActivity(intent);
                        // The interstitial is shown right after the next screen is started. It
                        // uses the same placement name that onCreate loads.
                        UnityAds.show(mCropActivity, "Interstitial_Android");
                    }
                    // This branch crops and fits the image into BitmapHolder.bitmap in the same
                    // way as the other branches. It neither saves nor navigates, and control then
                    // continues to the flag checks below.
                    if (Act_Option.adShown) {
                        Act_Option.adShown = false;

                        mCropActivity = CropActivity.this;
                        BitmapHolder.bitmap = mCropActivity.cropImageView.getCroppedBitmap();
                        display = mCropActivity.getWindowManager().getDefaultDisplay();
                        maxWidth = display.getWidth();
                        maxHeight = display.getHeight();

                        if (BitmapHolder.bitmap.getHeight() > BitmapHolder.bitmap.getWidth()) {
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                        } else {
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                        }

                    }

                    // Entry from Act_Camera_Preview. It uses the same one-shot flag handling,
                    // crop, fit, save and navigation as the Act_Option branch.
                    if (Act_Camera_Preview.cropPending) {
                        Act_Camera_Preview.cropPending = false;

                        mCropActivity = CropActivity.this;
                        BitmapHolder.bitmap = mCropActivity.cropImageView.getCroppedBitmap();
                        display = mCropActivity.getWindowManager().getDefaultDisplay();
                        maxWidth = display.getWidth();
                        maxHeight = display.getHeight();

                        if (BitmapHolder.bitmap.getHeight() > BitmapHolder.bitmap.getWidth()) {
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                        } else {
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                        }

                        if (!mCropActivity.saveBitmap(BitmapHolder.bitmap)) {
                            return;
                        }
                        Intent intent = new Intent(mCropActivity, Act_Beauty.class);
                        mCropActivity.startActivity(intent);
                        UnityAds.show(mCropActivity, "Interstitial_Android");
                    }

                    // Entry after a gallery pick in Act_Camera. It follows the same steps and
                    // returns directly once Act_Beauty has been started.
                    if (Act_Camera.pickingFromGallery) {
                        Act_Camera.pickingFromGallery = false;

                        mCropActivity = CropActivity.this;
                        BitmapHolder.bitmap = mCropActivity.cropImageView.getCroppedBitmap();
                        display = mCropActivity.getWindowManager().getDefaultDisplay();
                        maxWidth = display.getWidth();
                        maxHeight = display.getHeight();

                        if (BitmapHolder.bitmap.getHeight() > BitmapHolder.bitmap.getWidth()) {
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                        } else {
                            if (BitmapHolder.bitmap.getWidth() > maxWidth) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        maxWidth,
                                        (BitmapHolder.bitmap.getHeight() * maxWidth) / BitmapHolder.bitmap.getWidth(),
                                        false);
                            }
                            if (BitmapHolder.bitmap.getHeight() > maxHeight) {
                                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap,
                                        (BitmapHolder.bitmap.getWidth() * maxHeight) / BitmapHolder.bitmap.getHeight(),
                                        maxHeight, false);
                            }
                        }

                        if (!mCropActivity.saveBitmap(BitmapHolder.bitmap)) {
                            return;
                        }
                        Intent intent = new Intent(mCropActivity, Act_Beauty.class);
                        mCropActivity.startActivity(intent);
                        UnityAds.show(mCropActivity, "Interstitial_Android");
                        return;
                    }
                    // Reached when no flag was set, or after the earlier branches have run without
                    // returning.
                    return;
                case R.id.buttonFitImage:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    return;
                case R.id.buttonFree:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    return;
                case R.id.buttonRotateLeft:
                    // ROTATE_M90D turns the image 90 degrees counter-clockwise, and ROTATE_90D
                    // below turns it clockwise. The crop frame is recomputed over the rotated
                    // image.
                    CropActivity.this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    CropActivity.this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                case R.id.buttonShowCircleButCropAsSquare:
                    // CIRCLE_SQUARE draws a circular guide, but the bitmap it produces keeps a
                    // square shape.
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    return;
                case R.id.button3_4:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    return;
                case R.id.button4_3:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    return;
                case R.id.button1_1:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    return;
                case R.id.button16_9:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    return;
                case R.id.button9_16:
                    CropActivity.this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    return;
            }
        }
    };
    /**
     * Shown only when a network is connected at creation time. Otherwise it is set to GONE, and no
     * ad SDK call is made.
     */
    public FrameLayout adContainer;
    public CropImageView cropImageView;
    public ShimmerFrameLayout shimmerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop1);

        adContainer = (FrameLayout) findViewById(R.id.rl_ad);
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer);

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means the device is offline, so the ad branch is skipped.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        Boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            adContainer.setVisibility(View.VISIBLE);

            // The banner unit is initialized with a key read from LauncherActivity.adConfig, so
            // that static config must already be set when this screen opens.
            IronSource.init(CropActivity.this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.BANNER);

            FrameLayout bannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
            IronSourceBannerLayout mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
            // The banner is inserted at index 0, so inside the FrameLayout it is drawn beneath any
            // child views already there. It spans the full width and wraps its height.
            bannerContainer.addView(mIronSourceBannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // BannerListener2 receives the banner's load callbacks together with the container
            // that holds it.
            mIronSourceBannerLayout.setBannerListener(new BannerListener2(CropActivity.this, bannerContainer));
            IronSource.loadBanner(mIronSourceBannerLayout);

            // Load the interstitial now, or retry later once Unity Ads is initialized
            if (UnityAds.isInitialized()) {
                UnityAds.load("Interstitial_Android");
            } else {
                // When Unity Ads is not yet initialized, InterstitialLoader runs once after 2000
                // ms on the thread that created this Handler, which is the main thread here.
                new Handler().postDelayed(new InterstitialLoader(CropActivity.this), 2000);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }


        // The crop view is looked up before the listeners are attached, because any listener
        // callback dereferences it.
        this.cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this.clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(this.clickListener);
        findViewById(R.id.button1_1).setOnClickListener(this.clickListener);
        findViewById(R.id.button3_4).setOnClickListener(this.clickListener);
        findViewById(R.id.button4_3).setOnClickListener(this.clickListener);
        findViewById(R.id.button9_16).setOnClickListener(this.clickListener);
        findViewById(R.id.button16_9).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(this.clickListener);

        TextView freeText = (TextView) findViewById(R.id.tv_free);
        ImageView freeIcon = (ImageView) findViewById(R.id.iv_free);
        TextView oneOneText = (TextView) findViewById(R.id.tv_one11);
        ImageView oneOneIcon = (ImageView) findViewById(R.id.iv_one11);
        TextView oneOneTextAgain = (TextView) findViewById(R.id.tv_one11);
        ImageView oneOneIconAgain = (ImageView) findViewById(R.id.iv_one11);
        TextView fitImageText = (TextView) findViewById(R.id.tv_fitImage);
        ImageView fitImageIcon = (ImageView) findViewById(R.id.iv_fitImage);
        TextView threeFourText = (TextView) findViewById(R.id.tv_34);
        ImageView threeFourIcon = (ImageView) findViewById(R.id.iv_34);
        TextView fourThreeText = (TextView) findViewById(R.id.tv_43);
        ImageView fourThreeIcon = (ImageView) findViewById(R.id.iv_43);
        TextView nineSixteenText = (TextView) findViewById(R.id.tv_916);
        ImageView nineSixteenIcon = (ImageView) findViewById(R.id.iv_916);
        TextView sixteenNineText = (TextView) findViewById(R.id.tv_169);
        ImageView sixteenNineIcon = (ImageView) findViewById(R.id.iv_169);
        TextView customText = (TextView) findViewById(R.id.tv_custom);
        ImageView customIcon = (ImageView) findViewById(R.id.iv_custom);
        TextView circleText = (TextView) findViewById(R.id.tv_circle);
        ImageView circleIcon = (ImageView) findViewById(R.id.iv_circle);
        TextView squareCircleText = (TextView) findViewById(R.id.tv_squrecircle);
        ImageView squareCircleIcon = (ImageView) findViewById(R.id.iv_squrecircle);
        // FREE lets the frame take any aspect ratio until one of the ratio buttons is tapped.
        this.cropImageView.setCropMode(CropImageView.CropMode.FREE);

        getIntent().getExtras();
        getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The extra must hold a file path string. The screen width in pixels is passed as the
        // decode target, which keeps the loaded bitmap close to display size.
        String imagePath = getIntent().getStringExtra("imagePath");

        Bitmap bitmap = new ScaledBitmapLoader().decodeScaledBitmap(imagePath, metrics.widthPixels);

        // The bitmap is handed to the crop view, which later produces the cropped copy used by
        // Done.
        CropActivity.this.cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Writes the bitmap as a JPEG under the external storage root. It records the absolute path in
     * BitmapHolder.text and asks the media scanner to index the file. A failed write is shown and
     * returns false, and the caller then stays on this screen.
     */
    public final boolean saveBitmap(Bitmap bitmap) {

        Log.v("TAG", "saveImageInCache is called");

        OutputStream fOut = null;
        File file;
        String mImageName;
        final File baseFile;

        // Files go into a fixed folder directly under the external storage root. The return value
        // of mkdirs is ignored, so an existing folder is not treated as a failure.
        baseFile = Environment.getExternalStorageDirectory();
        baseFile.getAbsolutePath();
        File path = new File(baseFile.getAbsolutePath() + "/Selfie Beauty Camera1");

        path.mkdirs();
        // The name carries the local time to the second. Two saves within the same second get the
        // same name, and FileOutputStream then overwrites the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        mImageName = FileNameUtil.appendExtension(timeStamp, ".jpeg");
        file = new File(path, mImageName);
        file.renameTo(file);

        String PathImage = "file://" + baseFile.getAbsolutePath() + "/Selfie Beauty Camera1/" + mImageName;
        BitmapHolder.text = baseFile.getAbsolutePath() + "/Selfie Beauty Camera1/" + mImageName;
        Log.d("cache uri=", PathImage);

        try {
            fOut = new FileOutputStream(file);

            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // scan, so the scanner reads a complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

            fOut.flush();
            fOut.close();
            // The scan broadcast asks the media scanner to index the new file so that gallery apps
            // can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            intent.setData(contentUri);
            this.sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
