/*
 * Supplies Glide with the encoders and decoders for loading a File from an InputStream source.
 * Cached data is decoded by FileModelLoaderFactory, which wraps the cached File itself. Source
 * streams are written with StreamEncoder, and results are not encoded back. Source decoding
 * throws, so a load must be served from the source cache or given another decoder.
 */
package file.loader;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import com.bumptech.glide.load.engine.Resource;

public class FileLoaderRegistry implements DataLoadProvider<InputStream, File> {
    public static final NoFileDecoder NO_DECODER = new NoFileDecoder();

    public final ResourceDecoder<File, File> cacheDecoder = new FileModelLoaderFactory(0);
    public final Encoder<InputStream> sourceEncoder = new StreamEncoder();

    @Override
    public ResourceDecoder<File, File> getCacheDecoder() {
        return cacheDecoder;
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public ResourceEncoder<File> getEncoder() {
        return NullResourceEncoder.get();
    }

    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return NO_DECODER;
    }

    public static class NoFileDecoder implements ResourceDecoder {
        @Override
        public Resource decode(Object o, int width, int height) {
            // Throws an Error rather than an exception, so code that catches only Exception does
            // not stop it.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
