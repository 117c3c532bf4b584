/*
 * Opens CropActivity on a saved JPEG whose left half is red and right half blue, on a fixed small
 * screen, and resets the static screen flags before each test. Rotation, ratio and shape buttons
 * decide the size of getCroppedBitmap. Done writes the crop into "Selfie Beauty Camera1" under
 * external storage, puts its path in BitmapHolder.text and starts Act_Beauty. Done is also checked
 * when the folder can't be made, when cropEnabled is off, and when adShown only asks for a bitmap
 * fitted to the display.
 */
package com.beltavex.name.accessories.Crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import com.beltavex.name.accessories.accessories.Act_Beauty;
import com.beltavex.name.accessories.accessories.Act_Option;
import com.beltavex.name.accessories.selfie.Act_Camera;
import com.beltavex.name.accessories.selfie.Act_Camera_Preview;

import java.io.File;
import java.io.FileOutputStream;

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
import org.robolectric.shadows.ShadowToast;

/** Job 5: the crop screen as Act_Option's CropLaunchTask opens it (cropEnabled set, "imagePath" extra). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CropActivityTest {
    /**
     * This is the folder Done is expected to save into; one test blocks it with a plain file of
     * the same name.
     */
    private File saved;

    @Before
    public void clearFlags() {
        saved = new File(Environment.getExternalStorageDirectory(), "Selfie Beauty Camera1");
        // These static flags outlive each activity, so without this reset one test's flags would
        // change how Done behaves in the next.
        Act_Option.cropEnabled = Act_Option.adShown = false;
        Act_Camera_Preview.cropPending = Act_Camera.pickingFromGallery = false;
        // Cleared so that assertions on BitmapHolder see only what this test's Done stored.
        BitmapHolder.text = null;
        BitmapHolder.bitmap = null;
    }

    /** A picture whose left half is red and right half blue. */
    private CropActivity open(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas c = new Canvas(b);
        // Clipping to the right half limits the blue fill to x from w/2 to w and leaves the left
        // half red; isRed later follows where rotations move that side.
        c.clipRect(w / 2, 0, w, h);
        c.drawColor(Color.BLUE);
        File f = new File(Environment.getExternalStorageDirectory(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Act_Option.cropEnabled = true;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imagePath", f.getPath());
        // setup runs create, start and resume, so the buttons and the crop view are ready for
        // clicks.
        return Robolectric.buildActivity(CropActivity.class, i).setup().get();
    }

    private static boolean isRed(int c) {
        // The thresholds are loose because JPEG compression shifts the pure red and blue a little.
        return Color.red(c) > 200 && Color.blue(c) < 60;
    }

    @Test
    public void rotateCustomDoneSavesCropAndOpensBeauty() throws Exception {
        CropActivity crop = open(400, 200); // shown at 360x180
        crop.findViewById(R.id.buttonRotateRight).performClick(); // 180x360, red on top
        crop.findViewById(R.id.buttonCustom).performClick(); // 7:5 -> 180x128
        crop.findViewById(R.id.buttonDone).performClick();

        File out = new File(BitmapHolder.text);
        assertEquals(saved, out.getParentFile());
        Bitmap b = BitmapFactory.decodeFile(out.getPath());
        assertEquals(180, b.getWidth());
        assertEquals(128, b.getHeight());
        // If the 128-high frame is centred in the 360-high turned picture, it spans rows 116..243.
        // Crop row 10 is then picture row 126, which is red, and crop row 118 is picture row 234,
        // in the blue lower half.
        assertTrue(isRed(b.getPixel(90, 10)));
        assertFalse(isRed(b.getPixel(90, 118)));
        assertEquals(Act_Beauty.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneThatCannotWriteStaysOnCrop() throws Exception {
        CropActivity crop = open(400, 200);
        // A file where the save folder goes: the crop can't be written.
        saved.createNewFile();
        crop.findViewById(R.id.buttonDone).performClick();
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeButtonsCropTheirRatioAndRotateLeftTurnsBack() throws Exception {
        CropActivity crop = open(400, 200);
        // Each row holds a button id and the expected crop width and height on the 360x180 shown
        // picture. For example, 3:4 at the full height of 180 gives 135 wide, and 9:16 gives
        // 180*9/16 = 101.25, which becomes 101.
        int[][] modes = {{R.id.button1_1, 180, 180}, {R.id.button3_4, 135, 180}, {R.id.button4_3, 240, 180},
                {R.id.button16_9, 320, 180}, {R.id.button9_16, 101, 180}, {R.id.buttonFree, 360, 180},
                {R.id.buttonFitImage, 360, 180}, {R.id.buttonShowCircleButCropAsSquare, 180, 180}, {R.id.buttonCircle, 180, 180}};
        Bitmap b = null;
        for (int[] m : modes) {
            crop.findViewById(m[0]).performClick();
            b = crop.cropImageView.getCroppedBitmap();
            assertEquals(m[1] + "x" + m[2], b.getWidth() + "x" + b.getHeight());
            // Only the circle crop leaves its corners clear.
            assertEquals(m[0] == R.id.buttonCircle ? 0 : 255, Color.alpha(b.getPixel(0, 0)));
        }
        crop.findViewById(R.id.buttonFree).performClick();
        // A left turn moves the red left half to the bottom of the free 360x180 crop, the opposite
        // of the right turn in the first test.
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        b = crop.cropImageView.getCroppedBitmap();
        assertEquals(360, b.getHeight());
        assertTrue(isRed(b.getPixel(90, 350)));
        assertFalse(isRed(b.getPixel(90, 10)));
    }

    /** Landscape display: a tall crop is fitted into 640x360; Done acts once, and only under a flag. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void doneScalesToDisplayAndWorksOncePerFlag() throws Exception {
        // open sets cropEnabled, so it is cleared at once to check that Done does nothing with the
        // flag off.
        CropActivity crop = open(200, 400); // shown at 320x640
        Act_Option.cropEnabled = false;
        crop.findViewById(R.id.buttonDone).performClick();
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertNull(BitmapHolder.bitmap);

        Act_Option.adShown = true; // rescales only
        crop.findViewById(R.id.buttonDone).performClick();
        // The 200x400 picture, shown at 320x640, is fitted into 640x360 by its height: 360/640
        // scales it to 180x360.
        assertEquals(180, BitmapHolder.bitmap.getWidth());
        assertEquals(360, BitmapHolder.bitmap.getHeight());
        assertNull(shadowOf(crop).getNextStartedActivity());
        // With cropEnabled off, nothing is written to the save folder; only the held bitmap
        // changes.
        assertFalse(saved.exists());

        Act_Option.cropEnabled = true;
        crop.findViewById(R.id.buttonDone).performClick();
        Bitmap b = BitmapFactory.decodeFile(BitmapHolder.text);
        assertEquals(180, b.getWidth());
        assertEquals(360, b.getHeight());
        assertTrue(shadowOf(crop).getNextStartedActivity() != null);
        // Done acts once for each time the flag is set, so a repeat click starts no further
        // activity.
        crop.findViewById(R.id.buttonDone).performClick();
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
