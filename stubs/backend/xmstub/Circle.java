/* Backend stand-in: the work-circle feed, likes, saves, shares, comments, reports and posting. */
package xmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Circle {

	static void register(Backend b) {
		b.api("post-tags", p -> Backend.success(b.table("tags")));
		b.api("post-lists", p -> {
			JsonObject me = b.member(p);
			return feed(b, p, post -> visible(b, post, me) && inCity(post, p)
					&& (p.getOrDefault("keywords", "").isEmpty() || post.get("content").getAsString().contains(p.get("keywords"))));
		});
		b.api("post-member-lists", p -> {
			JsonObject me = b.member(p);
			return feed(b, p, post -> visible(b, post, me) && post.get("member_id").getAsString().equals(p.get("friend_id")));
		});
		b.api("post-my-lists", p -> {
			JsonObject me = b.member(p);
			if (me == null) {
				return Backend.error("请先登录");
			}
			JsonObject reply = feed(b, p, post -> post.get("member_id").getAsString().equals(Social.id(me)));
			for (JsonElement row : reply.getAsJsonObject("response").getAsJsonArray("rows")) {
				JsonArray comments = new JsonArray();
				for (JsonObject c : comments(b, row.getAsJsonObject().get("id").getAsString())) {
					JsonObject o = new JsonObject();
					o.add("m_login", b.find("members", "m_id", c.get("member_id").getAsString()).get("m_login"));
					o.add("content", c.get("content"));
					comments.add(o);
				}
				row.getAsJsonObject().add("comments", comments);
			}
			return reply;
		});
		b.api("post-collect-lists", p -> {
			JsonObject me = b.member(p);
			return me == null ? Backend.error("请先登录") : feed(b, p, post -> marked(b, "collects", post, me));
		});
		b.api("post-support", p -> mark(b, p, "supports", "support_number", "您已经赞过了"));
		b.api("post-collect", p -> mark(b, p, "collects", "collect_number", "您已经收藏过了"));
		b.api("post-collect-cancel", p -> {
			JsonObject me = b.member(p), post = b.find("posts", "id", p.get("p_id"));
			if (me == null || post == null || !unmark(b, "collects", post, me)) {
				return Backend.error("没有收藏该动态");
			}
			add(post, "collect_number", -1);
			return Backend.success(true);
		});
		b.api("post-share", p -> {
			JsonObject post = b.find("posts", "id", p.get("p_id"));
			if (post == null) {
				return Backend.error("动态不存在");
			}
			add(post, "share_number", 1);
			return Backend.success(true);
		});
		b.api("post-comment-lists", p -> {
			List<JsonObject> all = comments(b, p.get("p_id"));
			JsonArray rows = new JsonArray();
			for (JsonObject c : Jobs.page(all, p)) {
				JsonObject o = c.deepCopy(), m = b.find("members", "m_id", c.get("member_id").getAsString());
				o.add("m_login", m.get("m_login"));
				o.add("m_logo", m.get("m_logo"));
				rows.add(o);
			}
			return Jobs.rows(all.size(), p, rows);
		});
		b.api("post-comment", p -> {
			JsonObject me = b.member(p), post = b.find("posts", "id", p.get("p_id"));
			if (me == null || post == null || p.getOrDefault("content", "").trim().isEmpty()) {
				return Backend.error("评论失败");
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", b.nextId("comments", "id"));
			c.add("p_id", post.get("id"));
			c.add("member_id", me.get("m_id"));
			c.addProperty("content", p.get("content"));
			c.addProperty("created", System.currentTimeMillis() / 1000);
			b.table("comments").add(c);
			add(post, "comment_number", 1);
			return Backend.success(true);
		});
		b.api("post-report", p -> {
			if (b.find("posts", "id", p.get("post_id")) == null) {
				return Backend.error("动态不存在");
			}
			b.table("post_reports").add(b.gson.toJsonTree(p));
			return Backend.success(true);
		});
		b.api("post-publish", p -> publish(b, p, "POST"));
		b.api("post-channel-publish", p -> publish(b, p, "LIVE"));
	}

	static boolean inCity(JsonObject post, Map<String, String> p) {
		String city = p.getOrDefault("substation_id", "");
		return city.isEmpty() || post.get("substation_id").getAsString().equals(city);
	}

	/** Open posts, a member's own, and friends-only posts of their friends. */
	static boolean visible(Backend b, JsonObject post, JsonObject me) {
		String author = post.get("member_id").getAsString();
		return "OPEN".equals(post.get("visibility").getAsString())
				|| me != null && (author.equals(Social.id(me)) || Social.friends(b, me, author));
	}

	/** A page of posts (newest first) as the feed's rows, with the member's like/save marks. */
	static JsonObject feed(Backend b, Map<String, String> p, Predicate<JsonObject> filter) {
		JsonObject me = b.member(p);
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : b.table("posts")) {
			if (filter.test(e.getAsJsonObject())) {
				found.add(0, e.getAsJsonObject());
			}
		}
		found.sort((x, y) -> Long.compare(y.get("created").getAsLong(), x.get("created").getAsLong()));
		JsonArray rows = new JsonArray();
		for (JsonObject post : Jobs.page(found, p)) {
			JsonObject o = post.deepCopy(), author = b.find("members", "m_id", post.get("member_id").getAsString());
			for (String key : new String[] { "m_login", "m_logo", "m_sex" }) {
				o.add(key, author.get(key));
			}
			o.addProperty("support_status", me != null && marked(b, "supports", post, me) ? "1" : "0");
			o.addProperty("collect_status", me != null && marked(b, "collects", post, me) ? "1" : "0");
			rows.add(o);
		}
		return Jobs.rows(found.size(), p, rows);
	}

	static List<JsonObject> comments(Backend b, String postId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : b.table("comments")) {
			if (e.getAsJsonObject().get("p_id").getAsString().equals(postId)) {
				list.add(0, e.getAsJsonObject());
			}
		}
		return list;
	}

	static boolean marked(Backend b, String table, JsonObject post, JsonObject me) {
		for (JsonElement e : b.table(table)) {
			JsonObject m = e.getAsJsonObject();
			if (m.get("p_id").getAsString().equals(post.get("id").getAsString()) && m.get("member_id").getAsString().equals(Social.id(me))) {
				return true;
			}
		}
		return false;
	}

	static boolean unmark(Backend b, String table, JsonObject post, JsonObject me) {
		JsonArray marks = b.table(table);
		for (int i = 0; i < marks.size(); i++) {
			JsonObject m = marks.get(i).getAsJsonObject();
			if (m.get("p_id").getAsString().equals(post.get("id").getAsString()) && m.get("member_id").getAsString().equals(Social.id(me))) {
				marks.remove(i);
				return true;
			}
		}
		return false;
	}

	static void add(JsonObject post, String counter, int by) {
		post.addProperty(counter, post.get(counter).getAsInt() + by);
	}

	/** Likes and saves: once per member and post, counted on the post. */
	private static Object mark(Backend b, Map<String, String> p, String table, String counter, String again) {
		JsonObject me = b.member(p), post = b.find("posts", "id", p.get("p_id"));
		if (me == null || post == null) {
			return Backend.error("请先登录");
		}
		if (marked(b, table, post, me)) {
			return Backend.error(again);
		}
		JsonObject m = new JsonObject();
		m.add("p_id", post.get("id"));
		m.add("member_id", me.get("m_id"));
		b.table(table).add(m);
		add(post, counter, 1);
		return Backend.success(true);
	}

	/** A new post; its photos (base64) are stored and served back under their own address. */
	private static Object publish(Backend b, Map<String, String> p, String type) {
		JsonObject me = b.member(p);
		if (me == null || p.getOrDefault("content", "").trim().isEmpty()) {
			return Backend.error("发表失败");
		}
		JsonObject post = new JsonObject();
		post.addProperty("id", b.nextId("posts", "id"));
		post.addProperty("substation_id", p.getOrDefault("substation_id", ""));
		post.add("member_id", me.get("m_id"));
		post.addProperty("type", type);
		post.addProperty("content", p.get("content"));
		post.addProperty("created", System.currentTimeMillis() / 1000);
		post.addProperty("begin_time", p.getOrDefault("begin_time", ""));
		post.addProperty("visibility", p.getOrDefault("visibility", "OPEN"));
		post.add("tag_ids", JsonParser.parseString(p.getOrDefault("tag_ids", "[]")));
		JsonArray images = new JsonArray();
		for (JsonElement image : JsonParser.parseString(p.getOrDefault("images", "[]")).getAsJsonArray()) {
			JsonObject i = image.getAsJsonObject();
			images.add("http://api.example" + b.saveFile(i.get("portrait").getAsString(), i.get("extension").getAsString()));
		}
		post.add("images", images);
		for (String counter : new String[] { "share_number", "support_number", "comment_number", "collect_number" }) {
			post.addProperty(counter, 0);
		}
		b.table("posts").add(post);
		return Backend.success(true);
	}
}
