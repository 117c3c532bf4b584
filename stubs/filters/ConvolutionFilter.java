// Stand-in for the GPU image library's 3x3 convolution filter. kernelLocation would be the
// shader's uniform; with no shader it stays 0 and nothing is rendered.
package filters;

public class ConvolutionFilter extends EffectFilter {
    public float[] kernel;
    public int kernelLocation;
}
