/*
 * Drives RecyclerTapListener through a RecyclerView with three 200x100 children and records each
 * callback's view and position in one list. Each tap is a down and up pair at a single point. A
 * tap inside the second child must add exactly those two entries. Taps to the right of the
 * children, or below the last one, must add nothing.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: a tap on a RecyclerView child reports that child and its position; a tap beside the children reports nothing. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerTapListenerTest {
    /**
     * Down and up come at the same point 50 ms apart, which is well under the long-press timeout,
     * so the pair reads as a single tap.
     */
    private void tap(RecyclerView rv, float x, float y) {
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapOnChildReportsItsPosition() {
        Context c = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(c);
        // The children are 200 wide and 100 tall; the assertions expect the second child to cover
        // y 100..199 for x below 200.
        for (int i = 0; i < 3; i++) rv.addView(new View(c), new ViewGroup.LayoutParams(200, 100));
        List<Object> taps = new ArrayList<>();
        rv.addOnItemTouchListener(new RecyclerTapListener(c, (v, pos) -> { taps.add(v); taps.add(pos); }));
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 400);

        // y 150 is in the second child's 100..199 band, so position 1 and child 1 are expected.
        tap(rv, 50, 150);
        assertEquals(2, taps.size());
        assertSame(rv.getChildAt(1), taps.get(0));
        assertEquals(1, taps.get(1));
        // x 300 is right of the 200-wide children, and y 350 is below the third child, which ends
        // at 300; neither tap may add to the list.
        tap(rv, 300, 150);
        tap(rv, 50, 350);
        assertEquals(2, taps.size());
    }
}
