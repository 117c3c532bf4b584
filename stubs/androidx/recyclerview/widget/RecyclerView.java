// Stands in for the RecyclerView widget: a ViewGroup stacking its children top to bottom and handing
// touches to its item-touch listeners. An item's position is its index among the children.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public final ChildHelper mChildHelper = new ChildHelper();
    public final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    public OnItemTouchListener activeListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent);

        void onTouchEvent(RecyclerView rv, MotionEvent motionEvent);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    // The holder of an item view.
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getLayoutPosition() {
            return ((ViewGroup) itemView.getParent()).indexOfChild(itemView);
        }
    }

    public class ChildHelper {
        public int getChildCount() {
            return RecyclerView.this.getChildCount();
        }

        public View getChildAt(int i) {
            return RecyclerView.this.getChildAt(i);
        }
    }

    public static ViewHolder getChildViewHolderInt(View view) {
        // This builds a new holder on each call, so two calls never give the same object. The
        // library returns the holder stored in the view's layout params.
        return view != null && view.getParent() instanceof RecyclerView ? new ViewHolder(view) : null;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, ev)) {
                activeListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events that reach here without a child taking them are still offered to the listeners.
        if (activeListener != null) {
            activeListener.onTouchEvent(this, ev);
        } else if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            activeListener = null;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is laid out at full size, with no scrolling or recycling, while the
            // library places only the items its layout manager shows.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
