/*
 * Lists a merchant's services with a running number, a struck-through standard price, a second
 * price, the category and the sold count. The list state given to the constructor, not
 * RecyclerView's per-row view type, decides in each holder's constructor which status label
 * appears and which views are disabled or hidden. bindItem then fills only the per-item text, so
 * the state never needs to be reapplied when a holder is recycled.
 */
package com.lanmetia.hime.business.module.me.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.bean.ServiceListResponseBean;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {
    private List<ServiceListResponseBean.ResultBean.ItemsBean> items;

    /**
     * 1, 2 and 3 pick a status label. Any other value leaves the label and views as the layout
     * defines them, because the switch has no default.
     */
    private int viewType;
    private Context context;

    public ServiceListAdapter(Context context, List<ServiceListResponseBean.ResultBean.ItemsBean> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ServiceListViewHolder) holder, position);
    }

    public void bindItem(ServiceListViewHolder holder, int position) {
        ServiceListResponseBean.ResultBean.ItemsBean item = items.get(position);
        holder.standardPrice.setText("¥" + item.getStand_price());
        int currentIndex = position + 1;
        // Numbers are padded to two digits: position 0 shows "01", position 9 shows "10" and
        // position 99 shows "100".
        holder.number.setText(currentIndex < 10 ? "0" + currentIndex : String.valueOf(currentIndex));
        holder.nameText.setText(item.getItem_name());
        holder.category.setText(item.getParent_name());
        // The order count sits between the two fixed strings, so 5 orders gives "已售出5笔".
        holder.soldText.setText("已售出" + String.valueOf(item.getOrder_num() + "笔"));
        holder.himePrice.setText("¥" + item.getPrice());
    }

    public ServiceListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_service_list_item, parent, false);
        // The adapter's own viewType field is passed to the holder; the viewType parameter
        // supplied by RecyclerView is not used.
        return new ServiceListViewHolder(view, this.viewType);
    }

    public static class ServiceListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView standardPrice;
        private TextView number;
        private TextView nameText;
        private TextView category;
        private TextView soldText;
        private TextView himePrice;
        private TextView stateText;

        public ServiceListViewHolder(View rootView, int viewType) {
            super(rootView);
            container = (RelativeLayout) rootView.findViewById(R.id.item_service_container);
            standardPrice = (TextView) rootView.findViewById(R.id.item_service_standard_price);
            number = (TextView) rootView.findViewById(R.id.item_service_number);
            nameText = (TextView) rootView.findViewById(R.id.item_service_name);
            category = (TextView) rootView.findViewById(R.id.item_service_category);
            soldText = (TextView) rootView.findViewById(R.id.item_service_sold);
            himePrice = (TextView) rootView.findViewById(R.id.item_service_hime_price);
            // OR-ing the strike-through flag keeps any paint flags the layout already set.
            standardPrice.setPaintFlags(standardPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            stateText = (TextView) rootView.findViewById(R.id.item_service_state);
            switch (viewType) {
                case 1:
                    stateText.setText("已上架");
                    break;
                case 2:
                    stateText.setText("已下架");
                    // Only the direct children of container are disabled; deeper descendants are
                    // not visited by this loop.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        container.getChildAt(i).setEnabled(false);
                    }
                    // INVISIBLE keeps the sold text's space, so the row layout does not shift.
                    soldText.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    stateText.setText("审核中");
                    // In this state only the label is disabled; the other views stay enabled.
                    stateText.setEnabled(false);
                    soldText.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
