/*
 * Robolectric tests that write a solid red JPEG to external storage and open either filter screen
 * with its path in the "imagePath" extra. They check how the preview is sized, and how tapping a
 * filter tile changes the label, the tile highlight and the current filter. They also check what
 * the done button does. Saving runs as a background task, so each test that presses done then
 * polls with await, which sleeps and drains the main looper until the expected result appears. The
 * helper saved builds the expected output path, so assertions can compare it with the file the
 * screen reports.
 */
package com.beltavex.name.accessories.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Beauty;

import app.image.AppStoragePaths;
import app.ui.listeners.FilterFactory;
import makeup.selfiecamera.beautycam.beautyplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Job 15: the two filter screens, opened on an "imagePath" picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActFiltersTest {
    /**
     * The file name is fixed, so every call overwrites the same src.jpg; the returned path is what
     * the tests pass as the "imagePath" extra.
     */
    private static String picture(int w, int h) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "src.jpg");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f.getPath();
    }

    /**
     * setup() drives the activity through create, start and resume, so the layout and the filter
     * strip exist before any assertion.
     */
    private static <T extends Activity> T open(Class<T> screen, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("imagePath", path);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the save task's background step and its result on the main thread run. */
    private static void await(BooleanSupplier done) throws Exception {
        // Polls at most 250 times at 20 ms each, about five seconds, and then returns quietly even
        // if done is still false, so a timeout shows up as a failing assertion after the call. The
        // sleep gives the background thread time to work, and idle runs whatever it posted back to
        // the main thread.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Resolves to the app folder under the public Pictures directory; with an empty name it is the
     * folder path itself, which the last test uses.
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppStoragePaths.folderName + "/" + name);
    }

    @Test
    public void filterStripThenDoneSavesAndOpensBeauty() throws Exception {
        Act_Filters a = open(Act_Filters.class, picture(200, 300));
        // Wider than 3:4 or short: fitted to the 360 px screen width.
        assertEquals(360, a.gpuImageView.getLayoutParams().width);
        // The height keeps the source ratio: 360 * 300 / 200 = 540.
        assertEquals(540, a.gpuImageView.getLayoutParams().height);
        // Tiles are addressed below by plain integer view ids, so findViewById(20) and
        // findViewById(7) reach single tiles directly.
        assertEquals(21, a.filterContainer.getChildCount());

        a.findViewById(20).performClick();
        assertEquals("SEPIA", a.filterLabel.getText().toString());
        assertEquals(View.VISIBLE, a.filterLabel.getVisibility());
        int highlight = a.getResources().getColor(R.color.top_bar_color);
        assertEquals(highlight, ((ColorDrawable) a.findViewById(20).getBackground()).getColor());
        assertNotNull(a.currentFilter);
        // The selected filter is the same object the preview view's renderer holds, not a copy.
        assertEquals(a.currentFilter, a.gpuImageView.a.filter);
        a.findViewById(7).performClick();
        // Drains anything the second click posted before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("INKWELL", a.filterLabel.getText().toString());
        // Only the class is compared, because createFilter builds a fresh instance.
        assertEquals(new FilterFactory().createFilter(a, 7).getClass(), a.currentFilter.getClass());
        // The previous tile goes back to white, so only one tile is highlighted at a time.
        assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(20).getBackground()).getColor());
        assertEquals(highlight, ((ColorDrawable) a.findViewById(7).getBackground()).getColor());

        a.findViewById(R.id.linHeaderGPUDone).performClick();
        // A one-element array lets the lambda store the intent it polled, because a lambda can
        // only capture effectively final locals.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Act_Beauty.class.getName(), next[0].getComponent().getClassName());
        assertEquals(saved(a.fileName).getPath(), next[0].getStringExtra("imagePath"));
        Bitmap out = BitmapFactory.decodeFile(next[0].getStringExtra("imagePath"));
        // The saved image has the preview's 360 x 540 size, not the 200 x 300 source size, so what
        // gets written is the render of the preview.
        assertEquals(360, out.getWidth());
        assertEquals(540, out.getHeight());
    }

    @Test
    public void savePicDoneDeletesSourceAndSavesTheRender() throws Exception {
        // A 1:4 source: the preview takes the full screen height and a quarter of it as width, so
        // a height of 640 would give a width of 160.
        String src = picture(100, 400);
        Act_Filters_SavePic a = open(Act_Filters_SavePic.class, src);
        // Taller than 2:3 and narrow: fitted to the screen height.
        int height = a.gpuImageView.getLayoutParams().height;
        assertEquals(a.getResources().getDisplayMetrics().heightPixels, height);
        assertEquals(height / 4, a.gpuImageView.getLayoutParams().width);
        a.findViewById(18).performClick();
        assertEquals("VIGNETTE", a.filterLabel.getText().toString());

        a.findViewById(R.id.linHeaderGPUDone).performClick();
        final Bitmap[] out = new Bitmap[1];
        // Waits both for the rendered file to decode and for the source to disappear, because the
        // deletion can happen after the write has finished.
        await(() -> (out[0] = BitmapFactory.decodeFile(saved(a.savedFileName).getPath())) != null && !new File(src).exists());
        assertFalse(new File(src).exists());
        assertEquals(height, out[0].getHeight());
        // Unlike the other screen, this one starts no next activity after saving.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void savePicThatCannotSaveKeepsTheSource() throws Exception {
        String src = picture(100, 400);
        Act_Filters_SavePic a = open(Act_Filters_SavePic.class, src);
        // A file where the save folder goes: the picture can't be written.
        saved("").getParentFile().mkdirs();
        saved("").createNewFile();
        // Running the task's background step on the calling thread means one idle is enough and no
        // polling is needed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a.findViewById(R.id.linHeaderGPUDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(src).exists());
    }
}
