/*
 * Turns clicks on RecyclerView children into adapter positions: the helper sets itself as the
 * click listener of each attached child and reports to one OnItemClickListener.
 */
package com.lanmetia.hime.business.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item clicks for a RecyclerView: each child attached after bind reports its adapter position.
 */
public class ItemClickSupport implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static ItemClickSupport bind(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // setOnItemClickListener must come first, because the listener is called without a null
        // check; the position can be RecyclerView.NO_POSITION when the view's item is no longer in
        // the adapter.
        listener.onItemClick(recyclerView, recyclerView.getChildAdapterPosition(view), view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // This replaces any click listener the item view already had.
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }
}
