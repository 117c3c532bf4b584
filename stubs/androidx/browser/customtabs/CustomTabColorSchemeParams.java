// Stands in for the browser library's custom-tab colour scheme: its builder holds the toolbar colour.
package androidx.browser.customtabs;

public final class CustomTabColorSchemeParams {
    public static final class Builder {
        public Integer toolbarColor;
    }
}
