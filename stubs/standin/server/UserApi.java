// Stand-in for the app's server: members. SMS codes (printed: the SMS gateway's stand-in), log in,
// register (/mbmodify with mobile + password for an unknown mobile, as ui/LoginActivity sends it; 100
// roses as a welcome), profile edits and password (/mbmodify), profiles, IM tokens, app config,
// location reports, certificates, album, relations and their lists, visitors, reports, feedback.
// Users: {m_id, mobile, password (MD5 hex of what was typed, as ChangePwdActivity compares it),
// username, name, gender, birth, head_icon, hobbies, ..., rose_total, wallet, gift_total, ...}.
// Relations: {user_master_id, user_record_id, relation_type (0 none, 2 like, 3 blacklist),
// praise_to (1 praised), has_followed (1/0)}, one record per direction; a profile carries the viewer's
// own record first (a zero one when unset), and a like that makes two members friends sends both
// "MeetIM_Friend_AddNew". Album entries (memberAlbum) are image URLs. A new member gets
// "gift_remind" (the gifts the welcome roses exchange for) from the service member.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

/**
 * Serves the member endpoints from the Store's "users", "relations", "visits", "tokens" and
 * related lists. Profiles go out through view, which counts the member's relations and visits on
 * each call. Only the member's own view keeps the password hash.
 */
public class UserApi {

	/** The profile keys a member may change through /mbmodify (counters and money stay the server's). */
	static final Set<String> EDITABLE = new HashSet<String>(Arrays.asList("name", "username", "gender", "birth",
			"email", "phone", "address", "wechat", "qq", "head_icon", "hobbies", "signature", "constellation",
			"age", "config", "duty_name", "duty_tel", "duty_sign", "profession", "mariage_status", "tall",
			"kinsfolk_phone", "zip_code", "user_video", "type_name"));

	/** Roses a new member gets ("注册送初吻" in the ledger). */
	static final long REGISTER_ROSES = 100;

	private static final Random RANDOM = new Random();

	/** The album's photo host: UserInfoActivity and MyPhotoActivity cut the key after "maibow-global/". */
	static final String ALBUM_URL = "http://203.0.113.10:8088/maibow-global/";

