/*
 * Drives the create-service screen. loadItems fetches the selectable service items for
 * ServiceCreateView to show. createService checks the chosen item id and the typed name and prices
 * before saveService posts them. Replies are routed by whether the URL tag contains the getItems
 * or saveService path. Code 0 is success, other codes show the server message as a toast, and
 * transport failures show a network error string.
 */
package com.lanmetia.hime.business.module.me.presenter;

import android.text.TextUtils;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.GetServiceItemsRequestBean;
import com.lanmetia.hime.business.bean.GetServiceItemsResponseBean;
import com.lanmetia.hime.business.bean.ServiceCreateRequestBean;
import com.lanmetia.hime.business.bean.ServiceCreateResponseBean;
import com.lanmetia.hime.business.module.me.view.ServiceCreateView;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.util.StringUtil;

import com.google.gson.Gson;

public class ServiceCreatePresenter extends BaseNetworkCallback {
    private ServiceCreateView view;

    public ServiceCreatePresenter(ServiceCreateView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object data, String url) {
        super.onSuccess(data, url);
        Gson gson = new Gson();
        // contains is used instead of equals because each tag is bean.toString() followed by the
        // path.
        if (url.contains("/shopapi/getItems")) {
            GetServiceItemsResponseBean bean = gson.fromJson(data.toString(), GetServiceItemsResponseBean.class);
            if (bean != null) {
                if (bean.getCode() == 0) {
                    if (bean.getResult() != null) {
                        // Only the items of the first ResultBean in the result list are shown.
                        view.showItems(bean.getResult().get(0).getItems());
                    }
                } else {
                    view.showToast(bean.getMsg());
                }
            }
        } else if (url.contains("/shopapi/saveService")) {
            ServiceCreateResponseBean responseBean = gson.fromJson(data.toString(), ServiceCreateResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getCode() == 0) {
                    view.onCreateSuccess();
                } else {
                    view.showToast(responseBean.getMsg());
                }
            }
        }
    }

    /**
     * Checks run in order and the first failure wins, so only one toast appears; for example,
     * empty name and empty price show only the name message.
     */
    private boolean validate(String name, String price, String standardPrice) {
        boolean valid = true;
        String errorTip = null;
        if (TextUtils.isEmpty(name)) {
            errorTip = "项目名称不能为空";
            valid = false;
        } else if (TextUtils.isEmpty(price)) {
            errorTip = "HiMe价不能为空";
            valid = false;
        } else if (TextUtils.isEmpty(standardPrice)) {
            errorTip = "原价不能为空";
            valid = false;
        } else {
            // This runs only after all three fields are non-empty. Because isDigitsOnly accepts
            // digits only, "12.5" or "-3" fail and get the same format message as a bad name.
            if (StringUtil.hasIllegalChar(name)
                    || !TextUtils.isDigitsOnly(price)
                    || !TextUtils.isDigitsOnly(standardPrice)) {
                errorTip = "请输入正确格式项目名称";
                valid = false;
            }
        }
        if (!TextUtils.isEmpty(errorTip)) {
            view.showToast(errorTip);
        }
        return valid;
    }

    @Override
    public void onFailure(Throwable ex, String url) {
        super.onFailure(ex, url);
        view.showToast(BaseApplication.getInstance().getString(R.string.net_error_refer));
    }

    public void createService(String name, int id, String price, String standardPrice) {
        // -1 is what ServiceItemAdapter.getSelectedItemId returns when no item is picked. It is
        // checked before validate, so the item prompt comes before any field message.
        if (id == -1) {
            view.showToast("请选择服务项目");
        } else {
            boolean valid = validate(name, price, standardPrice);
            if (valid) {
                saveService(name, id, price, standardPrice);
            }
        }
    }

    public void loadItems() {
        view.showProgress();
        GetServiceItemsRequestBean bean = new GetServiceItemsRequestBean();
        bean.setToken(SpHelper.get("UserToken"));
        params.add(bean);
        request.setParams(params);
        call = RequestFactory.execute(api.getItems(request), this, bean.toString() + "/shopapi/getItems");
    }

    public void saveService(String name, int id,String price, String standardPrice) {
        view.showProgress();
        ServiceCreateRequestBean bean = new ServiceCreateRequestBean();
        bean.setItem_name(name);
        bean.setToken(SpHelper.get("UserToken"));
        // The chosen item's id is sent as parent_id.
        bean.setParent_id(id);
        // When called through createService the strings contain only digits, but a digit string
        // beyond int range still makes parseInt throw NumberFormatException.
        bean.setPrice(Integer.parseInt(price));
        bean.setStand_price(Integer.parseInt(standardPrice));
        params.add(bean);
        request.setParams(params);
        call = RequestFactory.execute(api.saveService(request), this, bean.toString() + "/shopapi/saveService");
    }
}
