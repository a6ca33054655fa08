/*
 * Shows services in three tabs, each a ServiceListFragment that is told which list to show by an
 * itemName value in its arguments. The title bar offers to create a new service unless the stored
 * CropStatus is 2. Creation runs in ServiceCreateActivity under request code 100, and a RESULT_OK
 * reply switches to the second tab and forwards the result to every fragment.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.me.adapter.TabPagerAdapter;
import com.lanmetia.hime.business.module.me.fragment.ServiceListFragment;
import com.lanmetia.hime.business.util.SpHelper;
import com.e.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order matters: each title's position matches the itemName chosen for it in initTabs.
     */
    public static final String[] tabTitles = {"已上架", "审核中", "已下架"};

    private ViewPager viewPager;

    private List<Fragment> fragments;

    private void initTitleBar(View view) {

        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView rightText = (TextView) view.findViewById(R.id.rl_right_text);
        TextView backText = (TextView) view.findViewById(R.id.tv_back);
        RelativeLayout rightRL = (RelativeLayout) view.findViewById(R.id.rl_right);

        titleText.setText(getResources().getString(R.string.services_item));
        // With status 2 the button is hidden but keeps its space, and its click listener is
        // removed so the empty area does nothing.
        if(SpHelper.getInt("CropStatus") == 2) {
            rightText.setVisibility(View.INVISIBLE);
            rightRL.setOnClickListener(null);
        } else {
            rightText.setText(getResources().getString(R.string.new_service));
            rightText.setVisibility(View.VISIBLE);
            rightRL.setOnClickListener(this);
        }
        backText.setOnClickListener(this);

    }

    private void initTabs(View view) {
        fragments = new ArrayList<>();
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.service_list_tab);
        viewPager = (ViewPager) view.findViewById(R.id.service_list_content);

        // fragments was just set to a new empty list, so this branch always runs here.
        if (fragments == null || fragments.size() == 0) {
            for (int i = 0; i < tabTitles.length; i++) {
                // Maps tab position to itemName as 0 to 1, 1 to 3 and 2 to 2, so the middle tab
                // gets 3, not 2.
                int itemName = 1;
                if (i == 0) {
                    itemName = 1;
                } else if (i == 1) {
                    itemName = 3;
                } else if (i == 2) {
                    itemName = 2;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("itemName", itemName);
                fragments.add(ServiceListFragment.newInstance(bundle));
            }
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages attached from any position, so each fragment is live
        // when onActivityResult forwards a result.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected View createTitleView() {

        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(titleView);
        return titleView;
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_service_list, null);
        initTabs(view);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the create screen started in onClick; index 1 is the second tab, shown
        // without animation.
        if (requestCode == 100 && resultCode == RESULT_OK){
            viewPager.setCurrentItem(1, false);
            // Each fragment gets the result directly, because a fragment only receives results for
            // activities it started itself.
            for(Fragment fragment : fragments){
                //将结果回传给 Fragment
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                Intent intent = new Intent(ServiceListActivity.this, ServiceCreateActivity.class);
                // This request code 100 must match the check in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    }
}