	public static void register(BarServer server) {
		server.api("verifycode", new Handler() {
			public Object handle(Req r) {
				String mobile = r.s("mobile");
				if (mobile == null || mobile.isEmpty())
					return Reply.fail(-1, "手机号不能为空");
				// The code is four digits, 1000 to 9999. It is printed to standard output, not
				// sent as an SMS, and the reply carries it too. No handler shown here reads the
				// "sms" list back.
				String code = String.valueOf(1000 + RANDOM.nextInt(9000));
				JSONObject sms = new JSONObject();
				sms.put("mobile", mobile);
				sms.put("code", code);
				sms.put("time", System.currentTimeMillis());
				r.store.list("sms").add(sms);
				System.out.println("【短信】发送到 " + mobile + " 的验证码: " + code);
				JSONObject o = new JSONObject();
				o.put("code", code);
				return o;
			}
		});
		server.api("mblogin", new Handler() {
			public Object handle(Req r) {
				JSONObject u = r.store.find("users", "mobile", r.s("mobile"));
				if (u == null)
					return Reply.fail(-1, "该手机号未注册");
				if (!md5(r.s("password")).equals(u.getString("password")))
					return Reply.fail(-2, "密码错误，请重新输入");
				u.put("login_date", System.currentTimeMillis());
				return view(r.store, u, u.getLong("m_id"));
			}
		});
		server.api("mbmodify", new Handler() {
			public Object handle(Req r) {
				Long mId = r.l("m_id");
				String mobile = r.s("mobile");
				JSONObject u = mId != null ? r.store.user(mId) : null;
				if (u == null && mobile != null && !mobile.isEmpty())
					u = r.store.find("users", "mobile", mobile);
				if (u == null) {
					// 注册: 手机号 + 密码
					if (mobile == null || mobile.isEmpty() || r.s("password") == null)
						return Reply.fail(-1, "用户不存在");
					u = newUser(r.store, mobile);
					u.put("rose_total", REGISTER_ROSES);
					GiftApi.ledger(r.store, u.getLong("m_id"), 8, 0, REGISTER_ROSES, null);
					giftRemind(r.store, u.getLong("m_id"));
				}
				for (String key : r.body.keySet())
					if (EDITABLE.contains(key))
						u.put(key, r.body.get(key));
				if (r.s("password") != null)
					u.put("password", md5(r.s("password")));
				List<String> keys = r.saveFiles("head");
				if (!keys.isEmpty())
					u.put("head_icon", keys.get(0));
				u.put("modify_date", System.currentTimeMillis());
				return view(r.store, u, u.getLong("m_id"));
			}
		});
		server.api("mbdetailqueryv3", new Handler() {
			public Object handle(Req r) {
				JSONObject u;
				if (r.l("m_id") != null) {
					u = r.store.user(r.l("m_id"));
				} else {
					u = r.store.find("users", "mobile", r.s("mobile"));
					if (u == null)
						return new JSONArray();
				}
				if (u == null)
					return null;
				Long viewer = r.l("query_user_id");
				if (viewer != null && !Store.same(viewer, u.get("m_id")) && r.store.user(viewer) != null
						&& !r.b("simple_mode")) {
					JSONObject visit = new JSONObject();
					visit.put("master_m_id", u.get("m_id"));
					visit.put("visit_m_id", viewer);
					visit.put("last_visit_date", System.currentTimeMillis());
					r.store.list("visits").add(visit);
				}
				return view(r.store, u, viewer);
			}
		});
		server.api("memberToken", new Handler() {
			public Object handle(Req r) {
				JSONObject u = r.store.user(r.l("m_id"));
				if (u == null)
					return Reply.fail(-1, "用户不存在");
				JSONObject o = new JSONObject();
				o.put("token", token(r.store, u.getLong("m_id")));
				return o;
			}
		});
		server.api("feedback", new Handler() {
			public Object handle(Req r) {
				JSONObject f = (JSONObject) r.body.clone();
				f.put("create_time", System.currentTimeMillis());
				r.store.list("feedback").add(f);
				return null;
			}
		});
		server.api("appversionv2_1", new Handler() {
			public Object handle(Req r) {
				JSONObject o = (JSONObject) r.store.seed.getJSONObject("appversion").clone();
				o.put("url_web", BarServer.URL_WEB);
				return o;
			}
		});
		server.api("tags", new Handler() {
			public Object handle(Req r) {
				JSONObject o = new JSONObject();
				o.put("tags", r.store.seed.getJSONArray("tags"));
				return o;
			}
		});
		server.api("appresrecordv2", new Handler() {
			public Object handle(Req r) {
				JSONObject u = r.store.user(r.l("m_id"));
				if (u != null)
					for (String key : new String[] { "last_lat", "last_lon", "last_city", "last_area", "last_province" })
						if (r.body.containsKey(key))
							u.put(key, r.body.get(key));
				return null;
			}
		});
		server.api("mbextramodify", new Handler() {
			public Object handle(Req r) {
				JSONObject u = r.store.user(r.l("m_id"));
				if (u == null)
					return Reply.fail(-1, "用户不存在");
				List<String> keys = r.saveFiles("duty");
				if (keys.isEmpty())
					return Reply.fail(-2, "请上传图片");
				u.put("duty_img", keys.get(0));
				u.put("verify_state", 1);
				return view(r.store, u, u.getLong("m_id"));
			}
		});
		server.api("mbdocs", new Handler() {
			public Object handle(Req r) {
				JSONObject u = r.store.user(r.l("m_id"));
				if (u == null)
					return Reply.fail(-1, "用户不存在");
				JSONObject doc = (JSONObject) r.body.clone();
				List<String> keys = r.saveFiles("docs");
				if (!keys.isEmpty()) {
					doc.put("ic_card_img", keys.get(0));
					u.put("ic_card_img", keys.get(0));
					u.put("ic_card_time", System.currentTimeMillis());
				}
				doc.put("create_time", System.currentTimeMillis());
				r.store.list("docs").add(doc);
				return null;
			}
		});
		server.api("albumoperatev2", new Handler() {
			public Object handle(Req r) {
				JSONObject u = r.store.user(r.l("m_id"));
				if (u == null)
					return Reply.fail(-1, "用户不存在");
				List<String> album = new ArrayList<String>();
				String current = u.getString("memberAlbum");
				if (current != null && !current.isEmpty())
					album.addAll(Arrays.asList(current.split(",")));
				int type = r.i("type", 3);
				if (type == 1) {
					String files = r.s("files");
					if (files != null && !files.isEmpty())
						for (String f : files.split(","))
							album.add(ALBUM_URL + f);
					for (String f : r.saveFiles("album"))
						album.add(ALBUM_URL + f);
				} else if (type == 2) {
					for (String f : String.valueOf(r.s("files")).split(","))
						for (int i = album.size() - 1; i >= 0; i--)
							if (f.equals(album.get(i)) || album.get(i).endsWith("/" + f))
								album.remove(i);
				}
				u.put("memberAlbum", join(album));
				JSONObject o = new JSONObject();
				o.put("memberAlbum", join(album));
				o.put("url_web", ALBUM_URL);
				o.put("url_img", BarServer.URL_IMG);
				return o;
			}
		});
		server.api("memberaddfriendsv2_1", new Handler() {
			public Object handle(Req r) {
				Long master = r.l("user_master_id");
				Long record = r.l("user_record_id");
				if (r.store.user(master) == null || r.store.user(record) == null)
					return Reply.fail(-1, "用户不存在");
				JSONObject rel = relation(r.store, master, record, true);
				if (r.body.containsKey("has_followed")) {
					rel.put("has_followed", r.i("has_followed", 0));
					return rel;
				}
				if (r.i("praise_to", 0) == 1) {
					rel.put("praise_to", 1);
					rel.put("last_praise_time", System.currentTimeMillis());
					JSONObject back = relation(r.store, record, master, false);
					JSONObject o = new JSONObject();
					o.put("user_master_id", master);
					o.put("user_record_id", record);
					o.put("praise_to", 1);
					o.put("interPraise", back != null && back.getIntValue("praise_to") == 1);
					return o;
				}
				boolean was = rel.getIntValue("relation_type") == 2;
				rel.put("relation_type", r.i("relation_type", 0));
				rel.put("create_date", System.currentTimeMillis());
				JSONObject back = relation(r.store, record, master, false);
				// Both members get MeetIM_Friend_AddNew only when this call makes the like mutual.
				// The record must not have been type 2 before, must be type 2 now, and the reverse
				// record must also be type 2. Repeating a like sends nothing.
				if (!was && rel.getIntValue("relation_type") == 2 && back != null && back.getIntValue("relation_type") == 2) {
					// 互相喜欢: 成为好友
					GameApi.command(r.store, master, record, "MeetIM_Friend_AddNew", friend(r.store, record));
					GameApi.command(r.store, record, master, "MeetIM_Friend_AddNew", friend(r.store, master));
				}
				return rel;
			}
		});
		server.api("memberqueryfriendsv2", new Handler() {
			public Object handle(Req r) {
				JSONObject o = r.pageReply("memberList", relationList(r));
				return o;
			}
		});
		server.api("visitorlist", new Handler() {
			public Object handle(Req r) {
				Long master = r.l("master_m_id");
				boolean mine = r.i("query_type", 1) == 2;
				List<JSONObject> users = new ArrayList<JSONObject>();
				List<JSONObject> visits = r.store.all("visits", mine ? "visit_m_id" : "master_m_id", master);
				Set<Long> seen = new HashSet<Long>();
				// Visits are walked newest first, and the seen set keeps one row per member. For
				// example, visits A, B, A give A with sum 2, then B with sum 1.
				for (int i = visits.size() - 1; i >= 0; i--) {
					JSONObject v = visits.get(i);
					Long id = v.getLong(mine ? "master_m_id" : "visit_m_id");
					JSONObject u = r.store.user(id);
					if (u == null || !seen.add(id))
						continue;
					JSONObject view = view(r.store, u, master);
					view.put("visit_m_id", v.get("visit_m_id"));
					view.put("master_m_id", v.get("master_m_id"));
					view.put("last_visit_date", v.get("last_visit_date"));
					int sum = 0;
					for (JSONObject w : visits)
						if (Store.same(w.get(mine ? "master_m_id" : "visit_m_id"), id))
							sum++;
					view.put("sum", (long) sum);
					users.add(view);
				}
				return r.pageReply("visitorList", users);
			}
		});
		server.api("accusation", new Handler() {
			public Object handle(Req r) {
				JSONObject a = (JSONObject) r.body.clone();
				a.put("create_time", System.currentTimeMillis());
				r.store.list("accusations").add(a);
				return null;
			}
		});
	}

