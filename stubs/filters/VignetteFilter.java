// Stand-in for the GPU image library's vignette filter; it keeps its strength and renders nothing.
package filters;

public class VignetteFilter extends EffectFilter {
    public final float strength;

    public VignetteFilter(float strength) {
        this.strength = strength;
    }
}
