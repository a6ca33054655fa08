/*
 * EditText whose input is checked against a regex supplied by a listener; the view acts as its own
 * InputFilter.
 */
package com.lanmetia.hime.business.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 限制输入的EditText: once a rule is set, typed or pasted text that does not match its regex is
 * dropped.
 */
public class LimitEditText extends AppCompatEditText implements InputFilter {
    private EditTextListener listener;

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditTextListener(EditTextListener listener) {
        this.listener = listener;
        // setFilters replaces the whole array, so filters from the layout, such as a length limit,
        // are dropped; until this call, all input is accepted.
        setFilters(new InputFilter[]{this});
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions pass; null keeps the input, "" drops it.
        if (start == end || source.subSequence(start, end).toString().matches(listener.getRegex())) {
            return null;
        }
        return "";
    }

    /**
     * The input rule.
     */
    public interface EditTextListener {
        String getRegex();
    }
}
