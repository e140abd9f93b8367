/* Backend stand-in: endpoints only the second version calls - home news, check-in, city switch, jobs by city, invitations, the city page, school-enterprise lists, resumes, the version on offer. */
package xmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Second {

	static List<JsonObject> asList(JsonArray a) {
		List<JsonObject> list = new ArrayList<>();
		a.forEach(e -> list.add(e.getAsJsonObject()));
		return list;
	}

	/** The given page (from 1) of a list, size rows a page. */
	static List<JsonObject> paged(List<JsonObject> all, String page, int size) {
		Map<String, String> p = new HashMap<>();
		p.put("page", page);
		p.put("page_size", String.valueOf(size));
		return Jobs.page(all, p);
	}

	static JsonArray array(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		list.forEach(a::add);
		return a;
	}

	/** The page asked for (10 rows) of the jobs in the city "h_workadd". */
	static List<JsonObject> cityJobs(Backend b, Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject h : asList(b.table("hires"))) {
			if (h.get("h_workadd").getAsString().equals(Jobs.cityName(p.getOrDefault("h_workadd", "")))) {
				found.add(h);
			}
		}
		return paged(found, p.getOrDefault("page", "1"), 10);
	}

	static void register(Backend b) {
		b.route("/joblist/get_list", p -> {
			JsonArray a = new JsonArray();
			cityJobs(b, p).forEach(h -> a.add(Jobs.detail(b, h, "0")));
			return a;
		});
		b.route("/form/post", p -> {
			JsonObject m = b.find("members", "m_id", p.get("memberid")), o = new JsonObject();
			String mobile = p.getOrDefault("mobile", "");
			if (m == null || !mobile.matches("1\\d{10}") || p.getOrDefault("username", "").isEmpty()) {
				o.addProperty("errorcode", "提交失败，请检查姓名和手机号");
				return o;
			}
			JsonObject h = b.find("hires", "h_id", p.getOrDefault("hireid", "0"));
			JsonObject invite = new JsonObject();
			invite.addProperty("memberid", Social.id(m));
			invite.addProperty("number", mobile);
			invite.addProperty("name", p.get("username"));
			invite.addProperty("fid", h == null ? 0 : h.get("h_id").getAsInt());
			invite.addProperty("hirename", h == null ? "" : h.get("h_place").getAsString());
			invite.addProperty("time", Backend.day(0));
			b.table("invites").add(invite);
			o.addProperty("errorcode", "right");
			return o;
		});
		b.route("/city/get_gongyou", p -> {
			List<JsonObject> found = new ArrayList<>();
			for (JsonElement e : b.table("members")) {
				JsonObject m = e.getAsJsonObject();
				if (Social.s(m, "seat_city").startsWith(Jobs.cityName(p.getOrDefault("h_workadd", ""))) && !Social.id(m).equals(p.get("userid"))) {
					JsonObject o = new JsonObject();
					for (String key : new String[] { "m_id", "m_login", "m_logo" }) {
						o.add(key, m.get(key));
					}
					found.add(o);
				}
			}
			return array(paged(found, p.getOrDefault("page", "1"), 10));
		});
		b.route("/city/get_gongzuo", p -> {
			JsonArray a = new JsonArray();
			for (JsonObject h : cityJobs(b, p)) {
				JsonObject o = h.deepCopy();
				o.add("h_commend", h.get("hirepay"));
				a.add(o);
			}
			return a;
		});
		// these lists are paged from 0
		for (String list : new String[] { "rencai", "qiye", "xianchang" }) {
			b.route("/xiaoqihezuo/get_" + list, p -> array(paged(asList(b.db.getAsJsonObject("schoolcoop").getAsJsonArray(list)),
					String.valueOf(Integer.parseInt(p.getOrDefault("page", "0")) + 1), 10)));
		}
		b.route("/zhongxin/get_jianli", p -> {
			JsonArray a = new JsonArray();
			JsonObject m = b.find("members", "m_id", p.getOrDefault("m_id", "")), r = b.find("resumes", "id", p.getOrDefault("m_id", ""));
			if (m != null && r != null) {
				JsonObject o = new JsonObject();
				o.addProperty("id", r.get("id").getAsInt());
				o.addProperty("r_id", r.get("id").getAsInt());
				o.addProperty("rcount", r.has("views") ? r.get("views").getAsInt() : 0);
				o.addProperty("title", (r.has("name") ? r.get("name") : m.get("m_name")).getAsString() + "的简历");
				a.add(o);
			}
			return a;
		});
		// the version on offer, as plain text
		b.route("/config/version", p -> b.db.getAsJsonObject("version").get("version").getAsString());
		b.route("/clientcommend/get", p -> b.table("homenews"));
		b.route("/city/get_qiehuan", p -> b.table("cities"));
		b.route("/qiandao/put", p -> {
			JsonObject m = b.find("members", "m_login", p.get("m_login"));
			JsonObject o = new JsonObject();
			if (m == null) {
				o.addProperty("get", "failure");
				return o;
			}
			for (JsonElement e : b.table("checkins")) {
				JsonObject c = e.getAsJsonObject();
				if (c.get("m_id").equals(m.get("m_id")) && c.get("day").getAsString().equals(Backend.day(0))) {
					o.addProperty("get", "havereg");
					return o;
				}
			}
			JsonObject c = new JsonObject();
			c.add("m_id", m.get("m_id"));
			c.addProperty("day", Backend.day(0));
			b.table("checkins").add(c);
			m.addProperty("m_jifen", m.get("m_jifen").getAsInt() + 5);
			JsonObject log = new JsonObject();
			log.add("m_id", m.get("m_id"));
			log.addProperty("jifen", "5");
			log.addProperty("title", "每日签到");
			log.addProperty("time", Backend.day(0));
			b.table("points").add(log);
			o.addProperty("get", "success");
			return o;
		});
	}
}
