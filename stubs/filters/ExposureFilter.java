// Stand-in for the GPU image library's exposure / white-balance filter (the mode picks which);
// it keeps its values and renders nothing.
package filters;

public class ExposureFilter extends EffectFilter {
    public final float value;
    public final float secondValue;
    public final int mode;

    public ExposureFilter(float value, float secondValue, int mode) {
        this.value = value;
        this.secondValue = secondValue;
        this.mode = mode;
    }
}
