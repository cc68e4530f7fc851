/*
 * Sends game-event reports (registration, login, payment, activation) as signed POST requests to a
 * reporting service. Each public report method fills a HashMap of fields. getMD5Str turns that map
 * into a sorted "key=value&" string with the secret key appended, and the MD5 of that string is
 * added as "sign". report then posts the map asynchronously. App id, key and device id are read
 * once, when the single shared instance is built from the first Activity passed to getIntance.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DeviceUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HuaweiReportApi {
	/**
	 * The single shared instance. Once it exists, the Activity passed to later getIntance calls is
	 * ignored and the first one's config stays in use.
	 */
	private static HuaweiReportApi mInstance;
	private String mKey = "";
	private String mAppId = "";
	private String mOaid = "";
	private Activity mContext;

	private static final String BASE_URL = "http://api.report.example/adchannel";
	private static final String REGIST_URL = BASE_URL
			+ "/service/registeredrole";
	private static final String LOGIN_URL = BASE_URL + "/service/login";
	private static final String ENTER_GAME_URL = BASE_URL + "/service/activate";
	private static final String PAYMANT_URL = BASE_URL + "/service/recharge";

	/**
	 * Reads "report_key" and "report_appid" from the SDK config. It also takes the device id,
	 * which is sent as "ad_id" in every report.
	 */
	private HuaweiReportApi(Activity context) {
		mContext = context;
		SDKConfigData sdkData = ComponentFactory.getInstance().getSDKConfigData(
				context);
		mKey = sdkData.getValue("report_key");
		mAppId = sdkData.getValue("report_appid");
		System.out.println("HuaweiReportApi: " + mAppId);
		mOaid = DeviceUtil.getDeviceId(context);
	}

	public static HuaweiReportApi getIntance(Activity context) {
		if (mInstance == null) {
			mInstance = new HuaweiReportApi(context);
		}
		return mInstance;
	}

	/*
	 * 注册
	 */
	public void regiestReport(String userId, String userName, String reTime,
			String adChannel) {
		System.out.println("HuaweiReportApi: regiestReport");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", mAppId);
		params.put("user_account", userId);
		params.put("user_id", userId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", adChannel);
		// reTime is expected as a millisecond timestamp string. If it does not parse, formatTime
		// uses the current time instead.
		params.put("register_time", formatTime(reTime));
		params.put("role_name", userName);
		// The signature is computed while "role_name" still holds the raw name, so the server must
		// check it against the decoded value. If encoding throws, the raw name is sent unchanged.
		String sign = CryptogramUtil.encryptMD5(getMD5Str(params));
		System.out.println("HuaweiReportApi: regiestReportSign: " + sign);
		try {
			params.put("role_name", URLEncoder.encode(userName, "utf-8"));
		} catch (Exception e) {
		}
		params.put("sign", sign);
		report(REGIST_URL, params);
	}

	/*
	 * 登陆
	 */
	public void loginReport(String userId, String adChannel) {
		System.out.println("HuaweiReportApi: loginReport");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", mAppId);
		params.put("user_account", userId);
		params.put("user_id", userId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", adChannel);
		params.put("login_time",
				formatTime(System.currentTimeMillis() + ""));
		params.put("sign", CryptogramUtil.encryptMD5(getMD5Str(params)));
		report(LOGIN_URL, params);
	}

	/*
	 * 支付
	 */
	public void paymentReport(String userId, String orderNumber,
			String amount, String adChannel) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		System.out.println("HuaweiReportApi: paymentReport");
		// The amount must be a whole-number string and is sent multiplied by 1000, so "6" becomes
		// 6000. A value such as "6.5" or "" logs a message and returns without reporting.
		int amountd = 0;
		try {
			amountd = Integer.parseInt(amount);
			amountd = amountd * 1000;
		} catch (Exception e) {
			System.out.println("HuaweiReportApi：订单金额异常,取消上报~");
			return;
		}
		params.put("app_id", mAppId);
		params.put("user_account", userId);
		params.put("user_id", userId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", adChannel);
		params.put(
				"recharge_time",
				formatTime(System.currentTimeMillis()
						+ ""));
		params.put("orderno", orderNumber);
		params.put("amount", amountd);
		params.put("sign", CryptogramUtil.encryptMD5(getMD5Str(params)));
		report(PAYMANT_URL, params);
	}

	/*
	 * 激活(进入游戏)
	 */
	public void enterGameReport(String adChannel) {
		System.out.println("HuaweiReportApi: enterGameReport");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", mAppId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", adChannel);
		params.put("activate_time",
				formatTime(System.currentTimeMillis() + ""));
		params.put("sign", CryptogramUtil.encryptMD5(getMD5Str(params)));
		report(ENTER_GAME_URL, params);
	}

	/**
	 * Keys are sorted in natural String order, and a null value becomes an empty string. For
	 * example, {app_id:"a", ad_id:"d"} gives "ad_id=d&app_id=a&key=K". "sign" is never in the map
	 * yet when this runs, so it is not part of its own input.
	 */
	private String getMD5Str(HashMap<String, Object> params) {
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		StringBuffer sb = new StringBuffer();
		for (String key : keys) {
			String value = "";
			if (params.get(key) != null) {
				value = params.get(key).toString();
			}
			sb.append(key + "=" + value + "&");
		}
		// Logs the string before the secret key is appended.
		System.out.println("HuaweiReportApi: " + sb.toString());
		sb.append("key=" + mKey);
		return sb.toString();
	}

	/**
	 * Formats in the device's default time zone. A timestamp of "0" read in UTC gives
	 * "19700101000000".
	 */
	private String formatTime(String timeStamp) {
		long time = 0;
		try {
			time = Long.parseLong(timeStamp);
		} catch (Exception e) {
			time = System.currentTimeMillis();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.SIMPLIFIED_CHINESE);
		return sdf.format(new Date(time));

	}

	/**
	 * Does nothing unless both app id and key were configured. The request runs asynchronously and
	 * both callbacks only log, so callers never learn the outcome.
	 */
	public void report(final String url, HashMap<String, Object> params) {
		if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mKey) ) {
			System.out.println("HuaweiReportApi: params null");
			return;
		}
		HttpConnectionUtil.asyncConnect(url, params,
				HttpConnectionUtil.HttpMethod.POST,
				null,
				new HttpConnectionUtil.HttpConnectionCallback() {

					@Override
					public void onComplete(String response, Object custom) {
						System.out.println("HuaweiReportApi: " + url);
						System.out.println("HuaweiReportApi: " + response);
					}

					@Override
					public void onFault() {
						System.out.println("HuaweiReportApi: onFault");
					}
				});
	}
}
