/*
 * Bank-card editing screen. It loads areas and the saved card through SmsCodePresenter, receives
 * them through the MyBankCardView callbacks, and snapshots the form into originalBean when the
 * card arrives. Province and city are chosen from two toggled RecyclerView lists, and requests
 * carry their ids, not their names. Leaving or submitting compares a fresh copy of the form in
 * editedBean with that snapshot: an unchanged form just closes or reports no change, and a changed
 * one either asks to save or moves on to ChangeVerifBankInfoActivity, whose result code 200 closes
 * this screen too. adjustLayout hides the top block while the keyboard seems up.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.RequestChangeBankBean;
import com.lanmetia.hime.business.bean.ResponseMyBankCardBean;
import com.lanmetia.hime.business.module.me.adapter.AreaAdapter;
import com.lanmetia.hime.business.module.me.adapter.CityAdapter;
import com.lanmetia.hime.business.module.me.presenter.SmsCodePresenter;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.KeyboardUtils;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.ConfirmDialog;
import com.lanmetia.hime.business.weight.LimitEditText;
import com.lanmetia.hime.business.weight.ToastUtils;
import com.e.a.b_2;

import java.util.ArrayList;

/**
 * Implements MyBankCardView so the presenter can push loaded values into the form fields below.
 */
public class MyBankCardActivity extends BaseActivity implements View.OnClickListener, MyBankCardView {

    LinearLayout outsideLayout;

    LimitEditText nameEdit;

    LimitEditText bankEdit;

    LimitEditText branchEdit;

    EditText cardNumberEdit;

    RelativeLayout provinceLayout;

    RelativeLayout cityLayout;

    RelativeLayout leftLayout;

    TextView titleText;

    TextView rightText;

    RelativeLayout rightLayout;

    TextView provinceText;

    TextView cityText;

    RecyclerView provinceRecycler;

    RecyclerView cityRecycler;

    SmsCodePresenter presenter;

    AreaAdapter areaAdapter;

    RelativeLayout clickBgLayout;

    LinearLayout topLayout;

    /**
     * Gate for adjustLayout; within this class only switchPicker writes it, and it always writes
     * false.
     */
    boolean nameEditInactive;
    /**
     * The form as it stood when showBankCard ran; tryExit and submit compare editedBean against it
     * by string form.
     */
    private RequestChangeBankBean originalBean = new RequestChangeBankBean();
    /**
     * Refilled from the form before each comparison and used only for comparing; goToVerification
     * builds its own request.
     */
    private RequestChangeBankBean editedBean = new RequestChangeBankBean();
    /**
     * Ids passed to showProvince and showCities; requests carry these, while the labels show
     * names.
     */
    String selectedProvince;
    String selectedCity;

    private boolean pendingInit = true;

    /**
     * Largest visible-frame bottom seen so far. It starts at 0, so the first frame sets it, and
     * only ever grows; isKeyboardShown reads and updates it.
     */
    private int maxBottom = 0;
    /**
     * Set by setLastPhone and sent as contact_phone_last; it stays empty if setLastPhone is never
     * called.
     */
    private String lastPhone = "";

    /**
     * Hides the soft keyboard for the window that holds view; flag 0 sets no extra hide
     * conditions.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Wires both title-bar sides to onClick, where the left side runs tryExit and the right side
     * runs submit.
     */
    private void initTitleBar(View view) {
        titleText = ((TextView) view.findViewById(R.id.tv_title));
        leftLayout = ((RelativeLayout) view.findViewById(R.id.rl_left));
        rightText = ((TextView) view.findViewById(R.id.rl_right_text));
        rightLayout = ((RelativeLayout) view.findViewById(R.id.rl_right));
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        titleText.setText(getResources().getString(R.string.mybank));
        rightText.setVisibility(View.VISIBLE);

    }

    /**
     * Clears nameEditInactive first, and while it is false adjustLayout does nothing.
     */
    void switchPicker(View toShow, View toHide) {
        nameEditInactive = false;
        // Drops the soft keyboard before a list opens, using toShow's window token.
        hideKeyboard(MyBankCardActivity.this, toShow);
        // Only one list is open at a time: the other is closed first, then toShow is toggled, so a
        // second tap on the same row closes it.
        if (toHide.isShown()) {
            KeyboardUtils.hide(toHide);
        }
        if (!toShow.isShown()) {
            KeyboardUtils.show(toShow);
        } else {
            KeyboardUtils.hide(toShow);
        }
    }

