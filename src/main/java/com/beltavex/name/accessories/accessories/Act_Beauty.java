/*
 * Shows a photo scaled to the screen width, finds face landmarks in the background with the dlib
 * detector, and sends the user to a separate editing screen for each makeup or retouch tool. The
 * detector's results are kept in public static fields (`facePoints`, `faceBounds`, `faceRect`) and
 * in per-region point lists. When an editing screen returns an image URI, that image replaces the
 * shown bitmap and `imagePath`. The done button leads to the filter screen, sometimes through an
 * ad first. Going back clears the face data, recycles the bitmap, wipes the temp image folder and
 * opens the option screen.
 */
package com.beltavex.name.accessories.accessories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.image.FaceRegions;

import ads.AdCallbacks;

import com.beltavex.name.accessories.Filter.FilterActivity;
import com.ironsource.mediationsdk.IronSource;
import com.tzutalin.dlib.FaceLandmark;
import com.tzutalin.dlib.PeopleDet;
import com.tzutalin.dlib.VisionDetRet;
import com.unity3d.ads.UnityAds;

import app.image.AppStoragePaths;
import app.image.FacePoint;
import app.image.ScaledBitmapLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.BeautyInterstitialListener;
import app.ui.listeners.BeautyInterstitialPreloader;
import app.ui.listeners.BeautyInterstitialShower;
import app.ui.listeners.MediaDeleter;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

import dmax.dialog.SpotsDialog;

import app.image2.BitmapHolder;

public class Act_Beauty extends Activity implements View.OnClickListener {

    /**
     * Static, so they outlive this instance; `onCreate` replaces all three before detection
     * starts, so each launch begins with an empty point list.
     */
    public static List<FacePoint> facePoints = null;
    public static int[] faceBounds = null;
    public static Rect faceRect;

    /**
     * Request codes for the editing screens; `onActivityResult` compares the returned result code
     * against these same values.
     */
    public int requestEye = 100, requestLip = 200, requestBlemish = 300,
            requestBlur = 400, requestWhiten = 500;

    /**
     * When true, the done click opens the filter screen at once and resets this to false; when
     * false and online, an ad flow runs instead.
     */
    public boolean filterUnlocked = false;

    public LinearLayout blemishLayout;
    public LinearLayout colorLayout;
    public LinearLayout eyeLayout;
    public LinearLayout blushLayout;
    public LinearLayout whitenLayout;
    public LinearLayout blurLayout;
    public LinearLayout foundationLayout;
    public ImageView mainBitmapView;
    public Bitmap bitmap;
    public Intent filterIntent;
    public ImageView doneButton;
    public enum MakeupType {LIPCOLOR, BLUSH, FOUNDATION}


    public String detectorPath, imagePath;

    public Context context;

    public int sdkVersion;

