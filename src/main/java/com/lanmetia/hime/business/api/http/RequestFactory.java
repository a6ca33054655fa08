/*
 * Builds the shared ShopApi client lazily and runs its observables on an IO thread. Each result or
 * error goes to a BaseNetworkCallback on the main thread, along with the caller's tag. reset drops
 * the client, so the next getApi call builds a new one.
 */
package com.lanmetia.hime.business.api.http;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.api.ShopApi;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.util.DialogUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发出 ShopApi 请求并把结果交给回调；服务器地址取系统属性 shopapi.url，没有时取 R.string.server_url
 */
public class RequestFactory {
    /**
     * Shared by all callers and guarded by the class lock through the two synchronized methods.
     */
    private static ShopApi api;

    public static synchronized ShopApi getApi() {
        if (api == null) {
            // The default is computed even when the property is set, so the application's onCreate
            // must already have run.
            String url = System.getProperty("shopapi.url",
                    BaseApplication.getContext().getString(R.string.server_url));
            // Scalars is added before Gson, so String and primitive bodies go to it and every
            // other type goes to Gson. Retrofit rejects a base URL whose path does not end in "/".
            api = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ShopApi.class);
        }
        return api;
    }

    // 地址变更后重新创建
    public static synchronized void reset() {
        api = null;
    }

    /**
     * Delegates with dismissLoading set to true.
     */
    public static Subscription execute(Observable observable, BaseNetworkCallback callback, String tag) {
        return execute(observable, callback, tag, true);
    }

    // dismissLoading 为 false 时请求结束后加载框保留（后面还有请求）
    public static Subscription execute(Observable observable, final BaseNetworkCallback callback, final String tag,
                                       final boolean dismissLoading) {
        // The returned Subscription can be unsubscribed to stop these callbacks.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading dialog is always closed, whatever dismissLoading
                        // says.
                        DialogUtils.dismissLoading();
                        callback.onFailure(e, tag);
                    }

                    @Override
                    public void onNext(Object result) {
                        if (dismissLoading) {
                            DialogUtils.dismissLoading();
                        }
                        callback.onSuccess(result, tag);
                    }
                });
    }
}
