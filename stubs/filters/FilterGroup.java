// Stand-in for the GPU image library's filter group: filters applied one after another.
package filters;

import java.util.List;

public class FilterGroup extends EffectFilter {
    public final List<EffectFilter> filters;

    public FilterGroup(List<EffectFilter> filters) {
        this.filters = filters;
    }
}
