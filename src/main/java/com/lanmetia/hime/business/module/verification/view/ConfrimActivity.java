/*
 * Shows one order's item name, price and status, all read from the launching intent, and lets the
 * user confirm the order when its status allows. createTitleView reads the extras and builds the
 * ConfirmPresenter. createContentView then fills the views from those fields, so the title view
 * must be created first. Tapping the confirm button shows a loading dialog and passes the order id
 * and check_on value to the presenter, which answers through onConfirmSuccess or onConfirmFailed.
 */
package com.lanmetia.hime.business.module.verification.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.constant.OrderStatusMap;
import com.lanmetia.hime.business.module.verification.presenter.ConfirmPresenter;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;

public class ConfrimActivity extends BaseActivity implements View.OnClickListener, ConfirmView {
    String orderId;
    String itemName;
    String totalPrice;
    String checkOn;
    /**
     * Stays -1 when the intent carries no status extra, and -1 matches neither branch of
     * updateButtonState.
     */
    int status;

    ConfirmPresenter presenter;

    RelativeLayout leftButtonLayout;
    TextView titleView;
    TextView itemNameView;
    TextView itemPriceView;
    TextView itemStateView;
    ImageView itemStateIcon;
    TextView confirmButton;

    @Override
    public void onConfirmFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected View createTitleView() {
        presenter = new ConfirmPresenter(this);
        Intent getIntent = this.getIntent();
        orderId = getIntent.getStringExtra("order_id");
        itemName = getIntent.getStringExtra("item_name");
        totalPrice = getIntent.getStringExtra("total_price");
        checkOn = getIntent.getStringExtra("check_on");
        status = getIntent.getIntExtra("status", -1);

        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(titleView);
        return titleView;
    }


    @Override
    public View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.activity_confrim, null);
        initContentViews(contentView);
        bindData();
        return contentView;
    }

    private void initContentViews(View contentView) {
        itemNameView = (TextView) contentView.findViewById(R.id.tv_item_name);
        itemPriceView = (TextView) contentView.findViewById(R.id.tv_item_price);
        itemStateView = (TextView) contentView.findViewById(R.id.tv_item_state);
        itemStateIcon = (ImageView) contentView.findViewById(R.id.iv_item_state);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_button);
    }

    private void bindData() {
        itemNameView.setText(itemName);
        itemPriceView.setText(String.format(getResources().getString(R.string.confrim_price), totalPrice));
        // The status code is looked up in OrderStatusMap to get its display text for the state
        // template.
        itemStateView.setText(String.format(getResources().getString(R.string.confrim_state), OrderStatusMap.getStatuses().get(status)));
        updateButtonState();
    }


    /**
     * 更新button状态
     */
    private void updateButtonState() {
        // Only codes 2 and 6 get the yes icon and attach the click listener. For example, status 6
        // makes the button confirmable, while status 5 shows the error text and tapping the button
        // does nothing. Codes that are not listed, such as -1, leave the layout's default icon and
        // button unchanged.
        switch (status) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                itemStateIcon.setImageDrawable(getResources().getDrawable(R.mipmap.no));
                confirmButton.setTextColor(getResources().getColor(R.color.white));
                confirmButton.setText(getResources().getString(R.string.confrim_use_error));
                confirmButton.setBackgroundResource(R.drawable.confrim_notconfrim_button);
                break;
            case 2:
            case 6:
                itemStateIcon.setImageDrawable(getResources().getDrawable(R.mipmap.yes));
                confirmButton.setTextColor(getResources().getColor(R.color.title_color));
                confirmButton.setText(getResources().getString(R.string.confrim_use));
                confirmButton.setBackgroundResource(R.drawable.confrim_confrim_button);
                confirmButton.setOnClickListener(this);
                break;
        }
    }

    private void initTitleBar(View v) {
        leftButtonLayout = (RelativeLayout) v.findViewById(R.id.rl_left);
        titleView = ((TextView) v.findViewById(R.id.tv_title));
        titleView.setText(this.getResources().getString(R.string.confrim_title));
        leftButtonLayout.setOnClickListener(this);
    }

    @Override
    public void onConfirmSuccess() {
        // The toast is built with the application context, so it can still be shown while this
        // activity finishes.
        ToastUtils.show("验证完成");
        this.finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            // The left area of the title bar closes the screen without confirming.
            case R.id.rl_left:
                this.finish();
                break;
            case R.id.tv_button:
                // The loading dialog goes up before the request is sent. orderId and checkOn come
                // straight from the intent extras.
                DialogUtils.showLoading(this);
                presenter.confirmOrder(orderId,checkOn);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.e.a.b_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.e.a.b_2.b(this);
    }
}
