/*
 * Callbacks for saving corporate info: one set gets a submit message, the other plain success;
 * both report errors as messages.
 */
package com.lanmetia.hime.business.module.storeinfo.contract;

public interface SaveCorpInfoContract {

  public interface SaveCorpInfoActions {
    public void onSubmitted(String message);

    public void onLoadError(String message);
  }

  public interface SaveCorpInfoView {
    public void onSaveSuccess();

    public void onSaveError(String message);
  }
}
