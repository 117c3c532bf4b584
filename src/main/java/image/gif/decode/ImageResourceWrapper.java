package image.gif.decode;

import m2.k_2;

/**
 * A resource that wraps an {@link ImageResourceHolder} and delegates to whichever
 * resource it holds.
 */
public class ImageResourceWrapper implements k_2<ImageResourceHolder> {
  public final ImageResourceHolder holder;

  public ImageResourceWrapper(ImageResourceHolder holder) {
    this.holder = holder;
  }

  @Override
  public ImageResourceHolder get() {
    return holder;
  }

  @Override
  public int a() {
    // The holder keeps exactly one resource set, so the gif branch is never null here.
    return holder.bitmapResource != null
        ? holder.bitmapResource.a()
        : holder.gifResource.a();
  }

  @Override
  public void b() {
    // Both fields are checked, but only one is ever set, so b() runs once.
    if (holder.bitmapResource != null) {
      holder.bitmapResource.b();
    }
    if (holder.gifResource != null) {
      holder.gifResource.b();
    }
  }
}
