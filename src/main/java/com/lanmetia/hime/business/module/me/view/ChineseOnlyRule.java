/*
 * Supplies a LimitEditText pattern accepting one or more characters from the CJK ideograph range 一
 * to 龥.
 */
package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.weight.LimitEditText;

class ChineseOnlyRule implements LimitEditText.EditTextListener {
  final MyBankCardActivity activity;

  ChineseOnlyRule(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public String getRegex() {
    return "[一-龥]+";
  }
}
