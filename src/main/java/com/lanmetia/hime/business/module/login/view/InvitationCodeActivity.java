/*
 * Shows a row of selectable columns loaded by InvitationCodePresenter next to an invitation code
 * field, and submits the chosen column id together with the code. onCreate creates the presenter
 * and waits until the column container has been laid out before it asks for columns. The presenter
 * answers through the InvitationCodeView callbacks. showColumns builds one vertical icon-and-title
 * cell per column and tags each cell with its column id. selectColumn swaps icons and title colors
 * between the old and new cells and records the new id, which onClick later passes to submitCode.
 * A successful check shows a toast and posts InvitationCodeSubmitTask one second later.
 */
package com.lanmetia.hime.business.module.login.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.bean.GetColumnsResponseBean;
import com.lanmetia.hime.business.module.login.presenter.InvitationCodePresenter;
import com.lanmetia.hime.business.util.DensityUtil;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请码界面
 */
public class InvitationCodeActivity extends BaseActivity implements View.OnClickListener, InvitationCodeView {
    private InvitationCodePresenter presenter;                  // 业务
    /**
     * Kept in the same order as the cells in columnContainer, so selectColumn can find a cell's
     * icon URLs by its child index.
     */
    private List<GetColumnsResponseBean.ResultBean> columns;    // 栏目数据
    /**
     * Column ids in list order, appended to by showColumns; index 0 gives the column that is
     * selected first.
     */
    private List<Integer> columnIds = new ArrayList<>();
    private LinearLayout columnContainer;                       // 栏目父容器
    private TextView confirmText;                               // 确定
    /**
     * Package-private, so other classes in this package can reach it.
     */
    TextView codeText;                                     // 邀请码
    /**
     * Holds a column id, not a list position, whatever its name suggests; it starts at 0 and is
     * passed unchanged to submitCode.
     */
    int selectedIndex;                              // 选中栏目
    // 点击事件
    private View.OnClickListener columnClickListener = new InvitationCodeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // columnContainer is dereferenced right after this call, so createContentView must have
        // assigned it by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        presenter = new InvitationCodePresenter(this);
        // The columns are sized from the container width, so they load once it has been laid out.
        columnContainer.post(presenter::loadColumns);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void showVerifying() {
        DialogUtils.showLoadingWithMessage(this, getResources().getString(R.string.invitation_code_verifying));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCodeVerified() {
        // 验证邀请码成功
        ToastUtils.show(getResources().getString(R.string.invitation_code_verify_success));
        // Posting through confirmText runs the task on the UI thread 1000 ms after the success
        // toast is shown.
        confirmText.postDelayed(new InvitationCodeSubmitTask(this), 1000);
    }

    @Override
    public void showColumns(List<GetColumnsResponseBean.ResultBean> list) {
        // A null or empty list leaves the container untouched, which also keeps the width division
        // below from dividing by zero.
        if (list == null || list.size() == 0) {
            return;
        }
        columns = list;
        // Integer division splits the measured width evenly: 1080 px over 4 columns gives 270 px
        // cells, and 1000 px over 3 gives 333 px with 1 px left over. Each icon is a
        // width-by-width square.
        int width = columnContainer.getMeasuredWidth() / list.size();   // 栏目宽高
        for (GetColumnsResponseBean.ResultBean resultBean : list) {
            columnIds.add(Integer.valueOf(resultBean.getColumn_id()));
            // 纵向布局
            LinearLayout linearLayoutY = new LinearLayout(this);
            linearLayoutY.setOrientation(LinearLayout.VERTICAL);
            // The tag carries the same id that goes into columnIds, and selectColumn matches cells
            // by comparing this tag with ids; every cell shares one click listener.
            linearLayoutY.setTag(Integer.valueOf(resultBean.getColumn_id()));
            linearLayoutY.setOnClickListener(columnClickListener);
            // 图片
            ImageView columnImage = new ImageView(this);
            // Child 0 of each cell is the icon and child 1 is the title, and selectColumn depends
            // on that order when it casts getChildAt(0) and getChildAt(1).
            linearLayoutY.addView(columnImage, new LinearLayout.LayoutParams(width, width));
            // 栏目标题
            TextView columnText = new TextView(this);
            columnText.setTextColor(ContextCompat.getColor(this, R.color.colorTextLight));
            columnText.setTextSize(12);
            columnText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParams.topMargin = DensityUtil.dpToPx(this, 10);
            linearLayoutY.addView(columnText, textLayoutParams);
            // 添加到父容器
            LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted to pixels for the current screen density.
            parentLayoutParams.topMargin = DensityUtil.dpToPx(this, 14);
            columnContainer.addView(linearLayoutY, parentLayoutParams);
            // 显示文字
            columnText.setText(resultBean.getColumn_name());
            // 正常状态和选中状态
            String unselectedUrl = resultBean.getIcon_nor_3x();
            String selectedUrl = resultBean.getIcon_sel_3x();

            // Icons load only when both URLs are present; otherwise the cell keeps an empty
            // ImageView.
            if (!TextUtils.isEmpty(unselectedUrl) && !TextUtils.isEmpty(selectedUrl)) {
                // The normal icon is resized to the cell and shows the normal drawable while it
                // loads or if it fails. fetch() then downloads the selected icon into Picasso's
                // cache with no target, so selectColumn can later load it from the cache.
                Picasso.with(this).load(unselectedUrl).placeholder(R.drawable.invitation_code_hair_normal)
                        .error(R.drawable.invitation_code_hair_normal).resize(width, width).into(columnImage);
                // 缓存选中状态图片
                Picasso.with(this).load(selectedUrl).fetch();
            }
        }

        // selectColumn takes a column id, so the first column is selected by its id.
        selectColumn(columnIds.get(0));
    }

    @Override
    protected View createTitleView() {
        View rootView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(rootView);
        return rootView;
    }

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_invitation_code, null);
        initContentViews(rootView);
        return rootView;
    }

    /**
     * 切换选中栏目
     */
    void selectColumn(int position) {
        // Returns early before any columns are shown and when the id is already selected. Because
        // selectedIndex starts at 0, a request for id 0 is ignored until another id has been
        // selected.
        if (columns == null || selectedIndex == position) {
            return;
        }

        // 取消上次选中,选中当前栏目
        for (int index = 0; index < columnContainer.getChildCount(); index++) {
            LinearLayout child = (LinearLayout) columnContainer.getChildAt(index);
            int tag = (Integer) child.getTag();

            if (tag == selectedIndex) {
                ImageView imageView = (ImageView) child.getChildAt(0);
                // columns.get(index) relies on the cell order matching the list order set up in
                // showColumns.
                String url = columns.get(index).getIcon_nor_3x();

                if (!TextUtils.isEmpty(url)) {
                    // fit() sizes the image to the ImageView's laid-out bounds, and centerCrop()
                    // fills those bounds, cropping any overflow.
                    Picasso.with(this).load(url).fit().centerCrop().into(imageView); // 普通状态图片
                }
                TextView textView = (TextView) child.getChildAt(1);
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextLight));
            } else if (tag == position) {
                ImageView imageView = (ImageView) child.getChildAt(0);
                String url = columns.get(index).getIcon_sel_3x();

                if (!TextUtils.isEmpty(url)) {
                    Picasso.with(this).load(url).fit().centerCrop().into(imageView); // 选中状态图片
                }
                TextView textView = (TextView) child.getChildAt(1);
                textView.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
            }
        }

        // Stored only after the loop, because the loop still needs the old id to find the cell to
        // reset.
        selectedIndex = position;
    }

    /**
     * 标题
     */
    private void initTitleBar(View rootView) {
        TextView backText = (TextView) rootView.findViewById(R.id.tv_back);
        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        // The back control goes through onClick and finishes this screen.
        backText.setOnClickListener(this);
        titleText.setText(getResources().getString(R.string.invitation_code));
    }

    /**
     * 初始化界面控件
     */
    private void initContentViews(View rootView) {
        columnContainer = (LinearLayout) rootView.findViewById(R.id.invitation_code_profession_ll);
        codeText = (TextView) rootView.findViewById(R.id.invitation_code_tv);
        confirmText = (TextView) rootView.findViewById(R.id.invitation_code_confirm_tv);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:                      // 返回
                finish();
                break;
            case R.id.invitation_code_confirm_tv:   // 提交
                // Sends the selected column id, not a list position, along with the raw text of
                // the code field.
                presenter.submitCode(selectedIndex, codeText.getText().toString());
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
