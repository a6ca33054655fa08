/*
 * Declares the shop back end's HTTP calls as a Retrofit service: Retrofit builds the
 * implementation from these annotations, and each method issues a POST to a fixed path under
 * /shopapi. Every call except the image upload sends one BaseBean as the request body, so what
 * reaches the server depends on the converter the Retrofit instance is built with. Results come
 * back as RxJava 1 Observables, which need an RxJava call adapter on that Retrofit instance and
 * send the request when subscribed, not when the method is called.
 */
package com.lanmetia.hime.business.api;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.lanmetia.hime.business.bean.BaseBean;

import rx.Observable;

public abstract interface ShopApi {

	/**
	 * Sends the image as a single multipart part, while the token and file values travel as URL
	 * query parameters rather than form fields, giving a request such as
	 * /shopapi/uploadImage?token=...&file=...
	 */
	@Multipart
	@POST("/shopapi/uploadImage")
	public abstract Observable<String> uploadImage(
			@Part MultipartBody.Part part, @Query("token") String token,
			@Query("file") String file);

	/**
	 * Unlike the other calls this one is typed Object, so callers get whatever the configured
	 * converter yields for an untyped target and must cast it themselves.
	 */
	@POST("/shopapi/area")
	public abstract Observable<Object> getArea(@Body BaseBean body);

	@POST("/shopapi/orderInfo")
	public abstract Observable<String> getOrderInfo(@Body BaseBean body);

	@POST("/shopapi/bankcard")
	public abstract Observable<String> getBankcard(@Body BaseBean body);

	@POST("/shopapi/editBankcard")
	public abstract Observable<String> editBankcard(@Body BaseBean body);

	@POST("/shopapi/feedback")
	public abstract Observable<String> sendFeedback(@Body BaseBean body);

	@POST("/shopapi/resetPwd")
	public abstract Observable<String> resetPassword(@Body BaseBean body);

	@POST("/shopapi/login")
	public abstract Observable<String> login(@Body BaseBean body);

	@POST("/shopapi/logout")
	public abstract Observable<String> logout(@Body BaseBean body);

	@POST("/shopapi/income")
	public abstract Observable<String> getIncome(@Body BaseBean body);

	@POST("/shopapi/confirmOrder")
	public abstract Observable<String> confirmOrder(@Body BaseBean body);

	@POST("/shopapi/version")
	public abstract Observable<String> getVersion(@Body BaseBean body);

	@POST("/shopapi/reservePhone")
	public abstract Observable<String> getReservePhone(@Body BaseBean body);

	@POST("/shopapi/loginProtocol")
	public abstract Observable<String> getLoginProtocol(@Body BaseBean body);

	@POST("/shopapi/editReservePhone")
	public abstract Observable<String> editReservePhone(@Body BaseBean body);

	@POST("/shopapi/smsCode")
	public abstract Observable<String> getSmsCode(@Body BaseBean body);

	@POST("/shopapi/addCorpInfo")
	public abstract Observable<String> addCorpInfo(@Body BaseBean body);

	@POST("/shopapi/checkRegCode")
	public abstract Observable<String> checkRegCode(@Body BaseBean body);

	@POST("/shopapi/getColumns")
	public abstract Observable<String> getColumns(@Body BaseBean body);

	@POST("/shopapi/checkSmsCode")
	public abstract Observable<String> checkSmsCode(@Body BaseBean body);

	@POST("/shopapi/regist")
	public abstract Observable<String> register(@Body BaseBean body);

	@POST("/shopapi/serviceList")
	public abstract Observable<String> getServiceList(@Body BaseBean body);

	@POST("/shopapi/getItems")
	public abstract Observable<String> getItems(@Body BaseBean body);

	@POST("/shopapi/saveService")
	public abstract Observable<String> saveService(@Body BaseBean body);

	@POST("/shopapi/corpInfo")
	public abstract Observable<String> getCorpInfo(@Body BaseBean body);

}
