/*
 * Form screen for creating a service. When created, it asks ServiceCreatePresenter for the
 * selectable items and shows them in a three-column grid sized to their count. The title-bar
 * submit button passes the name, the selected item id and both prices to the presenter. A layout
 * listener on the root scrolls the form while a price field is edited and is removed in onDestroy;
 * on success the screen returns RESULT_OK and closes.
 */
package com.lanmetia.hime.business.module.me.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.bean.GetServiceItemsResponseBean;
import com.lanmetia.hime.business.module.login.widget.SoftKeyboardListener;
import com.lanmetia.hime.business.module.me.adapter.ServiceItemAdapter;
import com.lanmetia.hime.business.module.me.presenter.ServiceCreatePresenter;
import com.lanmetia.hime.business.util.DensityUtil;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;
import com.e.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class ServiceCreateActivity extends BaseActivity implements View.OnClickListener, ServiceCreateView {

    private EditText nameEdit;

    private RecyclerView itemsRecycler;

    /**
     * Package-private so ServiceCreateKeyboardListener can check which price field has focus; the
     * same holds for himePriceEdit and rootLayout.
     */
    EditText standardPriceEdit;

    EditText himePriceEdit;

    /**
     * The list the adapter was built with; showItems appends to it and does not replace it.
     */
    private List<GetServiceItemsResponseBean.ResultBean.ItemsBean> items;

    private ServiceItemAdapter itemsAdapter;

    private ServiceCreatePresenter presenter;

    private SoftKeyboardListener keyboardListener;

    LinearLayout rootLayout;

    private void initTitleBar(View view) {

        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView rightText = (TextView) view.findViewById(R.id.rl_right_text);
        TextView backText = (TextView) view.findViewById(R.id.tv_back);
        titleText.setText(getResources().getString(R.string.create_service));
        rightText.setText(getResources().getString(R.string.submit));
        rightText.setVisibility(View.VISIBLE);

        RelativeLayout rightRL = (RelativeLayout) view.findViewById(R.id.rl_right);
        rightRL.setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    private void initViews(View view) {
        // Created before the adapter so that the adapter is built on this list, which showItems
        // fills later.
        items = new ArrayList<>();

        itemsRecycler = (RecyclerView) view.findViewById(R.id.service_create_item_rv);
        // Three columns per row; showItems sets the height from the row count.
        itemsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        itemsAdapter = new ServiceItemAdapter(items);
        itemsRecycler.setAdapter(itemsAdapter);

        nameEdit = (EditText) view.findViewById(R.id.service_create_name);

        standardPriceEdit = ((EditText) view.findViewById(R.id.service_create_standard_price_et));
        himePriceEdit = ((EditText) view.findViewById(R.id.service_create_hime_price_et));
        rootLayout = ((LinearLayout) view.findViewById(R.id.activity_service_create_ll));
        keyboardListener = new ServiceCreateKeyboardListener(ServiceCreateActivity.this, rootLayout);
        // Kept in a field so onDestroy can remove this same instance.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

    }

    @Override
    public void showToast(String toaststr) {
        ToastUtils.show(toaststr);
    }

    @Override
    public void showItems(List<GetServiceItemsResponseBean.ResultBean.ItemsBean> items) {

        int spanCount;

        int size = items.size();
        if (size == 0) {                // 空数据
            return;
        }

        // Rows of three: 1 to 3 items give 1 row, 4 to 6 give 2, and anything more gives 3, so
        // more than nine items share a 330 dp height.
        if (size > 0 && size <= 3) {
            spanCount = 1;
        } else if (size > 3 && size <= 6) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }

        // 一个 item 高度
        int itemHeight = 110;

        // recycler 高度
        int recyclerHeight = DensityUtil.dpToPx(ServiceCreateActivity.this, spanCount * 1.0f * itemHeight);
        // Example: 5 items give 2 rows, so 220 dp, which DensityUtil.dpToPx converts to pixels
        // before it is set as the height.
        itemsRecycler.getLayoutParams().height = recyclerHeight;
        // Appends to the adapter's list, then refreshes the adapter; a second call adds to the
        // first batch.
        this.items.addAll(items);
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    protected View createTitleView() {
        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(titleView);
        return titleView;
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_service_create, null);
        initViews(view);
        return view;
    }

    @Override
    public void showProgress() {
        DialogUtils.showLoading(ServiceCreateActivity.this);
    }

    @Override
    public void onCreateSuccess() {
        ToastUtils.show(getResources().getString(R.string.service_create_committed));
        // ServiceListActivity checks for RESULT_OK together with request code 100, then moves to
        // its second tab and passes the result on to its fragments.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_right:
                // Passes the raw field text, with the Hime price before the standard price; no
                // checks are made on these values here.
                presenter.createService(nameEdit.getText().toString(), itemsAdapter.getSelectedItemId(), himePriceEdit.getText().toString(), standardPriceEdit.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate; the results of loadItems arrive through showItems.
        presenter = new ServiceCreatePresenter(this);
        presenter.loadItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16, so older devices need the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        } else {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
