package androidx.lifecycle;

// Stands in for the lifecycle library's observer marker interface.
public interface LifecycleObserver {
}
