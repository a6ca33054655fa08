package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.weight.LimitEditText;

/**
 * 输入只允许英文和中文
 */
class ChineseLetterRuleAlt implements LimitEditText.EditTextListener {
    final WritePlayMoneyActivity activity;

    ChineseLetterRuleAlt(WritePlayMoneyActivity activity){
        this.activity = activity;
    }

    /**
     * Same pattern as ChineseLetterRule, used for the branch field.
     */
    @Override
    public String getRegex() {
        return "[a-zA-Z\u4e00-\u9fa5]+";
    }
}
