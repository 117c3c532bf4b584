/*
 * Reports single taps on RecyclerView items to an ItemClickListener without taking over any touch.
 * onInterceptTouchEvent finds the child under the touch point and passes each event to a
 * GestureDetector whose listener returns true on single tap up. When that tap completes, it hands
 * the child and its layout position to the listener.
 */
package app.image;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    public ItemClickListener listenerReference;
    public GestureDetector mGestureDetector;

    public interface ItemClickListener {
        void onItemClick(View view, int i);
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }
    }

    public RecyclerTapListener(Context context, ItemClickListener clickListener) {
        this.listenerReference = clickListener;
        this.mGestureDetector = new GestureDetector(context, new TapGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        View child = null;
        // Walks the children from last to first, so the child drawn on top wins where views
        // overlap. Each child's bounds are shifted by its translation, so an item is hit where it
        // is shown while it moves.
        for (int i = rv.mChildHelper.getChildCount() - 1; i >= 0; i--) {
            View candidate = rv.mChildHelper.getChildAt(i);
            float translationX = candidate.getTranslationX();
            float translationY = candidate.getTranslationY();
            if (x < candidate.getLeft() + translationX || x > candidate.getRight() + translationX || y < candidate.getTop() + translationY || y > candidate.getBottom() + translationY) {
                // Not touching
            } else {
                child = candidate;
                break;
            }
        }
        // The detector returns true only when onSingleTapUp does, so the listener fires once per
        // tap, on the up event.
        if (child != null && this.listenerReference != null && this.mGestureDetector.onTouchEvent(motionEvent)) {
            ItemClickListener listener = this.listenerReference;
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
            // The position is -1 when the child has no view holder.
            listener.onItemClick(child, holder != null ? holder.getLayoutPosition() : -1);
        }
        // Returning false leaves every event to the RecyclerView, so scrolling and item touches
        // still work.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
