/*
 * Income screen: a tab row of four periods drives IncomePresenter, which loads the figure for the
 * chosen period and calls back showIncome or showError. The first period is requested as soon as
 * the view is built. After that, each tab selection requests again with the tab index plus one as
 * the request type.
 */
package com.lanmetia.hime.business.module.income.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.module.income.presenter.IncomePresenter;
import com.lanmetia.hime.business.weight.HorizontalScrollTabLayout;
import com.lanmetia.hime.business.weight.ToastUtils;

import java.util.Arrays;

/**
 * 收入页：选一个时间段，显示该时间段的收入
 */
public class IncomeFragment extends Fragment implements HorizontalScrollTabLayout.OnItemSelectedListener {
    private String[] periods = new String[]{
            "今日",
            "本周",
            "本月",
            "全部"
    };

    HorizontalScrollTabLayout periodTabs;
    TextView incomeView;

    /**
     * Built together with the fragment and handed this fragment, so the presenter can call
     * showIncome and showError whenever a reply arrives.
     */
    private IncomePresenter presenter = new IncomePresenter(this);

    public static IncomeFragment newInstance(Bundle args) {
        IncomeFragment fragment = new IncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income, container, false);
        incomeView = (TextView) view.findViewById(R.id.tv_income);
        periodTabs = (HorizontalScrollTabLayout) view.findViewById(R.id.tab_income_period);
        periodTabs.setDataArr(Arrays.asList(periods));
        periodTabs.setOnItemSelectedListener(this);
        // Loads type 1, the request type of the first period, before the user has selected any
        // tab.
        presenter.loadIncome(1);
        return view;
    }

    /**
     * Period index 0-3 is request type 1-4.
     */
    @Override
    public void onItemSelected(int index) {
        presenter.loadIncome(index + 1);
    }

    public void showIncome(String income) {
        // Puts the server's income string into the income_amount resource format; incomeView
        // exists only after onCreateView has run.
        incomeView.setText(getString(R.string.income_amount, income));
    }

    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
