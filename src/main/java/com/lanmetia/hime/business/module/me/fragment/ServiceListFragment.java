/*
 * Shows the services of one status in a vertical RecyclerView. The status number comes from the
 * itemName argument. The inner ListCallback sends it with the saved token to /shopapi/serviceList,
 * and the reply replaces the contents of the shared items list before the adapter is notified. The
 * same list object is given to ServiceListAdapter, so refilling it in place is how new data
 * reaches the screen. A reload happens on view creation and on every activity result.
 */
package com.lanmetia.hime.business.module.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.ServiceListResponseBean;
import com.lanmetia.hime.business.module.me.adapter.ServiceListAdapter;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一种状态（参数 "itemName"：1 已上架，3 审核中，2 已下架）的服务列表
 */
public class ServiceListFragment extends Fragment {
    private int itemName;
    /**
     * Never reassigned; the adapter holds this exact list, so it has to be cleared and refilled
     * rather than replaced.
     */
    private List<ServiceListResponseBean.ResultBean.ItemsBean> items = new ArrayList<>();
    private ServiceListAdapter adapter;
    private ListCallback callback = new ListCallback();

    public static ServiceListFragment newInstance(Bundle bundle) {
        ServiceListFragment fragment = new ServiceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the adapter is built, because both the adapter and the request need the
        // status; getArguments must not be null, so instances are made through newInstance.
        itemName = getArguments().getInt("itemName");
        // The layout's root is the RecyclerView itself, so the inflated view is cast directly and
        // returned.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_service_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ServiceListAdapter(getActivity(), items, itemName);
        recyclerView.setAdapter(adapter);
        callback.load();
        return recyclerView;
    }

    /**
     * 新建服务后由 ServiceListActivity 转来，重新加载
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of requestCode or resultCode, so any activity that returns here
        // triggers a fresh request.
        callback.load();
    }

    /**
     * An inner class so its callbacks can reach the enclosing fragment's itemName, items and
     * adapter.
     */
    private class ListCallback extends BaseNetworkCallback {
        void load() {
            Map<String, Object> bean = new HashMap<>();
            bean.put("token", SpHelper.get("UserToken"));
            bean.put("status", itemName);
            params.add(bean);
            request.setParams(params);
            call = RequestFactory.execute(api.getServiceList(request), this, "/shopapi/serviceList");
        }

        @Override
        public void onSuccess(Object data, String tag) {
            super.onSuccess(data, tag);
            ServiceListResponseBean bean = new Gson().fromJson(data.toString(), ServiceListResponseBean.class);
            if (bean.getCode() == 0) {
                // Cleared before adding, so a reload replaces the rows instead of appending; a
                // code 0 reply with no items leaves the list empty.
                items.clear();
                items.addAll(bean.getResult().getItems());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(bean.getMsg());
            }
        }
    }
}
