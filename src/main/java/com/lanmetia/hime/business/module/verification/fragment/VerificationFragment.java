/*
 * Verification screen: the typed check number goes to VerificationPresenter, which answers through
 * the OrderVerifyCallback methods below. A successful lookup opens ConfrimActivity with the
 * order's fields, and a failed one shows the error. A loading dialog is shown when verification
 * starts and is dismissed by both lookup results. The views come from the ButterKnife binder, so
 * checkNoEdit is set only between onCreateView and onDestroyView.
 */
package com.lanmetia.hime.business.module.verification.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.bean.ResponseOrdInfoBean;
import com.lanmetia.hime.business.module.verification.presenter.VerificationPresenter;
import com.lanmetia.hime.business.module.verification.view.ConfrimActivity;
import com.lanmetia.hime.business.module.verification.view.StoreSwitchActivity;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;

import butterknife.ButterKnife;

/**
 * 验证页：输入验证码查出订单后打开确认页
 */
public class VerificationFragment extends Fragment implements OrderVerifyCallback {
    /**
     * Package-private so the generated binder can assign it; null after unbind.
     */
    EditText checkNoEdit;

    private Activity activity;
    /**
     * Built with this fragment as its callback, so presenter results land in the methods below.
     */
    private VerificationPresenter presenter = new VerificationPresenter(this);

    /**
     * The activity is kept only through this factory and serves as the context for the loading
     * dialog and both intents.
     */
    public static VerificationFragment newInstance(Bundle args, Activity activity) {
        VerificationFragment fragment = new VerificationFragment();
        fragment.setArguments(args);
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                DialogUtils.showLoading(activity);
                // Surrounding spaces are removed first, so " 1234 " is sent as "1234"; an empty
                // field is still sent.
                presenter.loadOrderInfo(checkNoEdit.getText().toString().trim());
                break;
            case R.id.tv_store_switch:
                startActivity(new Intent(activity, StoreSwitchActivity.class));
                break;
        }
    }

    /**
     * 重新取银行卡信息（绑卡状态）
     */
    public void refresh() {
        presenter.loadBankCard();
    }

    @Override
    public void onLoadFailed(String error) {
        DialogUtils.dismissLoading();
        ToastUtils.show(error);
    }

    @Override
    public void onOrderLoaded(ResponseOrdInfoBean.ResultBean resultBean) {
        DialogUtils.dismissLoading();
        // IncomeFragmentTest opens ConfrimActivity with the same order_id, check_on and status
        // keys.
        Intent intent = new Intent(activity, ConfrimActivity.class);
        intent.putExtra("order_id", resultBean.getOrder_id());
        intent.putExtra("item_name", resultBean.getItem_name());
        intent.putExtra("total_price", resultBean.getTotal_price());
        intent.putExtra("check_on", resultBean.getCheck_on());
        intent.putExtra("status", resultBean.getStatus());
        startActivity(intent);
    }

    @Override
    public void onVerifyFailed(String error) {
        ToastUtils.show(error);
    }
}
