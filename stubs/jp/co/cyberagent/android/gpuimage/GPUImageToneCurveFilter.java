// Stand-in for the GPU image library's tone-curve filter. It keeps the four curves (m, n, o, p)
// read by its caller and renders nothing; n(stream) reads one big-endian short of a curve file.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import filters.EffectFilter;

public class GPUImageToneCurveFilter extends EffectFilter {
    public PointF[] m, n, o, p;

    public short n(InputStream stream) throws IOException {
        int high = stream.read();
        int low = stream.read();
        if ((high | low) < 0) {
            throw new EOFException();
        }
        return (short) ((high << 8) | low);
    }
}
