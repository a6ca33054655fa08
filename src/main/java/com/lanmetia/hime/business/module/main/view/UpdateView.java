package com.lanmetia.hime.business.module.main.view;

import com.lanmetia.hime.business.bean.CheckUpdateResponseBean;

public abstract interface UpdateView {
    public abstract void showUpdateDialog(CheckUpdateResponseBean.ResultBean resultBean);
}
