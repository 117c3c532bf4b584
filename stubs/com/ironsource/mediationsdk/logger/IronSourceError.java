// Stand-in for the IronSource error report handed to failed-load listeners.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_NO_FILL = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
