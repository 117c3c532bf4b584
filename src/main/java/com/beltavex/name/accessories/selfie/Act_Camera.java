/*
 * Runs a full-screen selfie camera. The preview is drawn through GPUImage onto a GLSurfaceView
 * with a selectable EffectFilter, and a shutter tap or volume-down press becomes a saved JPEG
 * handed to Act_Camera_Preview. onResume opens a camera through the single CameraHolder and
 * onPause releases it, so camera use happens between those two calls. A capture sets timerActive,
 * runs a countdown of one fade per second, and posts captureRunnable after the same number of
 * seconds; CaptureRunnable then shoots directly or after autofocus. Effects come from a thumbnail
 * strip, whose image views carry their effect index as view id, or from a random pick, and reach
 * the renderer through setFilter. A gallery pick goes through ImagePicker and reports back through
 * the ImagePickListener methods, and static fields carry the last filter, the chosen camera and
 * the device angle across instances.
 */
package com.beltavex.name.accessories.selfie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavex.name.accessories.Crop.CropActivity;

import camerautil.CameraHelper;
import camerautil.CapturedPictureCallback;
import camerautil.GifImageRunnable;
import camerautil.NoImageRunnable;

import androidx.core.content.ContextCompat;

import imagepicker.ImagePickListener;
import imagepicker.ImagePicker;
import imagepicker.PickedImage;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import filters.EffectFilter;

import makeup.selfiecamera.beautycam.beautyplus.R;

import androidx.core.app.ActivityCompat;

import photoresult.ProcessedPhoto;

import app.image.AppStoragePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * Implements ImagePickListener so the ImagePicker built on a gallery tap reports back through
 * onImagePicked and onError.
 */
public class Act_Camera extends Activity implements ImagePickListener {
    /**
     * Holds the filter in use at capture time; saveAndOpenPreview sets it just before starting the
     * preview and finishing, and being static it outlives this instance.
     */
    public static EffectFilter savedFilter;

    @Override
    public void onPhotoProcessed(ProcessedPhoto result) {
    }

    /**
     * Holds the chosen camera id and the open Camera. One instance is built in onCreate and kept
     * in cameraManager, so the cameraManager.camera references inside it reach this same holder's
     * camera.
     */
    public class CameraHolder {
        public int cameraId;
        public Camera camera;

        /**
         * With no camera open the first call throws NullPointerException, which is swallowed, so
         * calling this twice or before any open does nothing.
         */
        public final void releaseCamera() {
            try {
                // Detaches any preview callback before the preview stops and the camera is
                // released.
                cameraManager.camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                // Clearing the field matters because openCamera only opens a camera while it is
                // null; otherwise the next open would reuse the released object.
                camera = null;
            } catch (NullPointerException e) {
            }
        }

