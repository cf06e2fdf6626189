// Stand-in for the app's server: the IM relay that the RongCloud stand-in (stubs/io/rong/imlib/
// RongIMClient) talks to; its top-of-file comment is the protocol. Tokens come from /meet/api/memberToken.
// Queued items wait in the list "imQueue" until the receiver polls. Group members are the records
// {g_id, m_id, actor_type} of "groupMembers" (GroupApi writes them too). Files (PUT/GET /im/file/...)
// are kept by BarServer's object store.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Req;

public class ImApi {

	static final int TOKEN_INCORRECT = 30003;
	static final int NOT_IN_GROUP = 22406;

	public static void register(BarServer server) {
		server.plain("/im/connect", new Handler() {
			public Object handle(Req r) {
				Long me = owner(r);
				if (me == null)
					return code(TOKEN_INCORRECT);
				JSONObject o = code(0);
				o.put("userId", String.valueOf(me));
				return o;
			}
		});
		server.plain("/im/send", new Handler() {
			public Object handle(Req r) {
				Long me = owner(r);
				if (me == null)
					return code(TOKEN_INCORRECT);
				String type = r.s("conversationType");
				String target = r.s("targetId");
				long now = System.currentTimeMillis();
				if ("GROUP".equals(type)) {
					if (!isMember(r.store, target, me))
						return code(NOT_IN_GROUP);
					for (JSONObject m : r.store.all("groupMembers", "g_id", target))
						if (!Store.same(m.get("m_id"), me))
							queue(r.store, m.getLong("m_id"), type, target, me, r.s("type"), r.body.get("content"), now);
				} else {
					Long to = Long.valueOf(target);
					JSONObject rel = UserApi.relation(r.store, to, me, false);
					if (rel == null || rel.getIntValue("relation_type") != 3)
						queue(r.store, to, type == null ? "PRIVATE" : type, String.valueOf(me), me, r.s("type"),
								r.body.get("content"), now);
				}
				JSONObject o = code(0);
				o.put("sentTime", now);
				return o;
			}
		});
		server.plain("/im/poll", new Handler() {
			public Object handle(Req r) {
				Long me = owner(r);
				if (me == null)
					return code(TOKEN_INCORRECT);
				JSONArray items = new JSONArray();
				for (Iterator<JSONObject> it = r.store.list("imQueue").iterator(); it.hasNext();) {
					JSONObject item = it.next();
					if (Store.same(item.get("receiver"), me)) {
						it.remove();
						JSONObject copy = (JSONObject) item.clone();
						copy.remove("receiver");
						items.add(copy);
					}
				}
				JSONObject o = code(0);
				o.put("messages", items);
				return o;
			}
		});
		server.plain("/im/joinGroup", new Handler() {
			public Object handle(Req r) {
				Long me = owner(r);
				if (me == null)
					return code(TOKEN_INCORRECT);
				join(r.store, Long.valueOf(r.s("groupId")), me, 3);
				return code(0);
			}
		});
		server.plain("/im/blacklist", new Handler() {
			public Object handle(Req r) {
				Long me = owner(r);
				if (me == null)
					return code(TOKEN_INCORRECT);
				UserApi.relation(r.store, me, Long.valueOf(r.s("userId")), true).put("relation_type", 3);
				return code(0);
			}
		});
	}

	/** Queues a message for a member, as sent by `from` (a system user for the server's own notices). */
	static void queue(Store store, Long receiver, String conversationType, String targetId, Long from, String type,
			Object content, long sentTime) {
		JSONObject item = new JSONObject();
		item.put("receiver", receiver);
		item.put("conversationType", conversationType);
		item.put("targetId", targetId);
		item.put("senderUserId", String.valueOf(from));
		item.put("type", type);
		item.put("content", content);
		item.put("sentTime", sentTime);
		store.list("imQueue").add(item);
	}

	/** A command message ("command" {name, data}) from a system user to a member. */
	static void command(Store store, Long receiver, Long from, String name, String data) {
		JSONObject content = new JSONObject();
		content.put("name", name);
		content.put("data", data);
		queue(store, receiver, "PRIVATE", String.valueOf(from), from, "command", content, System.currentTimeMillis());
	}

	static boolean isMember(Store store, Object groupId, Long mId) {
		for (JSONObject m : store.all("groupMembers", "g_id", groupId))
			if (Store.same(m.get("m_id"), mId))
				return true;
		return false;
	}

	static void join(Store store, Long groupId, Long mId, int actorType) {
		if (isMember(store, groupId, mId))
			return;
		JSONObject m = new JSONObject();
		m.put("g_id", groupId);
		m.put("m_id", mId);
		m.put("actor_type", actorType);
		m.put("join_time", System.currentTimeMillis());
		store.list("groupMembers").add(m);
	}

	private static Long owner(Req r) {
		JSONObject t = r.store.find("tokens", "token", r.s("token"));
		return t == null ? null : t.getLong("m_id");
	}

	private static JSONObject code(int code) {
		JSONObject o = new JSONObject();
		o.put("code", code);
		return o;
	}
}
