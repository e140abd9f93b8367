/* Backend stand-in: endpoints only the second version calls - home news, check-in, city switch. */
package xmstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Second {

	static void register(Backend b) {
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
