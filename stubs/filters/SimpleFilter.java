// Stand-in for one of the GPU image library's filters (see EffectFilter); it renders nothing.
package filters;

public class SimpleFilter extends EffectFilter {
}
