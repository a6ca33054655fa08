package com.lanmetia.hime.business.module.login.view;

import com.lanmetia.hime.business.bean.GetColumnsResponseBean;

import java.util.List;

public interface InvitationCodeView {
    void showVerifying();

    void showColumns(List<GetColumnsResponseBean.ResultBean> columnList);

    void onCodeVerified();

    void showLoading();

    void showMessage(String msg);
}
