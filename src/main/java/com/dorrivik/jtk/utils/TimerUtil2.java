package com.dorrivik.jtk.utils;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 60-second countdown after an SMS code was sent: the button is disabled and shows the seconds
 * left, then reads "重新获取" and is enabled again. The code field gets the focus.
 */
public class TimerUtil2 {

    private TextView button;
    private EditText codeInput;

    public TimerUtil2(TextView button, EditText codeInput) {
        this.button = button;
        this.codeInput = codeInput;
    }

    public void timers() {
        button.setEnabled(false);
        codeInput.requestFocus();
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText("重新获取");
                button.setEnabled(true);
            }
        }.start();
    }
}
