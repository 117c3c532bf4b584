/*
 * Runs Act_Beauty with native graphics. Each test writes a JPEG into the working folder that
 * AppStoragePaths points to, passes its path through BitmapHolder.text and waits for background
 * face detection to dismiss its progress dialog. A picture with two dark circles above a red bar
 * is expected to yield face points, and a flat picture none. The tests then check each tool's
 * request code and extras, how editor results replace or keep the shown bitmap, and the Done and
 * Back paths. facePoints and faceRect are static on Act_Beauty, so they are read as the last
 * activity left them.
 */
package com.beltavex.name.accessories.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.beltavex.name.accessories.Filter.FilterActivity;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.image.AppStoragePaths;
import app.image2.BitmapHolder;
import makeup.selfiecamera.beautycam.beautyplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 6: the beauty screen as CropActivity opens it (no extra; the crop's path in BitmapHolder.text). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActBeautyTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Must run before picture(), which writes into AppStoragePaths.tempDirectory.
        AppStoragePaths.configure(app, 4);
    }

    /** A w x h JPEG in the working folder: with shapes drawn on it, or of one flat colour. */
    static File picture(String name, int w, int h, boolean shapes) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFE0B090);
        if (shapes) {
            Canvas c = new Canvas(b);
            Paint p = new Paint();
            p.setColor(Color.DKGRAY);
            // Shapes are placed as fractions of the size: for 300x400 the circles sit at (100,
            // 133.3) and (200, 133.3) with radius 25, and the bar spans x 100 to 200 and y 266.7
            // to 300.
            c.drawCircle(w / 3f, h / 3f, w / 12f, p);
            c.drawCircle(2 * w / 3f, h / 3f, w / 12f, p);
            p.setColor(Color.RED);
            c.drawRect(w / 3f, 2 * h / 3f, 2 * w / 3f, 3 * h / 4f, p);
        }
        File dir = new File(AppStoragePaths.tempDirectory);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Always JPEG at quality 95 whatever the name's extension, so the file named temp.png
            // also holds JPEG bytes.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    /** Starts the screen and lets FaceDetectTask finish (it dismisses the "Detecting Face..." dialog). */
    private Act_Beauty open(File pic) throws Exception {
        BitmapHolder.text = pic.getPath();
        Act_Beauty beauty = Robolectric.buildActivity(Act_Beauty.class, new Intent(app, Act_Beauty.class)).setup().get();
        // The newest dialog right after setup must be the SpotsDialog shown during detection.
        Dialog spots = ShadowDialog.getLatestDialog();
        assertTrue(spots instanceof SpotsDialog);
        // Detection finishes off the main thread, so the loop sleeps and drains the main looper up
        // to 500 times, about five seconds in all; the assertion after the loop fails if the
        // dialog never closes.
        for (int i = 0; i < 500 && spots.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(spots.isShowing());
        return beauty;
    }

    private static Bitmap shown(Act_Beauty beauty) {
        // Assumes the view holds a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        return ((BitmapDrawable) beauty.mainBitmapView.getDrawable()).getBitmap();
    }

    @Test
    public void findsFaceEditReplacesPictureDoneOpensFilter() throws Exception {
        Act_Beauty beauty = open(picture("crop.jpeg", 300, 400, true));
        // The shapes are expected to give 68 landmark points, a non-empty face rectangle and 12
        // eye points, with no failure toast.
        assertEquals(68, Act_Beauty.facePoints.size());
        assertFalse(Act_Beauty.faceRect.isEmpty());
        assertEquals(12, beauty.eyePoints.size());
        assertNull(ShadowToast.getLatestToast());

        beauty.findViewById(R.id.linMainWhiten).performClick();
        IntentForResult sent = shadowOf(beauty).getNextStartedActivityForResult();
        assertEquals(Act_Beauty_White.class.getName(), sent.intent.getComponent().getClassName());
        // Whiten uses request 500, the same value Act_Beauty_White returns as its result code
        // after an edit.
        assertEquals(500, sent.requestCode);

        Bitmap before = shown(beauty);
        File edit = picture("temp.png", 120, 90, true);
        // A result with code 500 and a file Uri must make the Uri's path the new imagePath,
        // recycle the old bitmap and show a new one.
        shadowOf(beauty).receiveResult(sent.intent, 500, new Intent().setData(Uri.fromFile(edit)));
        assertEquals(edit.getPath(), beauty.imagePath);
        // (Robolectric's MediaStore.getBitmap gives a blank 100x100 bitmap, not the file's pixels.)
        assertTrue(before.isRecycled());
        assertNotSame(before, shown(beauty));

        // Online, the interstitial failing to load (at onResume) lets Done go straight on.
        beauty.findViewById(R.id.linMainDone).performClick();
        Intent next = shadowOf(beauty).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        // Done passes the current imagePath, which is now the edited file, in the "imagePath"
        // extra.
        assertEquals(edit.getPath(), next.getStringExtra("imagePath"));
    }

    @Test
    public void flatPictureHasNoFace() throws Exception {
        open(picture("flat.jpeg", 300, 400, false));
        // On the flat picture, detection must toast the failure and leave facePoints empty.
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        assertTrue(Act_Beauty.facePoints.isEmpty());
    }

    @Test
    public void toolButtonsStartTheirEditorsAndOtherResultsKeepPicture() throws Exception {
        File pic = picture("crop.jpeg", 300, 400, true);
        Act_Beauty beauty = open(pic);
        // Each row gives the button id, the expected editor class, the request code and the value
        // expected under "isBlushChecked": a MakeupType for the three Lip-editor buttons and null
        // for Eye and Blur.
        Object[][] tools = {{R.id.linMainColor, Act_Beauty_Lip.class, 200, Act_Beauty.MakeupType.LIPCOLOR},
                {R.id.linMainBlush, Act_Beauty_Lip.class, 200, Act_Beauty.MakeupType.BLUSH},
                {R.id.linMainFoundation, Act_Beauty_Lip.class, 200, Act_Beauty.MakeupType.FOUNDATION},
                {R.id.linMainEye, Act_Beauty_Eye.class, 100, null}, {R.id.linMainBlur1, Act_Beauty_Blur.class, 400, null}};
        for (Object[] t : tools) {
            beauty.findViewById((Integer) t[0]).performClick();
            IntentForResult sent = shadowOf(beauty).getNextStartedActivityForResult();
            assertEquals(((Class<?>) t[1]).getName(), sent.intent.getComponent().getClassName());
            assertEquals(t[2], sent.requestCode);
            assertEquals(pic.getPath(), sent.intent.getStringExtra("imagePath"));
            // getSerializableExtra returns null when the extra is absent, so the null rows pass
            // whether the extra is missing or set to null.
            assertEquals(t[3], sent.intent.getSerializableExtra("isBlushChecked"));
        }
        // Blemish opens nothing; a cancelled editor (0) or any other code keeps the picture.
        beauty.findViewById(R.id.linMainBlemish).performClick();
        assertNull(shadowOf(beauty).getNextStartedActivityForResult());
        Bitmap before = shown(beauty);
        File other = picture("other.jpeg", 120, 90, true);
        // Code 0 and code -1 (the value of Activity.RESULT_OK) must both leave the same bitmap and
        // path in place, even though a readable file Uri is supplied.
        shadowOf(beauty).receiveResult(new Intent(app, Act_Beauty_Eye.class), 0, new Intent().setData(Uri.fromFile(other)));
        shadowOf(beauty).receiveResult(new Intent(app, Act_Beauty_Eye.class), -1, new Intent().setData(Uri.fromFile(other)));
        assertSame(before, shown(beauty));
        assertEquals(pic.getPath(), beauty.imagePath);
    }

    @Test
    public void offlineDoneOpensFilterAndBackClearsWorkingFolderToHome() throws Exception {
        File pic = picture("crop.jpeg", 300, 400, true);
        Act_Beauty beauty = open(pic);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no network and filterUnlocked cleared, Done must still start FilterActivity with
        // the unchanged imagePath.
        beauty.filterUnlocked = false;
        beauty.findViewById(R.id.linMainDone).performClick();
        assertEquals(pic.getPath(), shadowOf(beauty).getNextStartedActivity().getStringExtra("imagePath"));

        beauty.onBackPressed();
        assertTrue(beauty.isFinishing());
        // The finishing screen still draws during its exit: no recycled bitmap is left on it.
        beauty.mainBitmapView.draw(new Canvas(Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888)));
        // Back must delete the working picture, empty the static facePoints and start Act_Option.
        assertFalse(pic.exists());
        assertTrue(Act_Beauty.facePoints.isEmpty());
        assertEquals(Act_Option.class.getName(), shadowOf(beauty).getNextStartedActivity().getComponent().getClassName());
    }
}
