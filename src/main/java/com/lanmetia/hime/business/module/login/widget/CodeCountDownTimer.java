/*
 * Counts down about sixty seconds on a resend-code TextView, disabling it and showing the
 * remaining seconds on each tick. When finished it re-enables the view with the get-code-again
 * text, and the optional colours are applied only when non-zero.
 */
package com.lanmetia.hime.business.module.login.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanmetia.hime.business.R;

public class CodeCountDownTimer extends CountDownTimer {

    protected TextView textView;//所要展示的TextView
    protected int idleTextRes;
    protected int finishColor, tickColor;


    public CodeCountDownTimer(TextView textView) {
        // The timer runs 60100 ms with 1000 ms ticks. The first tick receives about 60100, which
        // integer division shows as "60s", so the label starts at 60 rather than 59.
        super(60100, 1000);
        this.textView = textView;
        this.idleTextRes = R.string.get_code_again;
    }

    public CodeCountDownTimer(TextView textView, int finishColor, int tickColor) {
        this(textView);
        this.finishColor = finishColor;
        this.tickColor = tickColor;
    }

    @Override
    public void onFinish() {
        if(finishColor != 0)
            textView.setTextColor(finishColor);
        textView.setText(idleTextRes);
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long seconds) {
        if(tickColor != 0)
            textView.setTextColor(tickColor);
        textView.setEnabled(false);
        textView.setText(seconds / 1000 + "s");
    }
}
