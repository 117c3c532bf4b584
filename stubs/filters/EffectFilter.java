// Stand-in for the GPU image library's base filter (also named filter.EffectFilter and
// gpufilter.EffectFilter by callers). There is no GPU here: a filter keeps its parameters and the
// tasks queued for its next draw, renders nothing, and pictures pass through it unchanged.
package filters;

import java.util.LinkedList;

public class EffectFilter {
    public final LinkedList<Runnable> pendingDrawTasks = new LinkedList<>();

    public void runOnDraw(Runnable task) {
        pendingDrawTasks.add(task);
    }
}
