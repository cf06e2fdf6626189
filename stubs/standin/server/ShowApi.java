// Stand-in for the app's server: shows (posts). Feeds (local, friends), cover girls, publish with
// files or OSS keys, praise and comments, a member's posts, delete, detail. A drift bottle
// (diz_type 3) is handed to one other member as a "wish" command message.
// Posts are ShowEntity records; user_follow_id is the viewer's id when the viewer praised the post.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

/**
 * Serves the show endpoints from the Store's "posts", "praises", "praiseLog" and "comments" lists.
 * Each post goes out through view, which clones it and adds author fields and the viewer's praise.
 * The feeds read a reversed copy of the post list, so the newest post comes first.
 */
public class ShowApi {

	private static final Random RANDOM = new Random();

	public static void register(BarServer server) {
		server.api("orgshowdizquery", new Handler() {
			public Object handle(Req r) {
				Long me = r.l("query_user_id");
				boolean friends = r.i("diz_type", 2) == 1;
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject p : newestFirst(r.store)) {
					if (p.getIntValue("diz_type") == 3)
						continue;
					if (friends) {
						Long author = p.getLong("user_id");
						JSONObject rel = UserApi.relation(r.store, me, author, false);
						// The friends feed keeps the viewer's own posts and posts by authors whom
						// the viewer's relation record marks with type 2.
						if (!Store.same(author, me) && (rel == null || rel.getIntValue("relation_type") != 2))
							continue;
					}
					list.add(view(r.store, p, me));
				}
				return r.pageReply("orgShowList", list);
			}
		});
		server.api("covergirlquery", new Handler() {
			public Object handle(Req r) {
				Long me = r.l("query_user_id");
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject p : newestFirst(r.store)) {
					JSONObject author = r.store.user(p.getLong("user_id"));
					if (p.getIntValue("diz_type") != 3 && author != null && author.getIntValue("gender") == 2
							&& p.getString("img_org") != null && !p.getString("img_org").isEmpty())
						list.add(view(r.store, p, me));
				}
				Collections.sort(list, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						// Sorts by praise_num, highest first. Collections.sort is stable, so posts
						// with equal counts keep their newest-first order.
						return b.getIntValue("praise_num") - a.getIntValue("praise_num");
					}
				});
				return r.pageReply("orgShowList", list);
			}
		});
		server.api("orgshowdizaddasyncro", new Handler() {
			public Object handle(Req r) {
				JSONObject user = r.store.user(r.l("user_id"));
				if (user == null)
					return Reply.fail(-1, "用户不存在");
				JSONObject p = new JSONObject();
				for (String key : new String[] { "text", "img_org", "province", "city", "area", "location_mark",
						"is_anonymous", "read_die", "diz_type", "lat", "lon", "single_img_size", "organ_id" })
					p.put(key, r.body.get(key));
				List<String> keys = r.saveFiles("show");
				if (!keys.isEmpty())
					p.put("img_org", UserApi.join(keys));
				if (p.getString("text") == null)
					p.put("text", "");
				long id = r.store.nextId("posts");
				p.put("id", id);
				p.put("club_show_diz_id", id);
				p.put("user_id", user.get("m_id"));
				p.put("create_date", System.currentTimeMillis());
				p.put("praise_num", 0);
				p.put("remark_num", 0);
				p.put("is_checked", 1);
				p.put("is_delete", 0);
				r.store.list("posts").add(p);
				if (p.getIntValue("diz_type") == 3)
					throwBottle(r.store, p, user);
				return view(r.store, p, user.getLong("m_id"));
			}
		});
		server.api("orgshowdizpraisev4", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.store.find("posts", "id", r.l("club_show_diz_id"));
				Long me = r.l("user_follow_id");
				JSONObject user = r.store.user(me);
				if (p == null || user == null)
					return Reply.fail(-1, "动态不存在");
				boolean first = false;
				if (r.i("type", 1) == 2) {
					JSONObject c = new JSONObject();
					c.put("id", r.store.nextId("comments"));
					c.put("club_show_diz_id", p.get("id"));
					c.put("user_publish_id", p.get("user_id"));
					c.put("user_follow_id", me);
					c.put("text", r.s("text"));
					c.put("create_date", System.currentTimeMillis());
					r.store.list("comments").add(c);
					p.put("remark_num", p.getIntValue("remark_num") + 1);
				} else {
					JSONObject praise = praise(r.store, p, me);
					if (r.i("num", 1) < 0) {
						if (praise != null) {
							r.store.list("praises").remove(praise);
							p.put("praise_num", Math.max(0, p.getIntValue("praise_num") - 1));
						}
					} else if (praise == null) {
						praise = new JSONObject();
						praise.put("post_id", p.get("id"));
						praise.put("m_id", me);
						// Unpraising removes only the "praises" record and never the "praiseLog"
						// entry. Praising the same post again therefore answers
						// is_first_time_praise false.
						first = r.store.find("praiseLog", "key", p.get("id") + ":" + me) == null;
						JSONObject log = new JSONObject();
						log.put("key", p.get("id") + ":" + me);
						r.store.list("praiseLog").add(log);
						r.store.list("praises").add(praise);
						p.put("praise_num", p.getIntValue("praise_num") + 1);
					}
				}
				JSONObject o = new JSONObject();
				o.put("diz", view(r.store, p, me));
				o.put("is_first_time_praise", first);
				return o;
			}
		});
		server.api("orgshowdiztextquery", new Handler() {
			public Object handle(Req r) {
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject c : r.store.all("comments", "club_show_diz_id", r.l("club_show_diz_id"))) {
					JSONObject v = (JSONObject) c.clone();
					JSONObject u = r.store.user(c.getLong("user_follow_id"));
					if (u != null) {
						v.put("username", u.get("username"));
						v.put("head_icon", u.get("head_icon"));
					}
					list.add(0, v);
				}
				JSONObject o = r.pageReply("textList", list);
				o.put("firstPageTime", r.l("firstPageDate", System.currentTimeMillis()));
				o.put("newAdd", 0);
				return o;
			}
		});
		server.api("orgshowmydiz", new Handler() {
			public Object handle(Req r) {
				Long author = r.l("user_id");
				if (author == null)
					author = r.l("query_user_id");
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject p : newestFirst(r.store))
					if (Store.same(p.get("user_id"), author))
						list.add(view(r.store, p, r.l("query_user_id")));
				return r.pageReply("orgShowList", list);
			}
		});
		server.api("orgshowdizdelete", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.store.find("posts", "id", r.l("id"));
				if (p == null)
					return Reply.fail(-1, "动态不存在");
				r.store.list("posts").remove(p);
				return null;
			}
		});
		server.api("orgshowdetail", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.store.find("posts", "id", r.l("id"));
				if (p == null)
					return Reply.fail(-1, "动态不存在");
				List<JSONObject> one = new ArrayList<JSONObject>();
				one.add(view(r.store, p, r.l("query_user_id")));
				return r.pageReply("orgShowList", one);
			}
		});
	}

	static List<JSONObject> newestFirst(Store store) {
		List<JSONObject> list = new ArrayList<JSONObject>(store.list("posts"));
		Collections.reverse(list);
		return list;
	}

	static JSONObject praise(Store store, JSONObject post, Long mId) {
		for (JSONObject pr : store.all("praises", "post_id", post.get("id")))
			if (Store.same(pr.get("m_id"), mId))
				return pr;
		return null;
	}

	/** A post as ShowEntity reads it, with its author's name, icon, gender, birth and constellation. */
	static JSONObject view(Store store, JSONObject post, Long viewer) {
		JSONObject v = (JSONObject) post.clone();
		JSONObject u = store.user(post.getLong("user_id"));
		if (u != null) {
			boolean anonymous = post.getIntValue("is_anonymous") == 1;
			v.put("publish_name", anonymous ? "匿名用户" : u.get("username"));
			v.put("publish_icon", anonymous ? null : u.get("head_icon"));
			v.put("publish_gender", u.get("gender"));
			v.put("birth", u.get("birth"));
			v.put("constellation", u.get("constellation"));
		}
		v.put("user_follow_id", viewer != null && praise(store, post, viewer) != null ? viewer : null);
		v.put("url_img", BarServer.URL_IMG);
		v.put("url_web", BarServer.URL_WEB);
		return v;
	}

	/** Hands a drift bottle to one other member with a profile, as a "wish" command from its author. */
	static void throwBottle(Store store, JSONObject post, JSONObject author) {
		List<JSONObject> others = new ArrayList<JSONObject>();
		for (JSONObject u : store.list("users"))
			if (!Store.same(u.get("m_id"), author.get("m_id")) && u.get("mobile") != null
					&& !"".equals(u.get("password")) && u.get("password") != null)
				others.add(u);
		if (others.isEmpty())
			return;
		JSONObject to = others.get(RANDOM.nextInt(others.size()));
		JSONObject content = new JSONObject();
		JSONObject wish = view(store, post, null);
		content.put("wish", wish);
		content.put("url_img", wish);
		JSONObject data = new JSONObject();
		data.put("command_type", "wish");
		data.put("command_show", 1);
		data.put("command_time", System.currentTimeMillis());
		data.put("content", content);
		ImApi.command(store, to.getLong("m_id"), author.getLong("m_id"), "wish", data.toJSONString());
	}
}
