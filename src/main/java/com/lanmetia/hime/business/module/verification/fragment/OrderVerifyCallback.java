/*
 * Reports the three outcomes of loading and verifying an order: a load failure with a message, the
 * loaded order data, or a verification failure.
 */
package com.lanmetia.hime.business.module.verification.fragment;

import com.lanmetia.hime.business.bean.ResponseOrdInfoBean;

public interface OrderVerifyCallback {
    public void onLoadFailed(String error);
    public void onOrderLoaded(ResponseOrdInfoBean.ResultBean resultBean);
    public void onVerifyFailed(String error);
}
