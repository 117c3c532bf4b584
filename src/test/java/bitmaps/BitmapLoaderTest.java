/*
 * Saves a 30x20 green PNG and checks that BitmapLoader.loadBitmap returns it at its own size with
 * the same colour. An empty file and a path that does not exist must both give null.
 */
package bitmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 17: BitmapLoader decodes a file at its own size, and gives null for a missing or undecodable one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsFileOrNull() throws Exception {
        Bitmap src = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.GREEN);
        File png = tmp.newFile("a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the exact Color.GREEN can be compared pixel for pixel below.
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap b = BitmapLoader.loadBitmap(png.getPath());
        assertEquals(30, b.getWidth());
        assertEquals(20, b.getHeight());
        assertEquals(Color.GREEN, b.getPixel(3, 3));
        // newFile creates an empty file, which has no image data to decode.
        assertNull(BitmapLoader.loadBitmap(tmp.newFile("b.png").getPath()));
        assertNull(BitmapLoader.loadBitmap(tmp.getRoot() + "/none.png"));
    }
}
