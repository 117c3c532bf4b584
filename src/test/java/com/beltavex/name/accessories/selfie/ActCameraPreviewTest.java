/*
 * Exercises the capture preview screen: setUp writes an 80x60 JPEG to temp.jpg and resets the
 * static flags shared with the camera and option screens, and open() starts the preview with the
 * capture extras and polls until resultBitmap appears, since processing finishes off the main
 * thread. Tests read the file the preview saves under its uniqueId and find which quarter is green
 * to check scaling, turning and mirroring. Delete and Back remove the capture, so setUp must run
 * again before the next open. Edit and the gallery path both hand over to the crop screen and set
 * cropPending.
 */
package com.beltavex.name.accessories.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.beltavex.name.accessories.Crop.CropActivity;
import com.beltavex.name.accessories.accessories.Act_Beauty;
import com.beltavex.name.accessories.accessories.Act_Option;

import app.image.AppStoragePaths;
import app.image2.BitmapHolder;
import makeup.selfiecamera.beautycam.beautyplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: the preview Act_Camera opens on its capture (temp.jpg, crop flag, device rotation, camera id). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActCameraPreviewTest {
    /**
     * The Robolectric application, used for intents and storage setup.
     */
    private Application app;
    /**
     * Full path of temp.jpg, passed as file_cap and expected gone after delete or back.
     */
    private String capture;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppStoragePaths.configure(app, 4);
        // These static flags outlive a test in the same JVM, so each test starts them at false.
        Act_Option.cropEnabled = Act_Option.adShown = Act_Camera.pickingFromGallery = false;
        Act_Camera_Preview.cropPending = false;
        // savedFilter is static state shared with Act_Camera; it is set before the preview opens.
        Act_Camera.savedFilter = EffectLoader.createFilter(app, 21);
        // A landscape sensor frame, grey with a green top-left quarter.
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        // Only the top-left 40x30 quarter is green, so the green quarter shows how the picture was
        // turned or mirrored.
        new Canvas(shot).drawRect(0, 0, 40, 30, green);
        new File(AppStoragePaths.tempDirectory).mkdirs();
        capture = AppStoragePaths.tempDirectory + "temp.jpg";
        try (FileOutputStream out = new FileOutputStream(capture)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private Act_Camera_Preview open(int flag, int rotation, int cameraId) throws Exception {
        Intent intent = new Intent(app, Act_Camera_Preview.class).putExtra("file_cap", capture)
                .putExtra("flag", flag).putExtra("rotation", rotation).putExtra("cameraId", cameraId);
        Act_Camera_Preview p = Robolectric.buildActivity(Act_Camera_Preview.class, intent).setup().get();
        // Polls for up to 250 × 20 ms, about 5 s, idling the main looper so posted results are
        // applied.
        for (int i = 0; i < 250 && p.resultBitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return p;
    }

    private Bitmap saved(Act_Camera_Preview p) {
        // The preview writes its output under its uniqueId in tempDirectory.
        return BitmapFactory.decodeFile(AppStoragePaths.tempDirectory + p.uniqueId + ".jpg");
    }

    /** Which quarter is green: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    private static int greenQuarter(Bitmap b) {
        for (int q = 0; q < 4; q++) {
            // Samples the centre of each quarter; e.g. on 270x270, q 1 reads x 202, y 67 and q 3
            // reads x 202, y 202.
            int px = b.getPixel(b.getWidth() * (1 + 2 * (q % 2)) / 4, b.getHeight() * (1 + 2 * (q / 2)) / 4);
            // Strong green with low red tolerates JPEG softening, while grey fails since its red
            // is near the middle of the range.
            if (Color.green(px) > 200 && Color.red(px) < 80) {
                return q;
            }
        }
        // No quarter matched.
        return -1;
    }

    @Test
    public void frontSquareCaptureIsTurnedCroppedMirroredThenRotatedAndEdited() throws Exception {
        // Flag 1 asks for a square crop, rotation 0, camera id 1 (the front one here).
        Act_Camera_Preview p = open(1, 0, 1);
        Bitmap out = saved(p);
        // Scaled to the 360 px screen width (360x270), turned to 270x360, squared, mirrored.
        assertEquals(270, out.getWidth());
        assertEquals(270, out.getHeight());
        // The top-left green ends bottom-right after turning and mirroring.
        assertEquals(3, greenQuarter(out));
        // The preview shows the very bitmap it kept as the result.
        assertSame(p.resultBitmap, ((BitmapDrawable) p.previewImage.getDrawable()).getBitmap());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Rotate rewrites both the saved file and resultBitmap: green moves from bottom-right to
        // bottom-left.
        p.findViewById(R.id.linCameraRotate).performClick();
        assertEquals(2, greenQuarter(saved(p)));
        assertEquals(2, greenQuarter(p.resultBitmap));

        p.findViewById(R.id.linCameraEdit).performClick();
        Intent crop = shadowOf(p).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(AppStoragePaths.tempDirectory + p.uniqueId + ".jpg", crop.getStringExtra("imagePath"));
        // cropPending is raised before the crop screen runs; its Done clears it.
        assertTrue(Act_Camera_Preview.cropPending);
        // Crop's Done goes on to the beauty screen with the cropped picture.
        CropActivity c = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        c.findViewById(R.id.buttonDone).performClick();
        assertEquals(Act_Beauty.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Act_Camera_Preview.cropPending);
        // BitmapHolder.text now names the cropped picture's file, which must not be empty.
        assertTrue(new File(BitmapHolder.text).length() > 0);
    }

    @Test
    public void deviceRotationTurnsTheBackCaptureWithoutSquaring() throws Exception {
        // rotation -> turn: 90 -> 180, 180 -> 270, 270 -> none; the back camera is not mirrored.
        int[][] cases = {{90, 360, 270, 3}, {180, 270, 360, 2}, {270, 360, 270, 0}};
        for (int[] c : cases) {
            Bitmap out = saved(open(0, c[0], 0));
            assertEquals(c[1], out.getWidth());
            assertEquals(c[2], out.getHeight());
            assertEquals(c[3], greenQuarter(out));
        }
    }

    @Test
    public void deleteAndBackDiscardTheCaptureAndReturnToCamera() throws Exception {
        Act_Camera_Preview p = open(0, 0, 0);
        p.findViewById(R.id.linCameraDelete).performClick();
        // Delete removes temp.jpg and returns to the camera.
        assertFalse(new File(capture).exists());
        assertEquals(Act_Camera.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());

        // Rewrites the capture deleted above before the Back case.
        setUp();
        Act_Camera_Preview q = open(0, 0, 0);
        q.onBackPressed();
        assertFalse(new File(capture).exists());
        assertEquals(Act_Camera.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCaptureItPicksFromGallery() throws Exception {
        // Maps jpg to image/jpeg so the picked file's type is known.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        Intent intent = new Intent(app, Act_Camera_Preview.class);
        Act_Camera_Preview p = Robolectric.buildActivity(Act_Camera_Preview.class, intent).setup().get();
        // With no file_cap extra the preview starts a picker for a result.
        Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
        // A start for result also lands in the plain started queue; this drains it so the poll
        // below sees only the crop start.
        shadowOf(p).getNextStartedActivity();
        Uri uri = FileProvider.getUriForFile(app, "makeup.selfiecamera.beautycam.beautyplus.provider", new File(capture));
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = null;
        // The picked file is loaded off the main thread, so the crop start is polled for up to
        // about 5 s.
        for (int i = 0; i < 250 && crop == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            crop = shadowOf(p).getNextStartedActivity();
        }
        assertNotNull(crop);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(Act_Camera_Preview.cropPending);
        assertTrue(p.isFinishing());

        // A cancelled picker goes back to the camera.
        Act_Camera_Preview q = Robolectric.buildActivity(Act_Camera_Preview.class, intent).setup().get();
        // Drains the plain queue entry before the for-result request is read.
        shadowOf(q).getNextStartedActivity();
        // A cancelled picker answers with no data.
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Act_Camera.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        assertTrue(q.isFinishing());
    }
}