	static JSONObject newUser(Store store, String mobile) {
		JSONObject u = new JSONObject();
		u.put("m_id", store.nextId("users"));
		u.put("mobile", mobile);
		u.put("rose_total", 0L);
		u.put("wallet", 0.0);
		u.put("gift_total", 0.0);
		u.put("consum_total", 0.0);
		u.put("cocktail_total", 0L);
		u.put("affinity", 0);
		u.put("is_enabled", true);
		u.put("create_date", System.currentTimeMillis());
		store.list("users").add(u);
		return u;
	}

	/**
	 * A member as the app reads it: own view with the password's MD5, others' without it and with
	 * the relation records between viewer and member (viewer's first), has_followed and relation_type.
	 */
	static JSONObject view(Store store, JSONObject u, Long viewer) {
		JSONObject v = (JSONObject) u.clone();
		Long id = u.getLong("m_id");
		v.put("url_img", BarServer.URL_IMG);
		v.put("url_web", BarServer.URL_WEB);
		int praised = 0, liked = 0, likes = 0;
		for (JSONObject rel : store.list("relations")) {
			if (Store.same(rel.get("user_record_id"), id)) {
				if (rel.getIntValue("praise_to") == 1)
					praised++;
				if (rel.getIntValue("relation_type") == 2)
					liked++;
			} else if (Store.same(rel.get("user_master_id"), id) && rel.getIntValue("relation_type") == 2) {
				likes++;
			}
		}
		v.put("praise_total", praised);
		v.put("be_like_total", (long) liked);
		v.put("like_total", (long) likes);
		v.put("visit_times", (long) store.all("visits", "master_m_id", id).size());
		JSONObject table = u.get("d_id") == null ? null : store.find("tables", "id", u.get("d_id"));
		v.put("table_name", table == null ? null : table.get("table_name"));
		if (viewer == null || !Store.same(viewer, id)) {
			v.remove("password");
			JSONArray relations = new JSONArray();
			JSONObject mine = viewer == null ? null : relation(store, viewer, id, false);
			JSONObject theirs = viewer == null ? null : relation(store, id, viewer, false);
			if (viewer != null) {
				// 自己的记录在前, 没有时为零记录
				JSONObject own = new JSONObject();
				own.put("user_master_id", viewer);
				own.put("user_record_id", id);
				own.put("relation_type", 0);
				relations.add(mine != null ? mine : own);
			}
			if (theirs != null)
				relations.add(theirs);
			v.put("relation", relations);
			v.put("has_followed", mine != null && mine.getIntValue("has_followed") == 1);
			v.put("relation_type", mine == null ? 0 : mine.getIntValue("relation_type"));
			v.put("has_praise", mine == null ? 0 : mine.getIntValue("praise_to"));
		}
		return v;
	}

