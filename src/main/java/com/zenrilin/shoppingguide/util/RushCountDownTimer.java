package com.zenrilin.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * 抢购倒计时
 */
public abstract class RushCountDownTimer extends CountDownTimer {
    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