    /**
     * Every view must be found before the setup calls that follow, because those calls dereference
     * these fields.
     */
    private void initViews(View view) {
        outsideLayout = ((LinearLayout) view.findViewById(R.id.ll_outside_layout));
        nameEdit = ((LimitEditText) view.findViewById(R.id.edit_name));
        bankEdit = ((LimitEditText) view.findViewById(R.id.edit_bank));
        branchEdit = ((LimitEditText) view.findViewById(R.id.edit_kaika));
        cardNumberEdit = ((EditText) view.findViewById(R.id.edit_card_number));
        provinceLayout = ((RelativeLayout) view.findViewById(R.id.rl_province));
        cityLayout = ((RelativeLayout) view.findViewById(R.id.rl_city));
        provinceText = ((TextView) view.findViewById(R.id.tv_province));
        cityText = ((TextView) view.findViewById(R.id.tv_city));
        cityRecycler = ((RecyclerView) view.findViewById(R.id.rv_city));
        provinceRecycler = ((RecyclerView) view.findViewById(R.id.rv_province));
        clickBgLayout = ((RelativeLayout) view.findViewById(R.id.rl_click_bg));
        topLayout = ((LinearLayout) view.findViewById(R.id.ll_mybank_top));
        bindEditListeners();
        setupRecyclerViews();
        // Runs after setupRecyclerViews, so the BackgroundClickListener set there replaces the
        // activity as clickBgLayout's click handler, because a view holds only one click listener.
        bindFocusListeners();
        nameEdit.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(MyBankCardActivity.this));
    }

    /**
     * Builds a fresh adapter and select listener for each city list, so the cities of the previous
     * province are dropped, not merged.
     */
    void setupCityList(ArrayList<AearBean.CityBean> cities) {
        cityAdapter = new CityAdapter(MyBankCardActivity.this, cities);
        cityAdapter.setOnSelectListener(new CitySelectListener(MyBankCardActivity.this));
        cityRecycler.setAdapter(cityAdapter);
    }

    /**
     * Guesses whether the keyboard is up from the window's visible frame: it counts as up when the
     * frame bottom sits below the largest bottom seen so far and has not risen since the last
     * call. Each call updates previousBottom, so the answer depends on the history of calls.
     */
    private boolean isKeyboardShown(View layoutView) {
        Rect rect = new Rect();
        layoutView.getWindowVisibleDisplayFrame(rect);
        boolean result = previousBottom >= rect.bottom;
        previousBottom = rect.bottom;
        if (maxBottom <= rect.bottom) {
            maxBottom = rect.bottom;
        }
        // Example: bottoms 1920, 1100, 1100, 1920 give false (the first frame equals the max),
        // true (1920 >= 1100 and below the max), true (no rise), then false (1100 < 1920 and back
        // at the max). previousBottom already equals rect.bottom here, so this is just the test
        // for being at the max.
        return previousBottom == maxBottom && rect.bottom == maxBottom ? false : result;
    }

    /**
     * Starts at 9999, so the first comparison finds no rise, but that first frame still reports
     * false because it also sets maxBottom.
     */
    private int previousBottom = 9999;
    /**
     * Replaced on every showCities call through setupCityList.
     */
    CityAdapter cityAdapter;

    /**
     * Only acts while nameEditInactive is set. It hides the top block while the keyboard is up
     * and shows it otherwise, closing both picker lists either way.
     */
    final void adjustLayout() {
        if (nameEditInactive) {
            // isKeyboardShown advances only while the gate is set, so frames seen while it is
            // clear never update previousBottom or maxBottom.
            if (isKeyboardShown(outsideLayout)) {
                topLayout.setVisibility(View.GONE);
                hidePanels();
            } else {
                topLayout.setVisibility(View.VISIBLE);
                hidePanels();
            }
        }
    }

    private void bindFocusListeners() {
        nameEdit.setOnFocusChangeListener(new NameFocusListener(MyBankCardActivity.this));
        bankEdit.setOnFocusChangeListener(new BankFocusListener(MyBankCardActivity.this));
        branchEdit.setOnFocusChangeListener(new BranchFocusListener(MyBankCardActivity.this));
        cardNumberEdit.setOnFocusChangeListener(new CardNumberFocusListener(MyBankCardActivity.this));
        clickBgLayout.setOnClickListener(new BackgroundClickListener(MyBankCardActivity.this));
    }

    private void bindEditListeners() {
        // Each of these three edit fields gets its own input rule; the card number field gets none
        // here.
        nameEdit.setEditTextListener(new ChineseOnlyRule(MyBankCardActivity.this));
        bankEdit.setEditTextListener(new LettersDigitsChineseRule(MyBankCardActivity.this));
        branchEdit.setEditTextListener(new DigitsLettersChineseRule(MyBankCardActivity.this));
    }

    private void setupRecyclerViews() {
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        clickBgLayout.setOnClickListener(this);

        // Each list gets its own vertical manager, because a RecyclerView cannot share a
        // LayoutManager instance with another.
        LinearLayoutManager province_layoutManager = new LinearLayoutManager(this);
        province_layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecycler.setLayoutManager(province_layoutManager);

        LinearLayoutManager city_layoutManager = new LinearLayoutManager(this);
        city_layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycler.setLayoutManager(city_layoutManager);
    }

    /**
     * Copies the form into bean field by field. Blank text is written as an empty string, and so
     * is a province or city label that still shows the placeholder 省份 or 城市, so an untouched form
     * and an empty one give equal beans.
     */
    private void fillBeanFromForm(RequestChangeBankBean bean) {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            bean.setAccount_name("");
        } else {
            bean.setAccount_name(nameEdit.getText().toString().trim());
        }
        if (TextUtils.equals(provinceText.getText().toString().trim(), "省份")) {
            bean.setProvince("");
        } else {
            // Stores the remembered id, not the label text, so the string comparison sees a
            // province change only through its id.
            bean.setProvince("" + selectedProvince);
        }
        if (TextUtils.equals(cityText.getText().toString().trim(), "城市")) {
            bean.setCity("");
        } else {
            bean.setCity("" + selectedCity);
        }
        if (TextUtils.isEmpty(bankEdit.getText().toString().trim())) {
            bean.setAccount_bank("");
        } else {
            bean.setAccount_bank("" + bankEdit.getText().toString().trim());
        }
        if (TextUtils.isEmpty(branchEdit.getText().toString().trim())) {
            bean.setBranch_bank("");
        } else {
            bean.setBranch_bank("" + branchEdit.getText().toString().trim());
        }
        if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
            bean.setAccount_no("");
        } else {
            bean.setAccount_no("" + cardNumberEdit.getText().toString().trim());
        }
    }

    final void hidePanels() {
        if (cityRecycler.isShown()) {
            KeyboardUtils.hide(cityRecycler);
        }
        if (provinceRecycler.isShown()) {
            KeyboardUtils.hide(provinceRecycler);
        }
    }

    private void tryExit() {
        // Refreshes editedBean first; without this step the comparison would use the form as it
        // stood at the last submit or exit attempt.
        fillBeanFromForm(editedBean);
        // Compared through toString, so a field that the bean's toString leaves out never counts
        // as a change.
        if (!TextUtils.equals(editedBean.toString(), originalBean.toString())) {
            confirmSaveDialog();
        } else {
            finish();
        }
    }


    /**
     * Hides the keyboard only when the input method is active and a view has focus;
     * HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
     */
    final void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Asks the user to save (SubmitConfirmListener) or leave (ExitConfirmListener) when the form
     * differs from the snapshot.
     */
    private void confirmSaveDialog() {
        if (!TextUtils.equals(editedBean.toString(), originalBean.toString())) {

            ConfirmDialog.AlertDialogBuilder builder = new ConfirmDialog.AlertDialogBuilder(MyBankCardActivity.this);
            builder.setTitle(getResources().getString(R.string.save_title));

            builder.setPositiveButton(getResources().getString(R.string.save), new SubmitConfirmListener(MyBankCardActivity.this));

            builder.setNegativeButton(getResources().getString(R.string.cancle), new ExitConfirmListener(MyBankCardActivity.this));

            builder.create().show();
        } else {

            finish();
        }
    }

    /**
     * True only when the four text fields are non-blank after trimming, the province label is not
     * empty, and the city label no longer reads 城市; for example, a filled form whose city still
     * shows 城市 fails.
     */
    final boolean isFormComplete() {
        return !TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())
                && !TextUtils.isEmpty(bankEdit.getText().toString().trim())
                && !TextUtils.isEmpty(nameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(branchEdit.getText().toString().trim())
                && !TextUtils.isEmpty(provinceText.getText().toString().trim())
                && !TextUtils.equals(cityText.getText().toString().trim(), "城市");
    }

    /**
     * Builds a new request instead of reusing editedBean, adds the stored UserToken and lastPhone,
     * and passes it as the serializable extra "info" with request code 200.
     */
    final void goToVerification() {
        RequestChangeBankBean requestChangeBankBean = new RequestChangeBankBean();
        requestChangeBankBean.setToken(SpHelper.get("UserToken"));
        requestChangeBankBean.setAccount_no(cardNumberEdit.getText().toString().trim());
        requestChangeBankBean.setAccount_bank(bankEdit.getText().toString().trim());
        requestChangeBankBean.setAccount_name(nameEdit.getText().toString().trim());
        requestChangeBankBean.setBranch_bank(branchEdit.getText().toString().trim());
        requestChangeBankBean.setProvince(selectedProvince);
        requestChangeBankBean.setCity(selectedCity);
        requestChangeBankBean.setContact_phone_last(lastPhone);
        Intent toVerificationIntent = new Intent(this, ChangeVerifBankInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", requestChangeBankBean);
        toVerificationIntent.putExtras(bundle);
        startActivityForResult(toVerificationIntent, 200);
        // Clears any loading dialog once the next screen has been started.
        DialogUtils.dismissLoading();
    }

    @Override
    public void showBankCard(ResponseMyBankCardBean.ResultBean obj) {
        fillBeanFromForm(originalBean);
    }

    @Override
    public void showProvince(String provinceName, String provinceId) {
        provinceText.setText(provinceName);
        selectedProvince = provinceId;
    }


    @Override
    public void showCities(String cityName, String cityId, ArrayList<AearBean.CityBean> cityBeans) {
        cityText.setText(cityName);
        selectedCity = cityId;
        setupCityList(cityBeans);
    }

    @Override
    public void showAreas(ArrayList<AearBean> areaBean) {
        areaAdapter = new AreaAdapter(MyBankCardActivity.this, areaBean);
        areaAdapter.setOnSelectListener(new ProvinceSelectListener(MyBankCardActivity.this));
        provinceRecycler.setAdapter(areaAdapter);

    }

    @Override
    public void showAccountName(String accountName) {
        nameEdit.setText(accountName);
        // Puts the cursor after the loaded name.
        nameEdit.setSelection(accountName.length());
    }

    @Override
    public void onBankCardSaved(boolean isSuccess) {
        // On success, records 1 under bank_card in SpHelper before closing; on failure, the form
        // stays open for another try.
        if (isSuccess) {
            ToastUtils.show("修改成功");
            SpHelper.put("bank_card", 1);
            finish();
        } else {
            ToastUtils.show("保存失败");
        }
    }

    @Override
    public void showBank(String accountBank) {
        bankEdit.setText(accountBank);
        bankEdit.setSelection(accountBank.length());
    }

    @Override
    public void showBranch(String branchBank) {
        branchEdit.setText(branchBank);
    }

    @Override
    public void showCardNo(String cardNo) {
        cardNumberEdit.setText(cardNo);
    }

    @Override
    public void showFailure(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setLastPhone(String phoneLast) {
        lastPhone = phoneLast;
    }

    @Override
    protected View createTitleView() {
        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(titleView);
        return titleView;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_my_bank_card, null);
        initViews(view);
        // After initViews, because the loaded card is written into its fields.
        presenter = new SmsCodePresenter(this);
        presenter.loadAreas();
        presenter.loadBankCard();
        return view;
    }

    /**
     * Three outcomes: an incomplete form shows a toast, an unchanged form shows a no-change toast,
     * and only a complete, changed form goes on to verification.
     */
    public void submit() {
        if (!isFormComplete()) {
            ToastUtils.show("信息填写不完整");
        } else {
            fillBeanFromForm(editedBean);
            if (!TextUtils.equals(editedBean.toString(), originalBean.toString())) {
                goToVerification();
            } else {

                ToastUtils.show("没有修改信息");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes on result code 200 from any request, not on RESULT_OK, so the started screen must
        // return exactly 200 to end this one as well.
        if (resultCode == 200) {
            this.finish();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                tryExit();
                break;

            case R.id.rl_right:
                submit();
                break;
            case R.id.rl_province:
                switchPicker(provinceRecycler, cityRecycler);
                break;
            case R.id.rl_city:
                switchPicker(cityRecycler, provinceRecycler);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs tryExit, which may show the save dialog instead of closing; every key returns
        // false, and the superclass handler is not called.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            tryExit();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.a(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.b(this);

    }

}
