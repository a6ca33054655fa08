package com.lanmetia.hime.business.module.storeinfo.presenter;

import a.ad;
import a.ae;
import a.al;

import com.b.a.j;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.UpLoadImageBean;
import com.lanmetia.hime.business.module.storeinfo.contract.UploadImageContract;

import d.f_2;

import java.io.File;

/**
 * Uploads one local image file to /shopapi/uploadImage.
 */
public class UploadImagePresenter extends BaseNetworkCallback {

  UploadImageContract.UploadImageView view;

  public UploadImagePresenter(UploadImageContract.UploadImageView view) {
    this.view = view;
  }

  @Override
  public void onSuccess(Object result, String url) {
    super.onSuccess(result, url);
    j parser = new j();
    UpLoadImageBean bean = parser.a(result.toString(), UpLoadImageBean.class);
    // The parsed result goes to the view without checking any response code.
    this.view.onUploaded(bean);
  }

  public void uploadImage(String token, String path) {
    File file = new File(path);
    al body = al.a(ad.a("multipart/form-data"), file);
    // The "file" field carries only the file's name; the full path is passed separately to
    // uploadImage.
    ae.b_2 part = ae.b_2.a("file", file.getName(), body);
    super.subscription = RequestFactory.execute((f_2) apiService.uploadImage(part, token, path), this, "/shopapi/uploadImage", false);
  }

  @Override
  public void onFailure(Throwable error, String url) {
    // Failures report a fixed message through onUploadError.
    super.onFailure(error, url);
    this.view.onUploadError("网络或服务器错误！");
  }
}
