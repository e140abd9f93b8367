/* Backend stand-in: cities, filters, the job search, ads, sign-up and the app version. */
package xmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Jobs {

	static void register(Backend b) {
		b.api("system-substations", p -> Backend.success(b.table("cities")));
		b.api("city-areas", p -> {
			JsonObject city = b.find("cities", "name", cityName(p.get("city_name")));
			JsonArray areas = new JsonArray();
			for (JsonElement e : b.table("areas")) {
				if (city != null && e.getAsJsonObject().get("city").getAsString().equals(city.get("id").getAsString())) {
					areas.add(e);
				}
			}
			return city == null ? Backend.error("没有该城市的区域") : Backend.success(areas);
		});
		b.api("system-positions", p -> Backend.success(b.table("positions")));
		b.api("system-salaries", p -> Backend.success(b.table("salaries")));
		b.api("system-welfares", p -> Backend.success(b.table("welfares")));
		b.api("hire-search", p -> search(b, p));
		b.api("member-appversion", p -> Backend.success(b.db.get("version")));
		b.route("/ad/get", p -> b.table("ads"));
		// the installer of the version member-appversion offers
		b.route("/app/android.apk", p -> ("apk " + b.db.getAsJsonObject("version").get("version").getAsString())
				.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		b.route("/hire/signup", p -> signup(b, p.get("hireid"), p.get("memberid")));
		b.route("/joblist/get_job", p -> {
			JsonObject h = b.find("hires", "h_id", p.get("h_id"));
			JsonArray a = new JsonArray();
			if (h != null) {
				a.add(detail(b, h, p.getOrDefault("userid", "0")));
			}
			return a;
		});
		b.route("/company/get", p -> {
			JsonObject h = b.find("hires", "h_id", p.getOrDefault("h_id", ""));
			JsonObject c = b.find("companies", "id", h != null ? h.get("h_comid").getAsString() : p.get("h_comid"));
			JsonArray a = new JsonArray();
			if (c != null) {
				JsonObject o = c.deepCopy();
				o.addProperty("h_introduce", h == null ? "" : detail(b, h, "0").get("h_introduce").getAsString());
				a.add(o);
			}
			return a;
		});
		b.route("/joblist/get_joblist", p -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("hires")) {
				JsonObject h = e.getAsJsonObject();
				if (h.get("h_comid").getAsString().equals(p.get("h_comid")) && !h.get("h_id").getAsString().equals(p.get("h_id"))) {
					a.add(h);
				}
			}
			return a;
		});
		b.route("/joblist/getCompanyEnvImage", p -> {
			JsonObject c = b.find("companies", "id", p.get("companyid"));
			JsonArray a = new JsonArray();
			for (JsonElement image : c == null ? new JsonArray() : c.getAsJsonArray("images")) {
				JsonObject o = new JsonObject();
				o.add("p_filename", image);
				a.add(o);
			}
			return a;
		});
		b.route("/hire/favorite", p -> {
			String hire = p.getOrDefault("hireid", p.get("tid")), member = p.getOrDefault("memberid", p.get("m_id"));
			if (b.find("hires", "h_id", hire) == null || b.find("members", "m_id", member) == null) {
				return Backend.ret("收藏失败");
			}
			if (recorded(b, "favorites", hire, member)) {
				return Backend.ret("已收藏过该职位");
			}
			record(b, "favorites", hire, member);
			return Backend.ret("right");
		});
		b.api("hire-report", p -> {
			if (b.find("hires", "h_id", p.get("hire_id")) == null) {
				return Backend.error("职位不存在");
			}
			b.table("reports").add(b.gson.toJsonTree(p));
			return Backend.success(true);
		});
		b.route("/form/reservation", p -> {
			JsonObject o = new JsonObject();
			if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("contact", "").isEmpty()) {
				o.addProperty("errorcode", "姓名和联系方式不能为空");
			} else {
				b.table("reservations").add(b.gson.toJsonTree(p));
				o.addProperty("errorcode", "right");
			}
			return o;
		});
	}

	/** A job with the detail fields the detail screens read (defaults where the record has none). */
	static JsonObject detail(Backend b, JsonObject h, String memberId) {
		JsonObject c = b.find("companies", "id", h.get("h_comid").getAsString());
		JsonObject o = h.deepCopy();
		String[][] defaults = { { "h_edu", "不限" }, { "h_number", "20" }, { "h_experience", "1" },
				{ "h_profession", "不限" }, { "h_type", "全职" }, { "h_dept", "生产部" }, { "h_enddate", "2027-06-30" },
				{ "h_introduce", "<p>" + h.get("h_place").getAsString() + "，工作认真负责。</p>" }, { "h_images", "" } };
		for (String[] d : defaults) {
			if (!o.has(d[0])) {
				o.addProperty(d[0], d[1]);
			}
		}
		o.addProperty("h_address", c.get("m_address").getAsString());
		int count = 0;
		for (JsonElement e : b.table("signups")) {
			count += e.getAsJsonObject().get("hireid").getAsString().equals(h.get("h_id").getAsString()) ? 1 : 0;
		}
		o.addProperty("csignup", String.valueOf(count));
		o.addProperty("signup", signed(b, h.get("h_id").getAsString(), memberId) ? 1 : 0);
		JsonArray options = new JsonArray();
		for (JsonElement w : h.getAsJsonArray("welfares")) {
			JsonObject option = new JsonObject();
			option.addProperty("id", w.getAsInt());
			option.add("name", b.find("welfares", "dictid", w.getAsString()).get("name"));
			options.add(option);
		}
		o.add("options", options);
		return o;
	}

	/** "苏州市" and "苏州" name the same city. */
	static String cityName(String name) {
		return name != null && name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	static int num(JsonObject o, String key) {
		try {
			return Integer.parseInt(o.get(key).getAsString());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static Object search(Backend b, Map<String, String> p) {
		String city = cityName(p.getOrDefault("area_name", ""));
		JsonObject salary = b.find("salaries", "p_id", p.getOrDefault("salary_id", ""));
		List<String> welfares = p.getOrDefault("welfare_ids", "").isEmpty() ? new ArrayList<>()
				: Arrays.asList(p.get("welfare_ids").split(","));
		String keywords = p.getOrDefault("keywords", "");
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : b.table("hires")) {
			JsonObject h = e.getAsJsonObject();
			if (!city.isEmpty() && !h.get("h_workadd").getAsString().equals(city)
					|| !matches(h, "h_area", p.get("area_id")) || !matches(h, "h_position", p.get("position_id"))
					|| salary != null && (num(h, "h_pay") < salary.get("min").getAsInt()
							|| num(h, "h_pay") > salary.get("max").getAsInt())
					|| !keywords.isEmpty() && !h.get("h_place").getAsString().contains(keywords)
							&& !h.get("h_comname").getAsString().contains(keywords)) {
				continue;
			}
			List<String> has = new ArrayList<>();
			h.getAsJsonArray("welfares").forEach(w -> has.add(w.getAsString()));
			if (has.containsAll(welfares)) {
				found.add(h);
			}
		}
		Comparator<JsonObject> order = null;
		switch (p.getOrDefault("order_by", "")) {
			case "SALARY_DESC":
				order = Comparator.comparingInt((JsonObject h) -> num(h, "h_pay")).reversed();
				break;
			case "SALARY_ASC":
				order = Comparator.comparingInt((JsonObject h) -> num(h, "h_pay"));
				break;
			case "BONUS_DESC":
				order = Comparator.comparingInt((JsonObject h) -> num(h, "h_reward")).reversed();
				break;
			case "HOT_DESC":
				order = Comparator.comparingInt((JsonObject h) -> num(h, "h_visitcount")).reversed();
				break;
			case "TIME_DESC":
				order = Comparator.comparing((JsonObject h) -> h.get("h_adddate").getAsString()).reversed();
				break;
		}
		if (order != null) {
			found.sort(order);
		}
		JsonObject member = b.member(p);
		JsonArray rows = new JsonArray();
		for (JsonObject h : page(found, p)) {
			JsonObject row = h.deepCopy();
			row.addProperty("signup", member != null && signed(b, h.get("h_id").getAsString(),
					member.get("m_id").getAsString()) ? "1" : "0");
			rows.add(row);
		}
		return rows(found.size(), p, rows);
	}

	/** An empty or "0" id filters nothing. */
	static boolean matches(JsonObject o, String key, String id) {
		return id == null || id.isEmpty() || id.equals("0") || o.get(key).getAsString().equals(id);
	}

	/** The rows of the page asked for ("page" from 1, "page_size", default 15). */
	static <T> List<T> page(List<T> all, Map<String, String> p) {
		int size = Integer.parseInt(p.getOrDefault("page_size", "15"));
		int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
		return from >= all.size() ? new ArrayList<>() : all.subList(Math.max(0, from), Math.min(all.size(), from + size));
	}

	/** A paged list reply: response {count, page, page_size, rows}. */
	static JsonObject rows(int count, Map<String, String> p, JsonArray rows) {
		JsonObject response = new JsonObject();
		response.addProperty("count", String.valueOf(count));
		response.addProperty("page", p.getOrDefault("page", "1"));
		response.addProperty("page_size", p.getOrDefault("page_size", "15"));
		response.add("rows", rows);
		return Backend.success(response);
	}

	static boolean signed(Backend b, String hireId, String memberId) {
		return recorded(b, "signups", hireId, memberId);
	}

	/** Whether the table (favorites or signups) holds a row for this job and member. */
	static boolean recorded(Backend b, String table, String hireId, String memberId) {
		for (JsonElement e : b.table(table)) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("hireid").getAsString().equals(hireId) && s.get("memberid").getAsString().equals(memberId)) {
				return true;
			}
		}
		return false;
	}

	/** Adds today's row for this job and member to the table. */
	static void record(Backend b, String table, String hireId, String memberId) {
		JsonObject s = new JsonObject();
		s.addProperty("hireid", hireId);
		s.addProperty("memberid", memberId);
		s.addProperty("time", Backend.day(0));
		b.table(table).add(s);
	}

	/** "right" the first time; "failure" for an unknown job or member, or one already signed up. */
	static JsonObject signup(Backend b, String hireId, String memberId) {
		if (b.find("hires", "h_id", hireId) == null || b.find("members", "m_id", memberId) == null
				|| signed(b, hireId, memberId)) {
			return Backend.ret("failure");
		}
		record(b, "signups", hireId, memberId);
		return Backend.ret("right");
	}
}
