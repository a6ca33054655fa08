/*
 * Handles a tap on a store row: it stores the row index i in the activity's adapter, asks the
 * adapter to refresh, and finishes the activity at once without setting a result.
 */
package com.lanmetia.hime.business.module.verification.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmetia.hime.business.util.ItemClickSupport;

class StoreSwitchItemClickListener implements ItemClickSupport.OnItemClickListener {
    final StoreSwitchActivity activity;

    StoreSwitchItemClickListener(StoreSwitchActivity storeSwitchActivity) {
        this.activity = storeSwitchActivity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int i, View view) {
        activity.adapter.selectedPosition = i;
        activity.adapter.refresh();
        activity.finish();
    }
}
