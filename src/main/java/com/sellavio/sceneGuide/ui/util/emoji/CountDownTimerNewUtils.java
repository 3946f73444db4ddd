/*
 * Counts down on a TextView for resending a code: the view is disabled and shows the remaining
 * seconds while the countdown runs, then is enabled again when it ends.
 */
package com.sellavio.sceneGuide.ui.util.emoji;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 登录验证码倒计时（"重新发送(60s)" 样式）
 */
public class CountDownTimerNewUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerNewUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on each tick, so the view cannot be tapped while the countdown runs.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division rounds down, so 59999 ms left shows "59s".
        mTextView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        // Called once when the time runs out; the view can be tapped again.
        mTextView.setText("重新发送");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
