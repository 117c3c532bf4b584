// Stands in for the lifecycle library's LifecycleRegistry: the current state and the observers added.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public State mState = State.INITIALIZED;
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    @Override
    public void addObserver(LifecycleObserver observer) {
        // This only records the observer, with no catch-up events and duplicates kept, unlike the
        // library.
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }
}
