package file.loader;

import java.io.File;
import java.io.InputStream;

import k2.e_2;
import k2.f_2;

import m2.k_2;

import q2.m_2;

/**
 * Wires loaders for File models with an InputStream source.
 */
public class FileLoaderRegistry implements c3.b_2<InputStream, File> {
    public static final NoFileDecoder NO_DECODER = new NoFileDecoder();

    /**
     * One loader instance per registry, shared across calls.
     */
    public final e_2<File, File> fileModelLoader = new FileModelLoaderFactory(0);
    public final k2.b_2<InputStream> streamModelLoader = new m_2(0);

    @Override
    public e_2<File, File> a() {
        return fileModelLoader;
    }

    @Override
    public k2.b_2<InputStream> b() {
        return streamModelLoader;
    }

    @Override
    public f_2<File> e() {
        // Unchecked cast: the generic type is not verified at run time.
        return (f_2<File>) t2.b_2.a;
    }

    @Override
    public e_2<InputStream, File> f() {
        return NO_DECODER;
    }

    public static class NoFileDecoder implements e_2 {
        @Override
        public k_2 g(Object o, int i, int i2) {
            // This throws Error rather than Exception, so a catch of Exception will not stop it.
            // Configurations must avoid this decode path or supply another decoder.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
