/* Backend stand-in: members, log in, SMS codes, registration and password reset. */
package xmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

class Accounts {

	static void register(Backend b) {
		b.route("/member/get", p -> {
			JsonObject m = login(b, p);
			if (m == null) {
				return errorcode("用户名或密码错误");
			}
			b.current = m;
			return userInfo(m);
		});
		b.api("login", p -> {
			JsonObject m = login(b, p);
			if (m == null) {
				return Backend.error("用户名或密码错误");
			}
			b.sessions.put(p.get("__token"), m);
			b.current = m;
			return Backend.success(userInfo(m));
		});
		b.api("logout", p -> {
			b.sessions.remove(p.get("__token"));
			b.current = null;
			return Backend.success();
		});
		b.route("/member/sendcode", p -> {
			String mobile = p.get("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return Backend.ret("failure");
			}
			b.smsCodes.put(mobile, b.newCode());
			return Backend.ret("right");
		});
		b.route("/member/post", p -> {
			String mobile = p.get("mobile");
			if (!checkCode(b, mobile, p.get("code"))) {
				return errorcode("验证码错误");
			}
			if (b.find("members", "m_mobile", mobile) != null) {
				return errorcode("该手机号已注册");
			}
			String login = p.containsKey("mlogin") && !p.get("mlogin").isEmpty() ? p.get("mlogin") : mobile;
			if (b.find("members", "m_login", login) != null) {
				return errorcode("用户名已存在");
			}
			JsonObject m = new JsonObject();
			m.addProperty("m_id", b.nextId("members", "m_id"));
			m.addProperty("m_login", login);
			m.addProperty("m_name", login);
			m.addProperty("password", p.get("password"));
			m.addProperty("m_mobile", mobile);
			m.addProperty("m_logo", "");
			m.addProperty("m_jifen", 0);
			m.addProperty("recommend", p.getOrDefault("username", ""));
			b.table("members").add(m);
			b.smsCodes.remove(mobile);
			b.current = m;
			return userInfo(m);
		});
		b.route("/member/resetPassword", p -> {
			JsonObject m = b.find("members", "m_mobile", p.get("mobile"));
			if (m == null) {
				return Backend.ret("该手机号未注册");
			}
			if (!checkCode(b, p.get("mobile"), p.get("code"))) {
				return Backend.ret("验证码错误");
			}
			m.addProperty("password", p.get("password"));
			b.smsCodes.remove(p.get("mobile"));
			return Backend.ret("right");
		});
	}

	static boolean checkCode(Backend b, String mobile, String code) {
		return mobile != null && code != null && code.equals(b.smsCodes.get(mobile));
	}

	/** The member whose user name (or mobile) and password are given, else null. */
	static JsonObject login(Backend b, Map<String, String> p) {
		String name = p.get("username");
		JsonObject m = b.find("members", "m_login", name);
		if (m == null) {
			m = b.find("members", "m_mobile", name);
		}
		return m != null && m.get("password").getAsString().equals(p.get("password")) ? m : null;
	}

	/** The log-in reply the app's UserInfoModel.jiexi reads. */
	static JsonObject userInfo(JsonObject m) {
		JsonObject o = new JsonObject();
		for (String key : new String[] { "m_id", "m_login", "m_name", "m_mobile", "m_logo", "m_jifen" }) {
			o.add(key, m.get(key));
		}
		JsonArray alias = new JsonArray();
		JsonObject a = new JsonObject();
		a.addProperty("alias", m.get("m_id").getAsString());
		a.addProperty("alias_type", "member");
		alias.add(a);
		o.add("alias", alias);
		return o;
	}

	static JsonObject errorcode(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("errorcode", message);
		return o;
	}
}
