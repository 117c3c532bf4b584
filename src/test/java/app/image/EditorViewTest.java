/*
 * Checks EditorView under Robolectric's native graphics. Drawing into a 200x200 canvas must show
 * its 20x10 red bitmap scaled to the full width and centred, with clear bands above and below.
 * Edits through baseCanvas must land in a working copy while the source bitmap stays red, and
 * saveToFile must write that copy and return its path. restoreSnapshot must bring the saved output
 * back to red, and a plain file where the temp folder belongs must make saveToFile return null.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 17: EditorView fits its bitmap into the view, edits go to its copy, and saveToFile writes that copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorViewTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own 20x10 bitmap; the
     * saved width of 20 is checked against it.
     */
    private final Bitmap red = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
    private EditorView view;

    /**
     * Call this before any use of view, because the view is built from the bitmap after it has
     * been erased to red.
     */
    private void make() {
        red.eraseColor(Color.RED);
        view = new EditorView(RuntimeEnvironment.getApplication(), red);
    }

    @Test
    public void showsBitmapFittedAndCentred() {
        make();
        view.layout(0, 0, 200, 200);
        Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // 20x10 scaled by 10 to 200x100, centred: rows 50..149.
        assertEquals(Color.RED, shot.getPixel(100, 100));
        // Column 2, row 52 is just inside the left edge and just below the band's start at row 50,
        // so the fit covers the whole width.
        assertEquals(Color.RED, shot.getPixel(2, 52));
        // Rows 20 and 180 fall in the empty bands above row 50 and below row 149, and those bands
        // must stay fully transparent (0).
        assertEquals(0, shot.getPixel(100, 20));
        assertEquals(0, shot.getPixel(100, 180));
    }

    @Test
    public void savesEditedCopyAndRestoresSnapshot() throws Exception {
        make();
        // This must run before saveToFile, which writes beneath the configured paths; later the
        // temp folder is overridden directly.
        AppStoragePaths.configure(RuntimeEnvironment.getApplication(), 0);
        view.baseCanvas.drawColor(Color.BLUE);
        // The source bitmap is still red after the blue fill, so baseCanvas draws into a separate
        // copy.
        assertEquals(Color.RED, red.getPixel(0, 0));
        Bitmap saved = BitmapFactory.decodeFile(view.saveToFile());
        assertEquals(20, saved.getWidth());
        assertEquals(Color.BLUE, saved.getPixel(5, 5));
        view.restoreSnapshot();
        assertEquals(Color.RED, BitmapFactory.decodeFile(view.saveToFile()).getPixel(5, 5));
        // A file where the working folder goes: nothing is saved, and no path is given.
        File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blocker");
        assertTrue(blocker.createNewFile());
        // The temp folder now points inside a regular file, so creating it or writing under it
        // can't succeed.
        AppStoragePaths.tempDirectory = blocker.getPath() + "/";
        assertNull(view.saveToFile());
    }
}
