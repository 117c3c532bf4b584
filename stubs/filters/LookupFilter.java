// Stand-in for one of the GPU image library's texture-blend filters (see BaseTextureFilter).
package filters;

public class LookupFilter extends BaseTextureFilter {
}
