/*
 * Builds an income request from the saved user token and a period type and sends it to
 * /shopapi/income. The reply is read as a generic JSON object rather than a bean. Code 0 passes
 * result.income to the fragment as text. Any other code passes msg, and a transport failure passes
 * a fixed network message.
 */
package com.lanmetia.hime.business.module.income.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.IncomeRequestBean;
import com.lanmetia.hime.business.module.income.fragment.IncomeFragment;
import com.lanmetia.hime.business.util.SpHelper;

/**
 * Loads the income of one period and hands the figure to the fragment.
 */
public class IncomePresenter extends BaseNetworkCallback {

    private IncomeFragment view;

    public IncomePresenter(IncomeFragment view) {
        this.view = view;
    }

    /**
     * type is the period number 1-4 that IncomeFragment derives from the tab index, for example
     * tab 2 gives type 3.
     */
    public void loadIncome(int type) {
        IncomeRequestBean bean = new IncomeRequestBean();
        bean.setToken(SpHelper.get("UserToken"));
        bean.setType(type);
        params.add(bean);
        request.setParams(params);
        call = RequestFactory.execute(api.getIncome(request), this, "/shopapi/income");
    }

    @Override
    public void onSuccess(Object o, String url) {
        super.onSuccess(o, url);
        // The reply must contain code, and on code 0 also result.income, because the chained
        // getters assume each member is present.
        JsonObject reply = new Gson().fromJson(o.toString(), JsonObject.class);
        if (reply.get("code").getAsInt() == 0) {
            view.showIncome(reply.getAsJsonObject("result").get("income").getAsString());
        } else {
            view.showError(reply.get("msg").getAsString());
        }
    }

    @Override
    public void onFailure(Throwable t, String url) {
        super.onFailure(t, url);
        view.showError("网络异常");
    }
}
