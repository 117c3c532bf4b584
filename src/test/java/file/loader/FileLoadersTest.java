/*
 * Unit tests for the File loading pieces: the four components handed out by FileLoaderRegistry,
 * and FileStreamLoader, which opens a File and passes its stream to a wrapped stream decoder.
 * TemporaryFolder supplies real files and deletes them after each test.
 */
package file.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the File loaders hand a File on, copy its stream, refuse to decode a File from a stream, and open a File for a stream decoder. */
@RunWith(RobolectricTestRunner.class)
public class FileLoadersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void registryPassesFileAndCopiesStream() throws Exception {
        FileLoaderRegistry registry = new FileLoaderRegistry();
        File f = tmp.newFile();
        // The cache decoder hands back the very same File object for any size.
        assertSame(f, registry.getCacheDecoder().decode(f, 10, 10).get());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The source encoder copies every byte of the stream into out and reports success.
        assertTrue(registry.getSourceEncoder().encode(new ByteArrayInputStream(new byte[] {1, 2, 3}), out));
        assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());
        // Given null, this encoder reports false instead of throwing.
        assertFalse(registry.getEncoder().encode(null, out));
        // Decoding a File from a stream throws an Error rather than an exception, so assertThrows
        // has to target Error.
        assertThrows(Error.class, () -> registry.getSourceDecoder().decode(new ByteArrayInputStream(new byte[0]), 1, 1));
        assertThrows(NullPointerException.class, () -> registry.getCacheDecoder().decode(null, 1, 1));
    }

    @Test
    public void streamLoaderOpensFileAndClosesIt() throws Exception {
        // Keeps the stream the decoder was given, so the test can check afterwards that it has
        // been closed.
        InputStream[] seen = new InputStream[1];
        FileStreamLoader<String> loader = new FileStreamLoader<>(new ResourceDecoder<InputStream, String>() {
            @Override
            public Resource<String> decode(InputStream in, int w, int h) throws IOException {
                seen[0] = in;
                byte[] b = new byte[16];
                // Reads up to 16 bytes; for the file "abc" read returns 3, and appending w = 4 and
                // h = 5 gives "abc45".
                return new SimpleResource<>(new String(b, 0, in.read(b), "UTF-8") + w + h);
            }

            @Override
            public String getId() {
                return "";
            }
        });
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("abc".getBytes("UTF-8"));
        }
        assertEquals("abc45", loader.decode(f, 4, 5).get());
        // Reading the kept stream after decode throws, which shows the loader closed the file
        // stream once decoding finished.
        assertThrows(IOException.class, () -> seen[0].read());
        // For a missing file the FileNotFoundException from opening it reaches the caller
        // unwrapped.
        assertThrows(FileNotFoundException.class, () -> loader.decode(new File(tmp.getRoot(), "none"), 1, 1));
    }
}
