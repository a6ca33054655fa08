/*
 * Turns a TextView into a resend-code button by reacting to CodeCountDownTimer's tick and finish
 * callbacks. While counting down it applies the tick colour and background, disables the view and
 * shows the whole seconds left. When the count ends it restores the finish look, shows idleTextRes
 * and re-enables the view.
 */
package com.lanmetia.hime.business.module.me.widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.module.login.widget.CodeCountDownTimer;

public class CountDownButtonHelper extends CodeCountDownTimer {
    private ColorStateList finishTextColor;
    private ColorStateList tickTextColor;
    private int finishBackground; //Background after the countdown finishes
    private int tickBackground; //Background when counting down

    public CountDownButtonHelper(TextView textView) {
        super(textView);
    }

    public CountDownButtonHelper(TextView textView, ColorStateList mFinishTextColor, ColorStateList mTickTextColor
            , int mFinishBackground, int mTickBackground) {
        this(textView);
        finishTextColor = mFinishTextColor;
        tickTextColor = mTickTextColor;
        finishBackground = mFinishBackground;
        tickBackground = mTickBackground;
        // idleTextRes comes from the base class; only this constructor sets it to
        // get_code_again_2, and the one-argument form keeps the base value.
        idleTextRes= R.string.get_code_again_2;

    }
    @Override
    public void onFinish() {
        // The one-argument constructor leaves the colours null, which keeps the current colour.
        if (finishTextColor != null)
            textView.setTextColor(finishTextColor);
        // With the one-argument constructor the background ids stay 0, and
        // setBackgroundResource(0) removes the background.
        textView.setBackgroundResource(finishBackground);
        textView.setText(idleTextRes);
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickTextColor != null)
            textView.setTextColor(tickTextColor);
        textView.setBackgroundResource(tickBackground);
        textView.setEnabled(false);
        // Integer division rounds down, so 59999 ms shows "59 s".
        textView.setText(millisUntilFinished/1000+" s");

    }
}
