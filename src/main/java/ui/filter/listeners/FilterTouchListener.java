/*
 * Forwards every touch on the view to the activity's touchCallback and returns false, so the event
 * is not consumed and the view's own touch handling still runs.
 */
package ui.filter.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.beltavex.name.accessories.Filter.FilterActivity;

public class FilterTouchListener implements View.OnTouchListener {
    public final FilterActivity filterActivity;

    public FilterTouchListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        filterActivity.touchCallback.handleTouch();
        return false;
    }
}
