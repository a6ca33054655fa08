package com.lanmetia.hime.business.module.login.view;

import com.lanmetia.hime.business.bean.GetColumnsResponseBean;

import java.util.List;

public abstract interface InvitationCodeView {
    public abstract void hideLoading();

    public abstract void showColumns(List<GetColumnsResponseBean.ResultBean> columnList);

    public abstract void showEmptyState();

    public abstract void showLoading();

    public abstract void showMessage(String msg);
}
