// Stand-in for the GPU image library's colour-matrix filter; it keeps its matrix and renders
// nothing.
package filters;

public class ColorMatrixFilter extends EffectFilter {
    public float intensity = 1.0F;
    public float[] matrix;

    public ColorMatrixFilter() {
    }

    public ColorMatrixFilter(float intensity, float[] matrix) {
        this.intensity = intensity;
        this.matrix = matrix;
    }
}
