/*
 * Gson TypeToken that captures List<AearBean>, so AreaPresenter.parseAreas can pass the generic
 * list type to fromJson.
 */
package com.lanmetia.hime.business.module.storeinfo.presenter2;

import com.lanmetia.hime.business.bean.AearBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaListType extends TypeToken<List<AearBean>> {
    final AreaPresenter presenter;

    AreaListType(AreaPresenter presenter) {
        this.presenter = presenter;
    }
}
