/*
 * Countdown for a verification-code button that disables the TextView and shows the remaining
 * seconds on each tick, then re-enables it with retry text when the timer finishes.
 */
package com.sellavio.sceneGuide.ui.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so the view stays locked even if something re-enables it
        // mid-count.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division floors the value, so 59 999 ms shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
