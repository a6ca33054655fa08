/*
 * Manages the shop's bank card form. It loads the saved card details and the province/city area
 * tree, fills MyBankCardView, records in SpHelper whether the card is complete, and submits edits.
 * Card requests go through RequestFactory and return in onSuccess, routed by URL substring. The
 * area list comes separately through AreaRequest and is cached in areas, where fillAddress looks
 * up the saved province and city ids to find their names.
 */
package com.lanmetia.hime.business.module.me.presenter;

import android.text.TextUtils;

import com.lanmetia.hime.business.net.api.AreaRequest;
import com.lanmetia.hime.business.net.api.ApiCallback;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.MyBankCardBean;
import com.lanmetia.hime.business.bean.RequestChangeBankBean;
import com.lanmetia.hime.business.bean.ResponseConfrimBean;
import com.lanmetia.hime.business.bean.ResponseMyBankCardBean;
import com.lanmetia.hime.business.module.me.view.MyBankCardView;
import com.lanmetia.hime.business.util.SpHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SmsCodePresenter extends BaseNetworkCallback {
    private MyBankCardView view;
    /**
     * Null until parseAreas runs; each successful loadAreas replaces the whole list.
     */
    private ArrayList<AearBean> areas;

    public SmsCodePresenter(MyBankCardView view) {
        this.view = view;
    }

    private void parseAreas(String result) {
        Gson gson=new Gson();
        AreaTypeToken typeToken=new AreaTypeToken(this);
        // For a List type Gson builds an ArrayList, which is what this field holds.
        areas=gson.fromJson(result,typeToken.getType());
        // The view gets the areas straight away, whether or not the bank card has loaded yet.
        view.showAreas(areas);
    }

    /**
     * Needs areas from loadAreas to be parsed before the bank card response arrives; without them
     * province and city stay unpicked.
     */
    private void fillAddress(ResponseMyBankCardBean.ResultBean result) {
        if (areas == null) {
            return;
        }
        //是否存在已保存的province,city
        for (int i = 0; i <areas.size() ; i++) {
            final AearBean cp=areas.get(i);
            // Ids are compared as strings. On a province match its name is shown, and the search
            // continues only within that province's cities.
            if (TextUtils.equals(cp.getProvince_id(),result.getProvince())) {
                view.showProvince(cp.getProvince_name(),cp.getProvince_id());
                ArrayList<AearBean.CityBean> cities=cp.getCity();
                for (int j = 0; j <cities.size() ; j++) {
                    final AearBean.CityBean cb=cities.get(j);
                    if (TextUtils.equals(cb.getCity_id(),result.getCity())){
                        // The whole city list of the province is passed along with the match, so
                        // the view has the other cities of that province too.
                        view.showCities(cb.getCity_short(),cb.getCity_id(),cities);
                        return;
                    }
                }
                // The search stops at the first matching province even if no city matched, leaving
                // only the province shown.
                return;
            }
        }
    }

    public void editBankCard(RequestChangeBankBean bean) {
        params.add(bean);
        request.setParams(params);
        // The caller builds the bean, token included; this method does not add the token itself.
        call = RequestFactory.execute(api.editBankcard(request), this, bean.toString() + "/shopapi/editBankcard");
    }

    @Override
    public void onSuccess(Object data, String url) {
        super.onSuccess(data, url);
        if(url.contains("/shopapi/bankcard")) {
            Gson gson = new Gson();
            ResponseMyBankCardBean responseBean = gson.fromJson(data.toString(), ResponseMyBankCardBean.class);
            // A null parse ends here without telling the view.
            if (responseBean == null) {
                return;
            }
            if (responseBean.getCode() == 0) {
                ResponseMyBankCardBean.ResultBean result = responseBean.getResult();
                view.showAccountName(result.getAccount_name());
                view.showCardNo( result.getAccount_no());
                view.showBranch(result.getBranch_bank());
                view.showBank(result.getAccount_bank());
                view.setLastPhone(result.getContact_phone_last());
                // fillAddress runs before showBankCard, so the address fields are set before the
                // view receives the full result.
                fillAddress(result);
                view.showBankCard(result);
                // The return value is not used here; the call is made for the "bank_card" flag it
                // writes.
                saveCardStatus(result);
            } else {
                // A nonzero code calls showBankCard(null), which tells the view there is no card
                // data.
                view.showBankCard(null);
            }
        }
        if(url.contains("/shopapi/editBankcard")) {
            Gson gson = new Gson();
            ResponseConfrimBean confrimBean = gson.fromJson(data.toString(), ResponseConfrimBean.class);
            // This bean's code is a string, unlike the int code in the bank card response.
            if (TextUtils.equals( confrimBean.getCode(), "0")) {
                view.showSuccess("修改成功");
                view.onBankCardSaved(true);
            } else {
                view.showFailure(confrimBean.getMsg());
                view.onBankCardSaved(false);
            }
        }
    }

    public boolean saveCardStatus(ResponseMyBankCardBean.ResultBean result) {
        // The card counts as complete only if all six fields are non-empty. The flag is 1 when
        // complete and 0 otherwise, and LogoutPresenter resets it to -1. For example, everything
        // filled but an empty city writes 0 and returns false.
        if (TextUtils.isEmpty(result.getAccount_name()) || TextUtils.isEmpty(result.getAccount_bank()) ||
                TextUtils.isEmpty(result.getAccount_no()) || TextUtils.isEmpty(result.getBranch_bank())
                || TextUtils.isEmpty(result.getProvince()) || TextUtils.isEmpty(result.getCity())) {
            SpHelper.put("bank_card", 0);
            return false;
        } else {
            SpHelper.put("bank_card", 1);
            return true;
        }
    }



    @Override
    public void onFailure(Throwable ex, String url) {
        super.onFailure(ex, url);
        // Every failed request, load or edit, shows the same message.
        view.showFailure("操作失败！");
    }

    public void loadAreas() {
        // Area data comes through AreaRequest rather than RequestFactory, and errors are ignored,
        // so areas may never be set.
        AreaRequest task=new AreaRequest();
        task.setCallback(new ApiCallback(){
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String data) {
                parseAreas(data);
            }

            @Override
            public void onError(Throwable t) {}
        });
        task.execute();
    }

    public void loadBankCard() {
        MyBankCardBean bean = new MyBankCardBean();
        bean.setToken(SpHelper.get("UserToken"));
        params.add(bean);
        request.setParams(params);
        // Passes the extra true flag, as AppointmentPhonePresenter.loadPhone does.
        call = RequestFactory.execute(api.getBankcard(request), this, bean.toString() + "/shopapi/bankcard",true);
    }
}
