/* Backend stand-in: the member's own area - profile, head picture, resume, records, money, points, help. */
package xmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Mine {

	static void register(Backend b) {
		b.api("system-edus", p -> Backend.success(b.table("edus")));
		b.api("system-nations", p -> Backend.success(b.table("nations")));
		b.route("/zhongxin/put_info", p -> {
			JsonObject m = b.find("members", "m_id", p.get("m_id"));
			if (m == null) {
				return Backend.ret("failure");
			}
			for (Map.Entry<String, String> e : p.entrySet()) {
				if (e.getKey().startsWith("m_") && !e.getKey().equals("m_id")) {
					m.addProperty(e.getKey(), e.getValue());
				}
			}
			// the app writes places as "province*city*district"
			String[] home = p.getOrDefault("m_hukou", "").split("\\*"), seat = p.getOrDefault("m_seat", "").split("\\*");
			for (int i = 0; i < 3; i++) {
				String[] keys = { "province", "city", "area" };
				m.addProperty("hk_" + keys[i], home.length > i ? home[i] : "");
				m.addProperty("seat_" + keys[i], seat.length > i ? seat[i] : "");
			}
			return Backend.ret("right");
		});
		b.api("member-portrait-set", p -> {
			JsonObject m = b.member(p);
			if (m == null || p.getOrDefault("portrait", "").isEmpty()) {
				return Backend.error("上传失败");
			}
			String path = b.saveFile(p.get("portrait"), p.getOrDefault("extension", "jpg"));
			m.addProperty("m_logo", path.substring(1));
			return Backend.success(path.substring(1));
		});
		b.api("member-resume-get", p -> {
			JsonObject m = b.member(p);
			if (m == null) {
				return Backend.error("请先登录");
			}
			JsonObject r = b.find("resumes", "id", Social.id(m));
			if (r == null) {
				r = new JsonObject();
				r.add("id", m.get("m_id"));
				r.add("name", m.get("m_name"));
				r.add("sex", m.get("m_sex"));
				r.add("mobile", m.get("m_mobile"));
			}
			return Backend.success(r);
		});
		b.api("member-resume-set", p -> {
			JsonObject m = b.member(p);
			if (m == null) {
				return Backend.error("请先登录");
			}
			JsonObject r = b.gson.toJsonTree(p).getAsJsonObject();
			r.remove("__token");
			r.addProperty("id", Social.id(m));
			r.addProperty("adddate", Backend.day(0));
			JsonObject old = b.find("resumes", "id", Social.id(m));
			if (old != null) {
				b.table("resumes").remove(old);
			}
			b.table("resumes").add(r);
			return Backend.success(true);
		});
		b.route("/zhongxin/get_shoucang", p -> {
			JsonObject m = b.find("members", "m_login", p.get("m_login"));
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("favorites")) {
				JsonObject f = e.getAsJsonObject();
				JsonObject h = b.find("hires", "h_id", f.get("hireid").getAsString());
				if (m != null && f.get("memberid").getAsString().equals(Social.id(m)) && h != null) {
					JsonObject o = new JsonObject();
					o.addProperty("f_id", a.size() + 1);
					o.add("f_hid", h.get("h_id"));
					o.add("f_comname", h.get("h_comname"));
					o.add("f_place", h.get("h_place"));
					o.add("f_adddate", f.get("time"));
					o.addProperty("typeid", 1);
					a.add(o);
				}
			}
			// saved threads (typeid 2) and boards (typeid 3) of the work circle
			for (JsonElement e : b.table("forum_favorites")) {
				JsonObject f = e.getAsJsonObject(), o = new JsonObject();
				if (m != null && f.get("uid").getAsString().equals(Social.id(m))) {
					o.addProperty("f_id", a.size() + 1);
					o.addProperty("f_hid", f.get("tid").getAsInt());
					o.addProperty("f_comname", "");
					o.add("f_place", f.get("title"));
					o.add("f_adddate", f.get("time"));
					o.addProperty("typeid", f.get("type").getAsString().equals("fid") ? 3 : 2);
					a.add(o);
				}
			}
			return a;
		});
		b.route("/zhongxin/get_baoming", p -> {
			JsonObject m = b.find("members", "m_login", p.get("m_login"));
			JsonArray a = new JsonArray();
			for (JsonObject s : signups(b, m)) {
				JsonObject h = b.find("hires", "h_id", s.get("hireid").getAsString()), o = new JsonObject();
				o.add("s_comname", h.get("h_comname"));
				o.add("s_place", h.get("h_place"));
				o.addProperty("s_havegetjob", 0);
				o.addProperty("s_resumename", "我的简历");
				o.addProperty("s_sendnum", 1);
				o.add("s_adddate", s.get("time"));
				o.addProperty("s_hid", h.get("h_id").getAsInt());
				a.add(o);
			}
			return a;
		});
		b.route("/zhongxin/get_jifen", p -> {
			JsonObject m = b.find("members", "m_login", p.get("m_login"));
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("points")) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				if (m != null && o.get("m_id").getAsString().equals(Social.id(m))) {
					o.addProperty("count", m.get("m_jifen").getAsString());
					a.add(o);
				}
			}
			return a;
		});
		b.route("/zhongxin/get_register", p -> {
			JsonObject m = b.find("members", "m_id", p.get("m_id"));
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("invites")) {
				JsonObject i = e.getAsJsonObject();
				if (m != null && i.get("memberid").getAsString().equals(Social.id(m)) && i.get("fid").getAsInt() == 0) {
					JsonObject o = i.deepCopy();
					o.addProperty("state", b.find("members", "m_mobile", i.get("number").getAsString()) != null ? 1 : 0);
					a.add(o);
				}
			}
			return a;
		});
		b.route("/zhongxin/get_tuijian", p -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("invites")) {
				JsonObject i = e.getAsJsonObject();
				if (i.get("memberid").getAsString().equals(p.get("m_id")) && i.get("fid").getAsInt() > 0) {
					a.add(i);
				}
			}
			return a;
		});
		b.api("member-hire-interviews", p -> records(b, p, false));
		b.api("member-hire-inductions", p -> records(b, p, true));
		b.api("member-hire-rewards", p -> mine(b, p, "rewards"));
		b.api("member-money-applies", p -> mine(b, p, "applies"));
		b.api("member-money-balance", p -> {
			JsonObject m = b.member(p);
			return m == null ? Backend.error("请先登录") : Backend.success(m.get("m_money").getAsString());
		});
		b.api("member-money-accounts", p -> {
			JsonObject m = b.member(p);
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("accounts")) {
				if (m != null && e.getAsJsonObject().get("memberid").getAsString().equals(Social.id(m))) {
					a.add(e);
				}
			}
			return m == null ? Backend.error("请先登录") : Backend.success(a);
		});
		b.api("member-money-account-set", p -> {
			JsonObject m = b.member(p);
			if (m == null || p.getOrDefault("account", "").isEmpty()) {
				return Backend.error("账户设置失败");
			}
			JsonArray accounts = b.table("accounts");
			for (int i = accounts.size() - 1; i >= 0; i--) {
				JsonObject a = accounts.get(i).getAsJsonObject();
				if (a.get("memberid").getAsString().equals(Social.id(m)) && a.get("type").getAsString().equals(p.get("type"))) {
					accounts.remove(i);
				}
			}
			JsonObject a = new JsonObject();
			a.addProperty("id", String.valueOf(b.nextId("accounts", "id")));
			a.addProperty("memberid", Social.id(m));
			for (String key : new String[] { "type", "bank", "account", "name" }) {
				a.addProperty(key, p.getOrDefault(key, ""));
			}
			accounts.add(a);
			return Backend.success(true);
		});
		b.api("member-money-apply", p -> {
			JsonObject m = b.member(p), account = b.find("accounts", "id", p.getOrDefault("account_id", ""));
			int price = Integer.parseInt(p.getOrDefault("price", "0"));
			if (m == null || account == null || !account.get("memberid").getAsString().equals(Social.id(m))) {
				return Backend.error("请选择提现账户");
			}
			if (price > m.get("m_money").getAsInt()) {
				return Backend.error("余额不足");
			}
			m.addProperty("m_money", m.get("m_money").getAsInt() - price);
			JsonObject apply = new JsonObject();
			apply.addProperty("memberid", Social.id(m));
			apply.add("account", account.get("account"));
			apply.addProperty("price", String.valueOf(price));
			apply.addProperty("time_apply", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			apply.addProperty("is_handled", "0");
			b.table("applies").add(apply);
			return Backend.success(true);
		});
		b.route("/gift/get", p -> b.table("gifts"));
		b.route("/gift/memberintegral", p -> {
			JsonObject m = b.find("members", "m_id", p.get("m_id"));
			JsonObject o = new JsonObject();
			o.addProperty("return", m == null ? 0 : m.get("m_jifen").getAsInt());
			return o;
		});
		b.route("/gift/post", p -> {
			JsonObject m = b.find("members", "m_id", p.get("m_id")), g = b.find("gifts", "g_id", p.get("g_id"));
			if (m == null || g == null) {
				return Backend.ret("兑换失败");
			}
			int price = g.get("g_integrals").getAsInt();
			if (m.get("m_jifen").getAsInt() < price) {
				return Backend.ret("积分不足");
			}
			if (g.get("g_surplusNum").getAsInt() <= 0) {
				return Backend.ret("库存不足");
			}
			m.addProperty("m_jifen", m.get("m_jifen").getAsInt() - price);
			g.addProperty("g_surplusNum", String.valueOf(g.get("g_surplusNum").getAsInt() - 1));
			JsonObject x = g.deepCopy();
			x.add("m_id", m.get("m_id"));
			x.addProperty("or_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			for (String key : new String[] { "m_name", "m_moblie", "m_seat" }) {
				x.addProperty(key, p.getOrDefault(key, ""));
			}
			b.table("exchanges").add(x);
			JsonObject log = new JsonObject();
			log.add("m_id", m.get("m_id"));
			log.addProperty("jifen", "-" + price);
			log.addProperty("title", "兑换" + g.get("g_name").getAsString());
			log.addProperty("time", Backend.day(0));
			b.table("points").add(log);
			return Backend.ret("right");
		});
		b.route("/zhongxin/myexchange", p -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("exchanges")) {
				if (e.getAsJsonObject().get("m_id").getAsString().equals(p.getOrDefault("id", p.get("m_id")))) {
					a.add(e);
				}
			}
			return a;
		});
		b.route("/form/feedback", p -> {
			if (p.getOrDefault("content", "").trim().isEmpty()) {
				return Backend.ret("failure");
			}
			b.table("feedbacks").add(b.gson.toJsonTree(p));
			return Backend.ret("right");
		});
		b.route("/news/get", p -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("news")) {
				if (e.getAsJsonObject().get("cate").getAsString().equals(p.getOrDefault("id", "20"))) {
					a.add(e);
				}
			}
			return a;
		});
		b.route("/news/get_art", p -> {
			JsonArray a = new JsonArray();
			JsonObject n = b.find("news", "n_id", p.get("n_id"));
			if (n != null) {
				a.add(n);
			}
			return a;
		});
		b.route("/zhongxin/put_pwd", p -> {
			JsonObject m = b.find("members", "m_id", p.get("m_id"));
			if (m == null || !m.get("password").getAsString().equals(p.get("spassword"))) {
				return Backend.ret("原密码不正确");
			}
			m.addProperty("password", p.get("password"));
			return Backend.ret("right");
		});
		b.route("/zhongxin/put_mobile", p -> {
			JsonObject m = b.find("members", "m_id", p.get("m_id"));
			String mobile = p.get("mobile"), code = p.getOrDefault("valicode", p.get("code"));
			if (m == null || !Accounts.checkCode(b, mobile, code)) {
				return Backend.ret("验证码不正确");
			}
			if (b.find("members", "m_mobile", mobile) != null) {
				return Backend.ret("该手机号已注册");
			}
			m.addProperty("m_mobile", mobile);
			b.smsCodes.remove(mobile);
			return Backend.ret("right");
		});
	}

	static List<JsonObject> signups(Backend b, JsonObject m) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : b.table("signups")) {
			if (m != null && e.getAsJsonObject().get("memberid").getAsString().equals(Social.id(m))) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	/** Interview records (every sign-up) or entry records (sign-ups that got the job). */
	private static Object records(Backend b, Map<String, String> p, boolean hired) {
		JsonObject m = b.member(p);
		if (m == null) {
			return Backend.error("请先登录");
		}
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject s : signups(b, m)) {
			if (!hired || "1".equals(Social.s(s, "havegetjob"))) {
				JsonObject h = b.find("hires", "h_id", s.get("hireid").getAsString()), o = new JsonObject();
				o.add("s_hid", h.get("h_id"));
				o.add("s_place", h.get("h_place"));
				o.add("s_comname", h.get("h_comname"));
				o.addProperty("s_adddate", s.get("time").getAsString() + " 00:00:00");
				o.addProperty("s_intime", Social.s(s, "intime"));
				for (String key : new String[] { "iscallinterview", "hasinterview", "interviewresult" }) {
					o.addProperty("s_" + key, s.has(key) ? s.get(key).getAsString() : "0");
				}
				found.add(o);
			}
		}
		JsonArray rows = new JsonArray();
		Jobs.page(found, p).forEach(rows::add);
		return Jobs.rows(found.size(), p, rows);
	}

	/** The member's rows of a table (keyed by memberid), a page of them. */
	private static Object mine(Backend b, Map<String, String> p, String table) {
		JsonObject m = b.member(p);
		if (m == null) {
			return Backend.error("请先登录");
		}
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : b.table(table)) {
			if (e.getAsJsonObject().get("memberid").getAsString().equals(Social.id(m))) {
				found.add(e.getAsJsonObject());
			}
		}
		JsonArray rows = new JsonArray();
		Jobs.page(found, p).forEach(rows::add);
		return Jobs.rows(found.size(), p, rows);
	}
}
