/*
 * Shows a logged-in user's store record, responsible-person record and money-info record on one
 * screen, and lets the user edit and submit them. The records are read from the local BusinessDao
 * by the user name stored in SpHelper. This happens when the content view is built, on every
 * resume, and after a successful submit, and each load also requests the area list. onAreasLoaded
 * turns the stored province and city ids into names and keeps the list for the province and city
 * pickers. Submitting validates the three groups in order and uploads the store picture first when
 * there is a path. It then passes all three records to CorpInfoPresenter; onSubmitted writes them
 * back to the DAO, reloads the form and shows an alert.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import android.content.Intent;
import android.text.TextUtils;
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
import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;
import com.lanmetia.hime.business.module.login.view.UpdatePwdDialog;
import com.lanmetia.hime.business.module.main.view.UpdateDialog;
import com.lanmetia.hime.business.module.storeinfo.contract.AreaListContract;
import com.lanmetia.hime.business.module.storeinfo.contract.CorpInfoContract;
import com.lanmetia.hime.business.module.storeinfo.contract.SaveCorpInfoContract;
import com.lanmetia.hime.business.module.storeinfo.contract.UploadImageContract;
import com.lanmetia.hime.business.module.storeinfo.presenter2.AreaPresenter;
import com.lanmetia.hime.business.module.storeinfo.presenter2.CorpInfoPresenter;
import com.lanmetia.hime.business.module.storeinfo.presenter2.SearchCorpPresenter;
import com.lanmetia.hime.business.module.storeinfo.presenter2.UploadImagePresenter;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.LimitEditText;
import com.lanmetia.hime.business.weight.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class EditInfoActivity extends BaseActivity
        implements View.OnClickListener, SaveCorpInfoContract.SaveCorpInfoActions, AreaListContract.AreaListView, UploadImageContract.UploadImageActions, CorpInfoContract.CorpInfoActions {

    private final int REQUEST_CODE = 101;

    /**
     * Created in initTitleBar, which runs from createTitleView; loadStoreInfo, called from
     * createContentView, uses it without a null check, so the title view has to be built first.
     */
    com.lanmetia.hime.business.cache.BusinessDao dataManager = null;

    RelativeLayout leftLayout;
    TextView titleText;
    RelativeLayout rightLayout;
    TextView rightText;

    // 第一个页面  门店信息
    EditText storeNameEdit, storeAddrEdit, storeNumberEdit, storeNumberActionEdit;
    TextView phone2LineText;
    ImageView licenseImage;

    // 第二个页面  法人信息
    EditText contactNameEdit, contactCardEdit, contactPhoneEdit;

    // 第三个页面
    EditText blankNumberEdit, blankUserNameEdit;
    TextView provinceText, areaText;
    LimitEditText blankNameEdit, blankBranchEdit;

    RelativeLayout provinceLayout, areaLayout;
    ImageView provinceArrow, areaArrow;

    /**
     * Cached records filled by loadStoreInfo; submit edits store in place but replaces lineMan and
     * moneyInfo with the beans it builds.
     */
    StoreBean store =  null;
    LineManBean lineMan = null;
    MoneyInfoBean moneyInfo = null;

    /**
     * Saved province and city ids, copied from moneyInfo at the end of loadStoreInfo;
     * onAreasLoaded matches them to names, and showCityPicker treats a provinceId of 0 as no
     * province chosen.
     */
    int provinceId, cityId;

    AreaPresenter infoPresenter = null;
    CorpInfoPresenter submitPresenter = null;
    UploadImagePresenter uploadPresenter = null;
    SearchCorpPresenter areaPresenter = null;

    /**
     * Set by onImageUploaded; buildStoreBean copies picUrl into the bean it builds.
     */
    String picId, picUrl;

    /**
     * Stays null until onAreasLoaded runs; showCityPicker will not open while it is null.
     */
    ArrayList<AearBean> provinces = null;
    ArrayList<AearBean.CityBean> cities;
    /**
     * Built in the same order as provinces, so row i of the province picker is provinces.get(i).
     */
    ArrayList<String> provinceNames = null;

    boolean isDataLoaded = false;

    /**
     * Each picker method replaces this with a new OptionsPickerView before showing it.
     */
    OptionsPickerView pickerView;

    /**
     * Besides the title bar, this creates the DAO, the presenters and the first picker, which
     * loadStoreInfo needs. Both title side areas send their clicks to onClick, where rl_right
     * submits and rl_left finishes.
     */
    private void initTitleBar(View titleView) {
        dataManager = new com.lanmetia.hime.business.cache.BusinessDao(this);
        pickerView = new OptionsPickerView(this);
        submitPresenter = new CorpInfoPresenter(this);
        uploadPresenter = new UploadImagePresenter(this);
        infoPresenter = new AreaPresenter(this);
        areaPresenter = new SearchCorpPresenter(this);
        leftLayout = (RelativeLayout) titleView.findViewById(R.id.rl_left);
        titleText = (TextView) titleView.findViewById(R.id.tv_title);
        rightLayout = (RelativeLayout) titleView.findViewById(R.id.rl_right);
        rightText = (TextView) titleView.findViewById(R.id.rl_right_text);

        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.info_edit));

        rightText.setText(getResources().getString(R.string.submit));
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    /**
     * Null and empty input both end up as an empty field, so an unset record value clears any text
     * left from an earlier load.
     */
    private void setEditTextOrEmpty(EditText editText, String str) {
        if (TextUtils.isEmpty(str)) {
            editText.setText("");
        } else {
            editText.setText(str);
        }
    }

    private void setTextViewOrEmpty(TextView textView, String str) {

        if (TextUtils.isEmpty(str)) {
            textView.setText("");
        } else {
            textView.setText(str);
        }
    }

    /**
     * Only the province and city rows get click listeners here; the title-bar listeners are set in
     * initTitleBar.
     */
    private void initViews(View contentView) {

        // 第一个页面  门店信息
        storeNameEdit = (EditText) contentView.findViewById(R.id.et_store_name);
        storeAddrEdit = (EditText) contentView.findViewById(R.id.et_store_addr);
        storeNumberEdit = (EditText) contentView.findViewById(R.id.et_store_number);
        licenseImage = (ImageView) contentView.findViewById(R.id.iv_store_zhizhao);
        storeNumberActionEdit = (EditText) contentView.findViewById(R.id.et_store_number_action);
        phone2LineText = (TextView) contentView.findViewById(R.id.phone2_line);

        // 第二个页面  法人信息
        contactNameEdit = (EditText) contentView.findViewById(R.id.et_contact_name);
        contactCardEdit = (EditText) contentView.findViewById(R.id.et_contact_card_number);
        contactPhoneEdit = (EditText) contentView.findViewById(R.id.et_contact_phone);

        // 第三个页面
        blankNumberEdit = (EditText) contentView.findViewById(R.id.et_blank_number);
        blankUserNameEdit = (EditText) contentView.findViewById(R.id.et_blank_user_name);
        blankNameEdit = (LimitEditText) contentView.findViewById(R.id.et_blank_name);
        provinceText = (TextView) contentView.findViewById(R.id.tv_blank_choose_province);
        areaText = (TextView) contentView.findViewById(R.id.tv_blank_choose_area);
        blankBranchEdit = (LimitEditText) contentView.findViewById(R.id.et_blank_branch);

        provinceLayout = (RelativeLayout) contentView.findViewById(R.id.ll_blank_province);
        areaLayout = (RelativeLayout) contentView.findViewById(R.id.ll_blank_area);
        provinceArrow = (ImageView) contentView.findViewById(R.id.iv_blank_province);
        areaArrow = (ImageView) contentView.findViewById(R.id.iv_blank_area);
        provinceLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
    }

    /**
     * Switches the province row between its highlighted look (selected background, main colour,
     * _sel arrow) and its normal look; onClick highlights it just before the province picker
     * opens.
     */
    void setProvinceSelected(boolean b) {

        if (b) {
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
     * Works like setProvinceSelected for the city row, but hides the keyboard first;
     * showCityPicker calls it with false when it cannot open.
     */
    final void setAreaSelected(boolean b) {

        hideKeyboard();
        if (b) {
            areaLayout.setBackgroundResource(R.drawable.bg_selector_selector);
            areaText.setTextColor(getResources().getColor(R.color.mainColor));
            areaArrow.setBackgroundResource(R.mipmap.eidt_updown_sel);
        } else {
            areaLayout.setBackgroundResource(R.drawable.bg_selector_normal);
            areaText.setTextColor(getResources().getColor(R.color.tm_colorgay));
            areaArrow.setBackgroundResource(R.mipmap.eidt_updown_nor);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
    }

    /**
     * Also runs from onResume and showCorpInfo, so each run overwrites whatever is typed in the
     * form with the cached values. The three records are dereferenced without checks, so each one
     * must exist in the DAO for the current user name.
     */
    private void loadStoreInfo() {

        store = dataManager.findStore(SpHelper.getString("UserName"));
        lineMan = dataManager.findLineMan(SpHelper.getString("UserName"));
        moneyInfo = dataManager.findMoneyInfo(SpHelper.getString("UserName"));

        infoPresenter.loadAreas();

        setEditTextOrEmpty(storeNameEdit, store.getStoreName());
        setEditTextOrEmpty(storeAddrEdit, store.getAddr());
        setEditTextOrEmpty(contactNameEdit, lineMan.getName());
        setEditTextOrEmpty(contactCardEdit, lineMan.getName_card());
        setEditTextOrEmpty(contactPhoneEdit, lineMan.getPhone());
        setEditTextOrEmpty(blankNumberEdit, moneyInfo.getStoreCard());
        setEditTextOrEmpty(blankUserNameEdit, moneyInfo.getBlankName());
        setEditTextOrEmpty(blankNameEdit, moneyInfo.getBelongBlank());
        setEditTextOrEmpty(blankBranchEdit, moneyInfo.getBelongBranchBlank());

        // A picture path containing "http" is loaded as a URL and any other path as a local file;
        // with no path the licence image is hidden.
        if (!TextUtils.isEmpty(store.getPicUrl())) {
            licenseImage.setVisibility(View.VISIBLE);
            if (store.getPicUrl().contains("http")) {
                Picasso.with(this)
                        .load(store.getPicUrl())
                        .into(licenseImage);
            } else {
                Picasso.with(this)
                        .load(new File(store.getPicUrl()))
                        .into(licenseImage);
            }
        } else {
            licenseImage.setVisibility(View.GONE);
        }

        // With both numbers, both rows show, with phone1 in the main field. With only phone2, it
        // goes into the main field and the second row is hidden. Otherwise phone1, possibly empty,
        // fills the main field. For example, phone1 "" and phone2 "123" show "123" in
        // storeNumberEdit.
        if (!TextUtils.isEmpty(store.getPhone2())) {
            if (!TextUtils.isEmpty(store.getPhone1())) {
                storeNumberActionEdit.setVisibility(View.VISIBLE);
                phone2LineText.setVisibility(View.VISIBLE);
                setEditTextOrEmpty(storeNumberActionEdit, store.getPhone2());
                setEditTextOrEmpty(storeNumberEdit, store.getPhone1());

            } else {
                storeNumberActionEdit.setVisibility(View.GONE);
                phone2LineText.setVisibility(View.GONE);
                setEditTextOrEmpty(storeNumberEdit, store.getPhone2());

            }
        } else {
            setEditTextOrEmpty(storeNumberEdit, store.getPhone1());
            storeNumberActionEdit.setVisibility(View.GONE);
            phone2LineText.setVisibility(View.GONE);
        }
        // onAreasLoaded compares against these two ids to choose the labels it shows.
        provinceId = moneyInfo.getProvince();
        cityId = moneyInfo.getCity();

    }

    /**
     * Needs provinces from onAreasLoaded; before they arrive the user is asked to pick a province,
     * as with no province. If no province matches provinceId, cities keeps whatever list it held
     * before. index is the initially selected row.
     */
    private void showCityPicker(int index) {

        if (provinceId != 0 && provinces != null) {
            for (AearBean bean : provinces) {
                // province_id is held as a string and parsed here; a non-numeric id throws
                // NumberFormatException.
                if (Integer.parseInt(bean.getProvince_id()) == provinceId) {
                    cities = bean.getCity();
                    break;
                }
            }

            ArrayList<String> areaNames = new ArrayList<>();

            // Row i of the picker is cities.get(i), so a selected index points straight into
            // cities.
            for (int i = 0; i < cities.size(); i++) {
                areaNames.add(cities.get(i).getCity_name());
            }

            // A new picker each time, so the options and listeners of the province picker are not
            // carried over.
            pickerView = new OptionsPickerView(this);
            pickerView.setPicker(areaNames);
            pickerView.setTitle("选择城市");
            pickerView.setSelectOptions(index);
            pickerView.setCyclic(false);
            pickerView.setOnoptionsSelectListener(new CityPickListener(this, areaNames));
            pickerView.setOnDismissListener(new PickerDismissListener(this));
            pickerView.show();
        } else {
            setAreaSelected(false);
            ToastUtils.show("请先选择省份");
        }
    }

    /**
     * The typed store fields are copied into the loaded store (which keeps its picture) before
     * validation; the other two records are the built ones. A phone2 equal to phone1 is
     * cleared so the same number is not sent twice.
     */
    private void submit(){

        store.setPhone1(storeNumberEdit.getText().toString().trim());
        store.setPhone2(storeNumberActionEdit.getText().toString().trim());
        store.setStoreName(storeNameEdit.getText().toString().trim());
        store.setAddr(storeAddrEdit.getText().toString().trim());
        if (TextUtils.equals(store.getPhone1(), store.getPhone2())) {
            store.setPhone2("");
        }
        // The built store serves only as the validation check and is not kept. Evaluation stops at
        // the first group that fails, so at most one toast appears per tap.
        if (buildStoreBean() != null
                && (lineMan = buildLineManBean()) != null
                && (moneyInfo = buildMoneyInfoBean()) != null) {

            // Reached only once all three groups are valid.
            DialogUtils.showLoading(this);

            // With a picture path, the image is uploaded first and submission continues in the
            // onImageUploaded callback. Without one, picUrl is normalised to "" and the data is
            // submitted directly.
            if (!TextUtils.isEmpty(store.getPicUrl())) {
                uploadPresenter.uploadImage(store.getPicUrl());
            } else {
                store.setPicUrl("");
                submitToServer();
            }
        }
    }

    /**
     * Both submit paths end here: directly from submit, or from onImageUploaded once the upload
     * reports back.
     */
    private void submitToServer() {
        submitPresenter.submitCorpInfo(store, lineMan, moneyInfo);
    }

    /**
     * Checks the name, then the address, then that at least one phone is given, in that order. It
     * shows a toast for the first failure and returns null. For example, an empty phone1 with
     * phone2 "123" passes.
     */
    private StoreBean buildStoreBean() {

        StoreBean store = null;
        String storeName = storeNameEdit.getText().toString().trim();
        String storeAddr = storeAddrEdit.getText().toString().trim();
        String storePhone1 = storeNumberEdit.getText().toString().trim();
        String storePhone2 = storeNumberActionEdit.getText().toString().trim();

        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.show("门店名称不能为空");
        } else if (TextUtils.isEmpty(storeAddr)) {
            ToastUtils.show("门店地址不能为空");
        } else if (TextUtils.isEmpty(storePhone1)
                && TextUtils.isEmpty(storePhone2)) {
            ToastUtils.show("电话号码不能为空");
        } else {
            store = new StoreBean();
            store.setUser_name(SpHelper.getString("UserName"));
            store.setStoreName(storeName);
            store.setAddr(storeAddr);
            store.setPhone1(storePhone1);
            store.setPhone2(storePhone2);
            store.setPicUrl(picUrl);
        }

        return  store;
    }

    /**
     * Checks the name, the card, a card length of exactly 18, then the phone; a 15-character card
     * fails the length check. The constructor gets name, phone, card and user name in that order,
     * the same order WritePersonLiableActivity uses.
     */
    private LineManBean buildLineManBean() {

        LineManBean lineManBean = null;
        String name = contactNameEdit.getText().toString().trim();
        String card = contactCardEdit.getText().toString().trim();
        String number = contactPhoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("责任人姓名不能为空");
        } else if (TextUtils.isEmpty(card)) {
            ToastUtils.show("身份证号码不能为空");
        } else if (card.length() != 18) {
            ToastUtils.show("请输入正确的身份证号码");
        } else if (TextUtils.isEmpty(number)) {
            ToastUtils.show("联系电话不能为空");
        } else {
            lineManBean = new LineManBean(name, number, card, SpHelper.getString("UserName"));
        }

        return lineManBean;
    }

    /**
     * The bean is built first but returned only when every field is filled and the province and
     * city labels no longer read the default texts compared below. provinceId and cityId are
     * passed as they stand.
     */
    private MoneyInfoBean buildMoneyInfoBean() {

        String number = blankNumberEdit.getText().toString().trim();
        String blankName = blankUserNameEdit.getText().toString().trim();
        String belongBlank = blankNameEdit.getText().toString().trim();
        String area = areaText.getText().toString().trim();

        String province = provinceText.getText().toString().trim();
        String city = areaText.getText().toString().trim();

        String branch = blankBranchEdit.getText().toString().trim();

        MoneyInfoBean bean = new MoneyInfoBean(number, blankName, belongBlank, provinceId, cityId, branch, SpHelper.getString("UserName"));

        if (TextUtils.isEmpty(number)
              || TextUtils.isEmpty(blankName)
              || TextUtils.isEmpty(belongBlank)
              || TextUtils.isEmpty(area)
              || TextUtils.equals(province, "省份")
              || TextUtils.equals(city, "城市")
              || TextUtils.isEmpty(branch)) {

            ToastUtils.show("信息填写不完整");
            return null;
        }

        return bean;
    }

    /**
     * provinceNames is null until onAreasLoaded has run; the picker always opens at row 0.
     */
    private void showProvincePicker() {

        hideKeyboard();
        pickerView = new OptionsPickerView(this);
        pickerView.setPicker(provinceNames);
        pickerView.setTitle("选择省份");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new ProvincePickListener(this));
        pickerView.setOnDismissListener(new ProvinceDismissListener(this));
        pickerView.show();
    }

    /**
     * Shown from onSubmitted after the records have been cached; FinishCallback is given this
     * activity.
     */
    private void showEditInfoAlert() {
        UpdateDialog dialog = new UpdateDialog(EditInfoActivity.this,
                getString(R.string.edit_info_alert_title),
                getString(R.string.edit_info_alert_content),
                getString(R.string.edit_info_alert_btn_title));
        dialog.setListener(new FinishCallback(this));
        dialog.show();
    }

    /**
     * Shown from onLoadError after the error toast.
     */
    private void showRegisteredAlert() {

        UpdatePwdDialog dialog = new com.lanmetia.hime.business.module.login.view.UpdatePwdDialog(EditInfoActivity.this,
                getString(R.string.pwd_registered_alert_title),
                getString(R.string.pwd_registered_alert_content),
                getString(R.string.pwd_registered_alert_sure_title),
                getString(R.string.pwd_registered_alert_cancle_title));
        dialog.setListener(new FinishOnConfirmListener(this));
        dialog.show();
    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);  // 隐藏键盘
        // The keyboard is only hidden while an input method is active and a view holds focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(EditInfoActivity.this.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stamps the current user name on all three records, saves them to the DAO and reloads the
     * form from it, so the screen shows what was stored. The money-info record gets the user name
     * through setName.
     */
    @Override
    public void showCorpInfo(StoreBean store, LineManBean lineMan, MoneyInfoBean planMoneyMan) {

        store.setUser_name(SpHelper.getString("UserName"));
        lineMan.setUser_name(SpHelper.getString("UserName"));
        planMoneyMan.setName(SpHelper.getString("UserName"));
        dataManager.saveStore(store);
        dataManager.saveLineMan(lineMan);
        dataManager.saveMoneyInfo(planMoneyMan);
        loadStoreInfo();
    }

    /**
     * The records just sent are cached locally before the alert appears; obj is not used.
     */
    @Override
    public void onSubmitted(String obj) {
        showCorpInfo(store, lineMan, moneyInfo);
        showEditInfoAlert();
    }

    /**
     * Second half of a submit with a picture: the returned id and URL replace the local path on
     * store, and are also kept in picId and picUrl.
     */
    @Override
    public void onImageUploaded(String picId, String picUrl) {

        this.picId = picId;
        this.picUrl = picUrl;
        store.setPicUrl(this.picUrl);
        store.setPicId(this.picId);
        submitToServer();
    }

    /**
     * Looks for the province whose id equals provinceId and shows its name, then the city matching
     * cityId. The labelled break leaves both loops when a city matches. The plain break below ends
     * the search when the province matched but no city did, and the city label keeps its old text.
     * If no province matches, for example provinceId 0, both labels stay unchanged. provinceNames
     * and provinces are set in every case.
     */
    @Override
    public void onAreasLoaded(ArrayList<AearBean> areas) {

        Flag:
        for (AearBean bean : areas) {

            if (Integer.valueOf(bean.getProvince_id()) == provinceId) {

                setTextViewOrEmpty(provinceText, String.valueOf(bean.getProvince_name()));

                for (AearBean.CityBean cityBean : bean.getCity()) {

                    if (Integer.valueOf(cityBean.getCity_id()) == cityId) {
                        setTextViewOrEmpty(areaText, String.valueOf(cityBean.getCity_name()));
                        break Flag;
                    }
                }
                break;
            }
        }

        provinceNames = new ArrayList<>();

        for (int i = 0; i < areas.size(); i++) {
            provinceNames.add(areas.get(i).getProvince_name());
        }

        provinces = areas;

    }

    /**
     * Any error reported to this screen shows its message and then the alert from
     * showRegisteredAlert.
     */
    @Override
    public void onLoadError(String error) {
        ToastUtils.show(error);
        showRegisteredAlert();
    }

    /**
     * Builds the title bar and, through initTitleBar, the DAO and presenters that the content
     * view's loadStoreInfo relies on.
     */
    @Override
    protected View createTitleView() {
        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(titleView);

        return titleView;
    }

    /**
     * Views are bound before loadStoreInfo fills them.
     */
    @Override
    protected View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.activity_edit_info, null);
        initViews(contentView);
        readIntent();
        loadStoreInfo();
        return contentView;
    }




    /**
     * rl_right submits and rl_left closes without saving. Each area row is highlighted before its
     * picker opens, and the city picker always starts at row 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right: {
                submit();
                break;
            }
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_blank_province:
                setProvinceSelected(true);
                showProvincePicker();
                break;
            case R.id.ll_blank_area:
                setAreaSelected(true);
                showCityPicker(0);
                break;

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        com.e.a.b_2.a(this);
    }

    /**
     * Reloads from the DAO on each resume, which also requests the area list again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.e.a.b_2.b(this);
        loadStoreInfo();
    }


}
