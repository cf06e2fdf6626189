// Stand-in for the app's server: chat groups. Create (with an icon), my groups, add or quit members,
// group info for the IM cache, group detail with members, and each table's own group (made on first
// ask, table_id = the table). Members are "groupMembers" {g_id, m_id, actor_type (1 owner, 3 member)},
// the same records the IM relay (ImApi) delivers group messages by.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

public class GroupApi {

	public static void register(BarServer server) {
		server.api("createusergroup", new Handler() {
			public Object handle(Req r) {
				JSONObject user = r.store.user(r.l("m_id"));
				if (user == null)
					return Reply.fail(-1, "用户不存在");
				String name = r.s("group_name");
				if (name == null || name.trim().isEmpty())
					return Reply.fail(-2, "群名称不能为空");
				JSONObject g = new JSONObject();
				for (String key : new String[] { "group_name", "group_intro", "create_lat", "create_lon", "create_province",
						"create_city", "create_area", "create_street" })
					g.put(key, r.body.get(key));
				List<String> keys = r.saveFiles("group");
				g.put("group_icon", keys.isEmpty() ? r.s("group_icon") : keys.get(0));
				g.put("group_album", g.get("group_icon"));
				g.put("address", r.s("create_area"));
				newGroup(r.store, g, user.getLong("m_id"));
				return view(r.store, g, user.getLong("m_id"));
			}
		});
		server.api("mygroups", new Handler() {
			public Object handle(Req r) {
				Long me = r.l("m_id");
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject m : r.store.all("groupMembers", "m_id", me)) {
					JSONObject g = r.store.find("groups", "id", m.get("g_id"));
					if (g != null)
						list.add(0, view(r.store, g, me));
				}
				return r.pageReply("groupList", list);
			}
		});
		server.api("groupmemberbatch", new Handler() {
			public Object handle(Req r) {
				JSONObject g = r.store.find("groups", "id", r.l("g_id"));
				if (g == null)
					return Reply.fail(-1, "群组不存在");
				Long oper = r.l("oper_m_id");
				if (r.i("type", 1) == 2) {
					JSONArray ids = r.body.getJSONArray("m_ids");
					if (ids == null || ids.isEmpty()) {
						ids = new JSONArray();
						ids.add(oper);
					}
					for (int i = 0; i < ids.size(); i++)
						for (JSONObject m : r.store.all("groupMembers", "g_id", g.get("id")))
							if (Store.same(m.get("m_id"), ids.get(i)))
								r.store.list("groupMembers").remove(m);
				} else {
					if (!ImApi.isMember(r.store, g.get("id"), oper))
						return Reply.fail(-2, "您不是该群成员");
					JSONArray ids = r.body.getJSONArray("m_ids");
					for (int i = 0; ids != null && i < ids.size(); i++)
						if (r.store.user(ids.getLong(i)) != null)
							ImApi.join(r.store, g.getLong("id"), ids.getLong(i), r.i("actor_type", 3));
				}
				return null;
			}
		});
		server.api("groupmember", new Handler() {
			public Object handle(Req r) {
				JSONObject g = r.store.find("groups", "id", r.l("g_id"));
				if (g == null)
					return Reply.fail(-1, "群组不存在");
				return view(r.store, g, r.l("m_id"));
			}
		});
		server.api("groupdetail", new Handler() {
			public Object handle(Req r) {
				Long me = r.l("m_id");
				JSONObject g;
				if (r.l("d_id") != null) {
					JSONObject table = r.store.find("tables", "id", r.l("d_id"));
					if (table == null)
						return Reply.fail(-1, "桌台不存在");
					g = tableGroup(r.store, table);
				} else {
					g = r.store.find("groups", "id", r.l("g_id"));
				}
				if (g == null)
					return Reply.fail(-1, "群组不存在");
				JSONObject o = new JSONObject();
				o.put("group", view(r.store, g, me));
				o.put("isMember", ImApi.isMember(r.store, g.get("id"), me));
				o.put("url_img", BarServer.URL_IMG);
				o.put("url_web", BarServer.URL_WEB);
				if (r.b("table_list"))
					o.put("tableList", BarApi.members(r.store, g.getLong("table_id")));
				if (r.b("members_list")) {
					List<JSONObject> members = new ArrayList<JSONObject>();
					for (JSONObject m : r.store.all("groupMembers", "g_id", g.get("id"))) {
						JSONObject u = UserApi.brief(r.store, m.getLong("m_id"));
						if (u != null) {
							u.put("actor_type", m.get("actor_type"));
							u.put("join_time", m.get("join_time"));
							members.add(u);
						}
					}
					o.put("memberList", r.slice(members));
					o.put("pageSize", r.pageSize());
				}
				return o;
			}
		});
	}

	static JSONObject newGroup(Store store, JSONObject g, Long owner) {
		long id = store.nextId("groups");
		g.put("id", id);
		g.put("create_time", System.currentTimeMillis());
		g.put("modify_time", System.currentTimeMillis());
		g.put("status", 1);
		g.put("user_limit_number", 500);
		g.put("rate", 0);
		g.put("scroe", 0);
		store.list("groups").add(g);
		if (owner != null)
			ImApi.join(store, id, owner, 1);
		return g;
	}

	/** The table's group, made the first time it is asked for. */
	static JSONObject tableGroup(Store store, JSONObject table) {
		JSONObject g = store.find("groups", "table_id", table.get("id"));
		if (g == null) {
			JSONObject bar = store.find("bars", "id", table.get("organ_id"));
			g = new JSONObject();
			g.put("table_id", table.get("id"));
			g.put("group_name", (bar == null ? "" : bar.getString("abbr_name")) + table.getString("table_name"));
			g.put("group_intro", "同桌的朋友们");
			g.put("address", bar == null ? null : bar.get("address"));
			newGroup(store, g, null);
		}
		return g;
	}

	/** A group with its member counts and the viewer's role. */
	static JSONObject view(Store store, JSONObject g, Long viewer) {
		JSONObject v = (JSONObject) g.clone();
		int male = 0, female = 0;
		List<JSONObject> members = store.all("groupMembers", "g_id", g.get("id"));
		for (JSONObject m : members) {
			JSONObject u = store.user(m.getLong("m_id"));
			if (u != null && u.getIntValue("gender") == 2)
				female++;
			else
				male++;
			if (Store.same(m.get("m_id"), viewer))
				v.put("actor_type", m.get("actor_type"));
		}
		v.put("male_num", male);
		v.put("female_num", female);
		v.put("group_account", members.size());
		v.put("url_img", BarServer.URL_IMG);
		v.put("url_web", BarServer.URL_WEB);
		return v;
	}
}
