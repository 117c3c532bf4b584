package file.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import k2.e_2;

import m2.k_2;

/**
 * Opens the File as a stream and delegates the work to an InputStream-based e_2.
 */
public class FileStreamLoader<T> implements e_2 {
    public static final EmptyHolder EMPTY_HOLDER = new EmptyHolder();
    public e_2<InputStream, T> streamLoader;

    public static class EmptyHolder {
    }

    public FileStreamLoader(e_2<InputStream, T> resourceDecoder) {
        this.streamLoader = resourceDecoder;
    }

    @Override
    public k_2 g(Object o, int i, int i2) throws IOException {
        File file = (File) o;
        // FileNotFoundException propagates to the caller.
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            return this.streamLoader.g(fileInputStream, i, i2);
        } finally {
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
