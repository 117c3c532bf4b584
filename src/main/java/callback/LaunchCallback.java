package callback;

/**
 * Marks the holder that the launcher's ad and navigation tasks are given.
 */
public interface LaunchCallback {
}
