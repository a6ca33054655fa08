/*
 * Shows the service items from the server as a single-choice list. Tapping a row records its
 * position, rebinds all rows so only that row shows its selected image and main-colour name, and
 * hides the soft keyboard. createItemHolder captures the Context that binding and keyboard hiding
 * use. bindItem writes each row's position into its tag, and the one shared click listener reads
 * that tag back. getSelectedItemId turns the chosen position into the item's id, or -1 when
 * nothing is picked.
 */
package com.lanmetia.hime.business.module.me.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.bean.GetServiceItemsResponseBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServiceItemAdapter extends RecyclerView.Adapter {
    private List<GetServiceItemsResponseBean.ResultBean.ItemsBean> items;
    /**
     * -1 means no row has been tapped yet.
     */
    int selectedPosition = -1;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is rewritten by bindItem on every bind, so a recycled row always reports its
            // current position.
            int position = (int) view.getTag();
            selectedPosition = position;
            // A full rebind also returns the previously selected row to its normal image and
            // colour.
            notifyDataSetChanged();
            hideKeyboard(view);
        }
    };
    /**
     * Set in createItemHolder, so bindItem and hideKeyboard depend on at least one holder having
     * been created first.
     */
    private Context context;

    public ServiceItemAdapter(List<GetServiceItemsResponseBean.ResultBean.ItemsBean> items) {
        this.items = items;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        GetServiceItemsResponseBean.ResultBean.ItemsBean item = items.get(position);
        holder.name.setText(item.getItem_name());
        String norImg = item.getItem_nor_3x();
        String selImg = item.getItem_sel_3x();
        if (selectedPosition == position) {
            if (!TextUtils.isEmpty(selImg)) {
                Picasso.with(context).load(selImg).fit().centerCrop().into(holder.image);
            }
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
        } else {
            if (!TextUtils.isEmpty(item.getItem_nor_3x())) {
                Picasso.with(context).load(norImg).fit().centerCrop().into(holder.image);
            }
            if (!TextUtils.isEmpty(selImg)) {
                // fetch only warms Picasso's cache with the selected image, so the row can switch
                // to it quickly once tapped.
                Picasso.with(context).load(selImg).fetch();
            }
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.colorTextLight));
        }
        holder.rootView.setTag(position);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_create, parent, false);
        context = parent.getContext();
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView image;
        private TextView name;

        public ItemViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            image = (ImageView) rootView.findViewById(R.id.item_service_create_iv);
            name = (TextView) rootView.findViewById(R.id.item_service_create_tv);
            // Every holder shares the adapter's single listener, which tells rows apart by the tag
            // rather than by holder.
            rootView.setOnClickListener(itemClickListener);
        }
    }

    public int getSelectedItemId() {
        if (selectedPosition != -1) {
            // For example, selectedPosition 2 returns items.get(2).getItem_id().
            return items.get(selectedPosition).getItem_id();
        }
        return -1;
    }
}
