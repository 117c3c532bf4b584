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
    public final ChildHelper e = new ChildHelper();
    public final ArrayList<p_2> touchListeners = new ArrayList<>();
    public p_2 activeListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Item-touch listener: a = onInterceptTouchEvent, b = onTouchEvent, c = onRequestDisallowInterceptTouchEvent.
    public interface p_2 {
        boolean a(RecyclerView rv, MotionEvent motionEvent);

        void b(RecyclerView rv, MotionEvent motionEvent);

        void c(boolean disallowIntercept);
    }

    // The holder of an item view; e() is its position.
    public static class a0_2 {
        public final View itemView;

        public a0_2(View itemView) {
            this.itemView = itemView;
        }

        public int e() {
            return ((ViewGroup) itemView.getParent()).indexOfChild(itemView);
        }
    }

    public class ChildHelper {
        public int e() {
            return getChildCount();
        }

        public View d(int i) {
            return getChildAt(i);
        }
    }

    public static a0_2 K(View view) {
        return view != null && view.getParent() instanceof RecyclerView ? new a0_2(view) : null;
    }

    public void addOnItemTouchListener(p_2 listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (p_2 listener : touchListeners) {
            if (listener.a(this, ev)) {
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
            activeListener.b(this, ev);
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
        for (p_2 listener : touchListeners) {
            listener.c(disallowIntercept);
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
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
