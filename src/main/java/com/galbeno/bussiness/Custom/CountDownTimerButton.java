/*
 * Counts down one minute after startCountDown and keeps the button disabled until the count ends.
 */
package com.galbeno.bussiness.Custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮: startCountDown disables it and shows the seconds left, then restores its text.
 */
public class CountDownTimerButton extends Button {
    private static final long TOTAL = 60 * 1000;
    private CountDownTimer timer;
    private CharSequence text;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // A restart cancels the running timer and keeps the label saved earlier. Reading getText
        // here would save the countdown text, such as "42s", instead.
        if (timer != null) {
            timer.cancel();
        } else {
            text = getText();
        }
        setEnabled(false);
        setText(TOTAL / 1000 + "s");
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,012 ms left shows (59012+999)/1000 = 60s, and 1 ms left shows 1s,
                // so 0s is never shown.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clearing the timer makes the next start save the label afresh.
                timer = null;
                setText(text);
                setEnabled(true);
            }
        };
        timer.start();
    }
}
