/*
 * Collects a store's bank details (card number, account name, bank, branch, province and city) and
 * stores them as a MoneyInfoBean through BusinessDao, keyed by the SpHelper "UserName" value.
 * createTitleView builds the DAO, picker and AreaPresenter; createContentView then fills the form
 * from the saved record and asks the presenter for areas, and onAreasLoaded keeps the province
 * list and restores the saved labels. The province and city rows open OptionsPickerView pickers,
 * the city list coming from the province whose id equals provinceId. The right button saves only a
 * complete form, while the left button saves whatever is entered and sets result code 200.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.module.storeinfo.contract.AreaListContract;
import com.lanmetia.hime.business.module.storeinfo.presenter2.AreaPresenter;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.LimitEditText;
import com.lanmetia.hime.business.weight.ToastUtils;

import java.util.ArrayList;

/**
 * 写资金信息
 */
public class WritePlayMoneyActivity extends BaseActivity implements View.OnClickListener, AreaListContract.AreaListView {
    TextView titleText;
    TextView rightText;
    RelativeLayout rightLayout;
    RelativeLayout areaLayout;
    EditText storeCardEdit;
    EditText blankNameEdit;
    LimitEditText branchEdit;
    LimitEditText belongBlankEdit;

    TextView blankAreaText;
    RelativeLayout leftLayout;

    //开户行
    TextView provinceText;
    ImageView provinceArrow;
    RelativeLayout provinceLayout;

    TextView areaChoiceText;
    ImageView areaArrow;
    AreaPresenter presenter;
    OptionsPickerView picker;

    BusinessDao storeInfoDao = null;
    /**
     * Cities of the province matching provinceId, refreshed each time the city picker opens; if no
     * province matches, the previous list is kept.
     */
    ArrayList<AearBean.CityBean> cities;
    /**
     * Zero means nothing has been chosen yet. showCityPicker will not open while provinceId is 0
     * or the area list has not loaded.
     */
    int provinceId = 0;
    /**
     * Id of the chosen city within provinceId's province; like provinceId it goes unchanged into
     * every MoneyInfoBean built here.
     */
    int cityId = 0;

    /**
     * Set from the "ChangeInfo" intent extra; true hides the left button, makes submit finish
     * instead of moving on, and makes back compare changes.
     */
    boolean changeInfo = false;
    /**
     * Snapshot that onKeyDown compares with the edited form through toString(); it stays a fresh
     * empty bean when neither intent flag asks for loading.
     */
    MoneyInfoBean originalInfo = new MoneyInfoBean();
    /**
     * Last bean built by validate or buildInfo; submit saves this one, so it relies on validate
     * having just rebuilt it.
     */
    MoneyInfoBean editedInfo = null;
    /**
     * Province list from onAreasLoaded, null until it arrives; provinceNames holds their names in
     * the same order, so one picker index addresses both.
     */
    ArrayList<AearBean> provinces = null;
    ArrayList<String> provinceNames = null;

    boolean pendingFlag = false;
    boolean isWriteTag = false;

    /**
     * Intent extra key; when true the saved record is loaded into the form even outside edit mode.
     */
    public static String writeTagKey = "writeTag";

    @Override
    protected View createTitleView() {
        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitle(titleView);
        return titleView;
    }

