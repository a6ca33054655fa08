package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.util.PickResultParser;

class StoreTypeDialogListener implements com.a.a.a_2.a_3 {

    final WriteStoreActivity activity;

    StoreTypeDialogListener(WriteStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Index 0 or 1 goes straight to PickResultParser. Any other index does nothing.
     */
    @Override
    public void a(com.a.a.a_2 b, int index) {
        switch (index) {
            case 0:
                PickResultParser.pick(activity, 0);
                break;
            case 1:
                PickResultParser.pick(activity, 1);
                break;

        }
    }

    /**
     * Cancelling the dialog needs no action.
     */
    @Override
    public void a(com.a.a.a_2 b, boolean cancel) {

    }
}
