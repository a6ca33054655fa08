/*
 * Shows a row of text tabs backed by a ViewPager that sits in the middle third of the layout; the
 * selected tab is drawn larger and in the darker color. Callers set the titles with setDataArr,
 * and optionally setDefaultIndex, before the view is first measured. The first onMeasure that sees
 * titles builds the pager and the side tap zones, creates one TextView per title, selects the
 * default tab and attaches the page listener. refresh rebuilds the tabs from the current titles
 * afterwards.
 */
package com.lanmetia.hime.business.weight;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollTabLayout extends RelativeLayout {

    OnItemSelectedListener tabListener;

    //ViewPager负责页面切换
    ViewPager viewPager;

    //获取颜色
    private int selectedColor;

    private int unselectedColor;

    /**
     * Index that populateTabs selects each time the tabs are built; setDefaultIndex keeps it
     * within the titles range.
     */
    int defaultIndex = 0;

    /**
     * Guards onMeasure so the pager and side zones are created only once, even though measuring
     * repeats.
     */
    private boolean initialized;
    //这个用来装载Tablayout中的各个Tab控件
    List<TextView> tabViews;

    List<String> titles;

    //这里主要是获取ViewPager中的到左和到右的效果
    EdgeEffectCompat leftEdgeEffect, rightEdgeEffect;

    //初始化PageAdapter----这里重写了PageAdapter
    private PagerAdapter pagerAdapter = new TabPagerAdapter(this);

    public HorizontalScrollTabLayout(Context context) {
        super(context);
        initAttributes();
    }

    public HorizontalScrollTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes();
    }

    public HorizontalScrollTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes();
    }



    /**
     * needMove is passed to setCurrentItem as its smooth-scroll flag. The text styles are updated
     * right after, so index must be a valid tab.
     */
    final void selectTab(int index, boolean needMove) {
        viewPager.setCurrentItem(index, needMove);
        setTextState(index);
    }

    /**
     * 初始化参数和相应的view
     */
    private void initAttributes() {
        setClipChildren(false);
        //这里是要初始化相应的参数
        //首先第一个就是当前的Item被选中的颜色
        selectedColor = ContextCompat.getColor(getContext(), R.color.colorTextDark);
        //相反的就是没被选中的颜色
        unselectedColor = ContextCompat.getColor(getContext(), R.color.colorTextLight);
        //Tab中的子项
        tabViews = new ArrayList<>();

    }

    /**
     * 这里初始化ViewPager相应的参数
     * 初始化用以监听用手点击中间还是左右的监听器
     */
    private void setupViews() {
        //这里是添加一个viewpager相应的子view
        viewPager = new ViewPager(getContext());
        // Must run after the pager is created, because it reads fields from that instance.
        hookEdgeEffects();
        // Keeps three pages on each side of the current one alive, so neighbouring tabs stay drawn
        // beside the narrow central pager.
        viewPager.setOffscreenPageLimit(3);

        // With clipping turned off on both the layout and the pager, those neighbouring pages can
        // draw outside the pager's bounds.
        viewPager.setClipChildren(false);
        //下面这个用以监同用户用手接触viewPager的触点
        setOnTouchListener(new TabTouchListener(this));

        //下面添加了Viewpager控件
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(getMeasuredWidth() / 3, LayoutParams.MATCH_PARENT);
        // The pager width above is a third of the measured width; for example, 1080 px gives a
        // centred pager 360 px wide. This is why setupViews must run after super.onMeasure.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(viewPager, params);
        //下面是左右两侧的点击区域
        TextView left = new TextView(getContext());
        left.setTag(16);
        // Each side zone spans a quarter of the width, 270 px of 1080. The zones are added after
        // the pager, so they receive taps on the neighbouring pages drawn beneath them.
        left.setOnClickListener(new TabLeftClickListener(this));
        //下面是将相应的控件装进去
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(getMeasuredWidth() / 4, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        addView(left, layoutParams);

        TextView right = new TextView(getContext());
        right.setTag(1);
        right.setOnClickListener(new TabRightClickListener(this));
        RelativeLayout.LayoutParams rightParams =
                new RelativeLayout.LayoutParams(getMeasuredWidth() / 4, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(right, rightParams);


    }

    /**
     * 这里时加载出相应的子Item
     */
    private void populateTabs() {
        // Clearing first makes refresh rebuild the tab views instead of appending to the old ones.
        tabViews.clear();
        //下面的操作是给每个子项添加了Text相应的Textiew
        for (int i = 0; i < titles.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            tabViews.add(title);
        }

        // The adapter is set only after the list is rebuilt, and the default tab is then selected
        // without smooth scrolling.
        viewPager.setAdapter(pagerAdapter);
        selectTab(defaultIndex, false);
    }

    /**
     * 通过反射获取ViewPager左右边缘的效果
     */
    private void hookEdgeEffects() {
        try {
            //这里是以反射的形式获取
            //所以就需要抓住他的错误异常
            Field left = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field right = viewPager.getClass().getDeclaredField("mRightEdge");
            if (left != null && right != null) {
                //如果得到了相对应的变量,那么就给它设置成可访问的
                left.setAccessible(true);
                right.setAccessible(true);
                leftEdgeEffect = (EdgeEffectCompat) left.get(viewPager);
                rightEdgeEffect = (EdgeEffectCompat) right.get(viewPager);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置textVie里面的属性
     *
     * @param index 具体操作的Item
     */
    final void setTextState(int index) {
        // Every tab is reset to the unselected color at size 15 before the chosen one is enlarged
        // to 20, so exactly one tab is highlighted. index must lie within tabViews.
        for (TextView text : tabViews) {
            text.setTextColor(unselectedColor);
            text.setTextSize(15);//字体变小
        }
        tabViews.get(index).setTextColor(selectedColor);
        tabViews.get(index).setTextSize(20);
    }


    /**
     * Requires the first measure pass to have run, since populateTabs uses the pager created
     * there.
     */
    public void refresh() {
        populateTabs();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If titles arrive only later, setup waits for the next measure pass after setDataArr.
        if (!initialized && titles != null) {

            initialized = true;
            //还没有初始化,而且标题已经获取了
            setupViews();
            populateTabs();

            // Attached after the first populateTabs, so the initial selection happens before this
            // listener is registered.
            viewPager.addOnPageChangeListener(new TabPageListener(this));
        }
    }

    //这个接口中只有 onItemSelected这一个方法
    //这里设置的是item被选中了之后,有一个额外的操作叫做 onItemSelected
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public void setDataArr(List<String> titles) {
        // A null list is ignored and the previous titles are kept. The list is stored by
        // reference, so later edits to it show up on refresh.
        if (titles != null) {
            this.titles = titles;
        }
    }

    public void setDefaultIndex(int index) {
        // titles must be set first. Values outside 1 to size-1 fall back to 0; for example, 5 with
        // three titles gives 0. The new index takes effect on the next populateTabs.
        if (index < titles.size() && index > 0) {
            this.defaultIndex = index;
        } else {
            this.defaultIndex = 0;
        }
    }

    /**
     * 下面是给相应的监听事件.监听哪个Item被选中
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.tabListener = onItemSelectedListener;
    }


}
