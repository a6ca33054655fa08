/*
 * Sets up a screen for changing store, contact or payment details. It inflates the shared title
 * bar and the activity_change_info layout, looks up their views and registers this activity as the
 * click listener for the header buttons and the three section layouts. The int extra "change_type"
 * records which section the screen was opened for. It also decides which one of three icons is
 * made visible.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;

public class ChangeInfoActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout leftLayout;
    TextView titleText;
    RelativeLayout rightLayout;
    TextView rightText;
    TextView storeInfoText;
    TextView storeLine;
    TextView manText;
    TextView manLine;
    TextView moneyText;
    TextView moneyLine;
    EditText personName;
    EditText personNumber;
    EditText personPhone;
    EditText shopBlankCard;
    EditText blankUserName;
    EditText belongBlank;
    TextView provinceText;
    RelativeLayout provinceLayout;
    TextView areaText;
    RelativeLayout areaLayout;
    EditText belongBlankBranch;
    EditText storeName;
    EditText storeAddr;
    EditText storePhone;
    RecyclerView licenseList;
    LinearLayout addLicenseLayout;
    RelativeLayout storeLayout;
    RelativeLayout manLayout;
    RelativeLayout moneyLayout;
    LinearLayout manIcon;
    LinearLayout storeIcon;
    LinearLayout moneyIcon;
    /**
     * Section index from the "change_type" extra: 0 shows storeIcon, 1 manIcon and 2 moneyIcon. It
     * is also 0 when the extra is absent, so the store icon is the default.
     */
    private int changeType = 0;

    /**
     * Binds the title bar views. Both side layouts send their clicks to onClick, the right-hand
     * text is made visible and the title comes from R.string.change_info_title.
     */
    private void initHeader(View view) {
        leftLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        rightLayout = (RelativeLayout) view.findViewById(R.id.rl_right);
        rightText = (TextView) view.findViewById(R.id.rl_right_text);
        leftLayout.setOnClickListener(this);
        rightText.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
        titleText.setText(getResources().getString(R.string.change_info_title));
    }

    /**
     * Binds every field of the content layout. It has to run before initChangeType, which sets
     * visibility on the storeIcon, manIcon and moneyIcon found here.
     */
    private void initContent(View view) {
        storeInfoText = (TextView) view.findViewById(R.id.tv_change_info_store);
        storeLine = (TextView) view.findViewById(R.id.tv_change_info_store_line);
        manText = (TextView) view.findViewById(R.id.tv_change_info_man);
        manLine = (TextView) view.findViewById(R.id.tv_change_info_man_line);
        moneyText = (TextView) view.findViewById(R.id.tv_change_info_money);
        moneyLine = (TextView) view.findViewById(R.id.tv_change_info_money_line);

        storeLayout = (RelativeLayout) view.findViewById(R.id.rl_chang_info_store);
        manLayout = (RelativeLayout) view.findViewById(R.id.rl_chang_info_man);
        moneyLayout = (RelativeLayout) view.findViewById(R.id.rl_chang_info_money);

        manIcon = (LinearLayout) view.findViewById(R.id.ic_man);
        storeIcon = (LinearLayout) view.findViewById(R.id.ic_store);
        moneyIcon = (LinearLayout) view.findViewById(R.id.ic_money);

        personName = (EditText) view.findViewById(R.id.et_person_name);
        personNumber = (EditText) view.findViewById(R.id.et_person_number);
        personPhone = (EditText) view.findViewById(R.id.et_person_phone);

        shopBlankCard = (EditText) view.findViewById(R.id.shop_blank_card);
        blankUserName = (EditText) view.findViewById(R.id.blank_user_name);
        belongBlank = (EditText) view.findViewById(R.id.belong_blank);
        provinceText = (TextView) view.findViewById(R.id.tv_choose_province);
        provinceLayout = (RelativeLayout) view.findViewById(R.id.ll_province);
        areaText = (TextView) view.findViewById(R.id.tv_choose_area);
        areaLayout = (RelativeLayout) view.findViewById(R.id.ll_area);
        belongBlankBranch = (EditText) view.findViewById(R.id.belong_blank_branch);

        storeName = (EditText) view.findViewById(R.id.et_store_name);
        storeAddr = (EditText) view.findViewById(R.id.et_store_addr);
        storePhone = (EditText) view.findViewById(R.id.et_store_phone1);

        licenseList = (RecyclerView) view.findViewById(R.id.rlv_license);
        addLicenseLayout = (LinearLayout) view.findViewById(R.id.ll_add_license);

        storeLayout.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        // In the content view, only these three section layouts get this activity as their
        // listener.
        moneyLayout.setOnClickListener(this);

    }

    /**
     * Any value other than 0, 1 or 2 matches no case and leaves all three icons as the layout
     * declares them.
     */
    private void initChangeType() {
        changeType = getIntent().getIntExtra("change_type", 0);
        switch (changeType) {
            case 0:
                storeIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                manIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                moneyIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Base-class hook for the title bar; initHeader wires up the inflated view before it is
     * returned.
     */
    @Override
    protected View createTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_view, null);
        initHeader(view);
        return view;
    }

    /**
     * initContent binds the icon fields and initChangeType then uses them, so swapping these two
     * calls would dereference null fields.
     */
    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_change_info, null);
        initContent(view);
        initChangeType();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_chang_info_store:
                break;
            case R.id.rl_chang_info_man:

                break;
            case R.id.rl_chang_info_money:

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
