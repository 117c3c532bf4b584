// Stand-in for the GPU image library's spotlight (radial fade to a colour) filter; it keeps its
// centre, colour and fade range and renders nothing.
package filters;

import android.graphics.PointF;

public class SpotlightFilter extends EffectFilter {
    public final PointF center;
    public final float[] color;
    public final float start, end;

    public SpotlightFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }
}
