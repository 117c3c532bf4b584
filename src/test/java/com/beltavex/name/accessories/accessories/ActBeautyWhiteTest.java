/*
 * Drives Act_Beauty_White with a 400x300 test picture. firstImageView shows either whitenedBitmap
 * or originalBitmap underneath, and secondImageView on top shows the layer whose pixels
 * resultBitmap holds. A stroke clears alpha in resultBitmap so the bottom bitmap shows through.
 * Switching mode swaps the bottom bitmap and merges the revealed pixels back into the top layer.
 * drag() turns bitmap coordinates into view coordinates through the top view's image matrix before
 * sending touches. The tests cover saving, erasing, zoom panning that moves both views' matrices
 * together, and the paths that return 0.
 */
package com.beltavex.name.accessories.accessories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

import app.image.AppStoragePaths;
import makeup.selfiecamera.beautycam.beautyplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: the whiten editor as Act_Beauty's Whiten button opens it ("imagePath" extra, request 500). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActBeautyWhiteTest {
    private File pic;
    private Act_Beauty_White white;

    @Before
    public void open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppStoragePaths.configure(app, 4);
        pic = ActBeautyTest.picture("crop.jpeg", 400, 300, true); // shown at 360x270
        white = Robolectric.buildActivity(Act_Beauty_White.class,
                new Intent(app, Act_Beauty_White.class).putExtra("imagePath", pic.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-finger drag over the top view between two picture points (bitmap pixels). */
    private void drag(float x0, float y0, float x1, float y1) {
        ImageView top = white.secondImageView;
        // Start, midpoint and end are mapped in place through the top view's matrix; drag(60, 135,
        // 300, 135) passes through (180, 135).
        float[] p = {x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1};
        top.getImageMatrix().mapPoints(p);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Event i uses point index min(i, 2), so k is 0, 2, 4, 4: down at the start, moves at
            // the middle and end, and up repeating the end.
            int k = Math.min(i, 2) * 2;
            // Down time 0 and event time i keep the four events in order within one gesture.
            top.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], p[k], p[k + 1], 0));
        }
    }

    private int alpha(int x, int y) {
        return Color.alpha(white.resultBitmap.getPixel(x, y));
    }

    private Bitmap bottom() {
        return ((BitmapDrawable) white.firstImageView.getDrawable()).getBitmap();
    }

    @Test
    public void whitenStrokeThenSaveReturns500WithFile() throws Exception {
        assertSame(white.whitenedBitmap, bottom());
        // The horizontal stroke along y 135 covers x 150, while row 30 lies well outside its
        // width.
        drag(60, 135, 300, 135);
        assertEquals(0, alpha(150, 135)); // the top layer is cleared where the whitened picture shows
        assertEquals(255, alpha(150, 30));

        white.findViewById(R.id.linDoneWhite).performClick();
        // After an edit, Done reports 500 with a file Uri to temp.png in the working folder.
        assertEquals(500, shadowOf(white).getResultCode());
        File out = new File(shadowOf(white).getResultIntent().getData().getPath());
        assertEquals(new File(AppStoragePaths.tempDirectory, "temp.png"), out);
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // The save is at display size, 360x270, and fully opaque at a stroked pixel, so the file
        // holds the composited image rather than the top layer's holes.
        assertEquals(360, saved.getWidth());
        assertEquals(270, saved.getHeight());
        assertEquals(255, Color.alpha(saved.getPixel(150, 135)));
        assertTrue(white.isFinishing());
    }

    @Test
    public void eraseKeepsWhiteningAndRestoresOriginalUnderStrokes() {
        drag(60, 135, 300, 135);
        white.findViewById(R.id.linWhiteDone).performClick();
        // Erase mode marks bodyText active and skinText inactive, and puts originalBitmap
        // underneath.
        assertEquals(white.activeColor, white.bodyText.getCurrentTextColor());
        assertEquals(white.inactiveColor, white.skinText.getCurrentTextColor());
        assertSame(white.originalBitmap, bottom());
        assertEquals(255, alpha(150, 135)); // the whitened stroke is merged into the top layer
        // A vertical stroke at x 150 crosses the earlier stroke at (150, 135), clearing the merged
        // pixel again to reveal the original.
        drag(150, 40, 150, 230);
        assertEquals(0, alpha(150, 135));

        white.findViewById(R.id.linWhiten).performClick();
        assertEquals(white.activeColor, white.skinText.getCurrentTextColor());
        assertSame(white.whitenedBitmap, bottom());
        // Returning to Whiten merges once more, so the erased spot becomes opaque over the
        // whitened bitmap.
        assertEquals(255, alpha(150, 135));
    }

    @Test
    public void zoomDragPansBothViewsWithoutDrawingAndWhitenDrawsAgain() {
        // In zoom mode a drag pans rather than draws: alpha stays 255, the top matrix changes, and
        // both views' matrices agree to within 0.01.
        white.findViewById(R.id.linWhiteZoom).performClick();
        Matrix before = new Matrix(white.secondImageView.getImageMatrix());
        drag(60, 135, 300, 135);
        assertEquals(255, alpha(150, 135));
        assertNotEquals(before, white.secondImageView.getImageMatrix());
        float[] a = new float[9], b = new float[9];
        white.firstImageView.getImageMatrix().getValues(a);
        white.secondImageView.getImageMatrix().getValues(b);
        assertArrayEquals(a, b, 0.01f);

        white.findViewById(R.id.linWhiten).performClick();
        // Choosing Whiten again re-enables drawing, so the same drag now clears the pixel.
        drag(60, 135, 300, 135);
        assertEquals(0, alpha(150, 135));
    }

    @Test
    public void saveWithoutEditsAndBackReturn0() {
        white.findViewById(R.id.linDoneWhite).performClick();
        // With no edits, Done returns 0 with the original picture's path.
        assertEquals(0, shadowOf(white).getResultCode());
        assertEquals(pic.getPath(), shadowOf(white).getResultIntent().getData().getPath());
        assertTrue(white.isFinishing());
    }

    @Test
    public void backReturns0() {
        drag(60, 135, 300, 135);
        // Back returns 0 even after a stroke, so the caller keeps its picture.
        white.onBackPressed();
        assertEquals(0, shadowOf(white).getResultCode());
        assertTrue(white.isFinishing());
    }
}
