package com.dallanex.quickpay.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * The SMS button's countdown: after a code is sent the button stays disabled for 60 seconds,
 * showing the seconds left, then gets its text back.
 */
public final class ButtonStyler implements Runnable {
    private static ButtonStyler instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Button button;
    private CharSequence text;
    private int seconds;

    public static synchronized ButtonStyler getInstance() {
        if (instance == null) {
            instance = new ButtonStyler();
        }
        return instance;
    }

    public void bind(Button button) {
        reset();
        this.button = button;
        this.text = button.getText();
    }

    public void startCountdown() {
        handler.removeCallbacks(this);
        seconds = 60;
        run();
    }

    /** Stops the countdown and gives the button its text back. */
    public void reset() {
        handler.removeCallbacks(this);
        seconds = 0;
        if (button != null) {
            button.setText(text);
            button.setEnabled(true);
        }
    }

    @Override
    public void run() {
        if (seconds <= 0) {
            reset();
            return;
        }
        button.setEnabled(false);
        button.setText(seconds-- + "秒");
        handler.postDelayed(this, 1000);
    }
}
