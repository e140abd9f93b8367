/*
 * Builds every server endpoint URL by appending a path to HOST, so changing HOST moves every
 * endpoint together. Each getter returns a new concatenation and holds no state.
 */
package com.android.util;

/**
 * 接口地址：令牌服务（token、refresh、services 按 api 名称分发）与各业务接口
 */
public class UrlUtils {
	/**
	 * Each path below ends in "/", so callers append query strings or form fields directly after
	 * it.
	 */
	public static final String HOST = "http://api.example/";

	/**
	 * getToken, getTokenRefresh and getServices serve the token service. The rest are the member,
	 * profile, job, company, form, gift and news endpoints.
	 */
	public static String getToken() {
		return HOST + "token/get/";
	}

	public static String getTokenRefresh() {
		return HOST + "token/refresh/";
	}

	public static String getServices() {
		return HOST + "services/";
	}

	public static String getLoginModel() {
		return HOST + "member/get/";
	}

	public static String getVerification() {
		return HOST + "member/sendcode/";
	}

	public static String getRegister() {
		return HOST + "member/post/";
	}

	public static String getRetrievePWD() {
		return HOST + "member/resetPassword/";
	}

	/**
	 * Password, phone and profile updates use the zhongxin paths, while reads use the member and
	 * people paths.
	 */
	public static String getUpdatePWD() {
		return HOST + "zhongxin/put_pwd/";
	}

	public static String getUpdatePhone() {
		return HOST + "zhongxin/put_mobile/";
	}

	public static String getPersonalPage() {
		return HOST + "people/get/";
	}

	public static String getUpdatePersonalPage() {
		return HOST + "zhongxin/put_info/";
	}

	public static String getFindWorkADS() {
		return HOST + "ad/get/";
	}

	public static String getWorkDetailModel() {
		return HOST + "joblist/get_job/";
	}

	public static String getCompanyInfo() {
		return HOST + "company/get/";
	}

	public static String getOtherWork() {
		return HOST + "joblist/get_joblist/";
	}

	public static String getCompanyEnvImage() {
		return HOST + "joblist/getCompanyEnvImage/";
	}

	public static String getSinging() {
		return HOST + "hire/signup/";
	}

	public static String getCollectionWork() {
		return HOST + "hire/favorite/";
	}

	public static String getReservationWork() {
		return HOST + "form/reservation/";
	}

	public static String getFeedback() {
		return HOST + "form/feedback/";
	}

	public static String getExchange() {
		return HOST + "gift/post/";
	}

	public static String getHelp() {
		return HOST + "news/get/";
	}

	public static String getHelpDetail() {
		return HOST + "news/get_art/";
	}
}
