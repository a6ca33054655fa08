package com.lanmetia.hime.business.module.storeinfo.presenter2;

import com.lanmetia.hime.business.bean.UpLoadImageBean;
import com.lanmetia.hime.business.module.storeinfo.contract.UploadImageContract;
import com.lanmetia.hime.business.module.storeinfo.presenter.UploadImageRequestPresenter;
import com.lanmetia.hime.business.util.SpHelper;

/**
 * Uploads an image with the stored user token and reports the server's image id and URL back to
 * the screen.
 */
public class UploadImagePresenter implements UploadImageContract.UploadImageView {
    UploadImageContract.UploadImageActions view;
    UploadImageRequestPresenter model;

    public UploadImagePresenter(UploadImageContract.UploadImageActions view) {
        this.view = view;
        model = new UploadImageRequestPresenter(this);
    }

    @Override
    public void onUploaded(UpLoadImageBean bean) {
        if (bean.getCode() == 0) {
            // The numeric id is turned into a string. The view receives the id first and the URL
            // second.
            view.onImageUploaded(bean.getResult().getId() + "", bean.getResult().getUrl());
        } else {
            view.onLoadError(bean.getMsg());
        }
    }

    @Override
    public void onUploadError(String eorrMsg) {
        view.onLoadError(eorrMsg);
    }

    public void uploadImage(String imgPath) {
        // A remote picture (containing "http", as the screens tell it when they show it) is
        // already on the server and stands as its own id. A local path is passed unchanged,
        // together with the token read under "UserToken".
        if (imgPath.contains("http")) {
            view.onImageUploaded(imgPath, imgPath);
        } else {
            model.uploadImage(SpHelper.get("UserToken"), imgPath);
        }
    }
}
