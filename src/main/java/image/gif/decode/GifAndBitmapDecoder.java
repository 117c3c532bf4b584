/*
 * Decodes an image source into an ImageResourceHolder by first sniffing the stream header. A GIF
 * with more than one frame is kept as a gif resource. A single-frame GIF becomes a bitmap resource
 * of its first frame. Other types, a null gif result, or a source with no stream fall through to
 * the bitmap decoder. decode borrows a byte buffer from ByteArrayPool that backs the
 * RecyclableBufferedInputStream, then wraps any non-null holder in ImageResourceWrapper.
 */
package image.gif.decode;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteArrayPool;

/**
 * Decodes a source either to a gif (when the header says GIF and it has more than one
 * frame) or to a single bitmap.
 */
public class GifAndBitmapDecoder implements ResourceDecoder<ImageVideoWrapper, ImageResourceHolder> {

  public static final BufferFactory bufferFactory = new BufferFactory();
  public static final StreamFactory streamFactory = new StreamFactory();

  public final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
  public final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
  public final BitmapPool bitmapPool;
  public String id;

  public GifAndBitmapDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
      ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
    this.bitmapDecoder = bitmapDecoder;
    this.gifDecoder = gifDecoder;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<ImageResourceHolder> decode(ImageVideoWrapper source, int width, int height) throws IOException {
    ImageResourceHolder holder;
    byte[] buffer = ByteArrayPool.get().getBytes();

    // The release sits in finally, so the pooled buffer goes back to the pool even when
    // decodeImage throws.
    try {
      holder = decodeImage(source, width, height, buffer);
    } finally {
      ByteArrayPool.get().releaseBytes(buffer);
    }

    // A null holder means neither decoder produced a resource; null is returned instead of a
    // wrapper because ImageResourceHolder refuses to hold nothing.
    return holder != null
        ? new ImageResourceWrapper(holder)
        : null;
  }

  /**
   * The caller owns buffer and must keep it alive until this returns, because bis reads through it
   * as its internal buffer.
   */
  public final ImageResourceHolder decodeImage(ImageVideoWrapper source, int width, int height,
      byte[] buffer) throws IOException {
    InputStream is = source.getStream();

    ImageResourceHolder holder = null;
    Resource<Bitmap> bitmap;
    RecyclableBufferedInputStream bis = null;

    // With no stream the header check is skipped and the unchanged source goes straight to the
    // bitmap decoder below.
    if (is != null) {
      bis = new RecyclableBufferedInputStream(is, buffer);
      // Mark the start so the stream can be re-read after the header check.
      bis.mark(2048);
      // The parser consumes header bytes through bis; reset then rewinds to the mark so the chosen
      // decoder starts at the first byte.
      ImageHeaderParser parser = new ImageHeaderParser(bis);
      ImageHeaderParser.ImageType imageType = parser.getType();
      bis.reset();

      if (imageType == ImageHeaderParser.ImageType.GIF) {
        // Decode an animated Gif or a static Gif.
        final Resource<GifDrawable> resource;

        resource = gifDecoder.decode(bis, width, height);

        // A null gif result leaves holder null, so control falls through to the bitmap decoder.
        if (resource != null) {
          GifDrawable drawable = resource.get();
          // For example, a frame count of 1 takes the static branch; 2 or more keep the animated
          // resource.
          if (drawable.getFrameCount() > 1) {
            // Decode an animated Gif.
            holder = new ImageResourceHolder(null, resource);
          } else {
            // Decode a static Gif.
            BitmapResource frameResource = new BitmapResource(drawable.getFirstFrame(), bitmapPool);
            holder = new ImageResourceHolder(frameResource, null);
          }
        }
      }
    }

    if (holder == null) {
      if (is != null) {
        // bis replaces source.getStream() because the header bytes were consumed through bis.
        ImageVideoWrapper adjustedSource =
            new ImageVideoWrapper(bis, source.getFileDescriptor());
        bitmap = bitmapDecoder.decode(adjustedSource, width, height);
      } else {
        bitmap = bitmapDecoder.decode(source, width, height);
      }
      if (bitmap != null) {
        holder = new ImageResourceHolder(bitmap, null);
      }
    }
    return holder;
  }

  public static class BufferFactory {
  }

  public static class StreamFactory {
  }

  @Override
  public String getId() {
    // The id is built on first call and cached: the gif decoder id followed by the bitmap decoder
    // id.
    if (id == null) {
      id = gifDecoder.getId() + bitmapDecoder.getId();
    }
    return id;
  }
}
