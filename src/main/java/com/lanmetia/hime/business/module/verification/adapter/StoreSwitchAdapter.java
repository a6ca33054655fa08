/*
 * Shows a list of store names in a RecyclerView and highlights the row at the public
 * selectedPosition. The two adapter callbacks delegate to inflateViewHolder and bindItem, and
 * bindItem picks the selected or normal background and text color for each row. A caller changes
 * selectedPosition and then calls refresh so that every visible row is bound again.
 */
package com.lanmetia.hime.business.module.verification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;

import java.util.List;

public class StoreSwitchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private List<String> items;
    private Context context;

    /**
     * -1 matches no position, so no row is highlighted until a caller sets an index.
     */
    public int selectedPosition = -1;

    public StoreSwitchAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is where every holder in this adapter is
        // created.
        bindItem(((ViewHolder) holder), position);
    }

    public void bindItem(ViewHolder holder, int position) {
        String name = items.get(position);
        holder.nameText.setText(name);
        // Both resources are set on every bind, so a recycled row that was highlighted before
        // returns to the normal look; with selectedPosition 2, only the third row gets the _s
        // background.
        int background = position == selectedPosition ? R.drawable.bg_store_switch_item_s : R.drawable.bg_store_switch_item_n;
        int textColor = position == selectedPosition ? R.drawable.service_list_textcolor_1_selector : R.drawable.service_list_textcolor_selector;
        holder.background.setBackgroundResource(background);
        holder.nameText.setTextColor(context.getResources().getColorStateList(textColor, context.getTheme()));
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_switch, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        private TextView nameText;
        private RelativeLayout background;

        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.item_store_name);
            background = (RelativeLayout) view.findViewById(R.id.item_store_bg);
        }
    }

    /**
     * Rebinds every row, because a change to selectedPosition has no per-item notify.
     */
    public void refresh() {
        notifyDataSetChanged();
    }


}
