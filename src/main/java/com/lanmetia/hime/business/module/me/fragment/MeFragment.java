/*
 * The me tab shows the corporation name, join date and bank-card state from saved preferences, and
 * routes taps on the settings rows to their screens. Clicks from every id in ROWS arrive at one
 * onClick. That method picks a target activity, or for the logout row starts a LogoutPresenter
 * request whose outcome comes back through onLogout or onLogoutFailed. refresh can be called from
 * outside at any time and redraws from the stored values.
 */
package com.lanmetia.hime.business.module.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.module.me.presenter.LogoutPresenter;
import com.lanmetia.hime.business.module.me.view.AppointmentPhoneActivity;
import com.lanmetia.hime.business.module.me.view.ChangePasswordActivity;
import com.lanmetia.hime.business.module.me.view.FeedbackActivity;
import com.lanmetia.hime.business.module.me.view.MyBankCardActivity;
import com.lanmetia.hime.business.module.me.view.LogoutView;
import com.lanmetia.hime.business.module.me.view.ServiceListActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.ChangeInfoActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.ConfrimInfoActivity;
import com.lanmetia.hime.business.util.DateUtils;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.ToastUtils;

/**
 * 我的：商家名称、入驻时间、各设置入口和退出登录
 */
public class MeFragment extends Fragment implements View.OnClickListener, LogoutView {
    /**
     * Every clickable row on the page; each id must exist in fragment_me, because onCreateView
     * calls setOnClickListener on findViewById's result without a null check.
     */
    private static final int[] ROWS = {R.id.rl_me_bank, R.id.rl_me_service, R.id.rl_me_phone, R.id.rl_me_info,
            R.id.rl_me_change_info, R.id.rl_me_feedback, R.id.rl_me_pwd, R.id.tv_me_logout};

    private TextView corpNameText;
    private TextView createTimeText;
    private TextView bankStateText;
    private LogoutPresenter logoutPresenter;

    /**
     * The activity parameter is not used; only the bundle becomes the fragment's arguments.
     */
    public static MeFragment newInstance(Bundle bundle, Activity activity) {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        corpNameText = (TextView) view.findViewById(R.id.tv_me_corp);
        createTimeText = (TextView) view.findViewById(R.id.tv_me_time);
        bankStateText = (TextView) view.findViewById(R.id.tv_me_bank_state);
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Created in onCreateView rather than in a field initializer, so a new presenter is made
        // each time the view is rebuilt.
        logoutPresenter = new LogoutPresenter(this);
        refresh();
        return view;
    }

    /**
     * 按本地保存的值重画名称、入驻时间和银行卡状态；视图未建时不做事
     */
    public void refresh() {
        // All three text views are assigned together in onCreateView, so checking corpNameText
        // alone is enough to know whether the others exist.
        if (corpNameText == null) {
            return;
        }
        corpNameText.setText(SpHelper.get("CorpName"));
        // CorpCreateTime is stored as text and DateUtils turns it into a year-month-day date for
        // the me_create_time format.
        createTimeText.setText(getString(R.string.me_create_time,
                DateUtils.formatTimestamp(SpHelper.get("CorpCreateTime"), "yyyy-MM-dd")));
        // Only a stored value of exactly 1 shows the bound text; any other value, including 0,
        // shows the none text.
        bankStateText.setText(SpHelper.getInt("bank_card") == 1 ? R.string.me_bank_done : R.string.me_bank_none);
    }

    @Override
    public void onClick(View v) {
        // target stays null for the logout row and for any id not in the switch, so no activity is
        // started in those cases.
        Class<?> target = null;
        // The intent is made before the switch so the info row can add its extra; setClass fills
        // in the destination afterwards.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_me_bank:
                target = MyBankCardActivity.class;
                break;
            case R.id.rl_me_service:
                target = ServiceListActivity.class;
                break;
            case R.id.rl_me_phone:
                target = AppointmentPhoneActivity.class;
                break;
            case R.id.rl_me_info: //只读查看
                // The tag extra is added only for this row; the change-info row opens
                // ChangeInfoActivity with an empty intent.
                intent.putExtra("tag", true);
                target = ConfrimInfoActivity.class;
                break;
            case R.id.rl_me_change_info:
                target = ChangeInfoActivity.class;
                break;
            case R.id.rl_me_feedback:
                target = FeedbackActivity.class;
                break;
            case R.id.rl_me_pwd:
                target = ChangePasswordActivity.class;
                break;
            case R.id.tv_me_logout:
                logoutPresenter.logout();
                break;
        }
        if (target != null) {
            startActivity(intent.setClass(getActivity(), target));
        }
    }

    /**
     * 退出成功：登录信息已由 LogoutPresenter 清除，关闭页面并打开登录页
     */
    @Override
    public void onLogout() {
        // Hands sign-out to the application object, so the session ends there rather than in this
        // fragment.
        BaseApplication.getInstance().logout();
    }

    @Override
    public void onLogoutFailed() {
        ToastUtils.show(getString(R.string.me_logout_error));
    }
}
