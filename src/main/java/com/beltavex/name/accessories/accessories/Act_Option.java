/*
 * Fullscreen menu screen from which the user picks a gallery photo for cropping, opens the camera
 * screen, views saved creations, or follows link and ad entries. With a network connection it
 * loads an IronSource banner and interstitial, preloads a Unity Ads interstitial, and shows a
 * five-second countdown dialog before leaving for the camera or exit screen. Offline, those steps
 * are skipped and the target screen opens directly. Picking runs through checkPermissions, then
 * Beauty starts an ImagePicker with request code 291, onActivityResult hands the result back to
 * that picker behind a progress dialog, and onImagePicked vets the file before CropLaunchTask
 * opens CropActivity or hands off to AdCallbacks. The isLoading flag, cleared by a task posted one
 * second after a tap, stops repeated taps from starting a second pick or dialog.
 */
package com.beltavex.name.accessories.accessories;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavex.name.accessories.Crop.CropActivity;
import com.beltavex.name.accessories.My_Creation.MyCreationActivity;
import com.beltavex.name.accessories.selfie.Act_Camera;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.ads.UnityAds;

import ads.AdCallbacks;
import images.PickedImages;
import app.ui.listeners.MediaDeleter;
import app.ui.listeners.OptionBannerListener;
import app.ui.listeners.OptionCameraClick;
import app.ui.listeners.OptionChromeTabClick;
import app.ui.listeners.OptionCountdownDisplay;
import app.ui.listeners.OptionCountdownTimer;
import app.ui.listeners.OptionDialogDismissClick;
import app.ui.listeners.OptionExitClick;
import app.ui.listeners.OptionExitKeyListener;
import app.ui.listeners.OptionInterstitialListener;
import app.ui.listeners.OptionInterstitialPreloader;
import app.ui.listeners.OptionInterstitialShower;
import app.ui.listeners.OptionKeyDismissListener;
import app.ui.listeners.OptionPermissionClick;
import app.ui.listeners.OptionWebLinkClick;
import imagepicker.ImagePickListener;
import imagepicker.ImagePicker;
import imagepicker.PickedImage;
import app.image.AppStoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.ExitActivity;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;
import makeup.selfiecamera.beautycam.beautyplus.activity.WebViewActivity;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Act_Option extends Activity implements ImagePickListener {
    /**
     * Static, so it outlives this instance; CropLaunchTask sets it to true each time a crop is
     * launched or its ad path is taken.
     */
    public static boolean cropEnabled;
    public static boolean adShown;
    public ImageView cancel;
    public long secondsLeft;
    public TextView display, txt_Ad;
    public LinearLayout gBannerLayout;
    public FrameLayout fl_ad;
    /**
     * Intent extra key under which the picked path reaches CropActivity; CropLaunchTask sets it to
     * "imagePath" just before building the intent.
     */
    public String imageExtraKey;
    /**
     * Request code used to rebuild the picker in onActivityResult when imagePicker is null; Beauty
     * sets it to 291.
     */
    public int ImageType;
    public Intent Crop_Intent;
    /**
     * pickedPath comes back from pickImage and is copied into a rebuilt picker so the result can
     * still be resolved; cropImagePath is written by the CropLaunchTask constructor.
     */
    public String pickedPath, cropImagePath;
    public ImagePicker imagePicker;
    public ShimmerFrameLayout mShimmerViewContainer;
    public String selectedImagePath;
    public ProgressDialog progressDialog;
    public int imageMode;
    public int sdk_v;
    /**
     * Busy flag for Beauty and BeautyCamera: set on a tap, cleared by a Runnable posted 1000 ms
     * later, so a second tap inside that second is ignored.
     */
    public boolean isLoading = false;
    /**
     * When true, CropLaunchTask opens CropActivity at once and resets it to false; while false and
     * online, the crop goes through AdCallbacks instead.
     */
    public boolean startCrop = false;
    /**
     * Shared by BeautyCamera and onBackPressed; each call replaces it, and the click and key
     * listeners receive this activity, not the dialog.
     */
    public Dialog promodialog;
    public RelativeLayout rel_layout;
    /**
     * Static, so showToast can cancel the toast still on screen, even one made by an earlier
     * instance.
     */
    public static Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_slash2);

        gBannerLayout = findViewById(R.id.gBanner);
        txt_Ad = findViewById(R.id.txt_Ad);
        mShimmerViewContainer = findViewById(R.id.shimmer);
        fl_ad = findViewById(R.id.rl_ad);

        // Banner loading and the ad views are only set up with a live connection; offline, all
        // three ad containers are hidden instead.
        if (isNetworkAvailable(Act_Option.this)) {
            IronSource.init(this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.BANNER);
            FrameLayout container = findViewById(R.id.bannerContainer);
            IronSourceBannerLayout banner = IronSource.createBanner(this,ISBannerSize.BANNER);
            // Index 0 places the banner before any child views already in the container, filling
            // its width at the banner's own height.
            container.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            banner.setBannerListener(new OptionBannerListener(this,container));
            IronSource.loadBanner(banner);

            fl_ad.setVisibility(View.VISIBLE);
            gBannerLayout.setVisibility(View.VISIBLE);
            txt_Ad.setVisibility(View.VISIBLE);
        } else {
            fl_ad.setVisibility(View.GONE);
            gBannerLayout.setVisibility(View.GONE);
            txt_Ad.setVisibility(View.GONE);
        }

        // Tapping the banner area builds a Custom Tabs intent by hand and opens the URL from
        // adConfig.getAdMobAppID().
        gBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse(LauncherActivity.adConfig.getAdMobAppID());
                Intent int_ad = new Intent(Intent.ACTION_VIEW);
                CustomTabColorSchemeParams.Builder builder = new CustomTabColorSchemeParams.Builder();
                        // OR-ing with 0xFF000000 forces full opacity, for example a colour value
                        // of 0x003F51B5 becomes 0xFF3F51B5, so the toolbar colour is never
                        // transparent.
                        builder.toolbarColor = ContextCompat.getColor(Act_Option.this,R.color.colorPrimary) | 0xFF000000;
                // A fresh intent never has the session extra, so this always adds it with a null
                // binder, which marks the intent as a Custom Tab without a session.
                if (!int_ad.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionExtras = new Bundle();
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                    int_ad.putExtras(sessionExtras);
                }
                int_ad.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer toolbarColor = builder.toolbarColor;
                Bundle colorExtras = new Bundle();
                if (toolbarColor != null) {
                    colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                int_ad.putExtras(colorExtras);


                int_ad.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent(int_ad, null);
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(Act_Option.this, uri);

            }
        });

        // If Unity Ads is ready, the interstitial placement loads now; otherwise
        // OptionInterstitialPreloader is run 2000 ms later on this thread's Handler.
        if (UnityAds.isInitialized()) {
            UnityAds.load("Interstitial_Android");
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new OptionInterstitialPreloader(this), 2000);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        AppStoragePaths.configure(this, 4);
        AppStoragePaths.configure(this, 109);

        DisplayMetrics metrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(metrics1);
        AppStoragePaths.configure(this, 4);
        AppStoragePaths.configure(this, 109);
        DisplayMetrics metrics2 = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics2);

    }
    //Beauty Triggers
    public void Beauty(View v) {
        // When permissions are missing, checkPermissions starts the request and returns false, so
        // this tap does nothing and the user taps again after granting.
        if(!checkPermissions()){ return ;}
        if(isLoading){ return ;} else isLoading=true;
        // The reset is posted on the tapped view, so it runs on the UI thread one second later
        // even if picking throws.
        v.postDelayed(new ResetBusyFlagDelayed(),1000);

        // 291 must match the request code that onActivityResult checks, or the picked image is
        // never processed.
        ImageType = 291;
        ImagePicker imagePicker = new ImagePicker(Act_Option.this, 291, true);
        this.imagePicker = imagePicker;
        // The activity receives the picker's callbacks: onImagePicked, onImagesPicked and onError.
        imagePicker.listener = this;
        imagePicker.shouldCopyToApp = true;

        try {
            // The returned path is kept so that onActivityResult can hand it to a rebuilt picker
            // if this one is gone by then.
            pickedPath = imagePicker.pickImage();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void BeautyCamera(View v) {
        if(!checkPermissions()){ return ;}
        if(isLoading){ return ;} else isLoading=true;
        v.postDelayed(new ResetBusyFlagTask(),1000);

        // Online, a full-screen promo dialog counts down 5000 ms in 1000 ms ticks, and its cancel
        // button and key listener decide when the camera opens; offline, Act_Camera starts at
        // once.
        if (isNetworkAvailable(Act_Option.this)) {

            promodialog = new Dialog(Act_Option.this, R.style.customDialog);
            promodialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            promodialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            promodialog.setContentView(R.layout.dialog_predchamp1);

            ImageView setLive = (ImageView) promodialog.findViewById(R.id.iv_predchamp);
            setLive.setOnClickListener(new OptionChromeTabClick(this));

            rel_layout = promodialog.findViewById(R.id.rel);
            display = promodialog.findViewById(R.id.txt_count);
            cancel = promodialog.findViewById(R.id.iv_cancel);

            new OptionCountdownDisplay(Act_Option.this, 5000, 1000).start();

            cancel.setOnClickListener(new OptionCameraClick(this));

            promodialog.setOnKeyListener(new OptionKeyDismissListener(this));
            promodialog.show();

            // The size is applied after show(), and both dimensions are set to MATCH_PARENT so the
            // dialog covers the whole screen.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = promodialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        } else {
            Intent img = new Intent(Act_Option.this, Act_Camera.class);
            startActivity(img);
        }
    }

    public void Creation(View v) {
        if(!checkPermissions()){ return ;}
        // Unlike the picking buttons, this one has no busy flag; online, the Unity interstitial is
        // shown over MyCreationActivity right after it is started.
        if(isNetworkAvailable(Act_Option.this)){
            Intent save = new Intent(Act_Option.this, MyCreationActivity.class);
            startActivity(save);
            UnityAds.show(Act_Option.this, "Interstitial_Android");
        } else {
            Intent save = new Intent(Act_Option.this, MyCreationActivity.class);
            startActivity(save);
        }
    }

    public void showToast(String msg) {
        // Cancelling first means rapid messages replace each other instead of queueing; the
        // application context keeps the static toast from holding this activity.
        if(toast != null) { toast.cancel(); }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    //More_Apps
    public void moreApp(View v) {

        Uri uri = Uri.parse(LauncherActivity.adConfig.getMoreapps());
        Intent Play = new Intent(Intent.ACTION_VIEW, uri);

        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException
        // and a long toast is shown instead.
        try {
            startActivity(Play);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Act_Option.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network, as in airplane mode, gives false.
     */
    public final Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
            return true;
        else
            return false;

    }

    /**
     * Depth-first: each child directory is emptied by the recursive call before f itself is
     * deleted at the end, since a non-empty directory cannot be deleted.
     */
    public void deleteRecursively(File f) {
        sdk_v = Build.VERSION.SDK_INT;
        if(f.isDirectory()){
            for(File content: f.listFiles()) {
                deleteRecursively(content);
                // After the recursive call, the child's path is looked up in the MediaStore images
                // table by its _data column to decide how to remove it.
                String path = content.getPath().toString();

                String[] FILE = {MediaStore.Images.Media._ID};
                String SELECTION =
                        "_data = ?";
                String[] ARGS = { path };
                Cursor cursor = this.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        FILE, SELECTION, ARGS,  null
                );

                // An indexed image is removed through its content URI, which removes its gallery
                // entry too. Otherwise the file is deleted directly and MediaDeleter is asked to
                // drop it from the gallery. For example, a subdirectory has no row, so it takes
                // the else branch after recursion has already deleted it.
                if(cursor.moveToFirst()){
                    int filecol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    long id = cursor.getLong(filecol);

                    getContentResolver().delete(
                            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                            null,
                            null);
                } else {
                    File todelete = new File(path);
                    todelete.delete();
                    new MediaDeleter().removeFromGallery(this, path, sdk_v);

                }

                // The cursor is closed on both branches before the next child is processed.
                cursor.close();
            }
        }
        f.delete();
    }

    @Override
    public void onBackPressed() {
        File f = new File(AppStoragePaths.tempDirectory);
        // The working folder tempDirectory is cleared every time Back is pressed, before any
        // dialog appears.
        deleteRecursively(f);

        // Online, a countdown dialog with exit-specific listeners is shown; offline, ExitActivity
        // opens. super.onBackPressed is never called, so this activity does not finish here.
        if (isNetworkAvailable(this)) {
            promodialog = new Dialog(this, R.style.customDialog);
            promodialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            promodialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            promodialog.setContentView(R.layout.dialog_predchamp);

            ImageView setLive = (ImageView) promodialog.findViewById(R.id.iv_predchamp);
            setLive.setOnClickListener(new OptionWebLinkClick(Act_Option.this));

            rel_layout = promodialog.findViewById(R.id.rel);
            display = promodialog.findViewById(R.id.txt_count);
            cancel = promodialog.findViewById(R.id.iv_cancel);

            new OptionCountdownTimer(Act_Option.this, 5000, 1000).start();

            cancel.setOnClickListener(new OptionExitClick(this));

            promodialog.setOnKeyListener(new OptionExitKeyListener(this));
            promodialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = promodialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        } else {
            Intent img = new Intent(this, ExitActivity.class);
            startActivity(img);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Every resume re-runs IronSource init, sets a new listener and loads an interstitial;
        // IronSource.onResume is paired with IronSource.onPause in onPause.
        IronSource.init(this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new OptionInterstitialListener(this));
        IronSource.loadInterstitial();
        IronSource.onResume(this);
    }

    /**
     * Left empty because the picker is used for single images, whose result arrives in
     * onImagePicked.
     */
    @Override
    public void onImagesPicked(PickedImages pickedImages) {
    }

    @Override
    public void onError(String reason) {
        // The picker may report errors off the UI thread, so the dialog dismissal and toast are
        // posted to it.
        runOnUiThread(new ImageErrorNotifier());
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as after a cancelled request, shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            // Only grantResults[0] is checked, which belongs to the first requested permission
            // (write storage, when it was missing), and the request code is not compared.
            final Dialog dialog = new Dialog(Act_Option.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_permission);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            Button btnDone = (Button) dialog.findViewById(R.id.btnDone);
            Button btnLater = (Button) dialog.findViewById(R.id.btnLater);
            // Later only dismisses the dialog; Done is handed to OptionPermissionClick with the
            // dialog.
            btnLater.setOnClickListener(new OptionDialogDismissClick(this,dialog));

            btnDone.setOnClickListener(new OptionPermissionClick(this,dialog));
            dialog.show();
        }
    }


    public final boolean checkPermissions() {
        // Runtime permissions exist only from API 23 (M); below that they are granted at install,
        // so no check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        // Only the missing permissions are collected, in the order write, read, camera, which sets
        // the order of grantResults in onRequestPermissionsResult.
        ArrayList<String> permissions = new ArrayList<>();

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (permissions.isEmpty()) {
            //Permissions granted
            return true;
        }
        //Permission not granted.
        String[] params = permissions.toArray(new String[permissions.size()]);
        // The request is asynchronous, so false is returned at once and callers abort; the answer
        // arrives in onRequestPermissionsResult under code 555.
        ActivityCompat.requestPermissions(this, params, 555/*request code*/);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other request code are ignored, so no progress dialog appears
        // for them.
        if (resultCode == RESULT_OK && requestCode == 291) {
            // imagePicker is null when this instance did not start the pick, as after the activity
            // is recreated; the rebuilt picker receives the saved pickedPath.
            if (imagePicker == null) {
                ImagePicker imagePicker = new ImagePicker(Act_Option.this, ImageType, true);
                this.imagePicker = imagePicker;
                imagePicker.listener = this;
                imagePicker.pickedPath = pickedPath;
            }
            // The non-cancelable progress dialog stays up until onImagePicked or
            // ImageErrorNotifier dismisses it.
            progressDialog = new ProgressDialog(Act_Option.this, android.R.style.Theme_Holo_Light_Dialog);
            progressDialog.setTitle("Photo Selection");
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // handleResult delivers its outcome through the listener set above, to onImagePicked
            // or onError.
            imagePicker.handleResult(requestCode, data);
        }
    }

    @Override
    public void onImagePicked(PickedImage pickedImage) {
        try {
            // The dismissal is guarded because progressDialog is null if the picker calls back
            // without going through onActivityResult.
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // The path is stored in the field before the null check, which ImageErrorNotifier later
        // uses to choose its message.
        String path = pickedImage.path;
        this.selectedImagePath = path;
        if (path == null) {
            runOnUiThread(new EmptyImageErrorToast());
            return;
        }
        // Only the exact endings ".GIF" and ".gif" are refused; a mixed-case ending such as ".Gif"
        // goes on to the dimension check.
        boolean isUpperGif = path.endsWith(".GIF");
        boolean isLowerGif = this.selectedImagePath.endsWith(".gif");
        if (isUpperGif || isLowerGif) {
            runOnUiThread(new ImageFormatErrorToast());
        } else {
            // inJustDecodeBounds reads only the width and height without allocating pixels. A
            // width or height of 0 (unreadable) or -1 (undecodable) means no picture, and in that case no crop
            // starts and no message is shown.
            BitmapFactory.Options checkDimensions = new BitmapFactory.Options();
            checkDimensions.inJustDecodeBounds = true;

            // try-with-resources closes the stream even when decoding fails; an IOException, such
            // as a missing file, is only logged.
            try (FileInputStream in = new FileInputStream(this.selectedImagePath)) {
                BitmapFactory.decodeStream(in, null, checkDimensions);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (checkDimensions.outWidth > 0 && checkDimensions.outHeight > 0) {
                // The CropLaunchTask constructor runs here, on the calling thread, and stores the
                // path in cropImagePath before run is posted.
                runOnUiThread(new CropLaunchTask(this.selectedImagePath));
            }
        }
    }

    /**
     * Posted by BeautyCamera one second after a tap to clear isLoading.
     */
    public class ResetBusyFlagTask implements Runnable{
        @Override
        public void run(){
            Act_Option.this.isLoading=false;
        }
    }

    /**
     * Posted by Beauty one second after a tap to clear isLoading.
     */
    public class ResetBusyFlagDelayed implements Runnable{
        @Override
        public void run(){
            Act_Option.this.isLoading=false;
        }
    }

    public class ImageErrorNotifier implements Runnable {

        @Override
        public void run() {
            // The dismissal is guarded because no progress dialog exists if the error arrives
            // before onActivityResult.
            try {
                Act_Option.this.progressDialog.dismiss();
            } catch (Exception e) {
            }
            // A null selectedImagePath means no image was delivered, giving "Please select the
            // image"; a stored path means the image itself was refused.
            if (Act_Option.this.selectedImagePath == null) {
                Act_Option.this.showToast("Please select the image");
            } else {
                Act_Option.this.showToast("Image not supported");
            }
        }
    }


    /**
     * Opens WebViewActivity with no extras.
     */
    public void privacy(View view) {

        Intent privacy = new Intent(this, WebViewActivity.class);
        startActivity(privacy);
    }

    /**
     * Posted when the picker returns a null path.
     */
    public class EmptyImageErrorToast implements Runnable {

        @Override
        public void run() {
            Act_Option.this.showToast("Image format not supported..");
        }
    }

    /**
     * Posted for files ending in ".GIF" or ".gif".
     */
    public class ImageFormatErrorToast implements Runnable {

        @Override
        public void run() {
            Act_Option.this.showToast("Image format not supported..");
        }
    }

    /**
     * The constructor writes the path into the outer cropImagePath field before run, and run reads that
     * field when building the crop intent.
     */
    public class CropLaunchTask implements Runnable {

        public CropLaunchTask(String path) {
            Act_Option.this.cropImagePath = path;
        }

        @Override
        public void run() {
            // The extra key, mode and static flag are set before branching, so they hold on every
            // path, including the ad path.
            Act_Option.this.imageExtraKey = "imagePath";
            Act_Option.this.imageMode = 2;
            Act_Option.cropEnabled = true;
            // Offline, the crop always opens directly; online, it opens directly only when
            // startCrop is true, and otherwise AdCallbacks gets an OptionInterstitialShower for
            // this activity.
            if (isNetworkAvailable(Act_Option.this)) {
                if (startCrop) {
                    Crop_Intent = new Intent(Act_Option.this, CropActivity.class);
                    Crop_Intent.putExtra(imageExtraKey, cropImagePath);
                    startActivity(Crop_Intent);
                    // Resetting the flag sends the next online crop through the ad path again.
                    startCrop = false;
                } else {
                    new AdCallbacks(Act_Option.this, new OptionInterstitialShower(Act_Option.this)).show();
                }
            } else {
                Crop_Intent = new Intent(Act_Option.this, CropActivity.class);
                Crop_Intent.putExtra(imageExtraKey, cropImagePath);
                startActivity(Crop_Intent);
            }
        }
    }

    /**
     * The same hand-built Custom Tabs intent as the banner click, except the URL from
     * getAdMobBanner1 is set as intent data and started through ContextCompat. Offline, only a
     * short toast is shown.
     */
    public void qureka_Ad(View view) {
        if (isNetworkAvailable(this)) {
            Intent privacy = new Intent(Intent.ACTION_VIEW);
            CustomTabColorSchemeParams.Builder builder = new CustomTabColorSchemeParams.Builder();
                    builder.toolbarColor = ContextCompat.getColor(this,R.color.colorPrimary) | 0xFF000000;
            if (!privacy.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle sessionExtras = new Bundle();
                sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                privacy.putExtras(sessionExtras);
            }

            privacy.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

            Integer toolbarColor = builder.toolbarColor;
            Bundle colorExtras = new Bundle();
            if (toolbarColor != null) {
                colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            privacy.putExtras(colorExtras);

            privacy.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

            CustomTabsIntent customTabsIntent = new CustomTabsIntent(privacy, null);
            customTabsIntent.intent.setPackage("com.android.chrome");
            Uri uriIntent = Uri.parse(LauncherActivity.adConfig.getAdMobBanner1());
            customTabsIntent.intent.setData(uriIntent);
            ContextCompat.startActivity(this, customTabsIntent.intent, null);
        } else {
            Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
        }
    }


}
