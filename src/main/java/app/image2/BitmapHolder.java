/*
 * Shares one Bitmap and one String through static fields, with no instances needed.
 */
package app.image2;

import android.graphics.Bitmap;

public class BitmapHolder {
    /**
     * Null until a caller assigns it.
     */
    public static Bitmap bitmap;
    public static String text;
}
