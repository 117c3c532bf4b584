/*
 * Wraps a non-null File as a Glide Resource: get returns that file, the reported size is always 1,
 * and recycle does nothing.
 */
package file.loader;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileDataFetcher implements Resource {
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
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
