/*
 * Decodes an image file to a bitmap whose longer side is about targetRes pixels, rotated to follow
 * its EXIF orientation. It reads the orientation, reads the image bounds to work out the target
 * size, then decodes with a power-of-two sample size that keeps the width at or above that size. A
 * single matrix then scales and rotates the sample. The computed size and rotation stay in fields
 * after the call. Null is returned when the file cannot be opened or decoded.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;

public class ScaledBitmapLoader {
    /**
     * Set on each decodeScaledBitmap call. The size is taken before rotation, so after a 90 or 270
     * degree turn the returned bitmap is newHeight wide.
     */
    public int newHeight;
    public int newWidth;
    public int targetRes;
    public float rotation;

    public Bitmap decodeScaledBitmap(String imagePath, int targetRes) {
        FileInputStream fileInputStream;
        this.targetRes = targetRes;
        float degrees = 0.0f;
        try {
            // Only these three orientations rotate the image. Any other value, or a failed EXIF
            // read, leaves the rotation at 0.
            int orientation = new ExifInterface(imagePath).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270.0f;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.rotation = degrees;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        // Landscape images fix the width at targetRes, and the others fix the height. Example: a
        // 4000x3000 image with targetRes 1000 has a ratio of 1.333, so it gets width 1000 and
        // height 750.
        float aspectRatio = (float) srcWidth / srcHeight;
        if (aspectRatio > 1.0f) {
            this.newWidth = this.targetRes;
            this.newHeight = (int) (this.targetRes / aspectRatio);
        } else {
            this.newHeight = this.targetRes;
            this.newWidth = (int) (this.targetRes * aspectRatio);
        }
        try {
            fileInputStream = new FileInputStream(imagePath);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fileInputStream, null, options2);
            fileInputStream.close();
            int sampledWidth = options2.outWidth;
            int sampledHeight = options2.outHeight;
            int targetWidth = this.newWidth;
            int targetHeight = this.newHeight;
            int sampleSize = 1;
            // Halves only while the next halving would still be wider than the target. Example:
            // width 4000 and target 1000: 4000 becomes 2000, then 1000 is not greater than 1000,
            // so the loop stops with sample size 2. Only the width is checked, and the height just
            // follows it.
            while (sampledWidth / 2 > targetWidth) {
                sampledWidth /= 2;
                sampledHeight /= 2;
                sampleSize *= 2;
            }
            options2.inJustDecodeBounds = false;
            options2.inDither = false;
            options2.inSampleSize = sampleSize;
            // inScaled false stops density scaling from changing the decoded size.
            options2.inScaled = false;
            options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            fileInputStream = new FileInputStream(imagePath);
            Bitmap sampledBitmap = BitmapFactory.decodeStream(fileInputStream, null, options2);
            fileInputStream.close();
            // A file that is not a decodable image gives no bitmap.
            if (sampledBitmap == null) {
                return null;
            }
            float targetWidthF = targetWidth;
            // The scale factors use the halved size worked out in the loop, so the result comes
            // out at about newWidth by newHeight; with 2000 sampled against a target of 1000,
            // scaleX is 0.5. Filtering is turned on when the bitmap is created.
            float scaleX = targetWidthF / sampledWidth;
            float targetHeightF = targetHeight;
            float scaleY = targetHeightF / sampledHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            matrix.postRotate(this.rotation);
            return Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.getWidth(), sampledBitmap.getHeight(), matrix, true);
        } catch (IOException unused) {
            return null;
        }
    }
}
