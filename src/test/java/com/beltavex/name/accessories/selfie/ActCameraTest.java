/*
 * Drives the selfie camera screen on emulated cameras: the JpegCamera shadow replaces Camera so
 * opening can fail on demand and takePicture returns a fixed JPEG. setUp registers back camera 0
 * and front camera 1, grants permissions, resets static state and encodes an 80x60 grey shot.
 * open() builds the activity and runs the tasks already due on the main looper; tests then move
 * the looper clock with idle(Duration) to drive the label fade, switch delay and countdown, and
 * fire the autofocus callback to take the picture. Static fields on Act_Camera and JpegCamera
 * carry over between tests, which is why setUp resets them.
 */
package com.beltavex.name.accessories.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.beltavex.name.accessories.Crop.CropActivity;

import app.image.AppStoragePaths;
import app.ui.listeners.FilterFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/** Job 13: the selfie camera screen, opened as Act_Option opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = ActCameraTest.JpegCamera.class)
public class ActCameraTest {
    /** The emulated camera hands over {@link #jpeg} as the taken picture (Robolectric's gives no bytes). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The bytes handed to the JPEG callback; an empty array stands for a picture that cannot
         * be decoded.
         */
        static byte[] jpeg;
        /**
         * When true, open throws as a failed camera connection does.
         */
        static boolean busy;

        @Implementation
        protected static Camera open(int cameraId) {
            if (busy) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            // Otherwise delegates to Robolectric's camera.
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback cb) {
            // Only the JPEG callback runs, at once, with a null camera; the shutter and raw
            // callbacks are never called.
            cb.onPictureTaken(jpeg, null);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStoragePaths.configure(app, 4);
        // Camera infos are static in ShadowCamera, so they are cleared before each test.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With cameraFacing 0 the screen opens camera id 1, as switchCameraAndRectangleMode
        // checks.
        Act_Camera.cameraFacing = 0;
        JpegCamera.busy = false;
        Act_Camera.pickingFromGallery = false;
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // JPEG encoding of the 80x60 shot; the capture test checks the width 80 survives
        // unchanged.
        JpegCamera.jpeg = out.toByteArray();
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    private Act_Camera open() {
        Act_Camera a = Robolectric.buildActivity(Act_Camera.class, new Intent(app, Act_Camera.class)).setup().get();
        // Runs tasks due now without moving the clock.
        idle(Duration.ZERO);
        return a;
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Throws if the background is not a ColorDrawable.
     */
    private static int bg(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void filtersStripRandomAndNameLabel() {
        Act_Camera a = open();
        assertEquals("NONE", a.txtCameraGPU.getText().toString());
        // Strip items use their effect index as view id; the selected one is black and the rest
        // white.
        assertEquals(Color.BLACK, bg(a.findViewById(0)));
        assertNotNull(a.currentFilter);
        assertSame(a.currentFilter, a.gpuRenderer.filter);
        // After 5 s the filter name label and mViewBack are hidden.
        idle(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, a.txtCameraGPU.getVisibility());
        assertEquals(View.INVISIBLE, a.mViewBack.getVisibility());

        a.editImageView.performClick();
        assertEquals(View.VISIBLE, a.linHSCFilter.getVisibility());
        // Capture stays disabled while the filter panel is open.
        assertFalse(a.ibCapture.isEnabled());
        a.findViewById(19).performClick();
        assertEquals("GRAYSCALE", a.txtCameraGPU.getText().toString());
        assertEquals(View.VISIBLE, a.txtCameraGPU.getVisibility());
        assertEquals(Color.BLACK, bg(a.findViewById(19)));
        assertEquals(Color.WHITE, bg(a.findViewById(0)));
        // Each choice sets the filter FilterFactory builds for its type (19 asks for type 2).
        assertEquals(new FilterFactory().createFilter(app, 2).getClass(), a.currentFilter.getClass());
        a.findViewById(3).performClick();
        idle(Duration.ZERO);
        assertEquals("BRANNAN", a.txtCameraGPU.getText().toString());
        assertEquals(new FilterFactory().createFilter(app, 3).getClass(), a.currentFilter.getClass());
        assertSame(a.currentFilter, a.gpuRenderer.filter);
        // The first Back only closes the panel, the second closes the screen.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.linHSCFilter.getVisibility());
        assertTrue(a.ibCapture.isEnabled());
        assertFalse(a.isFinishing());

        // Each round the random button picks an effect; the label must name it and only its strip
        // item be black.
        for (int round = 0; round < 3; round++) {
            a.ibFilter.performClick();
            idle(Duration.ZERO);
            assertEquals(a.mEffectName[a.selectedEffect], a.txtCameraGPU.getText().toString());
            for (int i = 0; i < a.mEffects.length; i++) {
                assertEquals(i == a.selectedEffect ? Color.BLACK : Color.WHITE, bg(a.findViewById(i)));
            }
        }
        // The random button can pick 19, a type with no filter: the current one stays.
        Object kept = a.currentFilter;
        a.loadEffect(19);
        idle(Duration.ZERO);
        assertSame(kept, a.currentFilter);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void timerSquareCaptureOpensPreview() {
        Act_Camera a = open();
        a.ibPhotoRectangle.performClick();
        assertEquals(1, a.cropMode);
        // Square mode shows bars of half the height surplus, e.g. a 360 wide, 640 high layout
        // gives 140 px.
        int bar = (a.cameraLayout.getHeight() - a.cameraLayout.getWidth()) / 2;
        assertTrue(bar > 0);
        assertEquals(bar, a.topBarView.getLayoutParams().height);
        assertEquals(View.VISIBLE, a.bottomBarView.getVisibility());
        assertEquals(View.VISIBLE, a.ibPhotoSquare.getVisibility());
        a.ibTimer.performClick();
        assertEquals(View.VISIBLE, a.linSeekBarTime.getVisibility());
        // The seek bar position becomes the countdown length in seconds.
        a.seekBarCameraTime.setProgress(3);
        assertEquals(3, a.countdownSeconds);

        final List<String> shown = new ArrayList<>();
        // Records every text the countdown shows, so the whole sequence can be compared.
        a.txtCameraCountDown.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence t, int i, int j, int k) { }
            public void onTextChanged(CharSequence t, int i, int j, int k) { }
            public void afterTextChanged(Editable e) { shown.add(e.toString()); }
        });
        a.ibCapture.performClick();
        assertFalse(a.ibGallery.isEnabled());
        assertEquals(View.GONE, a.linSeekBarTime.getVisibility());
        idle(Duration.ofSeconds(3));
        // Counts 3, 2, 1, then clears the text.
        assertEquals(Arrays.asList("3", "2", "1", ""), shown);
        // The default focus mode is "auto": the picture is taken once focus reports back.
        Camera cam = a.cameraManager.camera;
        assertTrue(shadowOf(cam).hasRequestedAutoFocus());
        shadowOf(cam).invokeAutoFocusCallback(true, cam);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Act_Camera_Preview.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("file_cap");
        assertEquals(AppStoragePaths.tempDirectory + "temp.jpg", path);
        // The emulated JPEG is saved unscaled, so its width is still 80.
        assertEquals(80, BitmapFactory.decodeFile(path).getWidth());
        assertEquals(1, next.getIntExtra("flag", -1));
        // The picture comes from camera id 1, the one opened at start.
        assertEquals(1, next.getIntExtra("cameraId", -1));
        // The filter in use is kept in savedFilter for the preview.
        assertSame(a.currentFilter, Act_Camera.savedFilter);
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchCameraAndRectangleMode() {
        Act_Camera a = open();
        // Opening with cameraFacing 0 selects camera id 1.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        Camera front = a.cameraManager.camera;
        // Waits past the delay before the first switch.
        idle(Duration.ofSeconds(3));
        a.ibSwitchCamera.performClick();
        // Switching releases the old camera before opening the other.
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, Act_Camera.cameraFacing);
        a.ibSwitchCamera.performClick(); // within 2.5 s: ignored
        assertEquals(0, a.cameraManager.cameraId);
        // After 2.5 s a switch is accepted again.
        idle(Duration.ofMillis(2500));
        a.ibSwitchCamera.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(0, Act_Camera.cameraFacing);

        a.ibPhotoRectangle.performClick();
        a.ibPhotoSquare.performClick();
        // Square then rectangle returns cropMode to 0 and hides the top bar.
        assertEquals(0, a.cropMode);
        assertEquals(View.INVISIBLE, a.topBarView.getVisibility());
        assertEquals(View.VISIBLE, a.ibPhotoRectangle.getVisibility());

        // With one camera there is nothing to switch to.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        // Only camera 0 remains, so it is the one opened.
        Act_Camera single = open();
        assertEquals(View.GONE, single.ibSwitchCamera.getVisibility());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void volumeDownCapturesOnceAndFailedPictureRestarts() {
        Act_Camera a = open();
        // The volume key is consumed and starts a capture.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null));
        idle(Duration.ZERO);
        Camera cam = a.cameraManager.camera;
        assertTrue(shadowOf(cam).hasRequestedAutoFocus());
        // A second press while a capture is pending only toasts.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals("Capture photo in progress...", ShadowToast.getTextOfLatestToast());
        // A picture that cannot be decoded: the problem toast, and the screen starts afresh.
        JpegCamera.jpeg = new byte[0];
        shadowOf(cam).invokeAutoFocusCallback(true, cam);
        assertEquals("There is some problem in capturing the image, try again", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(Act_Camera.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A camera that could not be opened (busy) takes no picture: the screen starts afresh too.
        JpegCamera.busy = true;
        Act_Camera b = open();
        // The failed open leaves no camera, yet the key press is still handled.
        assertNull(b.cameraManager.camera);
        b.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        idle(Duration.ZERO);
        assertEquals("There is some problem in capturing the image, try again", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        assertEquals(Act_Camera.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseHoldsCountdownUntilResume() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // An accelerometer must exist for the orientation listener to register, which the end of
        // the test counts.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<Act_Camera> c = Robolectric.buildActivity(Act_Camera.class, new Intent(app, Act_Camera.class)).setup();
        Act_Camera a = c.get();
        a.ibTimer.performClick();
        a.seekBarCameraTime.setProgress(3);
        a.ibCapture.performClick();
        Camera first = a.cameraManager.camera;
        c.pause();
        // Pausing releases the camera.
        assertNull(a.cameraManager.camera);
        idle(Duration.ofSeconds(5));
        // While paused the countdown does not run, so after 5 s the old camera was never asked to
        // focus.
        assertFalse(shadowOf(first).hasRequestedAutoFocus());
        c.resume();
        // Resuming restarts the countdown from its full length with capture still disabled.
        assertEquals("3", a.txtCameraCountDown.getText().toString());
        assertFalse(a.ibCapture.isEnabled());
        idle(Duration.ofSeconds(3));
        assertTrue(shadowOf(a.cameraManager.camera).hasRequestedAutoFocus());
        // The orientation listener lives as long as the screen.
        assertEquals(1, sensors.getListeners().size());
        c.pause().stop().destroy();
        // Destroy removes the orientation listener.
        assertTrue(sensors.getListeners().isEmpty());
    }

    private Uri image(String name, Bitmap.CompressFormat format) throws Exception {
        File f = new File(app.getExternalFilesDir(null), name);
        Bitmap b = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A null format writes bytes that are no picture.
            if (format == null) {
                out.write("not a picture".getBytes());
            } else {
                b.compress(format, 100, out);
            }
        }
        // The authority must match the app's provider so the picker answer resolves to this file.
        return FileProvider.getUriForFile(app, "makeup.selfiecamera.beautycam.beautyplus.provider", f);
    }

    /** Gallery button, then the picker's answer; waits for the picker's thread to report. */
    private Intent pick(Act_Camera a, Uri uri) throws Exception {
        // Clears toasts so a new one can be told apart from an old one.
        ShadowToast.reset();
        a.ibGallery.performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // A start for result is recorded in both queues; the same intent comes back, and this call
        // drains it.
        assertSame(picker, shadowOf(a).getNextStartedActivity());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Polls about 5 s for the picker thread; returns the started intent, or null once a toast
        // shows or time runs out.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            idle(Duration.ZERO);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null || ShadowToast.getTextOfLatestToast() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void galleryPickOpensCropElseToasts() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif");
        Act_Camera a = open();
        assertNull(pick(a, null));
        // A null answer on the first pick gives this message.
        assertEquals("Please select the image", ShadowToast.getTextOfLatestToast());

        Intent crop = pick(a, image("p.jpg", Bitmap.CompressFormat.JPEG));
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets a copy of the picked 50x40 picture by path.
        assertEquals(50, BitmapFactory.decodeFile(crop.getStringExtra("imagePath")).getWidth());
        assertTrue(Act_Camera.pickingFromGallery);
        assertFalse(a.progressDialog.isShowing());

        // A PNG named .gif is refused by its mapped type.
        assertNull(pick(a, image("p.gif", Bitmap.CompressFormat.PNG)));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        assertNull(pick(a, null));
        // The same null answer after a successful pick gives this different message.
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
        // A file that is no picture does nothing.
        assertNull(pick(a, image("bad.jpg", null)));
        // The bad file ends the poll by timeout, with neither a start nor a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionAnswers() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Act_Camera a = open();
        // With both permissions denied, opening asks with request 111.
        assertEquals(111, shadowOf(a).getLastRequestedPermission().requestCode);
        // Storage denied at capture: the picture waits for request 110.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        idle(Duration.ZERO);
        Camera cam = a.cameraManager.camera;
        shadowOf(cam).invokeAutoFocusCallback(true, cam);
        // Storage denied at capture: the picture is kept in pendingBitmap while request 110 is
        // asked.
        assertEquals(110, shadowOf(a).getLastRequestedPermission().requestCode);
        assertNotNull(a.pendingBitmap);
        // A grant (0) for 110 goes on to the preview with the kept picture.
        a.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(Act_Camera_Preview.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Act_Camera b = open();
        // A refusal (-1) of the camera request closes the screen.
        b.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(b.isFinishing());
        Act_Camera c = open();
        c.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        // A refusal of the storage request closes the screen too.
        assertTrue(c.isFinishing());
    }
}
