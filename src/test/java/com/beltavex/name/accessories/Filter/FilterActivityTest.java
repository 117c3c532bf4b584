/*
 * Opens FilterActivity the way the beauty screen does, with a 720x540 PNG path in the imagePath
 * extra, and drives its sticker grid, its text button and touches on the stickers. Stickers are
 * StickerOverlayView children of stickerContainer, kept in the same order as the stickerViews
 * list, and currentSticker is the one added or touched last. Save must write the shown picture,
 * with stickers but no edit frame, into the creations folder and then start ShareNewActivity. Text
 * comes back from Act_TextEffect through onActivityResult with request code 200 and the static
 * resultBitmap.
 */
package com.beltavex.name.accessories.Filter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import app.image2.BitmapHolder;

import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;
import com.beltavex.name.accessories.Share.ShareNewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import makeup.selfiecamera.beautycam.beautyplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import sticker.StickerOverlayView;

/** Job 9: stickers and text over the beauty screen's picture, saved to the creations folder and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FilterActivityTest {
    private FilterActivity filter;

    /** Opened as the beauty screen's Done opens it, on a 720x540 grey-blue picture. */
    @Before
    public void open() throws Exception {
        Bitmap b = Bitmap.createBitmap(720, 540, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF8899AA);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edited.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Intent done = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("imagePath", f.getPath());
        filter = Robolectric.buildActivity(FilterActivity.class, done).setup().get();
        // Idling the main looper runs anything the activity posted during setup, so its views are
        // ready before the tests use them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerOverlayView addSticker(int position) {
        GridView grid = filter.findViewById(R.id.filter_sticker_grid);
        // With a null view, performItemClick calls the grid's item click listener directly; idling
        // then lets the new sticker be added.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return filter.currentSticker;
    }

    private void touch(float x, float y, float toX, float toY) {
        // The screen draws first, which places the stickers.
        filter.memeToSave.draw(new Canvas(Bitmap.createBitmap(filter.memeToSave.getWidth(), filter.memeToSave.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent 1 ms apart. Different start and end points drag the touched
        // sticker, and equal points only select it.
        filter.stickerContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        filter.stickerContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, toX, toY, 0));
        filter.stickerContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static boolean near(int a, int b) {
        int d = 0;
        // Adds up the absolute differences of the three low colour bytes (bits 0..23) and ignores
        // alpha. A total under 24 counts as the same colour, which allows for scaling and
        // blending.
        for (int bit = 0; bit < 24; bit += 8) d += Math.abs((a >> bit & 255) - (b >> bit & 255));
        return d < 24;
    }

    @Test
    public void stickerSavedToCreationsAndShared() throws Exception {
        addSticker(0);
        filter.findViewById(R.id.filter_save).performClick();

        File saved = new File(BitmapHolder.text);
        // The creations folder has no trailing 1, unlike the crop screen's save folder.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Selfie Beauty Camera"), saved.getParentFile());
        Bitmap pic = BitmapFactory.decodeFile(saved.getPath());
        // Cropped to the shown 360x270 picture; the sticker sits at its centre, with no edit frame.
        assertEquals(360, pic.getWidth());
        assertEquals(270, pic.getHeight());
        // The reference is a pixel of the sticker drawable itself, at 48,48, and it is matched
        // against the middle of the saved picture.
        int stickerColour = BitmapFactory.decodeResource(filter.getResources(), R.drawable.sticker_1).getPixel(48, 48);
        assertTrue(near(stickerColour, pic.getPixel(180, 135)));
        // Pixel 5,5 is far from the centred sticker, so it must keep the background colour.
        assertTrue(near(0xFF8899AA, pic.getPixel(5, 5)));
        // After saving, the sticker is no longer in edit mode.
        assertFalse(filter.currentSticker.inEdit);

        Intent share = shadowOf(filter).getNextStartedActivity();
        assertEquals(ShareNewActivity.class.getName(), share.getComponent().getClassName());
        // Building ShareNewActivity from the sent intent checks that it can start with what Save
        // passes.
        Robolectric.buildActivity(ShareNewActivity.class, share).setup();
    }

    @Test
    public void textStickerRoundTrip() {
        // An ad that loaded but fails to show still leads to the text screen.
        filter.interstitialLoadFailed = false;
        filter.findViewById(R.id.filter_text).performClick();
        // Advancing the clock one second gives the loaded-but-unshown ad path time to move on to
        // Act_TextEffect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Act_TextEffect.class.getName(), shadowOf(filter).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // With the load marked failed, the text screen starts with no wait.
        filter.interstitialLoadFailed = true;
        filter.findViewById(R.id.filter_text).performClick();
        IntentForResult sent = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(Act_TextEffect.class.getName(), sent.intent.getComponent().getClassName());
        Act_TextEffect text = Robolectric.buildActivity(Act_TextEffect.class, sent.intent).setup().get();
        ((EditText) text.findViewById(R.id.texteffect_tabtxt_demo)).setText("Hello");
        text.findViewById(R.id.ivSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertNotNull(Act_TextEffect.resultBitmap);

        // Handing the result back for the same intent makes FilterActivity turn resultBitmap into
        // a sticker in edit mode, the only entry in both the list and the container.
        shadowOf(filter).receiveResult(sent.intent, Activity.RESULT_OK, null);
        StickerOverlayView sticker = filter.currentSticker;
        assertEquals(Arrays.asList(sticker), filter.stickerViews);
        assertEquals(sticker, filter.stickerContainer.getChildAt(0));
        assertTrue(sticker.bitmap.sameAs(Act_TextEffect.resultBitmap));
        assertTrue(sticker.inEdit);
    }

    @Test
    public void editBringToTopAndDelete() {
        // The grid sticker is added first, so it lies under the text sticker added next.
        StickerOverlayView grid = addSticker(0);
        Act_TextEffect.resultBitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        Act_TextEffect.resultBitmap.eraseColor(Color.RED);
        // Called directly with request code 200, as a return from the text screen would call it.
        filter.onActivityResult(200, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        StickerOverlayView text = filter.currentSticker;
        // Adding a new sticker takes edit mode away from the earlier one.
        assertFalse(grid.inEdit);
        // The touches below assume that new stickers start centred in the container, in container
        // coordinates.
        float cx = filter.stickerContainer.getWidth() / 2f, cy = filter.stickerContainer.getHeight() / 2f;

        // The text sticker lies on top: drag it 100 px down, which uncovers the grid sticker.
        touch(cx, cy, cx, cy + 100);
        assertTrue(text.inEdit);
        // Touching the grid sticker edits it and brings it to the top.
        touch(cx, cy, cx, cy);
        assertTrue(grid.inEdit);
        assertFalse(text.inEdit);
        assertEquals(Arrays.asList(text, grid), filter.stickerViews);
        // The touched sticker moves to the end of the list and to child index 1, so list order and
        // drawing order stay in step.
        assertEquals(grid, filter.stickerContainer.getChildAt(1));
        // And the text sticker back over it.
        touch(cx, cy + 100, cx, cy + 100);
        assertEquals(Arrays.asList(grid, text), filter.stickerViews);
        assertEquals(text, filter.stickerContainer.getChildAt(1));

        // Its delete handle on the top-right corner removes it from both list and screen.
        touch(text.frame.right, text.frame.top, text.frame.right, text.frame.top);
        assertEquals(Arrays.asList(grid), filter.stickerViews);
        assertEquals(1, filter.stickerContainer.getChildCount());
    }
}
