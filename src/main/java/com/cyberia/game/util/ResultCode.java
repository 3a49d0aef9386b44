/*
 * Holds the fields of several server responses and fills them from JSON, with one parse method per
 * response type: update check, login, logout, registration and several payment flows. Most
 * responses use single-letter keys whose meaning changes from method to method, so the same key
 * lands in different fields depending on which parser is called. Each parser assigns only its own
 * subset of fields, and the rest keep whatever an earlier parse on the same instance left there.
 * Absent or null keys fall back to 0, -1 or an empty string, and every parser catches and prints
 * JSONException, so callers never receive one.
 */
package com.cyberia.game.util;

import com.cyberia.game.ui.manager.contract.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode extends BaseBean implements JsonParseInterface {

	/**
	 * Result status, defaulting to 0 when absent in every parser except parseUpdateApk, which uses
	 * -1.
	 */
	public int code;

	/**
	 * Set only by parseUpdateApk, defaulting to -1.
	 */
	public int forceUpdate;

	public String url;

	public String versionCode;

	public String updateContent;

	public String updateAPKSize;

	/**
	 * Raw text of the response's data value, filled by the WX, ECO and SFT parsers, and by
	 * parseTTBTwoJson from key b.
	 */
	public String data;

	/**
	 * Filled by parseTTBJson, parseCFTJson, and by parseWFTWechat from its nested data object.
	 */
	public String orderid;

	// 用户名
	public String username;
	// 密码
	public String password;
	// 签名
	public String sign;
	// 登陆时间
	public long logintime;
	// 返回信息
	public String msg;

	/**
	 * Set only from the nested data object in parseWFTWechat, as is services.
	 */
	public String token_id;

	public String services;

	@Override
	public void parseJson(JSONObject jsonObject) {
		try {
			// isNull is true both for a missing key and for JSON null, so either gives the
			// default; a value that is not a number makes getInt throw, which ends the parse with
			// the remaining fields unchanged.
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			username = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			password = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
			sign = jsonObject.isNull("d") ? "" : jsonObject.getString("d");
			// An empty string under e means no login time and gives 0 instead of reaching getLong.
			if ("".equals(jsonObject.getString("e"))) {
				logintime = 0;
			} else {
				logintime = jsonObject.isNull("e") ? 0 : jsonObject
						.getLong("e");
			}
			msg = jsonObject.isNull("f") ? "" : jsonObject.getString("f");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新下载 a:code b:forceUpdate c:下载地址 d:版本号 e:更新说明
	 * f:apk大小 g:提示信息
	 */
	public void parseUpdateApk(JSONObject jsonObject) {
		try {
			// Missing a or b default to -1 here rather than 0, so an absent value can be told
			// apart from a real 0.
			code = jsonObject.isNull("a") ? -1 : jsonObject.getInt("a");
			forceUpdate = jsonObject.isNull("b") ? -1 : jsonObject.getInt("b");
			url = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
			versionCode = jsonObject.isNull("d") ? "" : jsonObject
					.getString("d");
			updateContent = jsonObject.isNull("e") ? "" : jsonObject
					.getString("e");
			updateAPKSize = jsonObject.isNull("f") ? "" : jsonObject
					.getString("f");
			msg = jsonObject.isNull("g") ? "" : jsonObject.getString("g");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录返回json
	 */
	public void parseLoginJson(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			username = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			password = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
			sign = jsonObject.isNull("d") ? "" : jsonObject.getString("d");
			// optString gives an empty string for a missing e, so both a missing and an empty e
			// yield 0; a numeric e such as 12345 is stored as 12345.
			if ("".equals(jsonObject.optString("e"))) {
				logintime = 0;
			} else {
				logintime = jsonObject.isNull("e") ? 0 : jsonObject
						.getLong("e");
			}
			// The message comes from g here, whereas parseJson reads it from f.
			msg = jsonObject.isNull("g") ? "" : jsonObject.getString("g");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登录
	 */
	public void loginoutJson(JSONObject jsonObject) {

		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			// In this response b carries the message, not the username.
			msg = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void regJson(JSONObject jsonObject) {

		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			username = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			password = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
			// Registration orders its keys differently from login: d is the message, e the sign
			// and f the login time.
			msg = jsonObject.isNull("d") ? "" : jsonObject.getString("d");
			sign = jsonObject.isNull("e") ? "" : jsonObject.getString("e");
			// Same empty-or-missing rule for the login time as in parseLoginJson, but read from f.
			if ("".equals(jsonObject.optString("f"))) {
				logintime = 0;
			} else {
				logintime = jsonObject.isNull("f") ? 0 : jsonObject
						.getLong("f");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void oneregJson(JSONObject jsonObject) {

		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			username = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			msg = jsonObject.isNull("c") ? "" : jsonObject.getString("c");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseTTBJson(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			// b holds the order id in this response.
			orderid = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			msg = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseWFTWechat(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			msg = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			// Without a data key, token_id, services and orderid keep their earlier values; a data
			// value that is not an object makes getJSONObject throw and the parse stops there.
			if (jsonObject.has("data")) {
				JSONObject jsonObjectData = jsonObject.getJSONObject("data");
				token_id = jsonObjectData.isNull("token_id") ? "" : jsonObjectData
						.getString("token_id");
				services = jsonObjectData.isNull("services") ? "" : jsonObjectData
						.getString("services");

				orderid = jsonObjectData.isNull("orderid") ? "" : jsonObjectData
						.getString("orderid");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseSFTWechat(JSONObject jsonObject) {
		try {
			// Reads only data, so code and msg keep whatever they held before.
			data = jsonObject.isNull("data") ? "" : jsonObject.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseAlipayJson(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			msg = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseWXJson(JSONObject jsonObject) {
		try {
			// This response uses the full-word keys code, data and msg instead of letters, as
			// parseECOJson does.
			code = jsonObject.isNull("code") ? 0 : jsonObject.getInt("code");
			data = jsonObject.isNull("data") ? "" : jsonObject.getString("data");
			msg = jsonObject.isNull("msg") ? "" : jsonObject.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseTTBTwoJson(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			// Unlike parseTTBJson, b here is stored in data rather than orderid.
			data = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			msg = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * a:code,b:url,c:msg,d:orderid
	 */
	public void parseCFTJson(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			url = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
			msg = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
			// Key order follows the Javadoc above: a code, b url, c message, d order id.
			orderid = jsonObject.isNull("d") ? "" : jsonObject.getString("d");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseECOJson(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("code") ? 0 :jsonObject.getInt("code");
			data = jsonObject.isNull("data") ? "" : jsonObject.getString("data");
			msg = jsonObject.isNull("msg") ? "" : jsonObject.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * a:code,b:msg
	 */
	public void parseOrderidJson(JSONObject jsonObject) {
		try {
			code = jsonObject.isNull("a") ? 0 : jsonObject.getInt("a");
			msg = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		// Covers most fields but leaves out versionCode, updateContent and updateAPKSize.
		return "ResultCode [code=" + code + ", forceUpdate=" + forceUpdate + ", data=" + data + ", orderid=" + orderid
								 	+ ", username=" + username
										 	+ ", password=" + password + ", sign=" + sign + ", logintime=" + logintime
								+ ", msg=" + msg	+ ", token_id=" + token_id
				+ ", services=" + services + ", url=" + url + "]";
	}

	@Override
	public JSONObject buildJson() {
		return null;
	}

	@Override
	public String getShotName() {
		return null;
	}

}
