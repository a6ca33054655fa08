/*
 * Shows and hides a panel view directly through its visibility.
 */
package com.lanmetia.hime.business.util;

import android.view.View;

/**
 * Opens and closes a panel that stands in for the keyboard (the area lists).
 */
public class KeyboardUtils {
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no layout space.
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
