/*
 * Loads the area list. loadAreas sends an AreaRequest, and its AreaCallback passes the raw
 * response to parseAreas. parseAreas turns the JSON into AearBean objects, keeps them in areas and
 * hands them to the view.
 */
package com.lanmetia.hime.business.module.storeinfo.presenter2;

import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.module.storeinfo.contract.AreaListContract;
import com.lanmetia.hime.business.net.api.AreaRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AreaPresenter extends BaseNetworkCallback {
    AreaListContract.AreaListView view;
    private ArrayList<AearBean> areas;

    public AreaPresenter(AreaListContract.AreaListView view) {
        super();
        this.view = view;
    }

    final void parseAreas(String response) {
        Gson gson = new Gson();
        // The element type is erased at runtime, so Gson gets the full List<AearBean> type from
        // AreaListType.getType().
        areas = gson.fromJson(response,new AreaListType(this).getType());
        view.onAreasLoaded(areas);
    }

    public void loadAreas() {
        AreaRequest request = new AreaRequest();
        request.setCallback(new AreaCallback(this));
        request.execute();
    }

}
