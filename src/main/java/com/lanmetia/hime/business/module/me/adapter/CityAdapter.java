/*
 * Follows the same pattern as the province list but works on AearBean.CityBean. Each row shows a
 * city name in the shared item_area layout, and a tap hands that city to the listener. The adapter
 * holds the caller's list directly, so edits to that list followed by a notify call change the
 * rows.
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
 * 城市列表，点击一行交给 OnItemClickListener
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    private Context context;
    private ArrayList<AearBean.CityBean> cities;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(AearBean.CityBean bean);
    }

    public CityAdapter(Context context, ArrayList<AearBean.CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Set this before rows can be tapped; the click handler uses listener without a null check.
     */
    public void setOnSelectListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_area, so tv_area_name holds the city name here as well.
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        final AearBean.CityBean bean = cities.get(position);
        holder.nameText.setText(bean.getCity_name());
        // A fresh click handler is set on every bind, replacing the one from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        CityHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_area_name);
        }
    }
}
