/*
 * Collects a store's name, address, two phone numbers and a picture path, and saves them as a
 * StoreBean through BusinessDao under the SpHelper "UserName" value. With the "ChangeInfo" extra,
 * the saved store fills the form and saving finishes the screen; otherwise saving opens
 * WritePersonLiableActivity for a result, and result code 200 from it sets the two flags passed on
 * the next visit. Picture paths arrive in onActivityResult under request codes 168 and 169.
 * Outside edit mode, a second back press while exitPending is set blanks the saved records and
 * ends the process.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.PickResultParser;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Timer;

public class WriteStoreActivity extends BaseActivity implements View.OnClickListener {
    TextView titleText;
    TextView rightText;
    RelativeLayout rightLayout;
    EditText storeNameEdit;
    EditText addrEdit;
    EditText phone1Edit;
    RecyclerView licenseList;
    StoreBean storeBean;
    LinearLayout addLicenseLayout;
    EditText phone2Edit;
    RelativeLayout leftLayout;
    BusinessDao storeInfoDao = null;

    ImageView deletePicButton;
    RelativeLayout picLayout;
    ImageView picView;

    /**
     * Local file path of the chosen picture, copied into the saved StoreBean; an empty string
     * means no picture.
     */
    String picPath = "";
    boolean changeInfo = false;
    /**
     * True once WritePersonLiableActivity has returned result code 200; sent back to it as
     * EXTRA_WRITE_TAG.
     */
    private boolean liableDone = false;
    /**
     * EXTRA_IS_CACHE from that screen's last 200 result, sent back to it under the same key.
     */
    private boolean isLiableSet = false;
    /**
     * Set by the first back press outside edit mode; the next back press while it is still set
     * clears data and exits.
     */
    boolean exitPending;

    /**
     * Daemon timer that runs ResetSubmitFlagTask 1000 ms after the first back press; cancelled and
     * dropped on the second press.
     */
    private Timer exitTimer;

    @Override
    protected View createTitleView() {
        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitle(titleView);
        return titleView;
    }

    @Override
    protected View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_store, null);
        initViews(contentView);
        loadData();
        return contentView;
    }

    /**
     * Creates the DAO that loadData uses, so createTitleView must run before createContentView.
     */
    private void initTitle(View contentView) {
        storeInfoDao = new BusinessDao(this);
        leftLayout = (RelativeLayout) contentView.findViewById(R.id.rl_left);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        rightText = (TextView) contentView.findViewById(R.id.rl_right_text);
        rightLayout = (RelativeLayout) contentView.findViewById(R.id.rl_right);
        titleText.setText(getResources().getString(R.string.write_store_name));
        rightText.setText(getResources().getString(R.string.write_next));
        leftLayout.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
    }

    private void initViews(View contentView) {
        storeNameEdit = (EditText) contentView.findViewById(R.id.et_store_name);
        addrEdit = (EditText) contentView.findViewById(R.id.et_store_addr);
        phone1Edit = (EditText) contentView.findViewById(R.id.et_store_phone1);
        licenseList = (RecyclerView) contentView.findViewById(R.id.rlv_license);
        addLicenseLayout = (LinearLayout) contentView.findViewById(R.id.ll_add_license);
        phone2Edit = (EditText) contentView.findViewById(R.id.et_store_phone2);
        phone1Edit.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        phone2Edit.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        deletePicButton = (ImageView) contentView.findViewById(R.id.iv_delete_pic);
        picLayout = (RelativeLayout) contentView.findViewById(R.id.rl_store_pic);
        picView = (ImageView) contentView.findViewById(R.id.iv_store_pic);
        addLicenseLayout.setOnClickListener(this);
        deletePicButton.setOnClickListener(this);
    }

    /**
     * Only edit mode loads storeBean; otherwise it stays null and the form starts empty. The
     * loaded bean's user name is set to the current one, the same value buildStore puts in a
     * rebuilt bean.
     */
    private void loadData() {
        changeInfo = getIntent().getBooleanExtra("ChangeInfo", false);
        if (changeInfo) {
            rightText.setText(getResources().getString(R.string.over));
            storeBean = storeInfoDao.findStore(SpHelper.get("UserName"));
            storeBean.setUser_name(SpHelper.get("UserName"));
        } else {
            rightText.setText(getResources().getString(R.string.write_next));
        }
        if (storeBean != null) {
            storeNameEdit.setText(storeBean.getStoreName());
            addrEdit.setText(storeBean.getAddr());
            phone1Edit.setText(storeBean.getPhone1());
            phone2Edit.setText(storeBean.getPhone2());
            // A non-empty path swaps the add-picture area for the picture, which Picasso loads
            // from that file.
            if (!TextUtils.isEmpty(storeBean.getPicUrl())) {
                addLicenseLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.VISIBLE);
                Picasso.with(WriteStoreActivity.this).load(new File(storeBean.getPicUrl())).into(picView);
            } else {
                addLicenseLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.GONE);
            }
            picPath = storeBean.getPicUrl();
        }
    }

    /**
     * Only the screen and picPath change; the stored record keeps its picture until the next save.
     */
    private void clearPic() {
        addLicenseLayout.setVisibility(View.VISIBLE);
        picLayout.setVisibility(View.GONE);
        picPath = "";
    }

    private void showPicDialog() {
        String strings[] = {"拍照", "相册"};
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setOtherButtonTitles(strings)
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true)
                .setListener(new PicDialogListener(this)).show();
    }

    /**
     * buildStore returns null after its own toast, and then nothing is saved or opened. Outside
     * edit mode the next screen starts with request code 200 while this one stays open.
     */
    private void submit() {
        StoreBean store = buildStore();
        if (store != null) {
            storeInfoDao.saveStore(store);
            storeInfoDao.findStore(SpHelper.get("UserName"));
            if (changeInfo) {
                finish();
            } else {
                Intent intent = new Intent(WriteStoreActivity.this, WritePersonLiableActivity.class);
                intent.putExtra(WritePersonLiableActivity.EXTRA_WRITE_TAG, liableDone);
                intent.putExtra(WritePersonLiableActivity.EXTRA_IS_CACHE, isLiableSet);
                startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * Checks name, then address, then that at least one phone is present, toasting only the first
     * failure and returning null. Example: phone1 empty and phone2 "123" passes; both empty fails.
     */
    final StoreBean buildStore() {
        StoreBean result = null;

        String name = storeNameEdit.getText().toString().trim();
        String addr = addrEdit.getText().toString().trim();
        String phone1 = phone1Edit.getText().toString().trim();
        String phone2 = phone2Edit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("门店名称不能为空");
        } else if (TextUtils.isEmpty(addr)) {
            ToastUtils.show("门店地址不能为空");
        } else if (TextUtils.isEmpty(phone1) && TextUtils.isEmpty(phone2)) {
            ToastUtils.show("电话号码不能为空");
        } else {
            result = new StoreBean();
            result.setUser_name(SpHelper.get("UserName"));
            result.setStoreName(name);
            result.setAddr(addr);
            result.setPhone1(phone1);
            result.setPhone2(phone2);
            result.setPicUrl(picPath);
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the cancel test and for any request code; data must be non-null here,
        // since its extra is read directly.
        if (resultCode == 200) {
            liableDone = true;
            isLiableSet = data.getBooleanExtra(WritePersonLiableActivity.EXTRA_IS_CACHE, false);
        }
        // Cancelled results stop here without reaching super.onActivityResult; only RESULT_OK is
        // handled for the picture codes.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    // Request 168 shows the picture and stores its path whatever the decode
                    // returns.
                    case 168:
                        String path = PickResultParser.parse(this, data);
                        BitmapFactory.decodeFile(path);
                        addLicenseLayout.setVisibility(View.GONE);
                        picLayout.setVisibility(View.VISIBLE);
                        Picasso.with(WriteStoreActivity.this).load(new File(path)).into(picView);
                        picPath = path;
                        break;

                    // Request 169 updates the picture only when the file decodes to a bitmap;
                    // otherwise the previous picture stays.
                    case 169:
                        String photoPath = PickResultParser.parse(this, data);
                        Bitmap bitmap1 = BitmapFactory.decodeFile(photoPath);
                        if (bitmap1 != null) {
                            addLicenseLayout.setVisibility(View.GONE);
                            picLayout.setVisibility(View.VISIBLE);
                            Picasso.with(WriteStoreActivity.this).load(new File(photoPath)).into(picView);
                            picPath = photoPath;
                        }
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_license:
                showPicDialog();
                break;
            case R.id.iv_delete_pic:
                clearPic();
                break;
            case R.id.rl_right:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        storeInfoDao.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (changeInfo) {
                // An incomplete form makes buildStore toast and return null, and back does nothing
                // more. A complete one finishes when its trimmed toString() equals the loaded
                // storeBean's, else asks whether to save.
                StoreBean storeInfo = buildStore();
                if (storeInfo != null) {
                    if (storeInfo != null) {
                        if (TextUtils.equals(storeBean.toString().trim(), storeInfo.toString().trim())) {
                            finish();
                        } else {
                            DialogUtils.showSaveDialog(this, new StoreSubmitCallback(this));
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                if (!exitPending) {
                    Toast.makeText(this, "再按一次退出HiMe", Toast.LENGTH_SHORT).show();
                    exitPending = true;
                    exitTimer = new Timer(true);
                    exitTimer.schedule(new ResetSubmitFlagTask(this), 1000);
                } else {
                    // The timer is stopped first, then the store, money and contact records are
                    // overwritten with empty values for the current user.
                    exitTimer.cancel();
                    exitTimer.purge();
                    exitTimer = null;
                    exitPending = false;
                    storeBean = new StoreBean("", "", "", "", SpHelper.get("UserName"));
                    storeInfoDao.updateStore(storeBean);

                    MoneyInfoBean moneyInfo = new MoneyInfoBean("", "", "", 0, 0, "", SpHelper.get("UserName"));
                    storeInfoDao.updateMoneyInfo(moneyInfo);

                    LineManBean linemanInfo = new LineManBean("", "", "", SpHelper.get("UserName"));
                    storeInfoDao.updateLineMan(linemanInfo);

                    //清空关联的本地标志缓存
                    SpHelper.put("writeinfo", false);

                    // Every activity in BaseApplication's list is finished before System.exit(0)
                    // ends the process.
                    for (Activity act : BaseApplication.getActivities()) {
                        act.finish();
                    }
                    System.exit(0);
                }
            }
        }
        // Every key is reported as handled and super.onKeyDown is never called, so keys other than
        // back are swallowed too.
        return true;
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
