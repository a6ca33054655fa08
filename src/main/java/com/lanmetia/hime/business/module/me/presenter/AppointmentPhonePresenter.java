/*
 * Both operations are sent through RequestFactory with this presenter as the callback and a plain
 * path as the URL tag. onSuccess matches that tag exactly to decide which response bean to parse.
 * A code of 0 is success, and any other code passes the server message to the view. Only the load
 * request passes the extra true flag to RequestFactory.
 */
package com.lanmetia.hime.business.module.me.presenter;

import android.text.TextUtils;

import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.AppointmentPhoneBean;
import com.lanmetia.hime.business.bean.AppointmentPhoneReqeustBean;
import com.lanmetia.hime.business.bean.ChangeAppointmentPhoneBean;
import com.lanmetia.hime.business.bean.ChangeAppointmentPhoneRequestBean;
import com.lanmetia.hime.business.module.me.view.AppointmentPhoneView;
import com.lanmetia.hime.business.util.SpHelper;

import com.google.gson.Gson;

/**
 * Loads and edits the two reserve phone numbers, reporting results through AppointmentPhoneView.
 */
public class AppointmentPhonePresenter extends BaseNetworkCallback {
    private AppointmentPhoneView callback;

    public AppointmentPhonePresenter(AppointmentPhoneView callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data, String url) {
        super.onSuccess(data, url);
        // Exact matching works because loadPhone and editReservePhone tag their requests with the
        // bare path, with no bean text in front.
        if (TextUtils.equals(url, "/shopapi/reservePhone")) {
            Gson gson = new Gson();
            AppointmentPhoneBean bean = gson.fromJson(data.toString(), AppointmentPhoneBean.class);
            if (bean.getCode() == 0) {
                AppointmentPhoneBean.ResultBean result = bean.getResult();
                // showPhoneOne gets the first phone and showPhoneTwo the second.
                callback.showPhoneOne(result.getReserve_phone1());
                callback.showPhoneTwo(result.getReserve_phone2());
            } else {
                // A nonzero code sends the server's msg text to the view's string onFailure, not
                // to the Throwable overload.
                callback.onFailure(bean.getMsg());
            }
        }

        // This is a separate if rather than an else, but the two tags differ, so at most one
        // branch runs per reply.
        if (TextUtils.equals(url, "/shopapi/editReservePhone")) {
            Gson gson = new Gson();
            ChangeAppointmentPhoneBean bean = gson.fromJson(data.toString(), ChangeAppointmentPhoneBean.class);
            if (bean.getCode() == 0) {
                callback.onSuccess("修改成功");
            } else {
                callback.onFailure(bean.getMsg());
            }
        }
    }

    public void editReservePhone(String firstPhone,String secondPhone){
        ChangeAppointmentPhoneRequestBean bean = new ChangeAppointmentPhoneRequestBean();
        // The token is read from SpHelper at call time; after LogoutPresenter runs it is the empty
        // string.
        bean.setToken(SpHelper.get("UserToken"));
        bean.setReserve_phone1(firstPhone);
        bean.setReserve_phone2(secondPhone);
        // params and request come from BaseNetworkCallback; the bean is appended to params before
        // the request carries them.
        params.add(bean);
        request.setParams(params);
        call = RequestFactory.execute(api.editReservePhone(request), this, "/shopapi/editReservePhone");
    }

    @Override
    public void onFailure(Throwable ex, String url) {
        // Transport failures go only to the base class; the view is not told here.
        super.onFailure(ex, url);
    }

    public void loadPhone() {
        AppointmentPhoneReqeustBean bean = new AppointmentPhoneReqeustBean();
        bean.setToken(SpHelper.get("UserToken"));
        params.add(bean);
        request.setParams(params);
        call = RequestFactory.execute(api.getReservePhone(request), this, "/shopapi/reservePhone", true);
    }
}