    public void onCreate(Bundle savedInstanceState) {

        // These must be created before the detection task starts at the end of this method,
        // because the task writes into them.
        facePoints = new ArrayList<FacePoint>();
        faceBounds = new int[4];
        faceRect = new Rect();

        // The window feature has to be requested before any content view is set, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_activity_new);

        // If the ad SDK is not ready yet, the preload is retried once after 2000 ms by the
        // preloader runnable.
        if (UnityAds.isInitialized()) {
            UnityAds.load("Interstitial_Android");
        } else {
            new Handler().postDelayed(new BeautyInterstitialPreloader(this),2000);
        }

        // This must be set before the `FaceDetectTask` is built below, since the task's dialog is
        // created from `context` at construction time.
        context = this;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        sdkVersion = Build.VERSION.SDK_INT;

        // The intent extra wins; without it the path falls back to the shared `BitmapHolder` text.
        imagePath = getIntent().hasExtra("imagePath") ? getIntent().getStringExtra("imagePath") : BitmapHolder.text;
        // The image is decoded scaled to the display width, so detection and display both work on
        // this reduced bitmap.
        bitmap = new ScaledBitmapLoader().decodeScaledBitmap(imagePath, displaymetrics.widthPixels);

        mainBitmapView = (ImageView) findViewById(R.id.mainBitmap);
        doneButton = (ImageView) findViewById(R.id.linMainDone);

        mainBitmapView.setImageBitmap(bitmap);
        ImageView blemishIcon = (ImageView) findViewById(R.id.imgMainBlemish);
        ImageView eyeIcon = (ImageView) findViewById(R.id.imgMainEye);
        ImageView colorIcon = (ImageView) findViewById(R.id.imgMainColor);
        ImageView blushIcon = (ImageView) findViewById(R.id.imgMainBlush);
        ImageView blurIcon = (ImageView) findViewById(R.id.imgMainBlur1);
        ImageView whitenIcon = (ImageView) findViewById(R.id.imgMainWhiten);
        ImageView foundationIcon = (ImageView) findViewById(R.id.imgMainFoundation);
        TextView blemishText = (TextView) findViewById(R.id.txtMainBlemish);
        TextView eyeText = (TextView) findViewById(R.id.txtMainEye);
        TextView colorText = (TextView) findViewById(R.id.txtMainColor);
        TextView blushText = (TextView) findViewById(R.id.txtMainBlush);
        TextView blurText = (TextView) findViewById(R.id.txtMainBlur1);
        TextView whitenText = (TextView) findViewById(R.id.txtMainWhiten);
        TextView headerText = (TextView) findViewById(R.id.txtMainHeader);
        TextView foundationText = (TextView) findViewById(R.id.txtMainFoundation);
        blemishLayout = (LinearLayout) findViewById(R.id.linMainBlemish);
        colorLayout = (LinearLayout) findViewById(R.id.linMainColor);
        eyeLayout = (LinearLayout) findViewById(R.id.linMainEye);
        blushLayout = (LinearLayout) findViewById(R.id.linMainBlush);
        whitenLayout = (LinearLayout) findViewById(R.id.linMainWhiten);
        blurLayout = (LinearLayout) findViewById(R.id.linMainBlur1);
        foundationLayout = (LinearLayout) findViewById(R.id.linMainFoundation);

        blemishLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);
        blushLayout.setOnClickListener(this);
        whitenLayout.setOnClickListener(this);
        blurLayout.setOnClickListener(this);
        foundationLayout.setOnClickListener(this);

