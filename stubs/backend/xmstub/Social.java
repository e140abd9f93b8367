/* Backend stand-in: friends, member pages, member search and recommendation, private messages. */
package xmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Social {

	static void register(Backend b) {
		b.api("member-friends-2", p -> friendList(b, p, ""));
		b.api("member-friends-existing", p -> friendList(b, p, p.getOrDefault("username", "")));
		b.api("member-friend-recommend", p -> {
			JsonObject me = b.member(p);
			if (me == null) {
				return Backend.error("请先登录");
			}
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject m : strangers(b, me)) {
				if (recommended(me, m, p.getOrDefault("pattern", ""))) {
					found.add(m);
				}
			}
			return memberRows(found, p);
		});
		b.api("member-friend-search", p -> {
			JsonObject me = b.member(p);
			List<JsonObject> found = new ArrayList<>();
			for (JsonElement e : b.table("members")) {
				JsonObject m = e.getAsJsonObject();
				if ((me == null || m != me) && matches(m, p)) {
					found.add(m);
				}
			}
			return memberRows(found, p);
		});
		b.api("system-regions-all", p -> Backend.success(b.table("regions")));
		b.route("/people/get", p -> {
			JsonObject m = b.find("members", "m_id", p.getOrDefault("m_id", ""));
			if (m == null) {
				m = b.find("members", "m_login", p.getOrDefault("name", ""));
			}
			if (m == null) {
				return Backend.error("会员不存在");
			}
			JsonObject o = m.deepCopy();
			o.remove("password");
			o.addProperty("is_current_friend", friends(b, m, p.getOrDefault("current_id", "0")) ? 1 : 0);
			return o;
		});
		b.api("member-friend-add", p -> {
			JsonObject me = b.member(p), other = b.find("members", "m_id", p.get("friend_id"));
			if (me == null || other == null || me == other) {
				return Backend.success("0");
			}
			if (friends(b, me, id(other))) {
				return Backend.success("2");
			}
			JsonObject f = new JsonObject();
			f.addProperty("a", me.get("m_id").getAsInt());
			f.addProperty("b", other.get("m_id").getAsInt());
			b.table("friends").add(f);
			return Backend.success("1");
		});
		b.api("member-friend-delete", p -> {
			JsonObject me = b.member(p);
			JsonArray friends = b.table("friends");
			for (int i = 0; me != null && i < friends.size(); i++) {
				if (pairOf(friends.get(i).getAsJsonObject(), id(me), p.get("friend_id"))) {
					friends.remove(i);
					return Backend.success(true);
				}
			}
			return Backend.success(false);
		});
		b.api("member-friend-messages", p -> {
			JsonObject me = b.member(p);
			if (me == null) {
				return Backend.error("请先登录");
			}
			String friend = p.get("friend_id");
			List<JsonObject> talk = new ArrayList<>();
			for (JsonElement e : b.table("messages")) {
				JsonObject m = e.getAsJsonObject();
				if (pairOf(m.get("from").getAsString(), m.get("to").getAsString(), id(me), friend)) {
					talk.add(0, m);
					if (m.get("to").getAsString().equals(id(me))) {
						m.addProperty("viewed", 1);
					}
				}
			}
			// newest first for paging; each page is shown oldest first
			List<JsonObject> page = new ArrayList<>(Jobs.page(talk, p));
			JsonArray rows = new JsonArray();
			for (int i = page.size() - 1; i >= 0; i--) {
				JsonObject m = page.get(i), o = new JsonObject();
				o.add("id", m.get("id"));
				o.add("member_id", m.get("from"));
				o.add("message", m.get("message"));
				o.add("created", m.get("created"));
				JsonObject from = b.find("members", "m_id", m.get("from").getAsString());
				JsonObject friendInfo = new JsonObject();
				friendInfo.add("m_login", from.get("m_login"));
				friendInfo.add("m_logo", from.get("m_logo"));
				o.add("friend", friendInfo);
				rows.add(o);
			}
			return Jobs.rows(talk.size(), p, rows);
		});
		b.api("member-friend-messagesend", p -> {
			JsonObject me = b.member(p);
			if (me == null || !friends(b, me, p.get("friend_id"))) {
				return Backend.error("对方不是您的好友");
			}
			if (p.getOrDefault("message", "").trim().isEmpty()) {
				return Backend.error("消息不能为空");
			}
			JsonObject m = new JsonObject();
			m.addProperty("id", b.nextId("messages", "id"));
			m.addProperty("from", me.get("m_id").getAsInt());
			m.addProperty("to", Integer.parseInt(p.get("friend_id")));
			m.addProperty("message", p.get("message"));
			m.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			m.addProperty("viewed", 0);
			b.table("messages").add(m);
			JsonObject response = new JsonObject();
			response.add("datetime", m.get("created"));
			return Backend.success(response);
		});
		b.api("member-friend-dynamics", p -> {
			// a member's latest doings: the jobs they applied for
			JsonArray rows = new JsonArray();
			for (JsonElement e : b.table("signups")) {
				JsonObject s = e.getAsJsonObject();
				JsonObject h = b.find("hires", "h_id", s.get("hireid").getAsString());
				if (s.get("memberid").getAsString().equals(p.get("friend_id")) && h != null) {
					JsonObject o = new JsonObject();
					o.add("id", h.get("h_id"));
					o.add("adate", s.get("time"));
					o.addProperty("content", "报名了职位：");
					o.add("title", h.get("h_place"));
					o.addProperty("cateid", "3");
					o.add("memberid", s.get("memberid"));
					rows.add(o);
				}
			}
			return Jobs.rows(rows.size(), p, rows);
		});
	}

	static String id(JsonObject member) {
		return member.get("m_id").getAsString();
	}

	static boolean pairOf(JsonObject f, String x, String y) {
		return pairOf(f.get("a").getAsString(), f.get("b").getAsString(), x, y);
	}

	static boolean pairOf(String a, String b, String x, String y) {
		return a.equals(x) && b.equals(y) || a.equals(y) && b.equals(x);
	}

	static boolean friends(Backend b, JsonObject me, String otherId) {
		for (JsonElement e : b.table("friends")) {
			if (pairOf(e.getAsJsonObject(), id(me), otherId)) {
				return true;
			}
		}
		return false;
	}

	/** Members who are neither the member nor their friends. */
	static List<JsonObject> strangers(Backend b, JsonObject me) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : b.table("members")) {
			JsonObject m = e.getAsJsonObject();
			if (m != me && !friends(b, me, id(m))) {
				list.add(m);
			}
		}
		return list;
	}

	private static Object friendList(Backend b, Map<String, String> p, String name) {
		JsonObject me = b.member(p);
		if (me == null) {
			return Backend.error("请先登录");
		}
		JsonArray rows = new JsonArray();
		for (JsonElement e : b.table("friends")) {
			JsonObject f = e.getAsJsonObject();
			String other = f.get("a").getAsString().equals(id(me)) ? f.get("b").getAsString()
					: f.get("b").getAsString().equals(id(me)) ? f.get("a").getAsString() : null;
			JsonObject m = other == null ? null : b.find("members", "m_id", other);
			if (m == null || !m.get("m_login").getAsString().contains(name)) {
				continue;
			}
			JsonObject o = new JsonObject();
			o.add("f_id", m.get("m_id"));
			o.add("f_login", m.get("m_login"));
			o.add("f_logo", m.get("m_logo"));
			o.add("f_sex", m.get("m_sex"));
			o.add("f_mobile", m.get("m_mobile"));
			int unviewed = 0;
			for (JsonElement x : b.table("messages")) {
				JsonObject msg = x.getAsJsonObject();
				if (pairOf(msg.get("from").getAsString(), msg.get("to").getAsString(), id(me), other)) {
					o.add("f_last_message", msg.get("message"));
					o.addProperty("f_last_message_time", String.valueOf(time(msg.get("created").getAsString())));
					unviewed += msg.get("to").getAsString().equals(id(me)) && msg.get("viewed").getAsInt() == 0 ? 1 : 0;
				}
			}
			o.addProperty("f_unviewed_message", String.valueOf(unviewed));
			rows.add(o);
		}
		return Jobs.rows(rows.size(), p, rows);
	}

	/** Seconds since 1970 of "yyyy-MM-dd HH:mm:ss". */
	static long time(String created) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created).getTime() / 1000;
		} catch (Exception e) {
			return 0;
		}
	}

	private static JsonObject memberRows(List<JsonObject> found, Map<String, String> p) {
		JsonArray rows = new JsonArray();
		for (JsonObject m : Jobs.page(found, p)) {
			JsonObject o = new JsonObject();
			for (String key : new String[] { "m_id", "m_login", "m_logo", "m_sex", "m_signature" }) {
				o.add(key, m.get(key));
			}
			rows.add(o);
		}
		return Jobs.rows(found.size(), p, rows);
	}

	static String s(JsonObject m, String key) {
		return m.has(key) ? m.get(key).getAsString() : "";
	}

	static int age(JsonObject m) {
		String birth = s(m, "m_birth");
		return birth.length() < 4 ? 0 : Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
	}

	static List<String> interests(JsonObject m) {
		return s(m, "m_interest").isEmpty() ? new ArrayList<>() : Arrays.asList(s(m, "m_interest").split(","));
	}

	/** The recommendation patterns of the add-friend screen. */
	static boolean recommended(JsonObject me, JsonObject m, String pattern) {
		switch (pattern) {
			case "HUKOU":
				return !s(me, "hk_city").isEmpty() && s(me, "hk_city").equals(s(m, "hk_city"));
			case "COMPANY":
				return !s(me, "m_company").isEmpty() && s(me, "m_company").equals(s(m, "m_company"));
			case "COMPANY_OVER":
				return !s(me, "m_company").isEmpty() && s(me, "m_company").equals(s(m, "m_company_over"));
			case "INTEREST":
				List<String> mine = new ArrayList<>(interests(me));
				mine.retainAll(interests(m));
				return !mine.isEmpty();
			case "AGE":
				return Math.abs(age(me) - age(m)) <= 1;
			case "SCHOOL":
				return !s(me, "m_school").isEmpty() && s(me, "m_school").equals(s(m, "m_school"));
			case "MARRIAGE":
				return "未婚".equals(s(m, "m_marriage"));
			case "CONSTELLATION":
				return !s(me, "m_constellation").isEmpty() && s(me, "m_constellation").equals(s(m, "m_constellation"));
		}
		return false;
	}

	/** The criteria of the find-friends screen; an empty (or "0") criterion matches everyone. */
	static boolean matches(JsonObject m, Map<String, String> p) {
		String from = p.getOrDefault("age_start", ""), to = p.getOrDefault("age_end", "");
		if (!from.isEmpty() && (age(m) < Integer.parseInt(from) || age(m) > Integer.parseInt(to))) {
			return false;
		}
		String sex = p.getOrDefault("sex", "0"), edu = p.getOrDefault("edu", "0");
		if (!sex.equals("0") && !sex.isEmpty() && !sex.equals(s(m, "m_sex"))
				|| !edu.equals("0") && !edu.isEmpty() && !edu.equals(s(m, "m_edu"))) {
			return false;
		}
		String[][] equal = { { "marriage", "m_marriage" }, { "constellation", "m_constellation" },
				{ "hk_province", "hk_province" }, { "hk_city", "hk_city" }, { "hk_area", "hk_area" },
				{ "seat_province", "seat_province" }, { "seat_city", "seat_city" }, { "seat_area", "seat_area" } };
		for (String[] e : equal) {
			String want = p.getOrDefault(e[0], "");
			if (!want.isEmpty() && !want.equals(s(m, e[1]))) {
				return false;
			}
		}
		if (!s(m, "m_school").contains(p.getOrDefault("school_name", ""))
				|| !s(m, "m_company").contains(p.getOrDefault("company", ""))) {
			return false;
		}
		String wanted = p.getOrDefault("interests", "");
		return wanted.isEmpty() || interests(m).containsAll(Arrays.asList(wanted.split(",")));
	}
}
