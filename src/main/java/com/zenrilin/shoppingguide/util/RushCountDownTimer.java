/*
 * Counts down on the main looper. start sets an end time on the elapsed-realtime clock and posts a
 * tick. Each tick works out the time left from that end time, then either calls onTick and posts
 * itself again, or calls onFinish once no time is left. Because every tick counts from the fixed
 * end, late ticks cause no drift.
 */
package com.zenrilin.shoppingguide.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 抢购倒计时：每隔 countDownInterval 毫秒调用 onTick（剩余毫秒），到时调用 onFinish；cancel 后不再调用
 */
public abstract class RushCountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = stopTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
            } else {
                onTick(millisLeft);
                // The delay is cut to the time left so the last tick lands on the end; example:
                // with a 1000 ms interval and 300 ms left, it waits 300 ms, then finishes.
                handler.postDelayed(this, Math.min(countDownInterval, millisLeft));
            }
        }
    };

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        // Clearing pending ticks first means calling start again restarts from now instead of
        // running two tick chains.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void cancel() {
        // After this, neither onTick nor onFinish is called until start runs again.
        handler.removeCallbacks(tick);
    }
}
