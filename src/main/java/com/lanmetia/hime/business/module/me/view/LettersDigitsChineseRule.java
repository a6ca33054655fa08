package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.weight.LimitEditText;

/**
 * Accepts one or more digits, ASCII letters or characters in the range 一 to 龥.
 */
class LettersDigitsChineseRule implements LimitEditText.EditTextListener {
  final com.lanmetia.hime.business.module.me.view.MyBankCardActivity activity;

  LettersDigitsChineseRule(com.lanmetia.hime.business.module.me.view.MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public String getRegex() {
    return "[0-9a-zA-Z一-龥]+";
  }
}
