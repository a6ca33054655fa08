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
     * Takes the uploaded picture's id and URL; a picture already on the server gives its URL as both.
     */
    public void onImageUploaded(String picId, String picUrl);

    public void onLoadError(String message);
  }
}
