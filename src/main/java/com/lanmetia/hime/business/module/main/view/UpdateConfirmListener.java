package com.lanmetia.hime.business.module.main.view;

import android.text.TextUtils;

import com.lanmetia.hime.business.bean.CheckUpdateResponseBean;
import com.lanmetia.hime.business.util.ApkDownloadUtils;

class UpdateConfirmListener implements UpdateDialog.UpdateDialogListener {
    final MainActivity activity;
    final CheckUpdateResponseBean.ResultBean bean;

    UpdateConfirmListener(MainActivity activity, CheckUpdateResponseBean.ResultBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(bean.getDownload_url())) {
            ApkDownloadUtils.download(activity, bean.getDownload_url());
        }
    }
}
