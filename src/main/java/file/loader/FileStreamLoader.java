/*
 * Lets a decoder that reads an InputStream accept a File. It opens a FileInputStream for each
 * decode and closes it afterwards.
 */
package file.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * Opens the File as a stream and delegates the work to an InputStream-based ResourceDecoder.
 */
public class FileStreamLoader<T> implements ResourceDecoder {
    public static final EmptyHolder EMPTY_HOLDER = new EmptyHolder();
    public ResourceDecoder<InputStream, T> streamLoader;

    public static class EmptyHolder {
    }

    public FileStreamLoader(ResourceDecoder<InputStream, T> resourceDecoder) {
        this.streamLoader = resourceDecoder;
    }

    @Override
    public Resource decode(Object o, int width, int height) throws IOException {
        File file = (File) o;
        // Opening the stream can throw before the try, and in that case there is no stream left to
        // close.
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            return this.streamLoader.decode(fileInputStream, width, height);
        } finally {
            // The stream is closed even when decoding throws. A failure to close is swallowed, so
            // it cannot replace the decode result or its exception.
            try {
                fileInputStream.close();
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
