/*
 * Base screen that stacks an optional title view above a content view filling the rest. The screen
 * stays in BaseApplication's list from onCreate to onDestroy.
 */
package com.lanmetia.hime.business.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 页面基类：标题视图在上，内容视图在下；页面打开期间记录在 BaseApplication 的列表里
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract View createTitleView();

    protected abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getActivities().add(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Called from onCreate, so subclass fields set after super.onCreate are not ready yet. A
        // null return leaves that part out.
        View title = createTitleView();
        if (title != null) {
            root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        View content = createContentView();
        if (content != null) {
            // Height 0 with weight 1 lets the content take all the space under the title.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getActivities().remove(this);
        super.onDestroy();
    }
}
