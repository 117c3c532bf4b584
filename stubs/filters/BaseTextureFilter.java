// Stand-in for the GPU image library's filter that blends a second texture over the picture;
// it keeps that bitmap and renders nothing.
package filters;

import android.graphics.Bitmap;

public class BaseTextureFilter extends EffectFilter {
    public Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
