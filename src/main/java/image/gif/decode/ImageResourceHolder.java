/*
 * Holds exactly one of a bitmap resource or a gif resource. The constructor throws
 * IllegalArgumentException when it gets both or neither. A reader can therefore test one field for
 * null and rely on the other being set.
 */
package image.gif.decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A container that holds either a {@link android.graphics.Bitmap} resource or a gif resource.
 */
public class ImageResourceHolder {
  public final Resource<Bitmap> bitmapResource;
  public final Resource<GifDrawable> gifResource;

  public ImageResourceHolder(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
    if (bitmapResource != null && gifResource != null) {
      throw new IllegalArgumentException(
          "Can only contain either a bitmap resource or a gif resource, not both");
    }
    if (bitmapResource == null && gifResource == null) {
      throw new IllegalArgumentException(
          "Must contain either a bitmap resource or a gif resource");
    }
    this.bitmapResource = bitmapResource;
    this.gifResource = gifResource;
  }
}
