// Stands in for the activity library's back dispatcher. No back callbacks are registered here, so
// onBackPressed runs the default action it was given.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        // This always runs the fallback, while the library first offers the press to any enabled
        // callbacks.
        fallbackOnBackPressed.run();
    }
}
