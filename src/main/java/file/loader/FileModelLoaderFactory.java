package file.loader;

import java.io.File;

import k2.e_2;

import m2.k_2;

/**
 * Hands the File itself on as the data, unchanged. The constructor argument is ignored.
 */
public class FileModelLoaderFactory implements e_2 {
    public FileModelLoaderFactory(int i) {
    }

    @Override
    public k_2 g(Object o, int i, int i2) {
        // A non-File model throws ClassCastException, and null is rejected by FileDataFetcher.
        File file = (File) o;
        return new FileDataFetcher(file);
    }

    @Override
    public String getId() {
        return "";
    }
}
