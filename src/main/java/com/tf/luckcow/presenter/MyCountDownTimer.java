/*
 * Adapts Android's CountDownTimer to a listener interface. The constructor passes the duration and
 * tick interval to the platform timer and keeps the listener, and each onTick and onFinish
 * callback is forwarded to it; nothing runs until the caller calls start().
 */
package com.tf.luckcow.presenter;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {

    private ICountDownListener mICountDownListener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, ICountDownListener iCountDownListener) {
        super(millisInFuture, countDownInterval);
        this.mICountDownListener = iCountDownListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null listener is allowed; ticks and the finish call are then dropped.
        if (mICountDownListener != null) {
            mICountDownListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mICountDownListener != null) {
            mICountDownListener.onFinish();
        }
    }

    public interface ICountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
