/*
 * Shows the store, contact and payment details saved in the local database under the "UserName"
 * preference, and submits them to the server. Each section button opens its write screen and the
 * title-bar button opens EditInfoActivity. Confirm runs submitInfo, which uploads the licence
 * picture first when there is one and then sends everything through CorpInfoPresenter. When the
 * boolean extra "tag" is true the screen becomes view-only and first fetches the server's copy
 * through SearchCorpPresenter, which is saved to the database and shown. Each display pass also
 * requests the area list so the stored province and city ids can be shown as names.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.module.main.view.MainActivity;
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
import com.lanmetia.hime.business.weight.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ConfrimInfoActivity extends BaseActivity implements View.OnClickListener,
        SaveCorpInfoContract.SaveCorpInfoActions,
        AreaListContract.AreaListView,
        UploadImageContract.UploadImageActions,
        CorpInfoContract.CorpInfoActions {
    RelativeLayout leftLayout;
    TextView titleText;
    RelativeLayout rightLayout;
    TextView rightText;
    TextView storeInfoText;
    TextView storeNumberAction;
    TextView phone2Line;
    TextView storeNameText;
    TextView storeAddrText;
    TextView storeNumberText;
    ImageView licenseImage;
    TextView contactInfoText;
    TextView contactNameText;
    TextView contactCardText;
    TextView contactPhoneText;
    TextView moneyInfoText;
    TextView blankNumberText;
    TextView blankUserNameText;
    TextView blankNameText;
    TextView blankProvinceText;
    TextView blankAreaText;
    TextView blankBranchText;
    TextView confirmText;
    /**
     * Province and city ids from the payment bean. showStoreInfo assigns them at its end, after
     * loadAreas has been started, and onAreasLoaded matches against them.
     */
    int provinceId;
    int cityId;
    /**
     * Id and path of the licence picture as reported by onImageUploaded; for a remote picture both
     * hold the URL.
     */
    String picUrl;
    String picId;
    private final int requestCode = 101;
    BusinessDao storeDataManager = null;
    /**
     * Working copies of the three records. showStoreInfo replaces them from the database on every
     * pass, while submitInfo and onImageUploaded change storeBean only in memory before it is
     * submitted.
     */
    StoreBean storeBean = null;
    LineManBean lineManBean = null;
    MoneyInfoBean moneyInfoBean = null;
    /**
     * Each presenter is created in initHeader with this activity as its callback.
     */
    AreaPresenter areaPresenter = null;
    CorpInfoPresenter corpPresenter = null;
    UploadImagePresenter uploadPresenter = null;
    SearchCorpPresenter searchPresenter = null;

    /**
     * Type 1 opens WritePersonLiableActivity, 2 opens WritePlayMoneyActivity and 3 opens
     * WriteStoreActivity, each with the boolean extra "ChangeInfo" set to true.
     */
    private void openWriteActivity(int type) {
        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(this, WritePersonLiableActivity.class);
                break;
            case 2:
                intent = new Intent(this, WritePlayMoneyActivity.class);
                break;
            case 3:
                intent = new Intent(this, WriteStoreActivity.class);
                break;
        }
        intent.putExtra("ChangeInfo", true);
        startActivity(intent);
    }

    /**
     * Besides binding the title bar, this creates the database helper and all four presenters, so
     * it must run before checkEditMode and showStoreInfo use them. The left button starts hidden,
     * and the right one shows R.string.edit and opens the edit screen.
     */
    private void initHeader(View view) {
        storeDataManager = new BusinessDao(this);
        corpPresenter = new CorpInfoPresenter(this);
        uploadPresenter = new UploadImagePresenter(this);
        areaPresenter = new AreaPresenter(this);
        searchPresenter = new SearchCorpPresenter(this);
        leftLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        rightLayout = (RelativeLayout) view.findViewById(R.id.rl_right);
        rightText = (TextView) view.findViewById(R.id.rl_right_text);
        leftLayout.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.ziliaoqueren));
        rightText.setText(getResources().getString(R.string.edit));
        rightLayout.setOnClickListener(this);
    }

    /**
     * TextUtils.isEmpty is true for null too, so null and "" both produce an empty text.
     */
    private void setTextOrEmpty(TextView textView, String source) {
        if (TextUtils.isEmpty(source)) {
            textView.setText("");
        } else {
            textView.setText(source);
        }
    }

    private void initContent(View view) {
        contactInfoText = (TextView) view.findViewById(R.id.tv_contact_info);
        moneyInfoText = (TextView) view.findViewById(R.id.tv_money_info);
        storeInfoText = (TextView) view.findViewById(R.id.tv_change_store_info);
        storeNameText = (TextView) view.findViewById(R.id.tv_store_name);
        storeAddrText = (TextView) view.findViewById(R.id.tv_store_addr);
        storeNumberText = (TextView) view.findViewById(R.id.tv_store_number);
        licenseImage = (ImageView) view.findViewById(R.id.iv_store_zhizhao);

        storeNumberAction = (TextView) view.findViewById(R.id.tv_store_number_action);
        phone2Line = (TextView) view.findViewById(R.id.phone2_line);

        contactInfoText = (TextView) view.findViewById(R.id.tv_contact_info);
        contactNameText = (TextView) view.findViewById(R.id.tv_contact_name);
        contactCardText = (TextView) view.findViewById(R.id.tv_contact_card_number);
        contactPhoneText = (TextView) view.findViewById(R.id.tv_contact_phone);

        blankNumberText = (TextView) view.findViewById(R.id.tv_blank_number);
        blankUserNameText = (TextView) view.findViewById(R.id.tv_blank_user_name);
        blankNameText = (TextView) view.findViewById(R.id.tv_blank_name);
        blankProvinceText = (TextView) view.findViewById(R.id.tv_blank_choose_province);
        blankAreaText = (TextView) view.findViewById(R.id.tv_blank_choose_area);
        blankBranchText = (TextView) view.findViewById(R.id.tv_blank_branch);

        confirmText = (TextView) view.findViewById(R.id.tv_confrim);
        contactInfoText.setOnClickListener(this);
        moneyInfoText.setOnClickListener(this);
        storeInfoText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * With "tag" true, the server copy is requested and the section and confirm buttons are
     * hidden. The back button is then shown and wired to close the screen; the requested data
     * arrives later in showCorpInfo.
     */
    private void checkEditMode() {
        boolean isEdit = getIntent().getBooleanExtra("tag", false);
        if (isEdit) {
            searchPresenter.loadCorpInfo();
            storeInfoText.setVisibility(View.GONE);
            contactInfoText.setVisibility(View.GONE);
            moneyInfoText.setVisibility(View.GONE);
            confirmText.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.look_info));
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(this);
        }
    }

    /**
     * Reads the three records for the current "UserName", starts the area request, then fills the
     * texts. The licence picture loads from a URL when its path contains "http" and from a local
     * file otherwise, and it is hidden when there is no path.
     */
    private void showStoreInfo() {

        //数据库获取字段
        storeBean = storeDataManager.findStore(SpHelper.get("UserName"));
        lineManBean = storeDataManager.findLineMan(SpHelper.get("UserName"));
        moneyInfoBean = storeDataManager.findMoneyInfo(SpHelper.get("UserName"));
        //加载地址信息
        areaPresenter.loadAreas();
        //初始化界面显示
        setTextOrEmpty(storeNameText, storeBean.getStoreName());
        setTextOrEmpty(storeAddrText, storeBean.getAddr());
        setTextOrEmpty(contactNameText, lineManBean.getName());
        setTextOrEmpty(contactCardText, lineManBean.getName_card());
        setTextOrEmpty(contactPhoneText, lineManBean.getPhone());
        setTextOrEmpty(blankNumberText, moneyInfoBean.getStoreCard());
        setTextOrEmpty(blankUserNameText, moneyInfoBean.getBlankName());
        setTextOrEmpty(blankNameText, moneyInfoBean.getBelongBlank());
        setTextOrEmpty(blankBranchText, moneyInfoBean.getBelongBranchBlank());
        //显示营业执照图片
        if (!TextUtils.isEmpty(storeBean.getPicUrl())) {
            licenseImage.setVisibility(View.VISIBLE);
            if (storeBean.getPicUrl().contains("http")) {
                Picasso.with(this)
                        .load(storeBean.getPicUrl())
                        .into(licenseImage);
            } else {
                Picasso.with(this)
                        .load(new File(storeBean.getPicUrl()))
                        .into(licenseImage);
            }

        } else {
            licenseImage.setVisibility(View.GONE);
        }
        //设置电话号显示
        if (!TextUtils.isEmpty(storeBean.getPhone2())) {
            // With both phones, phone1 goes in storeNumberText and phone2 in the extra row. With
            // only phone2, it moves into storeNumberText and the extra row is hidden, e.g. phone1
            // "" and phone2 "555" shows "555" alone in the main field.
            if (!TextUtils.isEmpty(storeBean.getPhone1())) {
                storeNumberAction.setVisibility(View.VISIBLE);
                phone2Line.setVisibility(View.VISIBLE);
                setTextOrEmpty(storeNumberAction, storeBean.getPhone2());
                setTextOrEmpty(storeNumberText, storeBean.getPhone1());
            } else {
                storeNumberAction.setVisibility(View.GONE);
                phone2Line.setVisibility(View.GONE);
                setTextOrEmpty(storeNumberText, storeBean.getPhone2());
            }
        } else {
            //服务电话2无数据
            setTextOrEmpty(storeNumberText, storeBean.getPhone1());
            storeNumberAction.setVisibility(View.GONE);
            phone2Line.setVisibility(View.GONE);
        }
        //初始化地址ID
        provinceId = moneyInfoBean.getProvince();
        cityId = moneyInfoBean.getCity();
        //数据库字段信息整理完毕
    }

    /**
     * phone1 is taken from whatever storeNumberText currently shows, trimmed.
     */
    private void submitInfo() {
        storeBean.setPhone1(storeNumberText.getText().toString().trim());
        // storeNumberText shows phone2 when phone1 was empty, so phone1 can now equal phone2; the
        // duplicate is then cleared, e.g. phone1 "" and phone2 "555" become phone1 "555" and
        // phone2 "".
        if (TextUtils.equals(storeBean.getPhone1(), storeBean.getPhone2())) {
            storeBean.setPhone2("");
        }
        // With a picture path, submission waits for the upload and onImageUploaded sends the data
        // once the id is known. A path containing "http" is answered at once by
        // UploadImagePresenter, with the URL as the id.
        DialogUtils.showLoading(this);
        if (!TextUtils.isEmpty(storeBean.getPicUrl())) {
            uploadPresenter.uploadImage(storeBean.getPicUrl());
        } else {
            // An empty or null path is normalized to "" before submitting directly.
            storeBean.setPicUrl("");
            corpPresenter.submitCorpInfo(storeBean, lineManBean, moneyInfoBean);
        }
    }

    private void openEditInfo() {
        startActivityForResult(new Intent(this, EditInfoActivity.class), requestCode);
    }

    /**
     * Server data from SearchCorpPresenter is stamped with the current "UserName" and written to
     * the database. showStoreInfo then reads it back, so server and local data display the same
     * way. The payment bean takes the name through setName rather than setUser_name.
     */
    @Override
    public void showCorpInfo(StoreBean storeBean, LineManBean lineManBean, MoneyInfoBean moneyInfoBean) {
        //保存数据
        storeBean.setUser_name(SpHelper.get("UserName"));
        lineManBean.setUser_name(SpHelper.get("UserName"));
        moneyInfoBean.setName(SpHelper.get("UserName"));
        storeDataManager.saveStore(storeBean);
        storeDataManager.saveLineMan(lineManBean);
        storeDataManager.saveMoneyInfo(moneyInfoBean);
        showStoreInfo();
    }


    /**
     * Sets the "writeinfo" flag to true, finishes every activity BaseApplication tracks, then
     * starts MainActivity and finishes this one; msg is not read.
     */
    @Override
    public void onSubmitted(String msg) {
        SpHelper.put("writeinfo", true);
        for (Activity activity : BaseApplication.getActivities()) {
            activity.finish();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * imgId becomes the picId that CorpInfoPresenter sends as the business licence field, and
     * imgPath replaces the picture path.
     */
    @Override
    public void onImageUploaded(String imgId, String imgPath) {
        picId = imgId;
        picUrl = imgPath;
        storeBean.setPicUrl(picUrl);
        storeBean.setPicId(picId);
        corpPresenter.submitCorpInfo(storeBean, lineManBean, moneyInfoBean);
    }


    /**
     * Looks up provinceId among the areas and, inside the matching province only, cityId; the
     * first match ends each search. If nothing matches, the texts keep what they showed before.
     */
    @Override
    public void onAreasLoaded(ArrayList<AearBean> areas) {
        for (AearBean area : areas) {
            // Integer.valueOf yields an Integer that is unboxed for the == against the int field,
            // so the ids are compared by value.
            if (Integer.valueOf(area.getProvince_id()) == provinceId) {
                setTextOrEmpty(blankProvinceText, String.valueOf(area.getProvince_name()));
                for (AearBean.CityBean cityBean : area.getCity()) {
                    if (Integer.valueOf(cityBean.getCity_id()) == cityId) {
                        setTextOrEmpty(blankAreaText, String.valueOf(cityBean.getCity_name()));
                        break;
                    }
                }
                break;
            }
        }

    }


    /**
     * Shared error handler for the save, upload and corp-info contracts; it only shows a toast.
     */
    @Override
    public void onLoadError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected View createTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_view, null);
        initHeader(view);
        return view;
    }

    /**
     * Relies on createTitleView having run first, because checkEditMode uses titleText, leftLayout
     * and searchPresenter, and showStoreInfo uses storeDataManager, all set in initHeader.
     */
    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_confrim_info, null);
        initContent(view);
        //查看详细信息模式下，标题改变，隐藏部分按钮
        checkEditMode();
        showStoreInfo();
        return view;
    }

    /**
     * Left closes the screen and right opens the edit screen. The three section texts open write
     * screens 3, 1 and 2, and confirm submits. rl_left gets a listener only in view-only mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right:
                openEditInfo();
                break;
            case R.id.tv_change_store_info:
                openWriteActivity(3);
                break;
            case R.id.tv_contact_info:
                openWriteActivity(1);
                break;
            case R.id.tv_money_info:
                openWriteActivity(2);
                break;
            case R.id.tv_confrim:
                submitInfo();

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.e.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.e.a.b_2.b(this);
        // Re-reads the database and reissues the area request on every resume, so a change to the
        // stored records made while this screen was paused is shown when it returns.
        showStoreInfo();
    }
}
