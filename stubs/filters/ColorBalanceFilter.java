// Stand-in for the GPU image library's red/green/blue balance filter; it keeps its factors and
// renders nothing.
package filters;

public class ColorBalanceFilter extends EffectFilter {
    public final float red, green, blue;

    public ColorBalanceFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
