// Stand-in for the app's server: invitations (members' bar activities). Publish (approved at once:
// act_check_state 2, as no one reviews here), search words, lists, detail, like / comment / grade /
// complain (/orgfollow; a complaint sends the publisher the IM notice act_msg / act_accusation),
// comments, enrol, pay the enrolment (wallet for real; Alipay/WeChat get their beans and stay unpaid),
// confirm, my lists, enrolment list, answer a complaint, expiry reminder, a member's activity summary.
// Enrolments: {id, act_id, m_id, order_no, action_state (1 enrolled), action_pay_state (1 paid), ...}.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

public class ActApi {

	static final int LIKE = 3, COMMENT = 1, GRADE = 2, COMPLAIN = 4;
	static final List<String> TYPES = Arrays.asList("聚会", "夜店", "运动", "户外", "电影", "音乐", "其他");

	public static void register(BarServer server) {
		server.api("orgactpublish", new Handler() {
			public Object handle(Req r) {
				JSONObject user = r.store.user(r.l("m_id"));
				if (user == null)
					return Reply.fail(-1, "用户不存在");
				JSONObject a = (JSONObject) r.body.clone();
				List<String> keys = r.saveFiles("act");
				if (a.getString("act_img") != null && !keys.isEmpty())
					keys.add(0, a.getString("act_img")); // 选中的系统背景在前
				if (!keys.isEmpty())
					a.put("act_img", UserApi.join(keys));
				long id = r.store.nextId("acts");
				a.put("id", id);
				a.put("act_id", id);
				a.put("act_check_state", 2);
				// the lists show act_type as an index (1-7) into their built-in type names
				int type = TYPES.indexOf(a.getString("act_type_name"));
				a.put("act_type", type < 0 ? TYPES.size() : type + 1);
				a.put("create_time", System.currentTimeMillis());
				JSONObject bar = nearestBar(r.store, user);
				if (a.get("city_code") == null && user.get("last_city") != null)
					a.put("city_code", user.get("last_city"));
				if (bar != null && a.get("org_id") == null)
					a.put("org_id", bar.get("id"));
				r.store.list("acts").add(a);
				return view(r.store, a, user.getLong("m_id"));
			}
		});
		server.api("orgactkeywords", new Handler() {
			public Object handle(Req r) {
				return r.store.seed.getJSONArray("keywords");
			}
		});
		server.api("orgactlistv2", new Handler() {
			public Object handle(Req r) {
				final int type = r.i("query_type", 3);
				final double lat = r.d("lat", 0), lon = r.d("lon", 0);
				String words = r.s("key_words");
				String city = r.s("city_name");
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject a : r.store.list("acts")) {
					if (a.getIntValue("act_check_state") != 2)
						continue;
					if (type == 5 && words != null && !words.isEmpty() && !contains(a, "info_title", words)
							&& !contains(a, "act_desc", words) && !contains(a, "act_type_name", words)
							&& !contains(a, "address", words))
						continue;
					if (type != 5 && city != null && a.get("city_code") != null && !city.equals(a.getString("city_code")))
						continue;
					JSONObject v = view(r.store, a, r.l("query_user_id"));
					if (lat != 0 || lon != 0)
						v.put("distance", BarApi.distance(lat, lon, a.getDoubleValue("act_lat"), a.getDoubleValue("act_lon")));
					list.add(0, v);
				}
				Collections.sort(list, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						if (type == 1)
							return b.getIntValue("praise_num") - a.getIntValue("praise_num");
						if (type == 2)
							return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
						if (type == 4)
							return Long.compare(a.getLongValue("act_pub_time"), b.getLongValue("act_pub_time"));
						return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
					}
				});
				return listReply(r, list);
			}
		});
		server.api("orgactdetail", new Handler() {
			public Object handle(Req r) {
				JSONObject a = r.store.find("acts", "id", r.l("act_id"));
				if (a == null)
					return Reply.fail(-1, "活动不存在");
				return view(r.store, a, r.l("m_id"));
			}
		});
		server.api("orgfollow", new Handler() {
			public Object handle(Req r) {
				return follow(r);
			}
		});
		server.api("orgflist", new Handler() {
			public Object handle(Req r) {
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject f : r.store.all("actFollows", "act_id", r.l("act_id")))
					if (f.getIntValue("type") == r.i("type", COMMENT)) {
						JSONObject v = (JSONObject) f.clone();
						JSONObject u = r.store.user(f.getLong("act_follow_m_id"));
						if (u != null) {
							v.put("username", u.get("username"));
							v.put("head_icon", u.get("head_icon"));
						}
						v.put("user_follow_id", f.get("act_follow_m_id"));
						v.put("user_publish_id", f.get("act_publish_m_id"));
						list.add(0, v);
					}
				JSONObject o = r.pageReply("follow", list);
				o.put("firstPageTime", r.l("firstPageTime", System.currentTimeMillis()));
				o.put("newAdd", 0);
				return o;
			}
		});
		server.api("actenroll", new Handler() {
			public Object handle(Req r) {
				JSONObject a = r.store.find("acts", "id", r.l("act_id"));
				JSONObject user = r.store.user(r.l("m_id"));
				if (a == null || user == null)
					return Reply.fail(-1, "活动不存在");
				if (Store.same(a.get("m_id"), user.get("m_id")))
					return Reply.fail(-2, "不能报名自己发起的活动");
				JSONObject e = enrollOf(r.store, a.getLong("id"), user.getLong("m_id"));
				if (e != null && e.getIntValue("action_state") == 1)
					return Reply.fail(-3, "您已报名该活动");
				if (e == null) {
					e = new JSONObject();
					long id = r.store.nextId("enrolls");
					e.put("id", id);
					e.put("act_id", a.get("id"));
					e.put("m_id", user.get("m_id"));
					e.put("order_no", "A" + System.currentTimeMillis() + id);
					e.put("action_state", 0);
					e.put("action_pay_state", 0);
					r.store.list("enrolls").add(e);
				}
				for (String key : new String[] { "username", "gender", "mobile", "enroll_num", "act_amount", "lat", "lon",
						"address", "city" })
					if (r.body.containsKey(key))
						e.put(key, r.body.get(key));
				if (e.get("act_amount") == null)
					e.put("act_amount", 0);
				e.put("head_icon", user.get("head_icon"));
				e.put("action_id", a.get("id"));
				e.put("action_time", System.currentTimeMillis());
				e.put("is_valide", 1);
				JSONObject o = new JSONObject();
				o.put("enroll", e);
				o.put("code", 1);
				return o;
			}
		});
		server.api("actenrollprepayv2", new Handler() {
			public Object handle(Req r) {
				JSONObject e = r.store.find("enrolls", "id", r.l("id"));
				JSONObject user = r.store.user(r.l("m_id"));
				if (e == null || user == null)
					return Reply.fail(-1, "报名信息不存在");
				if (e.getIntValue("action_pay_state") == 1)
					return Reply.fail(-2, "已付款");
				JSONObject a = r.store.find("acts", "id", e.get("act_id"));
				double amount = a == null ? 0 : a.getDoubleValue("earnest_money");
				if (amount <= 0)
					amount = r.d("wallet_division", r.d("act_amount", 0));
				int method = r.i("pay_method", 0);
				if (method == OrderApi.PAY_WALLET) {
					if (user.getDoubleValue("wallet") < amount)
						return Reply.fail(-3, "钱包余额不足");
					user.put("wallet", user.getDoubleValue("wallet") - amount);
					GiftApi.ledger(r.store, user.getLong("m_id"), 14, -amount, 0, a == null ? null : a.getString("info_title"));
					JSONObject publisher = a == null ? null : r.store.user(a.getLong("m_id"));
					if (publisher != null) {
						publisher.put("wallet", publisher.getDoubleValue("wallet") + amount);
						GiftApi.ledger(r.store, publisher.getLong("m_id"), 19, amount, 0, a.getString("info_title"));
					}
					e.put("action_pay_state", 1);
					e.put("action_state", 1);
					e.put("pay_method", method);
					JSONObject o = new JSONObject();
					o.put("order_no", e.get("order_no"));
					return o;
				}
				JSONObject order = new JSONObject();
				order.put("order_no", e.get("order_no"));
				order.put("id", e.get("id"));
				order.put("amount", amount);
				order.put("organ_name", a == null ? "活动" : a.getString("info_title"));
				order.put("good_images", "活动报名");
				return OrderApi.pay(r, order, method);
			}
		});
		server.api("actpayconfirm", new Handler() {
			public Object handle(Req r) {
				JSONObject e = r.store.find("enrolls", "id", r.l("id"));
				if (e == null)
					e = r.store.find("enrolls", "order_no", r.s("order_no"));
				if (e == null)
					return Reply.fail(-1, "报名信息不存在");
				JSONObject a = r.store.find("acts", "id", e.get("act_id"));
				boolean free = a != null && (a.getIntValue("enroll_method") == 3 || a.getDoubleValue("earnest_money") <= 0);
				if (free) {
					e.put("action_state", 1);
					e.put("action_pay_state", 1);
				}
				if (e.getIntValue("action_pay_state") != 1)
					return Reply.fail(-2, "报名未付款");
				return e;
			}
		});
		server.api("myorgactlist", new Handler() {
			public Object handle(Req r) {
				Long me = r.l("query_user_id");
				int type = r.i("query_type", 1);
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject a : r.store.list("acts")) {
					boolean hit;
					if (type == 1) {
						hit = Store.same(a.get("m_id"), me);
					} else if (type == 2) {
						hit = liked(r.store, a.getLong("id"), me) != null;
					} else {
						JSONObject e = enrollOf(r.store, a.getLong("id"), me);
						hit = e != null && e.getIntValue("action_state") == 1;
					}
					if (hit)
						list.add(0, view(r.store, a, me));
				}
				return listReply(r, list);
			}
		});
		server.api("actenrolllist", new Handler() {
			public Object handle(Req r) {
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject e : r.store.all("enrolls", "act_id", r.l("act_id")))
					if (e.getIntValue("action_state") == 1)
						list.add(e);
				JSONObject o = r.pageReply("action", list);
				o.put("current_time", System.currentTimeMillis());
				return o;
			}
		});
		server.api("accusrev", new Handler() {
			public Object handle(Req r) {
				JSONObject f = r.store.find("actFollows", "id", r.l("follow_id"));
				if (f == null)
					return Reply.fail(-1, "投诉不存在");
				f.put("accusrev", r.s("text"));
				f.put("accusrev_time", System.currentTimeMillis());
				return null;
			}
		});
		server.api("actupdate", new Handler() {
			public Object handle(Req r) {
				JSONObject e = r.store.find("enrolls", "order_no", r.s("order_no"));
				if (e == null)
					return Reply.fail(-1, "报名信息不存在");
				e.put("expiration_remind", r.i("expiration_remind", 0));
				return null;
			}
		});
		server.api("actusersummary", new Handler() {
			public Object handle(Req r) {
				return summary(r.store, r.l("target_user_id"));
			}
		});
	}

	/** An activity as InvitationEntity reads it, with the viewer's like, enrolment and grade. */
	static JSONObject view(Store store, JSONObject a, Long viewer) {
		JSONObject v = (JSONObject) a.clone();
		Long id = a.getLong("id");
		JSONObject publisher = store.user(a.getLong("m_id"));
		if (publisher != null) {
			v.put("username", publisher.get("username"));
			v.put("head_icon", publisher.get("head_icon"));
			v.put("gender", publisher.get("gender"));
		}
		int likes = 0, comments = 0, male = 0, female = 0, scores = 0;
		double scoreSum = 0;
		for (JSONObject f : store.all("actFollows", "act_id", id)) {
			if (f.getIntValue("type") == LIKE)
				likes++;
			else if (f.getIntValue("type") == COMMENT)
				comments++;
			else if (f.getIntValue("type") == GRADE) {
				scores++;
				scoreSum += f.getDoubleValue("score");
			}
		}
		for (JSONObject e : store.all("enrolls", "act_id", id))
			if (e.getIntValue("action_state") == 1) {
				if (e.getIntValue("gender") == 2)
					female++;
				else
					male++;
			}
		v.put("praise_num", likes);
		v.put("remark_num", comments);
		v.put("join_male_num", male);
		v.put("join_female_num", female);
		v.put("numbers", male + female);
		v.put("averge_score", scores == 0 ? 0 : scoreSum / scores);
		v.put("firstpagetime", System.currentTimeMillis());
		v.put("has_praised", liked(store, id, viewer) != null ? 1 : 2);
		JSONObject e = viewer == null ? null : enrollOf(store, id, viewer);
		v.put("has_enrolled", e != null && e.getIntValue("action_state") == 1 ? 1 : 0);
		if (e != null) {
			v.put("action_state", e.get("action_state"));
			v.put("action_pay_state", e.get("action_pay_state"));
			v.put("order_no", e.get("order_no"));
			v.put("id_action", e.get("id"));
			v.put("expiration_remind", e.get("expiration_remind"));
		}
		// MineActFragment offers rating and complaint while has_scored / has_accused are absent
		for (JSONObject f : store.all("actFollows", "act_id", id))
			if (Store.same(f.get("act_follow_m_id"), viewer)) {
				if (f.getIntValue("type") == GRADE) {
					v.put("has_scored", 1);
					v.put("score_value", f.get("score"));
				}
				if (f.getIntValue("type") == COMPLAIN)
					v.put("has_accused", 1);
				if (f.getIntValue("type") == COMMENT)
					v.put("has_commented", 1);
			}
		return v;
	}

	static JSONObject listReply(Req r, List<JSONObject> list) {
		JSONObject o = r.pageReply("activityList", list);
		o.put("current_time", System.currentTimeMillis());
		return o;
	}

	static Object follow(Req r) {
		Store store = r.store;
		JSONObject a = store.find("acts", "id", r.l("act_id"));
		Long me = r.l("act_follow_m_id");
		if (a == null || store.user(me) == null)
			return Reply.fail(-1, "活动不存在");
		int type = r.i("type", COMMENT);
		if (type == LIKE) {
			JSONObject old = liked(store, a.getLong("id"), me);
			if (r.i("is_delete", 0) == 1) {
				if (old != null)
					store.list("actFollows").remove(old);
			} else if (old == null) {
				add(r, a, me, type);
			}
		} else if (type == GRADE) {
			for (JSONObject f : store.all("actFollows", "act_id", a.get("id")))
				if (f.getIntValue("type") == GRADE && Store.same(f.get("act_follow_m_id"), me))
					return Reply.fail(-2, "您已评分");
			add(r, a, me, type);
		} else {
			JSONObject f = add(r, a, me, type);
			if (type == COMPLAIN)
				accused(store, a, f);
		}
		JSONObject v = view(store, a, me);
		JSONObject o = new JSONObject();
		o.put("act", v);
		o.put("diz", v);
		o.put("follow", v);
		return o;
	}

	static JSONObject add(Req r, JSONObject a, Long me, int type) {
		JSONObject f = new JSONObject();
		f.put("id", r.store.nextId("actFollows"));
		f.put("act_id", a.get("id"));
		f.put("act_publish_m_id", a.get("m_id"));
		f.put("act_follow_m_id", me);
		f.put("type", type);
		f.put("text", r.s("text"));
		f.put("score", r.l("score"));
		f.put("create_date", System.currentTimeMillis());
		List<String> keys = r.saveFiles("complaint");
		if (!keys.isEmpty())
			f.put("img", keys.get(0));
		r.store.list("actFollows").add(f);
		return f;
	}

	/** The publisher's notice of an anonymous complaint (act_msg / act_accusation), from the service account. */
	static void accused(Store store, JSONObject a, JSONObject f) {
		JSONObject act = view(store, a, a.getLong("m_id"));
		act.put("text", f.get("text"));
		JSONObject content = new JSONObject();
		content.put("act", act);
		content.put("t_organ_act_follow", f.get("id"));
		content.put("audit_time", f.get("create_date"));
		JSONObject data = new JSONObject();
		data.put("command_type", "act_msg");
		data.put("command_subtype", "act_accusation");
		data.put("command_show", 1);
		data.put("command_action", "");
		data.put("command_time", f.get("create_date"));
		data.put("content", content);
		ImApi.command(store, a.getLong("m_id"), store.seed.getJSONObject("appversion").getLong("service_m_id"), "act_msg",
				data.toJSONString());
	}

	static JSONObject liked(Store store, Long actId, Long mId) {
		if (mId == null)
			return null;
		for (JSONObject f : store.all("actFollows", "act_id", actId))
			if (f.getIntValue("type") == LIKE && Store.same(f.get("act_follow_m_id"), mId))
				return f;
		return null;
	}

	static JSONObject enrollOf(Store store, Long actId, Long mId) {
		for (JSONObject e : store.all("enrolls", "act_id", actId))
			if (Store.same(e.get("m_id"), mId))
				return e;
		return null;
	}

	static boolean contains(JSONObject o, String key, String words) {
		String v = o.getString(key);
		return v != null && v.contains(words);
	}

	static JSONObject nearestBar(Store store, JSONObject user) {
		Long org = user.getLong("scan_org_id");
		return org == null ? null : store.find("bars", "id", org);
	}

	/**
	 * /actusersummary: counts of published, enrolled and liked activities (q_type 1/2/3, with their
	 * pictures), and the average grade of the member's activities last month and this month.
	 */
	static Object summary(Store store, Long mId) {
		JSONArray summary = new JSONArray();
		for (int q = 1; q <= 3; q++) {
			int n = 0;
			StringBuilder imgs = new StringBuilder();
			for (JSONObject a : store.list("acts")) {
				Long id = a.getLong("id");
				JSONObject e = enrollOf(store, id, mId);
				boolean hit = q == 1 ? Store.same(a.get("m_id"), mId)
						: q == 2 ? e != null && e.getIntValue("action_state") == 1 : liked(store, id, mId) != null;
				if (hit) {
					n++;
					if (a.getString("act_img") != null && imgs.length() == 0)
						imgs.append(a.getString("act_img"));
				}
			}
			JSONObject s = new JSONObject();
			s.put("q_type", q);
			s.put("numbers", n);
			s.put("act_img", imgs.toString());
			summary.add(s);
		}
		Calendar cal = Calendar.getInstance();
		int thisMonth = cal.get(Calendar.MONTH) + 1;
		cal.add(Calendar.MONTH, -1);
		int lastMonth = cal.get(Calendar.MONTH) + 1;
		JSONArray averge = new JSONArray();
		for (int month : new int[] { lastMonth, thisMonth }) {
			double sum = 0;
			int n = 0;
			for (JSONObject f : store.all("actFollows", "act_publish_m_id", mId))
				if (f.getIntValue("type") == GRADE) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(f.getLongValue("create_date"));
					if (c.get(Calendar.MONTH) + 1 == month) {
						sum += f.getDoubleValue("score");
						n++;
					}
				}
			JSONObject m = new JSONObject();
			m.put("month", month);
			m.put("round", n == 0 ? 0 : sum / n);
			averge.add(m);
		}
		JSONObject o = new JSONObject();
		o.put("summary", summary);
		o.put("averge", averge);
		o.put("url_img", BarServer.URL_IMG);
		o.put("url_web", BarServer.URL_WEB);
		return o;
	}
}
