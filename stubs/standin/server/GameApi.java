// Stand-in for the app's server: games. Punch-tadpole: create a rose game (a package of type 2),
// invite members of the bar or table ("game1_invite" command), submit scores (each score wins
// 1 + score/10 roses while the package lasts; the stats page web/game_<p_id>.html is kept up to
// date). Adventure (truth or dare): random tasks, invite ("adventurerosepackage" for the member's
// latest adventure package; a new adventure package is sent to its targets at once), sign up (codes
// -1 not found, -2 expired, -3 full, -4 already joined, and "adventureresponse" to its creator).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

public class GameApi {

	public static void register(BarServer server) {
		server.api("giftgame1create", new Handler() {
			public Object handle(Req r) {
				r.body.put("package_divide_number", r.l("quantity", 1));
				Object reply = GiftApi.createPackage(r, 2);
				if (reply instanceof JSONObject) {
					JSONObject p = r.store.find("packages", "p_id", ((JSONObject) reply).get("packageId"));
					List<String> keys = r.saveFiles("game");
					p.put("icon", keys.isEmpty() ? null : keys.get(0));
					writeStats(r.store, p);
				}
				return reply;
			}
		});
		server.api("gamescoresubmit", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.store.find("packages", "p_id", r.l("p_id"));
				JSONObject user = r.store.user(r.l("receive_m_id"));
				if (p == null || user == null)
					return Reply.fail(-1, "游戏不存在");
				long score = r.l("ext_game_score", 0);
				JSONObject s = null;
				for (JSONObject old : r.store.all("scores", "p_id", p.get("p_id")))
					if (Store.same(old.get("m_id"), user.get("m_id")))
						s = old;
				if (s == null) {
					s = new JSONObject();
					s.put("p_id", p.get("p_id"));
					s.put("m_id", user.get("m_id"));
					s.put("username", user.get("username"));
					s.put("roses", 0L);
					r.store.list("scores").add(s);
					JSONArray shares = p.getJSONArray("shares");
					long left = 0;
					for (int i = 0; i < shares.size(); i++)
						left += shares.getLongValue(i);
					long won = Math.min(left, 1 + score / 10);
					if (won > 0 && p.getLongValue("invalid_time") > System.currentTimeMillis()) {
						shares.clear();
						if (left - won > 0)
							shares.add(left - won);
						s.put("roses", won);
						user.put("rose_total", user.getLongValue("rose_total") + won);
						user.put("gift_total", user.getDoubleValue("gift_total") + won);
						GiftApi.ledger(r.store, user.getLong("m_id"), 3, 0, won, "抢玫瑰游戏").put("p_id", p.get("p_id"));
					}
				}
				s.put("score", Math.max(score, s.getLongValue("score")));
				writeStats(r.store, p);
				return statsUrl(p);
			}
		});
		server.api("targetinvite", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.store.find("packages", "p_id", r.l("p_id"));
				if (p == null)
					return Reply.fail(-1, "游戏不存在");
				JSONObject content = content(r.store, p, r.l("m_id"));
				content.put("res_url", statsUrl(p));
				content.put("price", (int) p.getDoubleValue("quantity"));
				return invite(r, "game1_invite", content);
			}
		});
		server.api("adventureinvite", new Handler() {
			public Object handle(Req r) {
				JSONObject p = null;
				for (JSONObject q : r.store.all("packages", "creator_m_id", r.l("m_id")))
					if (q.getString("challenge") != null)
						p = q;
				if (p == null)
					return Reply.fail(-1, "请先发起悬赏");
				return invite(r, "adventurerosepackage", content(r.store, p, r.l("m_id")));
			}
		});
		server.api("adventuresignup", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.store.find("packages", "p_id", r.l("p_id"));
				JSONObject user = r.store.user(r.l("sign_up_m_id"));
				if (p == null || user == null)
					return Reply.fail(-1, "悬赏不存在");
				if (p.getLongValue("invalid_time") < System.currentTimeMillis())
					return Reply.fail(-2, "悬赏已过期");
				List<JSONObject> signups = r.store.all("signups", "p_id", p.get("p_id"));
				for (JSONObject s : signups)
					if (Store.same(s.get("m_id"), user.get("m_id")))
						return Reply.fail(-4, "您已应战");
				if (signups.size() >= Math.max(1, p.getIntValue("package_divide_number")))
					return Reply.fail(-3, "应战人数已满");
				if (Store.same(p.get("creator_m_id"), user.get("m_id")))
					return Reply.fail(-5, "不能应战自己的悬赏");
				JSONObject s = new JSONObject();
				s.put("p_id", p.get("p_id"));
				s.put("m_id", user.get("m_id"));
				s.put("time", System.currentTimeMillis());
				r.store.list("signups").add(s);
				JSONObject content = content(r.store, p, user.getLong("m_id"));
				command(r.store, p.getLong("creator_m_id"), user.getLong("m_id"), "adventureresponse", content);
				return null;
			}
		});
		server.api("gameadventure", new Handler() {
			public Object handle(Req r) {
				JSONObject o = new JSONObject();
				o.put("challenge", item(pick(r.store.seed.getJSONArray("challenges"), 1).get(0)));
				o.put("punish", item(pick(r.store.seed.getJSONArray("punishes"), 1).get(0)));
				return o;
			}
		});
		server.api("gameadventurev2", new Handler() {
			public Object handle(Req r) {
				JSONObject o = new JSONObject();
				int size = r.i("pageSize", 10);
				if (!Boolean.FALSE.equals(r.body.getBoolean("needsChallenge")))
					o.put("challenge", items(pick(r.store.seed.getJSONArray("challenges"), size)));
				if (r.b("needspunish"))
					o.put("punish", items(pick(r.store.seed.getJSONArray("punishes"), size)));
				return o;
			}
		});
	}

	/** A new adventure: "adventurerosepackage" to its targets (members, or the bar's members of a gender). */
	static void adventureInvite(Store store, JSONObject p) {
		Long creator = p.getLong("creator_m_id");
		JSONObject target = p.getJSONObject("target");
		JSONArray ids = target == null ? null : target.getJSONArray("m_ids");
		List<JSONObject> targets = new ArrayList<JSONObject>();
		if (ids != null && !ids.isEmpty()) {
			for (int i = 0; i < ids.size(); i++)
				if (store.user(ids.getLong(i)) != null)
					targets.add(store.user(ids.getLong(i)));
		} else if (target != null && target.getString("org_id") != null) {
			for (JSONObject u : store.all("users", "scan_org_id", Long.valueOf(target.getString("org_id"))))
				if (GiftApi.targetRefusal(store, p, u) == null)
					targets.add(u);
		}
		for (JSONObject u : targets)
			if (!Store.same(u.get("m_id"), creator))
				command(store, u.getLong("m_id"), creator, "adventurerosepackage", content(store, p, creator));
	}

	static boolean signedUp(Store store, JSONObject p, Long mId) {
		for (JSONObject s : store.all("signups", "p_id", p.get("p_id")))
			if (Store.same(s.get("m_id"), mId))
				return true;
		return false;
	}

	/** The command data the chat rows read (MessageComandResultEntity): who, which package, what for. */
	static JSONObject content(Store store, JSONObject p, Long from) {
		JSONObject u = store.user(from);
		JSONObject c = new JSONObject();
		c.put("m_id", from);
		c.put("username", u == null ? null : u.get("username"));
		c.put("head_icon", u == null ? null : u.get("head_icon"));
		c.put("gender", u == null ? null : u.get("gender"));
		JSONObject table = u == null || u.get("d_id") == null ? null : store.find("tables", "id", u.get("d_id"));
		c.put("tablename", table == null ? null : table.get("table_name"));
		c.put("p_id", p.get("p_id"));
		c.put("creator_m_id", p.get("creator_m_id"));
		c.put("creator_username", p.get("username"));
		c.put("quantity", (int) p.getDoubleValue("quantity"));
		c.put("package_quantity", (int) p.getDoubleValue("quantity"));
		c.put("roseNumber", (int) p.getDoubleValue("quantity"));
		c.put("package_divide_number", p.get("package_divide_number"));
		c.put("challenge", p.get("challenge"));
		c.put("invalid_time", p.get("invalid_time"));
		c.put("icon", p.get("icon"));
		return c;
	}

	static void command(Store store, Long to, Long from, String name, JSONObject content) {
		JSONObject data = new JSONObject();
		data.put("command_type", name);
		data.put("command_show", 1);
		data.put("command_action", "");
		data.put("command_time", System.currentTimeMillis());
		data.put("content", content);
		ImApi.command(store, to, from, name, data.toJSONString());
	}

	/** Sends the command to the targets: members at table d_id, or in bar org_id (of a gender); their count. */
	static Object invite(Req r, String name, JSONObject content) {
		Long me = r.l("m_id");
		List<JSONObject> targets = new ArrayList<JSONObject>();
		if (r.l("d_id") != null) {
			targets = r.store.all("users", "d_id", r.l("d_id"));
		} else if (r.l("org_id") != null) {
			int gender = r.i("gender", 0);
			for (JSONObject u : r.store.all("users", "scan_org_id", r.l("org_id")))
				if ((gender != 1 && gender != 2) || u.getIntValue("gender") == gender)
					targets.add(u);
		}
		int n = 0;
		for (JSONObject u : targets)
			if (!Store.same(u.get("m_id"), me)) {
				command(r.store, u.getLong("m_id"), me, name, content);
				n++;
			}
		return n;
	}

	static String statsUrl(JSONObject p) {
		return BarServer.URL_WEB + "web/game_" + p.get("p_id") + ".html";
	}

	/** The game's stats page: players by score and the roses they won. */
	static void writeStats(Store store, JSONObject p) {
		List<JSONObject> scores = store.all("scores", "p_id", p.get("p_id"));
		Collections.sort(scores, (a, b) -> Long.compare(b.getLongValue("score"), a.getLongValue("score")));
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>游戏统计</title></head><body>");
		html.append("<h3>").append(p.get("username")).append("的抢玫瑰游戏 (").append((long) p.getDoubleValue("quantity"))
				.append("朵)</h3><ol>");
		for (JSONObject s : scores)
			html.append("<li>").append(s.get("username")).append(": ").append(s.get("score")).append("分, ")
					.append(s.get("roses")).append("朵玫瑰</li>");
		html.append("</ol></body></html>");
		store.files.put("web/game_" + p.get("p_id") + ".html", html.toString().getBytes(StandardCharsets.UTF_8));
	}

	static List<Object> pick(JSONArray from, int n) {
		List<Object> list = new ArrayList<Object>(from);
		Collections.shuffle(list);
		return list.subList(0, Math.min(n, list.size()));
	}

	static JSONObject item(Object text) {
		JSONObject o = new JSONObject();
		o.put("content", text);
		return o;
	}

	static JSONArray items(List<Object> texts) {
		JSONArray a = new JSONArray();
		for (Object t : texts)
			a.add(item(t));
		return a;
	}
}
