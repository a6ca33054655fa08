/*
 * Bridges the picture action sheet to PickResultParser: the tapped button's index chooses the
 * image source, and the activity receives the result of the request it starts.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.baoyz.actionsheet.ActionSheet;
import com.lanmetia.hime.business.util.PickResultParser;

class PicDialogListener implements ActionSheet.ActionSheetListener {

    final WriteStoreActivity activity;

    PicDialogListener(WriteStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Index 0 or 1 goes straight to PickResultParser. Any other index does nothing.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 starts the camera (request 169) and 1 the album (request 168); the switch
        // matters because pick treats any non-zero type as the album.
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
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }
}