	/** A short view for lists (no relations). */
	static JSONObject brief(Store store, Long mId) {
		JSONObject u = store.user(mId);
		if (u == null)
			return null;
		JSONObject v = (JSONObject) u.clone();
		v.remove("password");
		v.put("url_img", BarServer.URL_IMG);
		v.put("url_web", BarServer.URL_WEB);
		return v;
	}

	static JSONObject relation(Store store, Long master, Long record, boolean create) {
		for (JSONObject rel : store.list("relations"))
			if (Store.same(rel.get("user_master_id"), master) && Store.same(rel.get("user_record_id"), record))
				return rel;
		if (!create)
			return null;
		JSONObject rel = new JSONObject();
		rel.put("user_master_id", master);
		rel.put("user_record_id", record);
		rel.put("relation_type", 0);
		store.list("relations").add(rel);
		return rel;
	}

	/**
	 * The lists of /memberqueryfriendsv2 by relation_type: 15 friends (whom I like), 12 whom I follow,
	 * 16 who likes me, 17 whom I like, 18 whom I praised, 19 who praised me; rankings: 7 popularity,
	 * 8 and 14 spending, 4/6/10 affinity, 11 popularity; 6/10/11/14 only members seen in the bar
	 * organ_id; gender 1/2 filters.
	 */
	static List<JSONObject> relationList(Req r) {
		final Store store = r.store;
		int type = r.i("relation_type", 15);
		Long me = r.l("user_master_id");
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (type == 12 || type == 15 || type == 16 || type == 17 || type == 18 || type == 19) {
			// Types 16 and 19 read records where the caller is user_record_id; the other types
			// read records where the caller is user_master_id. The result is reversed so that the
			// newest relation records come first.
			boolean mineSide = type != 16 && type != 19;
			for (JSONObject rel : store.list("relations")) {
				Long other = mineSide ? rel.getLong("user_record_id") : rel.getLong("user_master_id");
				if (!Store.same(mineSide ? rel.get("user_master_id") : rel.get("user_record_id"), me))
					continue;
				boolean hit = type == 12 ? rel.getIntValue("has_followed") == 1
						: type == 18 || type == 19 ? rel.getIntValue("praise_to") == 1
								: rel.getIntValue("relation_type") == 2;
				JSONObject u = store.user(other);
				if (hit && u != null) {
					JSONObject v = view(store, u, me);
					v.put("create_time", rel.get(type == 18 || type == 19 ? "last_praise_time" : "create_date"));
					JSONObject back = relation(store, rel.getLong("user_record_id"), rel.getLong("user_master_id"), false);
					if (type == 16 || type == 17)
						v.put("relation_type", back != null && back.getIntValue("relation_type") == 2 ? 2 : null);
					out.add(v);
				}
			}
			Collections.reverse(out);
			return out;
		}
		int gender = r.i("gender", 0);
		Long organ = r.l("organ_id");
		boolean inBar = organ != null && organ > 0 && (type == 6 || type == 10 || type == 11 || type == 14);
		for (JSONObject u : store.list("users")) {
			if ((gender == 1 || gender == 2) && u.getIntValue("gender") != gender)
				continue;
			if (inBar && !Store.same(u.get("scan_org_id"), organ))
				continue;
			if (u.getString("username") == null)
				continue;
			JSONObject v = view(store, u, me);
			if (type == 7)
				v.put("affinity", v.getIntValue("be_like_total") + v.getIntValue("praise_total"));
			if (type == 10 || type == 11)
				today(store, v);
			out.add(v);
		}
		final String key = type == 8 || type == 14 ? "consum_total" : type == 10 ? "s_sum_quantity"
				: type == 11 ? "s_sum_consum" : "affinity";
		// The s_ keys (types 10 and 11) sort on today's sums alone. Every other key adds
		// praise_total before the descending compare.
		Collections.sort(out, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(b.getDoubleValue(key) + (key.startsWith("s_") ? 0 : b.getDoubleValue("praise_total")),
						a.getDoubleValue(key) + (key.startsWith("s_") ? 0 : a.getDoubleValue("praise_total")));
			}
		});
		return out;
	}

	/** Today's roses: s_sum_quantity received (gifts and package shares), s_sum_consum given (gifts and packages). */
	static void today(Store store, JSONObject v) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long start = c.getTimeInMillis();
		Object id = v.get("m_id");
		double got = 0, gave = 0;
		for (JSONObject g : store.list("giftRecords"))
			if (g.getLongValue("create_time") >= start) {
				if (Store.same(g.get("receiver_m_id"), id))
					got += g.getDoubleValue("total_price");
				if (Store.same(g.get("sender_m_id"), id))
					gave += g.getDoubleValue("total_price");
			}
		for (JSONObject g : store.all("receives", "m_id", id))
			if (g.get("order_no") == null && g.getLongValue("receive_time") >= start)
				got += g.getDoubleValue("quantity");
		for (JSONObject p : store.all("packages", "creator_m_id", id))
			if (p.get("order_no") == null && p.getLongValue("create_time") >= start)
				gave += p.getDoubleValue("quantity");
		v.put("s_sum_quantity", got);
		v.put("s_sum_consum", gave);
	}

	/** "gift_remind" from the service member: the gift shop's gifts the welcome roses exchange for. */
	static void giftRemind(Store store, Long mId) {
		JSONArray gifts = new JSONArray();
		for (JSONObject g : store.list("gifts"))
			if (g.getDoubleValue("exchange_number") <= REGISTER_ROSES)
				gifts.add(g);
		if (gifts.isEmpty())
			return;
		JSONObject data = new JSONObject();
		data.put("command_type", "gift_remind");
		data.put("command_show", 1);
		data.put("command_action", "");
		data.put("command_time", System.currentTimeMillis());
		data.put("content", gifts);
		ImApi.command(store, mId, BarApi.SERVICE_M_ID, "gift_remind", data.toJSONString());
	}

	/** The command data of a new friend (MessageCommandDataEntity). */
	static JSONObject friend(Store store, Long mId) {
		JSONObject u = store.user(mId);
		JSONObject c = new JSONObject();
		for (String key : new String[] { "m_id", "username", "head_icon", "gender" })
			c.put(key, u.get(key));
		return c;
	}

	/** The member's IM token (one per member, kept). */
	static String token(Store store, Long mId) {
		JSONObject t = store.find("tokens", "m_id", mId);
		if (t == null) {
			t = new JSONObject();
			t.put("m_id", mId);
			t.put("token", UUID.randomUUID().toString().replace("-", ""));
			store.list("tokens").add(t);
		}
		return t.getString("token");
	}

	static String md5(String text) {
		if (text == null)
			return "";
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes)
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String join(List<String> parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(p);
		}
		return sb.toString();
	}
}
