package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.weight.LimitEditText;

/**
 * 输入只允许英文和中文
 */
class ChineseLetterRule implements LimitEditText.EditTextListener {
    final WritePlayMoneyActivity activity;

    ChineseLetterRule(WritePlayMoneyActivity activity){
        this.activity = activity;
    }

    /**
     * Matches one or more ASCII letters or characters from U+4E00 to U+9FA5. Digits, spaces and
     * punctuation never match. Used for the bank name and branch fields.
     */
    @Override
    public String getRegex() {
        return "[a-zA-Z\u4e00-\u9fa5]+";
    }
}
