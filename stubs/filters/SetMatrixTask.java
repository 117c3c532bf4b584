// Stand-in for the GPU image library's draw-time task that uploads a 3x3 matrix to a filter's
// uniform. There is no shader to upload to, so running it changes nothing.
package filters;

public class SetMatrixTask implements Runnable {
    public final EffectFilter filter;
    public final int location;
    public final float[] matrix;

    public SetMatrixTask(EffectFilter filter, int location, float[] matrix) {
        this.filter = filter;
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public void run() {
    }
}
