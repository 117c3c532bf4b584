// Stand-in for the GPU image library's tone-curve filter. It keeps the four curves (composite, red,
// green, blue) read by its caller and renders nothing; readShort reads one big-endian short of a curve file.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import filters.EffectFilter;

public class GPUImageToneCurveFilter extends EffectFilter {
    public PointF[] mRgbCompositeControlPoints, mRedControlPoints, mGreenControlPoints, mBlueControlPoints;

    public short readShort(InputStream stream) throws IOException {
        int high = stream.read();
        int low = stream.read();
        if ((high | low) < 0) {
            throw new EOFException();
        }
        return (short) ((high << 8) | low);
    }
}
