/*
 * Uploads one image. uploadImage wraps the file at path in a multipart part and sends it with the
 * token to /shopapi/uploadImage. onSuccess parses the reply into UpLoadImageBean for the view, and
 * onFailure reports a fixed error text. The view is bound in the constructor and receives one of
 * the two callbacks for each upload.
 */
package com.lanmetia.hime.business.module.storeinfo.presenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.UpLoadImageBean;
import com.lanmetia.hime.business.module.storeinfo.contract.UploadImageContract;

import java.io.File;

/**
 * Uploads one local image file to /shopapi/uploadImage.
 */
public class UploadImageRequestPresenter extends BaseNetworkCallback {

  UploadImageContract.UploadImageView view;

  public UploadImageRequestPresenter(UploadImageContract.UploadImageView view) {
    this.view = view;
  }

  @Override
  public void onSuccess(Object result, String url) {
    super.onSuccess(result, url);
    Gson parser = new Gson();
    UpLoadImageBean bean = parser.fromJson(result.toString(), UpLoadImageBean.class);
    // The parsed result goes to the view without checking any response code.
    this.view.onUploaded(bean);
  }

  public void uploadImage(String token, String path) {
    // File only names the path; OkHttp reads the bytes when the request body is written, not at
    // this line.
    File file = new File(path);
    // The part is typed multipart/form-data for every file rather than with a media type taken
    // from the file.
    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    // The "file" field carries only the file's name; the full path is passed separately to
    // uploadImage.
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
    // The trailing false matches the corp info request's extra argument; the income and SMS
    // requests omit it.
    super.call = RequestFactory.execute(api.uploadImage(part, token, path), this, "/shopapi/uploadImage", false);
  }

  @Override
  public void onFailure(Throwable error, String url) {
    // Failures report a fixed message through onUploadError.
    super.onFailure(error, url);
    this.view.onUploadError("网络或服务器错误！");
  }
}
