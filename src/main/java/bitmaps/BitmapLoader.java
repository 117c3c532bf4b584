/*
 * Decodes the image file at a path into a Bitmap; BitmapFactory returns null when the file cannot
 * be decoded.
 */
package bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    public static Bitmap loadBitmap(String path){
        new BitmapFactory.Options().inScaled = false;
        return BitmapFactory.decodeFile(path);
    }
}
