/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, for GifAndBitmapDecoder.
 * The decoder is built from a bitmap decoder and a GIF decoder and returns an ImageResourceHolder
 * with exactly one of bitmapResource and gifResource set. The tests feed it small GIFs assembled
 * byte by byte and a JPEG compressed from a bitmap. The one pool is shared by all three decoders.
 */
package image.gif.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 17: a GIF of several frames stays a GIF; one of one frame, or a JPEG, becomes a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifAndBitmapDecoderTest {
    private final BitmapPool pool = new BitmapPoolAdapter();
    /**
     * The bitmap side takes null for the file-descriptor decoder, and decode also wraps the bytes
     * with a null descriptor, so only the stream path is used.
     */
    private final GifAndBitmapDecoder decoder = new GifAndBitmapDecoder(
            new ImageVideoBitmapDecoder(new StreamBitmapDecoder(pool), null),
            new GifResourceDecoder(RuntimeEnvironment.getApplication(), pool), pool);

    /** A 2x1 GIF, palette red and blue, one frame per colour index given (Glide's decoder loses a 1x1 frame's pixel). */
    private static byte[] gif(int... frames) {
        // The header is written once, then 23 bytes per frame and one closing byte, so gif(0, 1)
        // is 19 + 46 + 1 = 66 bytes long.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) 255, 0, 0, 0, 0, (byte) 255}, 0, 19);
        // The packed code byte is 4 for index 0 and 4 | 8 | 64 = 76 for index 1.
        for (int index : frames) {
            // Delay 10, then the image at (0,0) 2x1, then LZW codes clear, index, index, end (3 bits each).
            out.write(new byte[] {0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0,
                    0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, (byte) (4 | index << 3 | index << 6), 10, 0}, 0, 23);
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    private ImageResourceHolder decode(byte[] data) throws Exception {
        return decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(data), null), 100, 100).get();
    }

    @Test
    public void severalFramesStayGif() throws Exception {
        // Two frames keep the GIF and leave the bitmap null; the first frame uses index 0, so its
        // pixel reads red.
        ImageResourceHolder h = decode(gif(0, 1));
        assertNull(h.bitmapResource);
        assertEquals(2, h.gifResource.get().getFrameCount());
        assertEquals(Color.RED, h.gifResource.get().getFirstFrame().getPixel(0, 0));
    }

    @Test
    public void oneFrameBecomesBitmap() throws Exception {
        // A single frame comes back as a bitmap, and its index-1 pixel reads blue.
        ImageResourceHolder h = decode(gif(1));
        assertNull(h.gifResource);
        assertEquals(Color.BLUE, h.bitmapResource.get().getPixel(1, 0));
    }

    @Test
    public void jpegBecomesBitmap() throws Exception {
        // Only the size is checked, because JPEG compression changes colours; the 8 x 4 result
        // against a 100 x 100 target shows the bitmap isn't scaled up.
        Bitmap src = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 90, out);
        ImageResourceHolder h = decode(out.toByteArray());
        assertNull(h.gifResource);
        assertEquals(8, h.bitmapResource.get().getWidth());
        assertEquals(4, h.bitmapResource.get().getHeight());
    }
}
