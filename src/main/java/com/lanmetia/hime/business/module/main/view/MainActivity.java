package com.lanmetia.hime.business.module.main.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.bean.CheckUpdateResponseBean;
import com.lanmetia.hime.business.module.income.fragment.IncomeFragment;
import com.lanmetia.hime.business.module.main.adapter.MainPagerAdapter;
import com.lanmetia.hime.business.module.main.presenter.CheckUpdateCallback;
import com.lanmetia.hime.business.module.me.fragment.MeFragment;
import com.lanmetia.hime.business.module.verification.fragment.VerificationFragment;
import com.lanmetia.hime.business.util.SpHelper;
import com.e.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements UpdateView {

    private CheckUpdateCallback updateChecker;
    private String[] tabTitles = new String[]{
            "验证",
            "收入",
            "我的"
    };

    private List<Fragment> fragments;
    static TabLayout tabLayout;
    private static RelativeLayout titleBar;
    private static View tabLine;
    private TextView titleView;

    ViewPager viewPager;
    VerificationFragment verificationFragment;
    MeFragment meFragment;

    private void initTitleBar(View titleBarView) {
        RelativeLayout rightButton = (RelativeLayout) titleBarView.findViewById(R.id.rl_right);
        RelativeLayout leftButton = (RelativeLayout) titleBarView.findViewById(R.id.rl_left);
        titleBar = (RelativeLayout) titleBarView.findViewById(R.id.rl_top_title);
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        leftButton.setEnabled(false);
        titleView = (TextView) titleBarView.findViewById(R.id.tv_title);
    }

    private void initTabs(View bodyView) {
        tabLayout = (TabLayout) bodyView.findViewById(R.id.tab_main_bottom);
        tabLine = bodyView.findViewById(R.id.tab_bottom_line);
        viewPager = (ViewPager) bodyView.findViewById(R.id.vp_main_content);
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>();
            verificationFragment = VerificationFragment.newInstance(null, this);
            fragments.add(verificationFragment);
            fragments.add(IncomeFragment.newInstance(null));
            meFragment = MeFragment.newInstance(null, this);
            fragments.add(meFragment);
        }
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new MainTabSelectedListener(this));

        int[] tabImgs = new int[]{
                R.drawable.tab_verification_selector,
                R.drawable.tab_income_selector,
                R.drawable.tab_me_selector
        };
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            View tabView = LayoutInflater.from(this).inflate(R.layout.main_tab_title, null);
            TextView tabTxtView = (TextView) tabView.findViewById(R.id.tv_main_tab_txt);
            ImageView tabImgView = (ImageView) tabView.findViewById(R.id.iv_main_tab_img);
            tabTxtView.setText(tabTitles[i]);
            tabTxtView.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this, R.drawable.tab_title_color_selector));
            tabImgView.setImageResource(tabImgs[i]);
            tab.setCustomView(tabView);
        }

        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    public static View getTabLayout() {
        return tabLayout;
    }

    public static View getTabLine() {
        return tabLine;
    }

    public static View getTitleBar() {
        return titleBar;
    }

    private void checkForUpdate() {
        updateChecker = new CheckUpdateCallback(this);
        if (SpHelper.getBoolean(this, "ShouldCheckUpdate")) {
            updateChecker.checkVersion();
            SpHelper.put("ShouldCheckUpdate", false);
        }
    }

    @Override
    public void showUpdateDialog(CheckUpdateResponseBean.ResultBean bean) {
        UpdateDialog updateDialog = new UpdateDialog(this);
        updateDialog.setTitle(getString(R.string.updata_app_title) + bean.getVersion_code() + "升级");
        updateDialog.setContent(bean.getRemark());
        updateDialog.setListener(new UpdateConfirmListener(this, bean));
        updateDialog.show();
    }

    @Override
    protected View createTitleView() {
        LayoutInflater inflater = getLayoutInflater();
        View titleBarView = inflater.inflate(R.layout.title_view, null);
        initTitleBar(titleBarView);
        return null;
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        View bodyView = inflater.inflate(R.layout.activity_main, null);
        initTabs(bodyView);
        checkForUpdate();

        return bodyView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    boolean exitPressed;
    private Timer exitTimer;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPressed) {
                Toast.makeText(this, "再按一次退出HiMe", Toast.LENGTH_SHORT).show();
                ExitTask exitTask = new ExitTask(this);
                exitPressed = true;
                exitTimer = new Timer(true);
                exitTimer.schedule(exitTask, 1000L);
            } else {
                exitTimer.cancel();
                exitTimer.purge();
                exitTimer = null;
                exitPressed = false;
                SpHelper.put("ShouldCheckUpdate", true);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.a(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
        verificationFragment.refresh();
    }
}
