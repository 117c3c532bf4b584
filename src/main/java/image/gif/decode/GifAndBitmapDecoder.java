package image.gif.decode;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import k2.e_2;
import m2.k_2;
import q2.f_2;
import u2.l_2;

/**
 * Decodes a source either to a gif (when the header says GIF and it has more than one
 * frame) or to a single bitmap.
 */
public class GifAndBitmapDecoder implements e_2<f_2, ImageResourceHolder> {

  public static final BufferFactory bufferFactory = new BufferFactory();
  public static final StreamFactory streamFactory = new StreamFactory();

  public final e_2<f_2, Bitmap> bitmapDecoder;
  public final e_2<InputStream, x2.b_2> gifDecoder;
  public final n2.b_2 bitmapPool;
  public String id;

  public GifAndBitmapDecoder(e_2<f_2, Bitmap> bitmapDecoder,
      e_2<InputStream, x2.b_2> gifDecoder, n2.b_2 bitmapPool) {
    this.bitmapDecoder = bitmapDecoder;
    this.gifDecoder = gifDecoder;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public k_2<ImageResourceHolder> g(f_2 source, int width, int height) throws IOException {
    ImageResourceHolder holder;
    // The buffer is borrowed and always handed back in finally, even if decoding throws.
    byte[] buffer = h3.a_2.b.a();

    try {
      holder = decodeImage(source, width, height, buffer);
    } finally {
      h3.a_2.b.b(buffer);
    }

    // Null when neither the gif decoder nor the bitmap decoder produced a result.
    return holder != null
        ? new ImageResourceWrapper(holder)
        : null;
  }

  public final ImageResourceHolder decodeImage(f_2 source, int width, int height,
      byte[] buffer) throws IOException {
    InputStream is = source.a;

    ImageResourceHolder holder = null;
    k_2<Bitmap> bitmap;
    l_2 bis = null;

    if (is != null) {
      bis = new l_2(is, buffer);
      // Mark the start so the stream can be re-read after the header check.
      bis.mark(2048);
      u2.k_2 parser = new u2.k_2(bis);
      u2.k_2.a_2 imageType = parser.b();
      // Rewinds so whichever decoder runs next reads the stream from its first byte.
      bis.reset();

      if (imageType == u2.k_2.a_2.GIF) {
        // Decode an animated Gif or a static Gif.
        final k_2<x2.b_2> resource;

        resource = gifDecoder.g(bis, width, height);

        if (resource != null) {
          x2.b_2 drawable = resource.get();
          // More than one frame keeps the gif; exactly one is reduced to a single bitmap.
          if (drawable.d.k.c > 1) {
            // Decode an animated Gif.
            holder = new ImageResourceHolder(null, resource);
          } else {
            // Decode a static Gif.
            u2.c_2 frameResource = new u2.c_2(drawable.c.i, bitmapPool);
            holder = new ImageResourceHolder(frameResource, null);
          }
        }
      }
    }

    // Falls back to the bitmap decoder when the source is not GIF or the gif decoder gave nothing.
    if (holder == null) {
      if (is != null) {
        // bis is used instead of source.a because the header bytes were consumed through bis.
        f_2 adjustedSource =
            new f_2(bis, source.b);
        bitmap = bitmapDecoder.g(adjustedSource, width, height);
      } else {
        bitmap = bitmapDecoder.g(source, width, height);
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
    if (id == null) {
      // The combined id is built once and cached.
      id = gifDecoder.getId() + bitmapDecoder.getId();
    }
    return id;
  }
}