        /**
         * Opens a camera only when none is held, then sets sizes, JPEG quality, focus mode and
         * display orientation and hands the camera to GPUImage. If Camera.open fails, the field
         * stays null and the getParameters call throws NullPointerException. The outer catch then
         * leaves with nothing configured, and CaptureRunnable later checks for that null camera.
         */
        public final void openCamera(int id) {
            try {
                if (camera == null) {
                    try {
                        camera = Camera.open(id);
                    } catch (Exception e2) {
                        camera = null;
                        e2.printStackTrace();
                    }
                }
                Camera.Parameters parameters = cameraManager.camera.getParameters();
                // Asks for the supported preview size closest to 640x480. getOptimalPreviewSize
                // explains how ties and lists without a 4:3 size are handled.
                Camera.Size previewSize = getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), 640, 480);
                List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
                Camera.Size pictureSize = null;
                // Largest 4:3 picture size no wider than 1280
                for (Camera.Size size : supportedPictureSizes) {
                    boolean withinLimit = true;
                    // Integer division makes this a loose 4:3 test: 1280x960 gives 320 and 320 and
                    // passes, while 1280x720 gives 320 and 240 and fails.
                    boolean isFourByThree = size.width / 4 == size.height / 3;
                    // Compares width only. With 640x480, 1024x768 and 1280x960 listed, the loop
                    // ends on 1280x960 whatever their order.
                    boolean isLarger = pictureSize == null || size.width > pictureSize.width;
                    if (size.width > 1280) {
                        withinLimit = false;
                    }
                    if (isFourByThree && withinLimit && isLarger) {
                        pictureSize = size;
                    }
                }
                // When no size is both 4:3 and at most 1280 wide, the first supported size is used
                // as it stands.
                if (pictureSize == null) {
                    pictureSize = supportedPictureSizes.get(0);
                }
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                parameters.setJpegQuality(100);
                parameters.set("orientation", "portrait");
                // CaptureRunnable reads this mode back: with continuous-picture it shoots at once,
                // otherwise it runs autofocus first.
                if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                }
                camera.setParameters(parameters);
                Activity activity = (Activity) context;
                int degrees = 0;
                // Converts the display rotation constant into degrees for the formula below;
                // ROTATION_0 keeps 0.
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation != Surface.ROTATION_0) {
                    if (rotation == Surface.ROTATION_90) {
                        degrees = 90;
                    } else if (rotation == Surface.ROTATION_180) {
                        degrees = 180;
                    } else if (rotation == Surface.ROTATION_270) {
                        degrees = 270;
                    }
                }
                @SuppressWarnings("deprecation") Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // Reads the cameraId field, not the id argument; every caller shown passes the
                // field, so both name the same camera.
                Camera.getCameraInfo(cameraId, cameraInfo);
                int facing = cameraInfo.facing;
                int orientation = cameraInfo.orientation;
                // Front cameras add the display rotation and back cameras subtract it, wrapped
                // into 0..359. Example: a back camera mounted at 90 on a screen rotated 90 gives
                // (90 - 90 + 360) % 360 = 0, and a front camera mounted at 270 on an unrotated
                // screen gives 270.
                int displayOrientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (orientation + degrees) % 360 : ((orientation - degrees) + 360) % 360;
                @SuppressWarnings("deprecation") Camera.CameraInfo facingInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, facingInfo);
                // Front-camera frames are mirrored horizontally by GPUImage; the vertical flip
                // passed below is always false.
                boolean flipHorizontal = facingInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                if (camera != null) {
                    // From here GPUImage draws each preview frame through the filter last given to
                    // setFilter.
                    gpuRenderer.setUpCamera(camera, displayOrientation, flipHorizontal, false);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Its measured width and height set the height of the masking bars in square mode.
     */
    public RelativeLayout cameraLayout;

    public GLSurfaceView cameraSurfaceView;

    public GPUImage gpuRenderer;

    /**
     * Top and bottom masks, visible only in square mode and sized from cameraLayout.
     */
    public View topBarView;

    public View bottomBarView;

    public SeekBar seekBarCameraTime;
    /**
     * Guards volume-down captures: set on each volume-down press and cleared 10 seconds later, so
     * presses in that window only show a toast.
     */
    public boolean capturing = false;
    /**
     * The TextView given to the latest startCountdown; onPause and onBackPressed stop its fade
     * through this reference.
     */
    public TextView countdownView = null;
    /**
     * Passed to saveAndOpenPreview when a permission request with code 110 is granted.
     */
    public Bitmap pendingBitmap = null;
    /**
     * Set true whenever a capture starts; onPause, onResume and onBackPressed read it to decide
     * whether timerHandler holds a pending capture.
     */
    public boolean timerActive = false;
    /**
     * Created fresh for each capture; onResume reposts the capture on the last one created.
     */
    public Handler timerHandler;
    /**
     * elapsedRealtime of the last accepted camera switch; taps within 2500 ms of it are ignored.
     */
    public long lastClickTime = 0;
    public TextView txtCameraGPU;
    public TextView txtCameraCountDown;
    /**
     * 0 frames the full rectangle and 1 the square; sent to the preview as the "flag" extra.
     */
    public int cropMode = 0;

    /**
     * Index into mEffects and mEffectName and also the view id of its thumbnail. A random pick
     * sets it, and onCreate highlights it.
     */
    public int selectedEffect = 0;
    public View viewItem;
    public ImagePicker imagePicker;
    /**
     * Path returned by ImagePicker.pickImage, handed to a rebuilt picker in onActivityResult.
     */
    public String pickedPath;
    /**
     * Path from the last pick, kept afterwards; onError uses it to choose its message.
     */
    public String lastImagePath;
    /**
     * Set to 291 on a gallery tap and used when onActivityResult must rebuild the picker.
     */
    public int requestCode;
    public ProgressDialog progressDialog;
    public ImageView ibPhotoSquare;
    public ImageView ibPhotoRectangle;
    public LinearLayout hscLinGPU;
    public LinearLayout linHSCFilter;
    public ImageView editImageView;
    public ImageView ibCapture;
    public LinearLayout linCameraUpper;
    public LinearLayout linCameraDown;
    public ImageView ibTimer;
    /**
     * Set on a gallery tap; static, so it holds across instances.
     */
    public static boolean pickingFromGallery;
    public Context context;
    public Animation mAnimation;
    public LinearLayout linSeekBarTime;
    public ImageView inDownArrow;
    public View mViewBack;
    public ImageView ibFilter;
    public ImageView ibSwitchCamera;
    public ImageView ivDummyView;
    public ImageView ibGallery;
    /**
     * Latest angle from CameraOrientationListener in degrees, sent to the preview as the
     * "rotation" extra.
     */
    public static int deviceRotation;
    /**
     * Thumbnail drawables parallel to mEffectName. Position i in both arrays, thumbnail view id i
     * and switch case i in EffectItemClickListener all mean the same effect, so both arrays must
     * keep equal length and order.
     */
    public Integer[] mEffects = {R.drawable.camera_effects_00001,
            R.drawable.camera_effects_00002, R.drawable.camera_effects_00003,
            R.drawable.camera_effects_00004, R.drawable.camera_effects_00005,
            R.drawable.camera_effects_00006, R.drawable.camera_effects_00007,
            R.drawable.camera_effects_00008, R.drawable.camera_effects_00009,
            R.drawable.camera_effects_00010, R.drawable.camera_effects_00011,
            R.drawable.camera_effects_00012, R.drawable.camera_effects_00013,
            R.drawable.camera_effects_00014, R.drawable.camera_effects_00015,
            R.drawable.camera_effects_00016, R.drawable.camera_effects_00017,
            R.drawable.camera_effects_00018, R.drawable.camera_effects_00019,
            R.drawable.camera_effects_00020, R.drawable.camera_effects_00021};
    public String[] mEffectName = {"NONE", "1977", "AMARO", "BRANNAN",
            "EARLYBIRD", "HEFE", "HUDSON", "INKWELL", "LOMO", "LORD KELVIN",
            "NASHVILLE", "RISE", "SIERRA", "SUTRO", "TOASTER", "VALENCIAL",
            "XPROLL", "MONOCHROME", "VIGNETTE", "GRAYSCALE", "SEPIA"};

    /**
     * Seconds left at the latest countdown step; onPause copies it into savedCountdown so onResume
     * can continue from there.
     */
    public int currentCountdown = 0;
    public int savedCountdown = 0;
    public CameraHelper cameraHelper;
    public CameraHolder cameraManager;
    public ImageView effectImageView;
    /**
     * Only the first entry, CAMERA, is checked, and onCreate requests it.
     */
    public String[] permissions = {android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Filter currently set on gpuRenderer; setFilter compares new filters against its class.
     */
    public EffectFilter currentFilter;
    /**
     * Timer length taken from the seek bar. At 0 the countdown text is cleared and the capture is
     * posted with no delay.
     */
    public int countdownSeconds = 0;

    @Override
    public void onImagePicked(PickedImage pickedImage) {
        // Dismisses the dialog shown in onActivityResult; the catch also absorbs a null dialog
        // when the pick did not pass through that method.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {}
        lastImagePath = pickedImage.path;
        // A null path goes to NoImageRunnable. Paths ending in .gif or .GIF go to GifImageRunnable
        // and never reach the crop screen; a mixed-case ending such as .Gif falls through to the
        // bounds check.
        if (lastImagePath == null) {
            runOnUiThread(new NoImageRunnable(this));
        } else if (lastImagePath.endsWith(".GIF") || lastImagePath.endsWith(".gif")) {
            runOnUiThread(new GifImageRunnable(this));
        } else {
            // Decodes only the bounds to check that the file is a readable image. A size of 0 in
            // either dimension (unreadable) or -1 (undecodable) opens nothing and shows no message.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The try-with-resources closes the stream whether or not decoding succeeds; a failure
            // to open the file is only logged.
            try (FileInputStream in = new FileInputStream(lastImagePath)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (options.outWidth > 0 && options.outHeight > 0) {
                // Posted with runOnUiThread so CropActivity starts on the UI thread whichever
                // thread delivers the pick; this screen stays open beneath it.
                runOnUiThread(new OpenCropRunnable(lastImagePath));
            }
        }
    }

    @Override
    public void onError(String s) {
        Log.d("failed image picking ", s);
        // The dismissal and toast run on the UI thread, whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {}
                // lastImagePath still holds any earlier successful pick, so after one success
                // every later error reads "Image not supported".
                if (lastImagePath == null) {
                    showToast("Please select the image");
                } else {
                    showToast("Image not supported");
                }
            }
        });
    }

    public void loadEffect(int index) {
        // Uses the application context, so the loader holds no reference to this activity. The
        // filter arrives through the listener, setFilter installs it only if its class differs
        // from the current one, and requestRender redraws the preview.
        new EffectLoader().loadEffect(index, getApplicationContext(),
                new EffectLoader.EffectLoadListener() {
                    @Override
                    public void onEffectLoaded(EffectFilter filter) {
                        setFilter(filter);
                        gpuRenderer.requestRender();
                    }
                });
    }

    /**
     * Static camera choice kept across pauses: on a two-camera device 0 makes onResume open id 1,
     * and any other value opens id 0.
     */
    public static int cameraFacing;
    /**
     * The one toast shown by showToast, kept static so a new message cancels the previous one.
     */
    public static Toast toast;

    public void startCountdown(TextView textView, int seconds) {
        countdownView = textView;
        // Each call shows the number and fades it over one second, then CountdownAnimationListener
        // calls back with one less until 0 clears the text. Example: 3 shows "3", "2" and "1" for
        // a second each, then blank, about three seconds, the same delay the caller gives
        // captureRunnable.
        if (seconds == 0) {
            textView.setText("");
            return;
        }
        textView.setText(String.valueOf(seconds));
        mAnimation = new AlphaAnimation(1.0f, 0.0f);
        mAnimation.setDuration(1000);
        // Kept so onPause can record the step on screen.
        currentCountdown = seconds;
        mAnimation.setAnimationListener(new CountdownAnimationListener(seconds));
        countdownView.startAnimation(mAnimation);
    }

    /**
     * Locks the same eight controls that enableButtons unlocks while a capture is pending.
     */
    public void disableButtons() {
        ibSwitchCamera.setEnabled(false);
        ibCapture.setEnabled(false);
        ibTimer.setEnabled(false);
        ibPhotoRectangle.setEnabled(false);
        ibPhotoSquare.setEnabled(false);
        ibFilter.setEnabled(false);
        editImageView.setEnabled(false);
        ibGallery.setEnabled(false);
    }

    public void enableButtons() {
        ibSwitchCamera.setEnabled(true);
        ibCapture.setEnabled(true);
        ibTimer.setEnabled(true);
        ibPhotoRectangle.setEnabled(true);
        ibPhotoSquare.setEnabled(true);
        ibFilter.setEnabled(true);
        editImageView.setEnabled(true);
        ibGallery.setEnabled(true);
    }

    /**
     * First pass keeps sizes whose width/height ratio is within 0.1 of the target and takes the
     * one whose height is nearest the target height; strict < means the earlier of two equal
     * candidates wins. Example for 640x480 (ratio 1.333): 1280x720 (1.778) is skipped, 800x600 is
     * 120 rows off and 640x480 is 0 off, so 640x480 is returned.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> list, int targetWidth, int targetHeight) {
        // A null list gives null; an empty list also gives null once both loops find nothing.
        if (list == null) {
            return null;
        }
        Camera.Size size = null;
        double targetRatio = (double) targetWidth / (double) targetHeight;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size next : list) {
            if (Math.abs(((double) next.width) / ((double) next.height) - targetRatio) <= 0.1d
                    && Math.abs(next.height - targetHeight) < minDiff) {
                size = next;
                minDiff = Math.abs(next.height - targetHeight);
            }
        }
        if (size != null) {
            return size;
        }
        // Runs only when no size was near the ratio. minDiff is still Double.MAX_VALUE then, so
        // this pass takes the nearest height of any ratio.
        for (Camera.Size next2 : list) {
            if (Math.abs(next2.height - targetHeight) < minDiff) {
                size = next2;
                minDiff = Math.abs(next2.height - targetHeight);
            }
        }
        return size;
    }

    public boolean hasPermission(String p) {
        // Runtime permissions start at SDK 23. Below that, the permission counts as granted.
        boolean runtimePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        return !runtimePermissions || ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every capture overwrites the same temp.jpg, and tempDirectory is joined to the name without a
     * separator, so it must end with one. The filter reaches the preview through the static
     * savedFilter, not the intent. finish() keeps this screen off the back stack.
     */
    public void saveAndOpenPreview(Bitmap bitmap) {
        BufferedOutputStream fOut;
        new File(AppStoragePaths.tempDirectory).mkdirs();
        final String fileName = AppStoragePaths.tempDirectory + "temp.jpg";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        try {
            File file = new File(fileName);
            fOut = new BufferedOutputStream(new FileOutputStream(file));
            // Encodes the full bitmap at JPEG quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            // The flush has its own catch, so a flush failure is only logged and close still runs.
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fOut.close();
            // The media scanner indexes the file so other apps can see it. The completion callback
            // is empty, so the preview starts without waiting for the scan.
            MediaScannerConnection.scanFile(context, new String[]{
                    fileName}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String str, Uri uri) {
                        }
                    });
        } catch (IOException e) {
            // Also a file that can't be created: with nothing saved there is nothing to preview, so
            // the camera screen starts again, as after a failed capture.
            e.printStackTrace();
            showToast("There is some problem in saving the image, try again");
            finish();
            startActivity(getIntent());
            return;
        }
        savedFilter = currentFilter;
        // The preview reads file_cap for the image, flag for cropMode, rotation for the device
        // angle at save time and cameraId for the camera that shot it.
        Intent intent = new Intent(context, Act_Camera_Preview.class);
        intent.putExtra("file_cap", fileName);
        intent.putExtra("flag", cropMode);
        intent.putExtra("rotation", deviceRotation);
        intent.putExtra("cameraId", cameraManager.cameraId);
        startActivity(intent);
        finish();
    }

    public void showToast(String s) {
        // Cancelling the previous toast makes repeated messages replace each other instead of
        // queueing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT);
        toast.show();

    }

    public void setFilter(EffectFilter filter) {
        // A new filter is installed only when none is set yet, or when it is non-null and of
        // another class than the current one. A null argument never clears an existing filter, and
        // a second filter of the same class is dropped even if configured differently.
        if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
            currentFilter = filter;
            gpuRenderer.setFilter(currentFilter);
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only a successful result for the gallery request code 291 is handled; anything else gets
        // only the superclass call.
        if (result == RESULT_OK) {
            if (request == 291) {

                // With no held picker, a new one is built from the stored requestCode and
                // pickedPath so handleResult can finish the pick.
                if (imagePicker == null) {
                    imagePicker = new ImagePicker(this, this.requestCode, true);
                    imagePicker.listener = this;
                    imagePicker.pickedPath = this.pickedPath;
                }
                // This non-cancelable dialog stays until onImagePicked or onError dismisses it.
                progressDialog = new ProgressDialog(context, android.R.style.Theme_Holo_Light_Dialog);
                progressDialog.setTitle("Photo Selection");
                progressDialog.setMessage("please wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                imagePicker.handleResult(request, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the effect strip is open, back only closes it and restores the camera controls,
        // the same as the down arrow.
        if (linHSCFilter.getVisibility() == View.VISIBLE) {
            linCameraUpper.setVisibility(View.VISIBLE);
            linCameraDown.setVisibility(View.VISIBLE);
            ivDummyView.setVisibility(View.VISIBLE);
            linHSCFilter.setVisibility(View.INVISIBLE);
            ibCapture.setEnabled(true);
        } else {
            ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
            ibPhotoRectangle.setImageResource(R.drawable.selfie_camera_rectangle);
            ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
            ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
            ibTimer.setImageResource(R.drawable.selfie_camera_timer);
            // A pending countdown capture is removed from its handler before the screen closes.
            if (timerActive) {
                timerHandler.removeCallbacks(captureRunnable);
                timerHandler.removeMessages(0);
                countdownView.setAnimation(null);
                countdownView.setText("");
                txtCameraCountDown.setText("");
                txtCameraCountDown.setText(String.valueOf(0));
                // startCountdown with 0 clears the countdown text.
                startCountdown(txtCameraCountDown, 0);
            }
            enableButtons();
            finish();
        }
    }

    /**
     * Carries the picked path to CropActivity under the "imagePath" extra.
     */
    public class OpenCropRunnable implements Runnable {
        public final String imagePath;

        public OpenCropRunnable(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public void run() {
            Intent intent2 = new Intent(context, CropActivity.class);
            intent2.putExtra("imagePath", imagePath);
            startActivity(intent2);
            System.gc();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.selfie_camera_activity_new);
        context = this;
        // Only CAMERA is requested here, with code 111; a denial finishes the screen in
        // onRequestPermissionsResult. Layout setup continues meanwhile, and the camera itself
        // opens in onResume.
        if (!hasPermission(permissions[0])) {
            ActivityCompat.requestPermissions(Act_Camera.this, new String[]{android.Manifest.permission.CAMERA}, 111);
        }
        ibTimer = (ImageView) findViewById(R.id.ibTimer);
        editImageView = (ImageView) findViewById(R.id.ibEdit);
        ibSwitchCamera = (ImageView) findViewById(R.id.ibSwitchCamera);
        ibCapture = (ImageView) findViewById(R.id.ibCapture);
        ibFilter = (ImageView) findViewById(R.id.ibFilter);
        hscLinGPU = (LinearLayout) findViewById(R.id.hscLinGPU);
        linHSCFilter = (LinearLayout) findViewById(R.id.linHSCFilter);
        inDownArrow = (ImageView) findViewById(R.id.inDownArrow);
        ibPhotoSquare = (ImageView) findViewById(R.id.ibPhotoSquare);
        ibPhotoRectangle = (ImageView) findViewById(R.id.ibPhotoRectangle);
        ibGallery = (ImageView) findViewById(R.id.ibGallery);
        cameraSurfaceView = (GLSurfaceView) findViewById(R.id.cameraGLSurfaceView1);
        cameraLayout = (RelativeLayout) findViewById(R.id.relativeCamera);
        txtCameraGPU = (TextView) findViewById(R.id.txtCameraGPU);
        txtCameraCountDown = (TextView) findViewById(R.id.txtCameraCountDown);
        topBarView = findViewById(R.id.mView1);
        bottomBarView = findViewById(R.id.mView2);
        mViewBack = findViewById(R.id.mViewBack);
        seekBarCameraTime = (SeekBar) findViewById(R.id.seekBarCameraTime);
        linSeekBarTime = (LinearLayout) findViewById(R.id.linSeekBarTime);
        linCameraUpper = (LinearLayout) findViewById(R.id.linCameraUpper);
        linCameraDown = (LinearLayout) findViewById(R.id.linCameraDown);
        ivDummyView = (ImageView) findViewById(R.id.ivDummyView);
        cameraHelper = new CameraHelper(this);
        cameraManager = new CameraHolder();
        // GPUImage draws into the GLSurfaceView; CameraHolder.openCamera later attaches the camera
        // to it.
        gpuRenderer = new GPUImage(context);
        gpuRenderer.setGLSurfaceView(cameraSurfaceView);
        // Enabled here and disabled in onDestroy; it keeps deviceRotation current.
        orientationEventListener = new CameraOrientationListener(
                this, SensorManager.SENSOR_DELAY_NORMAL);
        orientationEventListener.enable();
        // The switch button stays only when both a front and a back camera exist.
        if (!cameraHelper.support
                .hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)
                || !cameraHelper.support
                .hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK)) {
            ibSwitchCamera.setVisibility(View.GONE);
        }
        // Effect 0 is loaded through loadEffect here, and a createFilter result is also set at the
        // end of onCreate; setFilter keeps the first to arrive unless the other has a different
        // class.
        loadEffect(0);
        txtCameraGPU.setVisibility(View.VISIBLE);
        txtCameraGPU.setText(mEffectName[0]);
        txtCameraGPU.setTextSize(30.0f);
        // The starting effect name shows large for five seconds, and the back view hides after one
        // second.
        txtCameraGPU.postDelayed(new HideEffectLabelRunnable(), 5000);
        mViewBack.postDelayed(new HideBackViewRunnable(), 1000);
        ibTimer.setOnClickListener(new TimerClickListener());
        ibFilter.setOnClickListener(new RandomFilterClickListener());
        // The two mode buttons cross over: the square icon switches to rectangle and the rectangle
        // icon to square. Each mode shows only its own icon, so the visible icon names the current
        // mode and a tap moves to the other.
        ibPhotoSquare.setOnClickListener(new RectangleModeClickListener());
        ibPhotoRectangle.setOnClickListener(new SquareModeClickListener());
        ibSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = SystemClock.elapsedRealtime();
                // Taps within 2500 ms of the last accepted switch are ignored.
                if (now - lastClickTime >= 2500L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // The old camera is released first because openCamera only opens a camera
                    // while none is held.
                    cameraManager.releaseCamera();
                    cameraManager.cameraId++;
                    int cameraCount = Camera.getNumberOfCameras();
                    // Cycles through all cameras: with two, ids go 0, 1, 0.
                    cameraManager.cameraId = cameraManager.cameraId % cameraCount;
                    // cameraFacing is set so that onResume's mapping reopens the same id after a
                    // pause: id 1 stores 0, which onResume turns back into id 1.
                    if (cameraManager.cameraId == 1) {
                        cameraFacing = 0;
                    } else {
                        cameraFacing = 1;
                    }
                    cameraManager.openCamera(cameraManager.cameraId);
                }

            }
        });
        ibCapture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Resets icons, locks controls and shows the countdown, then posts captureRunnable
                // after countdownSeconds * 1000 ms so the shot lands as the countdown ends.
                // onKeyDown repeats these steps for volume-down.
                timerActive = true;
                ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
                ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
                ibPhotoRectangle
                        .setImageResource(R.drawable.selfie_camera_rectangle);
                ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
                ibTimer.setImageResource(R.drawable.selfie_camera_timer);
                disableButtons();
                linSeekBarTime.setVisibility(View.GONE);
                ibGallery.setEnabled(false);
                startCountdown(txtCameraCountDown, countdownSeconds);
                // A new Handler each time, so onPause and onBackPressed cancel only the capture
                // posted on the most recent one.
                timerHandler = new Handler();
                timerHandler.postDelayed(captureRunnable,
                        countdownSeconds * 1000);
            }
        });
        inDownArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                linHSCFilter.setVisibility(View.INVISIBLE);
                linCameraUpper.setVisibility(View.VISIBLE);
                linCameraDown.setVisibility(View.VISIBLE);
                ivDummyView.setVisibility(View.VISIBLE);
                ibCapture.setEnabled(true);
            }
        });
        editImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
                ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
                ibPhotoRectangle.setImageResource(R.drawable.selfie_camera_rectangle);
                ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
                ibTimer.setImageResource(R.drawable.selfie_camera_timer);
                // Opening the strip hides the camera controls and disables the shutter until back
                // or the down arrow restores them.
                linCameraUpper.setVisibility(View.GONE);
                linCameraDown.setVisibility(View.INVISIBLE);
                ivDummyView.setVisibility(View.GONE);
                linSeekBarTime.setVisibility(View.GONE);
                linHSCFilter.setVisibility(View.VISIBLE);
                ibCapture.setEnabled(false);
                // Thumbnails are found by view ids 0..20, set in the loop below, and each opening
                // attaches fresh listeners in place of the old ones.
                for (int i = 0; i < mEffects.length; i++) {
                    ImageView imageView = (ImageView) findViewById(i);

                    imageView.setOnClickListener(new EffectItemClickListener(
                            imageView));
                }
            }
        });
        ibGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The path from pickImage is kept for onActivityResult, which may need to rebuild
                // the picker; errors from starting the pick are only logged.
                pickingFromGallery = true;
                requestCode = 291;
                imagePicker = new ImagePicker(Act_Camera.this, 291,
                        true);
                imagePicker.listener = Act_Camera.this;
                imagePicker.shouldCopyToApp = true;
                try {
                    pickedPath = imagePicker.pickImage();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Effect thumbnails get the effect index as their view id
        for (int index = 0; index < mEffects.length; ++index) {
            // Inflated with no parent, so the label and image get layout params set by hand before
            // the row is added to the strip.
            viewItem = this.getLayoutInflater().inflate(R.layout.sub_item_effects, null);
            effectImageView = (ImageView) viewItem.findViewById(R.id.imgOverlay);
            TextView label = (TextView) viewItem.findViewById(R.id.txtOverlay);
            label.setText(mEffectName[index]);
            label.setTextSize(8.0f);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(labelParams);
            effectImageView.setId(index);
            effectImageView.setImageResource(mEffects[index]);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            effectImageView.setLayoutParams(imageParams);
            effectImageView.setPadding(5, 5, 5, 5);
            hscLinGPU.addView(viewItem);
        }

        ((ImageView) findViewById(selectedEffect)).setBackgroundColor(Color.BLACK);
        // The same createFilter call that a tap on thumbnail 0 makes.
        EffectFilter initialFilter = EffectLoader.createFilter(this, 21);
        setFilter(initialFilter);
        gpuRenderer.requestRender();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Volume-down works as a shutter with the same steps as the capture button.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (capturing) {
                Toast.makeText(this, "Capture photo in progress...",
                        Toast.LENGTH_SHORT).show();
            } else {
                timerActive = true;
                ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
                ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
                ibPhotoRectangle
                        .setImageResource(R.drawable.selfie_camera_rectangle);
                ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
                ibTimer.setImageResource(R.drawable.selfie_camera_timer);
                disableButtons();
                linSeekBarTime.setVisibility(View.GONE);
                ibGallery.setEnabled(false);
                startCountdown(txtCameraCountDown, countdownSeconds);
                timerHandler = new Handler();
                timerHandler.postDelayed(captureRunnable,
                        countdownSeconds * 1000);
            }
            // capturing is set in both branches, and each press posts its own 10-second reset.
            // Example: a press at 0 s captures and a press at 4 s only toasts; the first reset
            // clears the flag at 10 s, so a press at 11 s captures again.
            capturing = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    capturing = false;
                }
            }, 10000);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        // Returning true marks every key handled, so keys other than volume-down and back do
        // nothing here.
        return true;
    }

    @Override
    public void onPause() {
        // A pending timed capture is cancelled and its remaining seconds saved so onResume can
        // restart the countdown from there.
        if (timerActive) {
            timerHandler.removeCallbacks(captureRunnable);
            timerHandler.removeMessages(0);
            countdownView.clearAnimation();
            savedCountdown = currentCountdown;
        }
        // The camera is released on every pause and opened again in onResume.
        cameraManager.releaseCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int request, String[] permissionNames, int[] grantResults) {
        // Code 100, when granted, opens the preview with no extras and closes this screen.
        if (request == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(context, Act_Camera_Preview.class));
                finish();
            }
        } else if (request == 110) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveAndOpenPreview(pendingBitmap);
            } else {
                finish();
            }
        } else if (request == 111 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        // With a timer set and a capture pending, the countdown restarts from savedCountdown and
        // the capture is reposted with that delay. Example: a 5-second timer paused while showing
        // 3 resumes at "3" and shoots after 3000 ms.
        if (countdownSeconds <= 0) {
            enableButtons();
        } else if (timerActive) {
            disableButtons();
            txtCameraCountDown.setText(String.valueOf(savedCountdown));
            startCountdown(txtCameraCountDown, savedCountdown);
            timerHandler.postDelayed(captureRunnable, savedCountdown * 1000);
        } else {
            enableButtons();
        }
        super.onResume();
        CameraHolder holder = cameraManager;
        // Devices without exactly two cameras always use id 0; with two, cameraFacing 0 picks id 1
        // and any other value picks id 0.
        if (Camera.getNumberOfCameras() != 2) {
            holder.cameraId = 0;
        } else if (Act_Camera.cameraFacing == 0) {
            holder.cameraId = 1;
        } else {
            holder.cameraId = 0;
        }
        // Opened after super.onResume and undone by releaseCamera in onPause.
        holder.openCamera(holder.cameraId);
    }

    /**
     * One shared instance, so removeCallbacks in onPause and onBackPressed finds the runnable
     * posted earlier.
     */
    public Runnable captureRunnable = new CaptureRunnable();
    public CameraOrientationListener orientationEventListener;

    @Override
    public void onDestroy() {
        // Enabled in onCreate, so the sensor listener is released with the screen.
        orientationEventListener.disable();
        super.onDestroy();
    }

    public class HideBackViewRunnable implements Runnable {
        @Override
        public void run() {
            mViewBack.setVisibility(View.INVISIBLE);
        }
    }

    public class HideEffectLabelRunnable implements Runnable {
        @Override
        public void run() {
            txtCameraGPU.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores each reported angle in the static deviceRotation, which saveAndOpenPreview sends on
     * with the capture.
     */
    public class CameraOrientationListener extends OrientationEventListener {
        public CameraOrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            Act_Camera.deviceRotation = orientation;
        }
    }

    public class TimerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txtCameraCountDown.setText(String.valueOf(progress));
            // Writes the progress as text and parses it back, so countdownSeconds ends up equal to
            // the seek bar's progress.
            countdownSeconds = Integer.parseInt(txtCameraCountDown.getText().toString());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class TimerClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
            ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
            ibPhotoRectangle.setImageResource(R.drawable.selfie_camera_rectangle);
            ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
            ibTimer.setImageResource(R.drawable.selfie_camera_timer);
            // Shows the timer seek bar and attaches a new listener on each tap, replacing the
            // previous one.
            linSeekBarTime.setVisibility(View.VISIBLE);
            seekBarCameraTime.setOnSeekBarChangeListener(new TimerSeekBarListener());
        }


    }

    public class SquareModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
            ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
            ibPhotoRectangle.setImageResource(R.drawable.selfie_camera_rectangle);
            ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
            ibTimer.setImageResource(R.drawable.selfie_camera_timer);
            cropMode = 1;
            int width = cameraLayout.getWidth();
            int height = cameraLayout.getHeight();
            ViewGroup.LayoutParams topParams = topBarView.getLayoutParams();
            // Each bar covers half the height left over beyond the width, so a square as wide as
            // the layout stays visible between them. Example: a 1080x1920 layout gives bars 420
            // high, leaving 1080x1080 in the middle.
            int barHeight = (height - width) / 2;
            topParams.height = barHeight;
            topParams.width = width;
            topBarView.setLayoutParams(topParams);
            ViewGroup.LayoutParams bottomParams = bottomBarView.getLayoutParams();
            bottomParams.height = barHeight;
            bottomParams.width = width;
            bottomBarView.setLayoutParams(bottomParams);
            ibPhotoSquare.setVisibility(View.VISIBLE);
            ibPhotoRectangle.setVisibility(View.INVISIBLE);
            topBarView.setVisibility(View.VISIBLE);
            bottomBarView.setVisibility(View.VISIBLE);
        }

    }

    public class RectangleModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
            ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
            ibPhotoRectangle.setImageResource(R.drawable.selfie_camera_rectangle);
            ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
            ibTimer.setImageResource(R.drawable.selfie_camera_timer);
            // Rectangle mode hides both bars so the whole preview is framed.
            cropMode = 0;
            ibPhotoSquare.setVisibility(View.INVISIBLE);
            ibPhotoRectangle.setVisibility(View.VISIBLE);
            topBarView.setVisibility(View.INVISIBLE);
            bottomBarView.setVisibility(View.INVISIBLE);
        }

    }

    public class RandomFilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ibFilter.setImageResource(R.drawable.selfie_camera_radom_filter);
            ibGallery.setImageResource(R.drawable.selfie_camera_gallery);
            ibPhotoRectangle.setImageResource(R.drawable.selfie_camera_rectangle);
            ibPhotoSquare.setImageResource(R.drawable.selfie_camera_square);
            ibTimer.setImageResource(R.drawable.selfie_camera_timer);
            // nextInt gives 0..20, so any effect including NONE can come up. This always goes
            // through loadEffect, whereas a thumbnail tap builds indexes 0 and 17 to 20 with
            // createFilter.
            selectedEffect = new Random().nextInt(mEffects.length);
            loadEffect(selectedEffect);
            txtCameraGPU.setVisibility(View.VISIBLE);
            txtCameraGPU.setText(mEffectName[selectedEffect]);
            txtCameraGPU.setTextSize(30.0f);
            txtCameraGPU.postDelayed(new ResetEffectLabelRunnable(), 5000);
            // Marks the picked thumbnail black and the rest white so the strip matches the random
            // pick.
            for (int i = 0; i < mEffects.length; i++) {
                ImageView imageView = (ImageView) findViewById(i);
                if (selectedEffect == i) {
                    imageView.setBackgroundColor(Color.BLACK);
                } else {
                    imageView.setBackgroundColor(Color.WHITE);
                }
            }

        }

        public class ResetEffectLabelRunnable implements Runnable {
            @Override
            public void run() {
                txtCameraGPU.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class CountdownAnimationListener implements Animation.AnimationListener {
        /**
         * The value this step started from; the next step gets one less.
         */
        public final int countdownValue;

        public CountdownAnimationListener(int countdownValue) {
            this.countdownValue = countdownValue;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Each finished one-second fade starts the next step, and the chain ends when
            // startCountdown receives 0.
            startCountdown(countdownView, countdownValue - 1);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public class EffectItemClickListener implements View.OnClickListener {
        public int effectIndex;

        public EffectItemClickListener(ImageView imageView) {
            // The listener is attached to the thumbnail it reads, so effectIndex matches v.getId()
            // in onClick.
            effectIndex = imageView.getId();
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < mEffects.length; i++) {
                ImageView imageView = (ImageView) findViewById(i);
                if (i == v.getId()) {
                    imageView.setBackgroundColor(Color.BLACK);
                } else {
                    imageView.setBackgroundColor(Color.WHITE);
                }
            }
            txtCameraGPU.setVisibility(View.VISIBLE);
            txtCameraGPU.setText(mEffectName[effectIndex]);
            txtCameraGPU.setTextSize(30.0f);
            txtCameraGPU.postDelayed(new HideEffectLabelRunnable(), 5000);
            // Indexes 1 to 16 go through loadEffect with their own index, while 0 and 17 to 20
            // build their filter directly with createFilter, each with its own fixed code.
            switch (effectIndex) {
                case 0:
                    EffectFilter noneFilter = EffectLoader.createFilter(Act_Camera.this, 21);
                    setFilter(noneFilter);
                    gpuRenderer.requestRender();
                    break;
                case 1:
                    loadEffect(1);
                    break;
                case 2:
                    loadEffect(2);
                    break;
                case 3:
                    loadEffect(3);
                    break;
                case 4:
                    loadEffect(4);
                    break;
                case 5:
                    loadEffect(5);
                    break;
                case 6:
                    loadEffect(6);
                    break;
                case 7:
                    loadEffect(7);
                    break;
                case 8:
                    loadEffect(8);
                    break;
                case 9:
                    loadEffect(9);
                    break;
                case 10:
                    loadEffect(10);
                    break;
                case 11:
                    loadEffect(11);
                    break;
                case 12:
                    loadEffect(12);
                    break;
                case 13:
                    loadEffect(13);
                    break;
                case 14:
                    loadEffect(14);
                    break;
                case 15:
                    loadEffect(15);
                    break;
                case 16:
                    loadEffect(16);
                    break;
                case 17: {
                    EffectFilter monochromeFilter = EffectLoader.createFilter(Act_Camera.this, 18);
                    setFilter(monochromeFilter);
                    gpuRenderer.requestRender();
                }
                break;
                case 18: {
                    EffectFilter vignetteFilter = EffectLoader.createFilter(Act_Camera.this, 22);
                    setFilter(vignetteFilter);
                    gpuRenderer.requestRender();
                }
                break;
                case 19: {
                    EffectFilter grayscaleFilter = EffectLoader.createFilter(Act_Camera.this, 2);
                    setFilter(grayscaleFilter);
                    gpuRenderer.requestRender();
                }
                break;
                case 20: {
                    EffectFilter sepiaFilter = EffectLoader.createFilter(Act_Camera.this, 4);
                    setFilter(sepiaFilter);
                    gpuRenderer.requestRender();
                }
            }
        }

        public class HideEffectLabelRunnable implements Runnable {
            @Override
            public void run() {
                txtCameraGPU.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class CaptureRunnable implements Runnable {
        public class AutoFocusCaptureCallback implements Camera.AutoFocusCallback {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                try {
                    // The success flag is not checked: the picture is taken after autofocus
                    // whether or not focus locked.
                    cameraManager.camera.takePicture(null, null, new CapturedPictureCallback(Act_Camera.this));
                } catch (RuntimeException e) {
                    // A takePicture failure restarts this screen through its own intent, which
                    // opens the camera again from scratch.
                    Act_Camera.this.showToast("There is some problem in capturing the image, try again");
                    finish();
                    startActivity(getIntent());
                }
            }
        }

        @Override
        public void run() {
            // A camera that failed to open (busy, or no permission yet) takes no picture: the
            // screen starts again, as when taking the picture fails.
            if (cameraManager.camera == null) {
                showToast("There is some problem in capturing the image, try again");
                finish();
                startActivity(getIntent());
                return;
            }
            // openCamera sets continuous-picture when supported, and then the shot is immediate;
            // otherwise autofocus runs first and its callback shoots.
            if (cameraManager.camera.getParameters().getFocusMode().equals("continuous-picture")) {
                try {
                    // The JPEG is delivered to CapturedPictureCallback, built with this activity.
                    cameraManager.camera.takePicture(null, null, new CapturedPictureCallback(Act_Camera.this));
                } catch (RuntimeException e) {
                    showToast("There is some problem in capturing the image, try again");
                    finish();
                    startActivity(getIntent());
                }
            } else {
                cameraManager.camera.autoFocus(new AutoFocusCaptureCallback());
            }

        }
    }
}
