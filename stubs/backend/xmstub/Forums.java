/* Backend stand-in: the second version's work circle - boards, threads and replies, activities, board and thread favourites. */
package xmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Forums {
	static final String HOST = "http://api.example";

	/** When a seeded record ("ago" days before today) or a new one (its own time) was posted. */
	static String when(JsonObject o) {
		return o.has("dateval") ? o.get("dateval").getAsString() : Backend.day(-o.get("ago").getAsInt());
	}

	static JsonArray replies(JsonObject t) {
		if (!t.has("replies")) {
			t.add("replies", new JsonArray());
		}
		return t.getAsJsonArray("replies");
	}

	/** The time of a thread's last reply, "" with none. */
	static String lastReply(JsonObject t) {
		JsonArray r = replies(t);
		return r.size() == 0 ? "" : when(r.get(r.size() - 1).getAsJsonObject());
	}

	static String s(JsonObject o, String key) {
		return Social.s(o, key);
	}

	/** A thread or reply as the lists and detail pages read it. */
	static JsonObject row(Backend b, JsonObject t, JsonObject post) {
		JsonObject o = new JsonObject(), author = b.find("members", "m_id", post.get("authorid").getAsString());
		JsonObject board = b.find("boards", "fid", t.get("fid").getAsString());
		o.add("tid", t.get("tid"));
		o.add("fid", t.get("fid"));
		o.addProperty("subject", post == t ? s(t, "subject") : "");
		o.add("message", post.get("message"));
		o.addProperty("dateval", when(post));
		o.addProperty("author", author == null ? "" : s(author, "m_login"));
		o.addProperty("forum", board == null ? "" : s(board, "name"));
		o.addProperty("sortid", t.has("sortid") ? t.get("sortid").getAsInt() : 0);
		for (String key : new String[] { "activetime", "activecost", "activeplace" }) {
			o.addProperty(key, post == t ? s(t, key) : "");
		}
		o.add("imgs", post.has("imgs") ? post.get("imgs") : new JsonArray());
		return o;
	}

	/** The threads that pass, newest first. */
	static List<JsonObject> newest(Backend b, Predicate<JsonObject> keep) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject t : Second.asList(b.table("threads"))) {
			if (keep.test(t)) {
				found.add(t);
			}
		}
		found.sort(Comparator.comparing((JsonObject t) -> t.get("tid").getAsInt()).reversed());
		return found;
	}

	static JsonArray rows(Backend b, List<JsonObject> threads) {
		JsonArray a = new JsonArray();
		threads.forEach(t -> a.add(row(b, t, t)));
		return a;
	}

	/** A thread with its replies, first post first. */
	static JsonArray thread(Backend b, String tid) {
		JsonArray a = new JsonArray();
		JsonObject t = b.find("threads", "tid", tid);
		if (t != null) {
			a.add(row(b, t, t));
			replies(t).forEach(r -> a.add(row(b, t, r.getAsJsonObject())));
		}
		return a;
	}

	/** A new post by a known member, or null when the member or the text is missing. */
	static JsonObject post(Backend b, Map<String, String> p, String text) {
		if (b.find("members", "m_id", p.getOrDefault("memberid", "")) == null || text == null || text.trim().isEmpty()) {
			return null;
		}
		JsonObject o = new JsonObject();
		o.addProperty("authorid", p.get("memberid"));
		o.addProperty("message", text);
		o.addProperty("dateval", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		o.add("imgs", new JsonArray());
		return o;
	}

	/** A new thread in board "forumid" (an activity when sortid is 6); null when the board is unknown. */
	static JsonObject newThread(Backend b, Map<String, String> p, String title, String text, int sortid) {
		JsonObject t = post(b, p, text);
		if (t == null || title == null || title.trim().isEmpty() || b.find("boards", "fid", p.getOrDefault("forumid", "")) == null) {
			return null;
		}
		List<JsonObject> all = newest(b, o -> true);
		t.addProperty("tid", all.isEmpty() ? 1 : all.get(0).get("tid").getAsInt() + 1);
		t.addProperty("fid", Integer.parseInt(p.get("forumid")));
		t.addProperty("subject", title);
		t.addProperty("sortid", sortid);
		b.table("threads").add(t);
		return t;
	}

	static JsonObject activity(Backend b, Map<String, String> p) {
		JsonObject t = newThread(b, p, p.get("title"), p.get("content"), 6);
		if (t == null) {
			return null;
		}
		t.addProperty("activeplace", p.getOrDefault("huodongdidian", ""));
		t.addProperty("activetime", p.getOrDefault("shijian", ""));
		t.addProperty("activecost", p.getOrDefault("feiyong", ""));
		t.addProperty("activecondition", p.getOrDefault("tiaojian", ""));
		return t;
	}

	static void register(Backend b) {
		b.route("/dagongquan/get_list", p -> {
			JsonArray a = new JsonArray();
			for (JsonElement e : b.table("boards")) {
				JsonObject board = e.getAsJsonObject();
				if (s(board, "fup").equals(p.get("fup"))) {
					JsonObject o = board.deepCopy();
					o.addProperty("icon", HOST + "/uploads/forum" + s(board, "fid") + ".png");
					a.add(o);
				}
			}
			return a;
		});
		// a=1 this week's most replied, 2 newest threads, 3 newest replies, 4 recommended
		b.route("/dagongquan/get_tiezi", p -> {
			String a = p.getOrDefault("a", "2"), weekAgo = Backend.day(-7);
			List<JsonObject> found = newest(b, t -> a.equals("1") && when(t).compareTo(weekAgo) >= 0 || a.equals("2")
					|| a.equals("3") && replies(t).size() > 0 || a.equals("4") && s(t, "digest").equals("1"));
			if (a.equals("1")) {
				found.sort(Comparator.comparing((JsonObject t) -> replies(t).size()).reversed());
			} else if (a.equals("3")) {
				found.sort(Comparator.comparing(Forums::lastReply).reversed());
			}
			return rows(b, found);
		});
		b.route("/dagongquan/get_content", p -> rows(b, newest(b, t -> t.get("fid").getAsString().equals(p.get("fid")))));
		b.route("/dagongquan/getThread", p -> thread(b, p.get("tid")));
		b.route("/forum/activeshow", p -> thread(b, p.get("tid")));
		b.route("/forum/active", p -> rows(b, newest(b, t -> t.has("sortid") && t.get("sortid").getAsInt() == 6)));
		// a reply (threadid; forumid may be -1) or a new thread (title)
		b.route("/forum/post", p -> {
			if (p.containsKey("threadid")) {
				JsonObject t = b.find("threads", "tid", p.get("threadid")), r = post(b, p, p.get("content"));
				if (t == null || r == null) {
					return Backend.ret("failure");
				}
				replies(t).add(r);
				return Backend.ret("right");
			}
			return Backend.ret(newThread(b, p, p.get("title"), p.get("content"), 0) == null ? "failure" : "right");
		});
		b.route("/forum/activepost", p -> Backend.ret(activity(b, p) == null ? "failure" : "right"));
		b.route("/forum/activeNewPost", p -> {
			JsonObject t = p.containsKey("tupian") ? activity(b, p) : null;
			if (t == null) {
				return Backend.ret("failure");
			}
			t.getAsJsonArray("imgs").add(HOST + b.saveFile(p.get("tupian"), "jpg"));
			return Backend.ret("right");
		});
		// type "fid" saves a board, else a thread
		b.route("/forum/favorite", p -> {
			String type = p.getOrDefault("type", "tid"), id = p.getOrDefault("tid", "");
			if (b.find("members", "m_id", p.getOrDefault("uid", "")) == null
					|| b.find(type.equals("fid") ? "boards" : "threads", type, id) == null) {
				return Backend.ret("failure");
			}
			for (JsonElement e : b.table("forum_favorites")) {
				JsonObject f = e.getAsJsonObject();
				if (s(f, "uid").equals(p.get("uid")) && s(f, "type").equals(type) && s(f, "tid").equals(id)) {
					return Backend.ret("failure");
				}
			}
			JsonObject f = new JsonObject();
			f.addProperty("uid", p.get("uid"));
			f.addProperty("type", type);
			f.addProperty("tid", id);
			f.addProperty("title", p.getOrDefault("title", ""));
			f.addProperty("time", Backend.day(0));
			b.table("forum_favorites").add(f);
			return Backend.ret("right");
		});
		b.route("/people/get_zhuti", p -> rows(b, newest(b, t -> t.get("authorid").getAsString().equals(p.get("m_id")))));
	}
}
