package com.privador.android.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the activity's timeout handling once the duration has passed, unless stopped first.
 */
public class TimeoutWatcher implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ChallengeFlowActivity activity;

    public TimeoutWatcher(ChallengeFlowActivity activity, long duration) {
        this.activity = activity;
        handler.postDelayed(this, duration);
    }

    @Override
    public void run() {
        activity.new TimeoutHandler().onTimeout();
    }

    public void stop() {
        handler.removeCallbacks(this);
    }
}
