/*
 * Lists stores in a vertical RecyclerView and closes when the user picks one or taps the back
 * button. createContentView builds the list with StoreSwitchAdapter over the items field and
 * attaches StoreSwitchItemClickListener, which reaches back into this activity's adapter to record
 * the chosen row.
 */
package com.lanmetia.hime.business.module.verification.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.verification.adapter.StoreSwitchAdapter;
import com.lanmetia.hime.business.util.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class StoreSwitchActivity extends BaseActivity implements View.OnClickListener{
    private List<String> items = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Package-private so StoreSwitchItemClickListener can set its selected position and refresh
     * it.
     */
    StoreSwitchAdapter adapter;
    private void initRecyclerView(View contentView) {
        // Two fixed entries are appended on each call. Because items is a field, a second call
        // would list them twice.
        items.add("呵呵呵哈吼吼吼吼吼阿凡达发大水发士大夫撒发生");
        items.add("大法师废弃物宽容和我去看了会罚款的说法都市客积分哈市的老客户发生的老客户");
        recyclerView = (RecyclerView) contentView.findViewById(R.id.store_switch_rv);
        adapter = new StoreSwitchAdapter(this,items);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        ItemClickSupport.bind(recyclerView).setOnItemClickListener(new StoreSwitchItemClickListener(this));
    }

    private void initTitleBar(View parentView) {
        TextView titleView = (TextView) parentView.findViewById(R.id.tv_title);
        titleView.setText("切换门店");
        TextView backButton = (TextView) parentView.findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
    }


    @Override
    protected View createTitleView() {
        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(titleView);
        return titleView;
    }

    @Override
    protected View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.activity_store_switch, null);
        initRecyclerView(contentView);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            // Only the back button is registered with this listener, so other ids fall through
            // without effect.
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
