package image.gif.decode;

import android.graphics.Bitmap;

import m2.k_2;

/**
 * A container that holds either a {@link android.graphics.Bitmap} resource or a gif resource.
 */
public class ImageResourceHolder {
  public final k_2<Bitmap> bitmapResource;
  public final k_2<x2.b_2> gifResource;

  public ImageResourceHolder(k_2<Bitmap> bitmapResource, k_2<x2.b_2> gifResource) {
    // Exactly one of the two resources is non-null; ImageResourceWrapper picks its delegate by
    // this rule.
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
