/*
 * Decodes a cached File into a Resource that just holds that File; the width, the height and the
 * constructor argument are ignored, and the id is empty.
 */
package file.loader;

import java.io.File;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class FileModelLoaderFactory implements ResourceDecoder {
    public FileModelLoaderFactory(int i) {
    }

    @Override
    public Resource decode(Object o, int width, int height) {
        File file = (File) o;
        return new FileDataFetcher(file);
    }

    @Override
    public String getId() {
        return "";
    }
}
