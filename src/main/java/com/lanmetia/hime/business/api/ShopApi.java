package com.lanmetia.hime.business.api;

import a.ae;

import c.c.a_2;
import c.c.k;
import c.c.n;
import c.c.p;
import c.c.s;

import com.lanmetia.hime.business.bean.BaseBean;

import d.f_2;

public abstract interface ShopApi {

	@k
	@n(a = "/shopapi/uploadImage")
	public abstract f_2<String> uploadImage(
			@p ae.b_2 part, @s(a = "token") String token,
			@s(a = "file") String file);

	@n(a = "/shopapi/area")
	public abstract f_2<Object> getArea(@a_2 BaseBean body);

	@n(a = "/shopapi/orderInfo")
	public abstract f_2<String> getOrderInfo(@a_2 BaseBean body);

	@n(a = "/shopapi/bankcard")
	public abstract f_2<String> getBankcard(@a_2 BaseBean body);

	@n(a = "/shopapi/editBankcard")
	public abstract f_2<String> editBankcard(@a_2 BaseBean body);

	@n(a = "/shopapi/feedback")
	public abstract f_2<String> sendFeedback(@a_2 BaseBean body);

	@n(a = "/shopapi/resetPwd")
	public abstract f_2<String> resetPassword(@a_2 BaseBean body);

	@n(a = "/shopapi/login")
	public abstract f_2<String> login(@a_2 BaseBean body);

	@n(a = "/shopapi/logout")
	public abstract f_2<String> logout(@a_2 BaseBean body);

	@n(a = "/shopapi/income")
	public abstract f_2<String> getIncome(@a_2 BaseBean body);

	@n(a = "/shopapi/confirmOrder")
	public abstract f_2<String> confirmOrder(@a_2 BaseBean body);

	@n(a = "/shopapi/version")
	public abstract f_2<String> getVersion(@a_2 BaseBean body);

	@n(a = "/shopapi/reservePhone")
	public abstract f_2<String> getReservePhone(@a_2 BaseBean body);

	@n(a = "/shopapi/loginProtocol")
	public abstract f_2<String> getLoginProtocol(@a_2 BaseBean body);

	@n(a = "/shopapi/editReservePhone")
	public abstract f_2<String> editReservePhone(@a_2 BaseBean body);

	@n(a = "/shopapi/smsCode")
	public abstract f_2<String> getSmsCode(@a_2 BaseBean body);

	@n(a = "/shopapi/addCorpInfo")
	public abstract f_2<String> addCorpInfo(@a_2 BaseBean body);

	@n(a = "/shopapi/checkRegCode")
	public abstract f_2<String> checkRegCode(@a_2 BaseBean body);

	@n(a = "/shopapi/getColumns")
	public abstract f_2<String> getColumns(@a_2 BaseBean body);

	@n(a = "/shopapi/checkSmsCode")
	public abstract f_2<String> checkSmsCode(@a_2 BaseBean body);

	@n(a = "/shopapi/regist")
	public abstract f_2<String> register(@a_2 BaseBean body);

	@n(a = "/shopapi/serviceList")
	public abstract f_2<String> getServiceList(@a_2 BaseBean body);

	@n(a = "/shopapi/getItems")
	public abstract f_2<String> getItems(@a_2 BaseBean body);

	@n(a = "/shopapi/saveService")
	public abstract f_2<String> saveService(@a_2 BaseBean body);

	@n(a = "/shopapi/corpInfo")
	public abstract f_2<String> getCorpInfo(@a_2 BaseBean body);

}
