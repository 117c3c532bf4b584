package ui.filter.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.beltavex.name.accessories.Filter.FilterActivity;
import com.beltavex.name.accessories.Filter.FilterActivity.EditModeListener;

public class FilterTouchListener implements View.OnTouchListener {
    public final FilterActivity filterActivity;

    public FilterTouchListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    /**
     * touchCallback must be an EditModeListener, or the cast throws ClassCastException.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((EditModeListener) filterActivity.touchCallback).handleTouch();
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