    @Override
    protected View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.activity_writeplaymoney, null);
        initViews(contentView);
        loadIntentData();
        return contentView;
    }

    /**
     * Creates the DAO, the first picker and the presenter; loadIntentData uses the DAO and
     * presenter, so this must have run before createContentView.
     */
    private void initTitle(View contentView) {
        storeInfoDao = new BusinessDao(this);
        picker = new OptionsPickerView(this);
        presenter = new AreaPresenter(this);
        leftLayout = (RelativeLayout) contentView.findViewById(R.id.rl_left);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        rightText = (TextView) contentView.findViewById(R.id.rl_right_text);
        rightLayout = (RelativeLayout) contentView.findViewById(R.id.rl_right);
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightText.setText(getResources().getString(R.string.over));
        titleText.setText(getResources().getString(R.string.write_play_money));
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty text sets the view to "" rather than leaving earlier text in place.
     */
    private void setTextOrEmpty(TextView target, String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            target.setText(cityName);
        } else {
            target.setText("");
        }
    }

    private void initViews(View contentView) {
        storeCardEdit = (EditText) contentView.findViewById(R.id.shop_blank_card);
        blankNameEdit = (EditText) contentView.findViewById(R.id.blank_user_name);
        belongBlankEdit = (LimitEditText) contentView.findViewById(R.id.belong_blank);
        blankAreaText = (TextView) contentView.findViewById(R.id.blank_area);
        provinceText = (TextView) contentView.findViewById(R.id.tv_choose_province);
        provinceLayout = (RelativeLayout) contentView.findViewById(R.id.ll_province);
        provinceArrow = (ImageView) contentView.findViewById(R.id.iv_province);
        areaChoiceText = (TextView) contentView.findViewById(R.id.tv_choose_area);
        areaLayout = (RelativeLayout) contentView.findViewById(R.id.ll_area);
        areaArrow = (ImageView) contentView.findViewById(R.id.iv_area);
        branchEdit = (LimitEditText) contentView.findViewById(R.id.belong_blank_branch);
        belongBlankEdit.setEditTextListener(new ChineseLetterRule(this));
        branchEdit.setEditTextListener(new ChineseLetterRule(this));
        provinceLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
    }

    /**
     * Shows the name of the first province whose id equals provinceId, then that of its first city
     * whose id equals cityId; the search stops at that province even when no city matches, leaving
     * the area text unchanged.
     */
    private void restoreSelection(ArrayList<AearBean> provinces) {
        for (AearBean province : provinces) {
            if (Integer.valueOf(province.getProvince_id()) == provinceId) {
                setTextOrEmpty(provinceText, String.valueOf(province.getProvince_name()));
                for (AearBean.CityBean city : province.getCity()) {
                    if (Integer.valueOf(city.getCity_id()) == cityId) {
                        setTextOrEmpty(areaChoiceText, String.valueOf(city.getCity_name()));
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Switches the province row between its selected look (main colour, selected arrow) and its
     * normal grey look; unlike setAreaHighlight it leaves the keyboard alone.
     */
    void setProvinceHighlight(boolean isSelected) {
        if (isSelected) {
            provinceLayout.setBackgroundResource(R.drawable.bg_selector_selector);
            provinceText.setTextColor(getResources().getColor(R.color.mainColor));
            provinceArrow.setBackgroundResource(R.mipmap.eidt_updown_sel);
        } else {
            provinceLayout.setBackgroundResource(R.drawable.bg_selector_normal);
            provinceText.setTextColor(getResources().getColor(R.color.tm_colorgay));
            provinceArrow.setBackgroundResource(R.mipmap.eidt_updown_nor);
        }
    }

    /**
     * Same as setProvinceHighlight for the area row, but hides the soft keyboard first, both when
     * selecting and when clearing.
     */
    final void setAreaHighlight(boolean isSelected) {
        hideKeyboard();
        if (isSelected) {
            areaLayout.setBackgroundResource(R.drawable.bg_selector_selector);
            areaChoiceText.setTextColor(getResources().getColor(R.color.mainColor));
            areaArrow.setBackgroundResource(R.mipmap.eidt_updown_sel);
        } else {
            areaLayout.setBackgroundResource(R.drawable.bg_selector_normal);
            areaChoiceText.setTextColor(getResources().getColor(R.color.tm_colorgay));
            areaArrow.setBackgroundResource(R.mipmap.eidt_updown_nor);
        }
    }

    /**
     * Reads both intent flags, loads originalInfo to match, starts the area request and copies the
     * saved values into the form. Example: ChangeInfo true loads the record, sets its name to the
     * current user and hides the left button; both flags false keep the empty bean.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        changeInfo = intent.getBooleanExtra("ChangeInfo", false);
        isWriteTag = intent.getBooleanExtra(writeTagKey, false);
        if (isWriteTag) {
            originalInfo = storeInfoDao.findMoneyInfo(SpHelper.get("UserName"));
        }
        if (changeInfo) {
            leftLayout.setVisibility(View.INVISIBLE);
            originalInfo = storeInfoDao.findMoneyInfo(SpHelper.get("UserName"));
            originalInfo.setName(SpHelper.get("UserName"));
        } else {
            leftLayout.setVisibility(View.VISIBLE);
        }
        // The provinceId and cityId assigned below are the values restoreSelection matches against
        // once onAreasLoaded runs.
        presenter.loadAreas();
        // When the lookup yields null, the form fields and both ids keep their current values.
        if (originalInfo != null) {
            storeCardEdit.setText(originalInfo.getStoreCard());
            blankNameEdit.setText(originalInfo.getBlankName());
            belongBlankEdit.setText(originalInfo.getBelongBlank());
            branchEdit.setText(originalInfo.getBelongBranchBlank());
            provinceId = originalInfo.getProvince();
            cityId = originalInfo.getCity();
        }
    }

    /**
     * Used by the left button and by back outside a complete edit: sets result code 200 before
     * saving the unchecked form and finishing.
     */
    private void finishWithResult() {
        setResult(200);
        storeInfoDao.saveMoneyInfo(buildInfo());
        finish();
    }

    /**
     * validate returns true for an incomplete form, so saving happens only when it returns false;
     * in create mode this screen stays open beneath ConfrimInfoActivity.
     */
    private void submit() {
        if (!validate()) {
            storeInfoDao.saveMoneyInfo(editedInfo);
            if (changeInfo) {
                finish();
            } else {
                startActivity(new Intent(WritePlayMoneyActivity.this, ConfrimInfoActivity.class));
            }
        }
    }

    /**
     * Builds a bean from the trimmed field texts plus the current ids and user name, keeps it in
     * editedInfo and returns it without checking any field.
     */
    private MoneyInfoBean buildInfo() {
            String shopCard = storeCardEdit.getText().toString().trim();
            String blankName = blankNameEdit.getText().toString().trim();
            String belongBlank = belongBlankEdit.getText().toString().trim();
            String blankArea = blankAreaText.getText().toString().trim();
            String province = provinceText.getText().toString().trim();
            String cityName = areaChoiceText.getText().toString().trim();
            String branch = branchEdit.getText().toString().trim();
        editedInfo = new MoneyInfoBean(shopCard, blankName, belongBlank,
                provinceId, cityId, branch, SpHelper.get("UserName"));
        return editedInfo;
    }

    /**
     * Rebuilds editedInfo from the form, then returns true and shows 信息填写不完整 when a required part
     * is missing; false means complete.
     */
    private boolean validate() {
        String shopCard = storeCardEdit.getText().toString().trim();
        String blankName = blankNameEdit.getText().toString().trim();
        String belongBlank = belongBlankEdit.getText().toString().trim();
        String blankArea = blankAreaText.getText().toString().trim();
        String province = provinceText.getText().toString().trim();
        String cityName = areaChoiceText.getText().toString().trim();
        String branch = branchEdit.getText().toString().trim();
        editedInfo = new MoneyInfoBean(shopCard, blankName, belongBlank,
                provinceId, cityId, branch, SpHelper.get("UserName"));
        // Province and city count as missing only when their text equals the placeholder 省份 or 城市;
        // any other text passes. Example: every field filled but province still reading 省份 fails.
        if (TextUtils.isEmpty(shopCard) ||
                TextUtils.isEmpty(blankName) ||
                TextUtils.isEmpty(belongBlank) ||
                TextUtils.isEmpty(blankArea) ||
                TextUtils.equals(province, "省份") ||
                TextUtils.equals(cityName, "城市") ||
                TextUtils.isEmpty(branch)) {
            ToastUtils.show("信息填写不完整");
            return true;
        } else {
            return false;
        }
    }

    /**
     * A new picker is built on every open with index 0 preselected, and the confirm and dismiss
     * handlers receive this activity.
     */
    private void showProvincePicker() {
        hideKeyboard();
        picker = new OptionsPickerView(WritePlayMoneyActivity.this);
        picker.setPicker(provinceNames);
        picker.setTitle("选择省份");
        picker.setSelectOptions(0);
        picker.setCyclic(false);
        picker.setOnoptionsSelectListener(new ProvincePickedListener(this));
        picker.setOnDismissListener(new DismissPickerListener(this));
        picker.show();
    }

    /**
     * options1 is passed to the picker unchanged, and onClick always passes 0. With no province
     * chosen, or before the area list has loaded, the user is asked to pick one first and the area
     * row loses its highlight.
     */
    private void showCityPicker(int options1) {
        // Both checks are needed: provinceId 0 means no province has been chosen, and provinces
        // stays null until onAreasLoaded.
        if (provinceId != 0 && provinces != null) {
            for (AearBean province : provinces) {
                if (Integer.parseInt(province.getProvince_id()) == provinceId) {
                    cities = province.getCity();
                    break;
                }
            }
            // Names follow the order of cities, so the index the picker returns also addresses
            // cities.
            ArrayList<String> addressList = new ArrayList<String>();
            for (int i = 0; i < cities.size(); i++) {
                addressList.add(cities.get(i).getCity_name());
            }
            picker = new OptionsPickerView(WritePlayMoneyActivity.this);
            picker.setPicker(addressList);
            picker.setTitle("选择城市");
            picker.setSelectOptions(options1);
            picker.setCyclic(false);
            picker.setOnoptionsSelectListener(new CityPickedListener(this, addressList));
            picker.setOnDismissListener(new DismissCityPickerListener(this));
            picker.show();
        } else {
            // The highlight set by onClick is cleared here, since no picker will appear to clear
            // it.
            setAreaHighlight(false);
            ToastUtils.show("请先选择省份");
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view has focus, using
     * that view's window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_province:
                setProvinceHighlight(true);
                showProvincePicker();
                break;
            case R.id.ll_area:
                setAreaHighlight(true);
                showCityPicker(0);
                break;
            case R.id.rl_right:
                submit();
                break;
            case R.id.rl_left:
                finishWithResult();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DAO created in initTitle along with the activity.
        storeInfoDao.close();
    }

    /**
     * In edit mode with a complete form, the screen closes silently when toString() of the edited
     * info equals that of the original; otherwise it asks whether to save. In every other case the
     * form is saved without validation and result code 200 is set. The back key is consumed here;
     * other keys are passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // validate runs first, so its incomplete-form toast also appears when the form is then
            // saved through finishWithResult.
            if (changeInfo && !validate()) {
                if (TextUtils.equals(editedInfo.toString().trim(), originalInfo.toString().trim())) {
                    finish();
                } else {
                    DialogUtils.showSaveDialog(this, new PlayMoneySubmitCallback(this));
                }
            } else {
                finishWithResult();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAreasLoaded(ArrayList<AearBean> data) {
        restoreSelection(data);
        // Names are copied in list order, so picker index i names provinces.get(i).
        provinceNames = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            provinceNames.add(data.get(i).getProvince_name());
        }
        // provinces is assigned last, after restoreSelection; until then showCityPicker refuses to
        // open.
        provinces = data;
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
