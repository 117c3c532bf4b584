package image.gif.decode;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource that wraps an {@link ImageResourceHolder} and delegates to whichever
 * resource it holds.
 */
public class ImageResourceWrapper implements Resource<ImageResourceHolder> {
  public final ImageResourceHolder holder;

  public ImageResourceWrapper(ImageResourceHolder holder) {
    this.holder = holder;
  }

  @Override
  public ImageResourceHolder get() {
    return holder;
  }

  @Override
  public int getSize() {
    // The holder keeps exactly one resource set, so the gif branch is never null here.
    return holder.bitmapResource != null
        ? holder.bitmapResource.getSize()
        : holder.gifResource.getSize();
  }

  @Override
  public void recycle() {
    // Both fields are checked, but only one is ever set, so recycle() runs once.
    if (holder.bitmapResource != null) {
      holder.bitmapResource.recycle();
    }
    if (holder.gifResource != null) {
      holder.gifResource.recycle();
    }
  }
}
