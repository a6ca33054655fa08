/*
 * Callbacks that ServiceCreateActivity implements so that its presenter can show messages, item
 * lists, loading state and creation success.
 */
package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.bean.GetServiceItemsResponseBean;

import java.util.List;

public interface ServiceCreateView {

    void showToast(String toaststr);

    void showItems(List<GetServiceItemsResponseBean.ResultBean.ItemsBean> items);

    void showProgress();

    void onCreateSuccess();

}
