package com.privador.android.sdk;

import android.util.Log;

/**
 * Debug logging of the SDK, tagged with the class that logs.
 */
public class SdkLogger {

    private final String tag;

    public SdkLogger(Class<?> type) {
        this.tag = type.getSimpleName();
    }

    public void log(String message) {
        Log.d(tag, message);
    }

    public void log(String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
