/*
 * Writes JPEGs of a set size with a chosen EXIF orientation tag. It then checks that
 * ScaledBitmapLoader.decodeScaledBitmap fits the longer side to the requested size, keeps the
 * aspect ratio, applies the EXIF turn and records it in its rotation field. Data that is not an
 * image, and a path that does not exist, must both give null.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 17: ScaledBitmapLoader fits the longer side to the target and turns by EXIF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScaledBitmapLoaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The tag is written through ExifInterface after the JPEG is saved, so the pixels stay w x h
     * and only the metadata says how to turn them.
     */
    private String jpeg(int w, int h, String orientation) throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        exif.saveAttributes();
        return f.getPath();
    }

    @Test
    public void landscapeScaledThenTurnedByExif() throws Exception {
        ScaledBitmapLoader loader = new ScaledBitmapLoader();
        // EXIF orientation 6 is a 90 degree clockwise turn. 400x200 is fitted by its longer side
        // to 100x50, then turned to 50x100.
        Bitmap b = loader.decodeScaledBitmap(jpeg(400, 200, "6"), 100);
        assertEquals(90f, loader.rotation, 0f);
        assertEquals(50, b.getWidth());
        assertEquals(100, b.getHeight());
    }

    @Test
    public void portraitFitsHeightUnturned() throws Exception {
        ScaledBitmapLoader loader = new ScaledBitmapLoader();
        // Orientation 1 is upright. In 200x400 the height is the longer side, so the image is
        // scaled by a quarter to 50x100 and rotation stays 0.
        Bitmap b = loader.decodeScaledBitmap(jpeg(200, 400, "1"), 100);
        assertEquals(0f, loader.rotation, 0f);
        assertEquals(50, b.getWidth());
        assertEquals(100, b.getHeight());
        // A file that is no picture gives no bitmap, as a missing one does.
        File text = tmp.newFile();
        Files.write(text.toPath(), "not a picture".getBytes());
        // The same loader object is reused after successful decodes; the non-image file and the
        // missing path both give null rather than throwing.
        assertNull(loader.decodeScaledBitmap(text.getPath(), 100));
        assertNull(loader.decodeScaledBitmap(text.getPath() + ".gone", 100));
    }
}
