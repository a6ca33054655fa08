// Stand-in for the missing third-party options-picker library (com.bigkoo.pickerview), kept under
// the name the app calls: the listener told when the picker closes.
package com.bigkoo.pickerview.b;

public interface a_2 {
    /**
     * @param o the picker that was dismissed
     */
    void a(Object o);
}
