/*
 * A Gson type token for List<AearBean>; SmsCodePresenter.parseAreas passes its getType() to
 * fromJson so the area list can be parsed.
 */
package com.lanmetia.hime.business.module.me.presenter;

import com.lanmetia.hime.business.bean.AearBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaTypeToken extends TypeToken<List<AearBean>> {
    private final SmsCodePresenter presenter;

    AreaTypeToken(SmsCodePresenter presenter) {
        this.presenter = presenter;
    }
}
