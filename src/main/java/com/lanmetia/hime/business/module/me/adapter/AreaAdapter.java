/*
 * RecyclerView adapter that shows each AearBean's province name in an item_area row and reports a
 * tapped row's bean to the listener set with setOnSelectListener. It keeps the list it was given
 * rather than copying it. The caller changes the rows by editing that list and then notifying the
 * adapter.
 */
package com.lanmetia.hime.business.module.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.bean.AearBean;

import java.util.ArrayList;

/**
 * 省份列表，点击一行交给 OnItemClickListener
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder> {
    private Context context;
    private ArrayList<AearBean> areas;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(AearBean bean);
    }

    public AreaAdapter(Context context, ArrayList<AearBean> areas) {
        this.context = context;
        this.areas = areas;
    }

    /**
     * Call this before any row can be tapped, because the click handler calls listener without
     * checking it.
     */
    public void setOnSelectListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(context).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, int position) {
        // bean is final so the anonymous click handler captures the bean of this binding; when the
        // holder is rebound, a new handler replaces it with the new row's bean.
        final AearBean bean = areas.get(position);
        holder.nameText.setText(bean.getProvince_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size on each call, so an empty list shows no rows.
        return areas.size();
    }

    static class AreaHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        AreaHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_area_name);
        }
    }
}
