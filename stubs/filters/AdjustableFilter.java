// Stand-in for the GPU image library's single-value adjustment filter (the mode picks which
// adjustment); it keeps its value and renders nothing.
package filters;

public class AdjustableFilter extends EffectFilter {
    public float value;
    public int mode;

    public AdjustableFilter() {
    }

    public AdjustableFilter(float value, int mode) {
        this.value = value;
        this.mode = mode;
    }
}