        // Started last so that `bitmap`, `context` and the static face fields are all in place
        // when the task reads them.
        new FaceDetectTask().execute();
        doneButton.setOnClickListener(new DoneClickListener());

    }

    public List<FacePoint> eyePoints;
    public List<FacePoint> lipPoints;
    public List<FacePoint> cheekPoints;
    public List<FacePoint> jawPoints;

    /**
     * Copies the bundled landmark model from raw resources into `detectorPath`; called from the
     * background task only when that file does not exist yet.
     */
    public void copyLandmarkModel() {

        InputStream inputStream = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        try {
            // The copy is written beside the model and renamed only once complete, so a copy cut
            // short leaves no model file and the next run copies again.
            FileOutputStream outputStream = new FileOutputStream(detectorPath + ".part");
            try {
                // Copies the model in 4096-byte chunks; `read` returns -1 at the end of the
                // stream, which ends the loop.
                byte[] buffer = new byte[4096];
                int bytesRead;

                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                // Closed before renaming so every byte is flushed; the second close in `finally`
                // covers the case where the loop throws, and closing it again here has no effect.
                outputStream.close();
                new File(detectorPath + ".part").renameTo(new File(detectorPath));
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // the model file could not be created
        }

    }

    public void onClick(View v) {

        Intent intent;

        switch (v.getId()) {

            // Lip color, blush and foundation all open the same screen, which tells the three
            // apart by the `MakeupType` sent under "isBlushChecked". All three also use
            // `requestLip`.
            case R.id.linMainColor:
                intent = new Intent(this, Act_Beauty_Lip.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("isBlushChecked", MakeupType.LIPCOLOR);
                startActivityForResult(intent, requestLip);
                break;

            case R.id.linMainEye:
                intent = new Intent(this, Act_Beauty_Eye.class);
                intent.putExtra("imagePath", imagePath);
                startActivityForResult(intent, requestEye);
                // The interstitial is shown right after the editing screen is started, so it
                // appears over that screen.
                UnityAds.show(this, "Interstitial_Android");
                break;

            case R.id.linMainBlush:
                intent = new Intent(this, Act_Beauty_Lip.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("isBlushChecked", MakeupType.BLUSH);
                startActivityForResult(intent, requestLip);

                UnityAds.show(this, "Interstitial_Android");
                break;

            case R.id.linMainWhiten:
                intent = new Intent(this, Act_Beauty_White.class);
                intent.putExtra("imagePath", imagePath);
                startActivityForResult(intent, requestWhiten);

                UnityAds.show(this, "Interstitial_Android");
                break;

            case R.id.linMainBlur1:

                intent = new Intent(this, Act_Beauty_Blur.class);
                intent.putExtra("imagePath", imagePath);
                startActivityForResult(intent, requestBlur);
                break;

            case R.id.linMainFoundation:
                intent = new Intent(this, Act_Beauty_Lip.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("isBlushChecked", MakeupType.FOUNDATION);
                startActivityForResult(intent, requestLip);
                break;
        }

    }

    /**
     * Deletes depth-first, so children go before their parent and the final `f.delete()` meets an
     * empty directory. A child the media store knows is removed through its content URI; any other
     * child is deleted as a file and then removed from the gallery.
     */
    public void deleteRecursively(File f) {

        // Refreshed here because `MediaDeleter` takes the SDK level as an argument.
        sdkVersion = Build.VERSION.SDK_INT;

        if (f.isDirectory()) {

            for (File f1 : f.listFiles()) {
                deleteRecursively(f1);
                String filepath = f1.getPath();
                String[] parts = new String[]{MediaStore.Images.Media._ID};
                String where = MediaStore.Images.Media.DATA + " = ?";
                String[] selectionArgs = {filepath};
                ContentResolver contentResolver = getContentResolver();
                // Finds the media-store row whose DATA column equals the file path; at most the
                // first match is used.
                Cursor imageCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, parts, where,
                        selectionArgs, null);
                if (imageCursor.moveToFirst()) {
                    long id = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    Uri fileUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    contentResolver.delete(fileUri, null, null);
                } else {
                    File imageFile = new File(filepath);
                    imageFile.delete();                         // image file to delete

                    new MediaDeleter().removeFromGallery(this, filepath,sdkVersion);
                }
                imageCursor.close();
            }
        }
        f.delete();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {

        // Runs when the result code equals one of the request codes, for example 200 from a lip
        // screen. The old bitmap is recycled first, to free its memory before the returned image
        // is decoded.
        if (resultCode == requestBlemish || resultCode == requestBlur
                || resultCode == requestLip || resultCode == requestEye
                || resultCode == requestWhiten) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }

            Bitmap tmpBitmap = null;
            try {
                Uri selectedImage = imageReturnedIntent.getData();

                if (selectedImage != null) {
                    Bitmap loadedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                    // The path is updated too, so later tools and the filter screen start from the
                    // edited image and not the original.
                    imagePath = selectedImage.getPath().toString();

                    tmpBitmap = loadedBitmap;
                }
            } catch (Exception ex) {
            }
            // If the data URI is missing or decoding throws, `tmpBitmap` stays null, so the view
            // is cleared rather than keeping the recycled bitmap.
            bitmap = tmpBitmap;

            mainBitmapView.setImageBitmap(bitmap);
        }

        // A cancelled result keeps the current bitmap and only redraws it.
        if (resultCode == RESULT_CANCELED) {

            mainBitmapView.setImageBitmap(bitmap);

        }
    }

    /**
     * Runs landmark detection off the UI thread and fills the shared face fields and the region
     * lists. A blocking progress dialog stays up while it runs.
     */
    public class FaceDetectTask extends AsyncTask<Void, Void, Void> {

        public AlertDialog progressDialog = new SpotsDialog(context, "Detecting Face...", R.style.SpotsDialogDefault);

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                // The model lives in app-internal storage, so it is copied once and reused on
                // later launches.
                detectorPath = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();

                if (!new File(detectorPath).exists()) {
                    copyLandmarkModel();
                }

                PeopleDet peopleDet = new PeopleDet();
                List<VisionDetRet> listFillFace =  peopleDet.detBitmapFace(bitmap
                        , detectorPath);

                // Each face found overwrites the bounds, so with several faces the last face's box
                // is kept. Points still accumulate from every face: two faces of 68 landmarks each
                // give 136 `FacePoint`s, with indices 0 to 67 twice.
                for (VisionDetRet faceNowRet: listFillFace) {

                    faceBounds[0] = faceNowRet.getLeft();
                    faceBounds[1] = faceNowRet.getTop();
                    faceBounds[2] = faceNowRet.getRight();
                    faceBounds[3] = faceNowRet.getBottom();
                    faceRect.left = faceBounds[0];
                    faceRect.top = faceBounds[1];
                    faceRect.right = faceBounds[2];
                    faceRect.bottom = faceBounds[3];
                    // The library's static landmark list is cleared and then replaced with this
                    // face's landmarks. The loop below reads the points back through that static
                    // list.
                    FaceLandmark.mLandmarkPoints.clear();
                    FaceLandmark.mLandmarkPoints = faceNowRet.getFaceLandmarks();
                    for (int i = 0; i != faceNowRet.getFaceLandmarks().size(); i++) {

                        PointF point = new PointF();
                        point.set(FaceLandmark.mLandmarkPoints.get(i).x, FaceLandmark.mLandmarkPoints.get(i).y);
                        facePoints.add(new FacePoint(point, i));
                    }
                }
                // Splits the collected points into eye, lip, cheek and jaw groups using the face
                // bounds.
                FaceRegions faceRegions = new FaceRegions(facePoints, faceBounds);
                eyePoints = faceRegions.eyes();
                lipPoints = faceRegions.lips();
                cheekPoints = faceRegions.cheeks();
                jawPoints = faceRegions.jaw();
                Rect faceArea = faceRegions.bounds;

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure, in the model copy or in detection, is reported on the UI thread,
                // because a toast cannot be shown from this background thread.
                runOnUiThread(new NoFaceRunnable());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This also runs after a failure, so the dialog may already be dismissed by
            // `NoFaceRunnable`.
            progressDialog.dismiss();
        }

        public class NoFaceRunnable implements Runnable {
            @Override
            public void run() {
                // The previous toast is cancelled so that repeated failures show one message
                // instead of queueing several.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(Act_Beauty.this.getApplicationContext(), "Could not find face...", Toast.LENGTH_SHORT);
                toast.show();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Static so `NoFaceRunnable` can cancel a toast left by an earlier instance.
     */
    public static Toast toast;

    public class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View view) {

            ConnectivityManager connectivityManager = (ConnectivityManager) Act_Beauty.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // When offline, the filter screen opens at once and `filterUnlocked` is left
            // unchanged. When online, it opens only if already unlocked, and otherwise an
            // interstitial is shown through `AdCallbacks`.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (filterUnlocked) {
                    filterIntent = new Intent(Act_Beauty.this, FilterActivity.class);
                    filterIntent.putExtra("imagePath", imagePath);
                    startActivity(filterIntent);
                    filterUnlocked = false;
                } else {
                    AdCallbacks callbacks = new AdCallbacks(Act_Beauty.this, new BeautyInterstitialShower(Act_Beauty.this));
                    callbacks.show();
                }
            } else {
                filterIntent = new Intent(Act_Beauty.this, FilterActivity.class);
                filterIntent.putExtra("imagePath", imagePath);
                startActivity(filterIntent);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Interstitial setup is repeated on every resume: init with the unit id from the
        // launcher's ad config, attach the listener, then load.
        IronSource.init(this,LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new BeautyInterstitialListener(this));
        IronSource.loadInterstitial();
        IronSource.onResume(this);
    }


    @Override
    public void onBackPressed() {

        // The superclass call finishes the activity first; the cleanup and the navigation below
        // still run because the method continues after it.
        super.onBackPressed();


        try {
            facePoints.clear();
            if (bitmap != null && !bitmap.isRecycled()) {
                // The view lets go of the bitmap first, so the exit transition draws no recycled
                // bitmap.
                mainBitmapView.setImageBitmap(null);
                bitmap.recycle();
                bitmap = null;
                System.gc();

            }
            // Temp images from editing are deleted on exit. Any exception in the cleanup is
            // swallowed, so the option screen below still opens.
            File appImagesDir = new File(AppStoragePaths.tempDirectory);
            if (appImagesDir.exists()) {

                deleteRecursively(appImagesDir);
            }

        } catch (Exception e) {

        }
        Intent intent = new Intent(this, Act_Option.class);
        startActivity(intent);
    }

}
