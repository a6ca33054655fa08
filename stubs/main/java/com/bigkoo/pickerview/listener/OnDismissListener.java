// Stand-in for the missing third-party options-picker library (com.bigkoo.pickerview): the
// listener told when the picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /**
     * @param o the picker that was dismissed
     */
    void onDismiss(Object o);
}
