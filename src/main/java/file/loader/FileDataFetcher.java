package file.loader;

import java.io.File;
import java.util.Objects;

import m2.k_2;

/**
 * Holds a non-null File and returns it unchanged from get().
 */
public class FileDataFetcher implements k_2 {
    public final Object data;

    public FileDataFetcher(File file) {
        Objects.requireNonNull(file, "Data must not be null");
        this.data = file;
    }

    @Override
    public final Object get() {
        return this.data;
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public void b() {
    }
}
