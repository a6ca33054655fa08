package com.lanmetia.hime.business.module.storeinfo.contract;

import com.lanmetia.hime.business.bean.UpLoadImageBean;

/**
 * View callbacks and actions for uploading one image.
 */
public interface UploadImageContract {

  public interface UploadImageView {
    public void onUploadError(String message);

    public void onUploaded(UpLoadImageBean result);
  }

  public interface UploadImageActions {
    /**
     * Takes a login token and a local file path.
     */
    public void uploadImage(String token, String path);

    public void onLoadError(String message);
  }
}
