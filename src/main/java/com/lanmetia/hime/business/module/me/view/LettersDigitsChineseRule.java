/*
 * Supplies a LimitEditText pattern accepting one or more ASCII digits, Latin letters or CJK
 * ideographs from 一 to 龥.
 */
package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.weight.LimitEditText;

class LettersDigitsChineseRule implements LimitEditText.EditTextListener {
  final MyBankCardActivity activity;

  LettersDigitsChineseRule(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public String getRegex() {
    return "[0-9a-zA-Z一-龥]+";
  }
}
