package com.privador.android.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Holds an activity in its current orientation while a request is pending.
 */
public final class OrientationLocker {

    private OrientationLocker() {
    }

    public static void lock(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void unlock(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
