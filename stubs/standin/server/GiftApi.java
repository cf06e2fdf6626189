// Stand-in for the app's server: roses, gifts and the wallet. Send roses and gifts, rose packages
// (private, luck, average, drinks, adventure; a bar-wide one checks the login password and needs its
// creator scanned into that bar, else success with errorMsg "-1") and grabbing them (a drinks
// package is taken and confirmed at once by /ordergiftconfirm, by p_id or order_no), receive lists,
// the gift shop and its exchange orders, cash out, roses to wallet, and the ledger (/mbpropqueryv2).
// Chat gifts (/givegiftdirect) are the three of appversion's "gift" list (90 rose, 91 cocktail,
// 92 chocolate) or a gift-shop item; a new adventure package (a challenge) goes to its targets, and
// only its challengers may take it; a bar-wide package is pushed ("rosepackage") to the members
// scanned into that bar whom its target (gender) lets grab it.
// Members own roses (rose_total, spent when sending), received points (gift_total, spent in the gift
// shop) and money (wallet, yuan). A rose converts to 0.006 yuan. Ledger records are
// AccountChangeEntity: action_type as AccountChangeActivity/MineWalletDetailListActivity show them.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

public class GiftApi {

	static final double YUAN_PER_ROSE = 0.006;
	private static final Random RANDOM = new Random();

	public static void register(BarServer server) {
		server.api("giftgivingoperate", new Handler() {
			public Object handle(Req r) {
				return give(r, r.l("giving_user_id"), r.l("receive_user_id"), null, r.i("goods_num", 1), "玫瑰");
			}
		});
		server.api("givegiftdirect", new Handler() {
			public Object handle(Req r) {
				JSONObject gift = r.store.find("gifts", "gift_id", r.l("gift_id"));
				for (Object g : r.store.seed.getJSONObject("appversion").getJSONArray("gift"))
					if (gift == null && Store.same(((JSONObject) g).get("gift_id"), r.l("gift_id")))
						gift = (JSONObject) g;
				String name = gift == null ? r.s("product_name") : gift.getString("product_name");
				int numbers = r.i("numbers", 1);
				long price = (long) Math.ceil(r.d("total_price", gift == null ? 0 : gift.getDoubleValue("exchange_number") * numbers));
				return give(r, r.l("m_id"), r.l("receiver_m_id"), gift, price, name);
			}
		});
		server.api("giftpackagecreatev2", new Handler() {
			public Object handle(Req r) {
				Object reply = createPackage(r, r.i("package_type", 1));
				if (reply instanceof JSONObject && r.s("challenge") != null)
					GameApi.adventureInvite(r.store, r.store.find("packages", "p_id", ((JSONObject) reply).get("packageId")));
				else if (reply instanceof JSONObject && r.s("order_no") == null)
					scatter(r.store, r.store.find("packages", "p_id", ((JSONObject) reply).get("packageId")));
				return reply;
			}
		});
		server.api("getgiftpackagev2_1", new Handler() {
			public Object handle(Req r) {
				return grab(r);
			}
		});
		server.api("preceivelist", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.store.find("packages", "p_id", r.l("p_id"));
				if (p == null)
					return Reply.fail(-1, "红包不存在");
				List<JSONObject> all = r.store.all("receives", "p_id", p.get("p_id"));
				JSONObject o = r.pageReply("allReceiveInfo", all);
				o.put("received", all.size());
				o.put("packageDetail", detail(p));
				o.put("myReceiveInfo", mine(r.store, p, r.l("m_id")));
				o.put("firstPageTime", System.currentTimeMillis());
				o.put("current_time", System.currentTimeMillis());
				return o;
			}
		});
		server.api("recievegiftlist", new Handler() {
			public Object handle(Req r) {
				if (r.l("receiver_m_id") != null) {
					List<JSONObject> records = r.store.all("giftRecords", "receiver_m_id", r.l("receiver_m_id"));
					Collections.reverse(records);
					return r.pageReply("records", records);
				}
				List<JSONObject> sends = new ArrayList<JSONObject>();
				double sendSum = 0, receiveSum = 0;
				for (JSONObject p : r.store.all("packages", "creator_m_id", r.l("m_id"))) {
					List<JSONObject> got = r.store.all("receives", "p_id", p.get("p_id"));
					double dis = 0;
					for (JSONObject g : got)
						dis += g.getDoubleValue("quantity");
					JSONObject s = new JSONObject();
					s.put("p_id", p.get("p_id"));
					s.put("quantity", p.get("quantity"));
					s.put("package_divide_number", p.get("package_divide_number"));
					s.put("dis_num", got.size());
					s.put("dis_quantity", dis);
					s.put("create_time", p.get("create_time"));
					s.put("valid", p.getLongValue("invalid_time") > System.currentTimeMillis());
					sends.add(0, s);
					sendSum += p.getDoubleValue("quantity");
				}
				for (JSONObject g : r.store.all("receives", "m_id", r.l("m_id")))
					receiveSum += g.getDoubleValue("quantity");
				JSONObject summary = new JSONObject();
				summary.put("send_sum", sendSum);
				summary.put("receive_sum", receiveSum);
				summary.put("package_num", sends.size());
				JSONObject o = r.pageReply("sendList", sends);
				o.put("sendSummary", summary);
				return o;
			}
		});
		server.api("ordergiftconfirm", new Handler() {
			public Object handle(Req r) {
				JSONObject p = r.l("p_id") != null ? r.store.find("packages", "p_id", r.l("p_id"))
						: r.s("order_no") == null ? null : r.store.find("packages", "order_no", r.s("order_no"));
				JSONObject user = r.store.user(r.l("m_id"));
				if (p == null || user == null)
					return Reply.fail(-1, "酒水不存在");
				JSONObject g = mine(r.store, p, user.getLong("m_id"));
				String fail = g != null ? null : refusal(r.store, p, user);
				if (fail != null)
					return Reply.fail(-2, fail);
				if (g == null)
					g = take(r.store, p, user);
				if (g.getBooleanValue("confirmed"))
					return Reply.fail(-3, "您已经领取过了");
				g.put("confirmed", true);
				return null;
			}
		});
		server.api("orggiftdiaquery", new Handler() {
			public Object handle(Req r) {
				return r.pageReply("giftList", r.store.list("gifts"));
			}
		});
		server.api("giftordersubmitv2", new Handler() {
			public Object handle(Req r) {
				JSONObject user = r.store.user(r.l("m_id"));
				JSONObject gift = r.store.find("gifts", "gift_id", r.l("gift_id"));
				if (user == null || gift == null)
					return Reply.fail(-3, "礼品不存在");
				double quantity = r.d("quantity", 1);
				double cost = quantity * r.d("unit_ex_rose_num", gift.getDoubleValue("exchange_number"));
				if (user.getDoubleValue("gift_total") < cost)
					return Reply.fail(-1, String.valueOf(user.getDoubleValue("gift_total")));
				if (gift.getDoubleValue("gift_store_number") < quantity)
					return Reply.fail(-2, "库存不足");
				user.put("gift_total", user.getDoubleValue("gift_total") - cost);
				gift.put("gift_store_number", gift.getDoubleValue("gift_store_number") - quantity);
				JSONObject bar = r.store.find("bars", "id", gift.get("org_id"));
				JSONObject o = (JSONObject) gift.clone();
				o.put("order_no", "G" + System.currentTimeMillis() + r.store.nextId("giftOrders"));
				o.put("id", r.store.nextId("giftOrders"));
				o.put("m_id", user.get("m_id"));
				o.put("status", "1");
				o.put("order_time", System.currentTimeMillis());
				o.put("quantity", quantity);
				o.put("cost", cost);
				o.put("contact_mobile", r.s("contact_mobile"));
				o.put("organ_name", bar == null ? "" : bar.getString("organ_name"));
				r.store.list("giftOrders").add(o);
				ledger(r.store, user.getLong("m_id"), 4, 0, -cost, gift.getString("product_name"));
				return o;
			}
		});
		server.api("giftorderdiaquery", new Handler() {
			public Object handle(Req r) {
				List<JSONObject> list = r.store.all("giftOrders", "m_id", r.l("m_id"));
				Collections.reverse(list);
				return r.pageReply("giftOrderList", list);
			}
		});
		server.api("giftorderdelete", new Handler() {
			public Object handle(Req r) {
				JSONObject user = r.store.user(r.l("m_id"));
				if (user == null)
					return Reply.fail(-1, "用户不存在");
				JSONArray nos = r.body.getJSONArray("order_nos");
				for (int i = 0; nos != null && i < nos.size(); i++) {
					JSONObject o = r.store.find("giftOrders", "order_no", nos.getString(i));
					if (o == null || !Store.same(o.get("m_id"), user.get("m_id")))
						continue;
					r.store.list("giftOrders").remove(o);
					if ("1".equals(o.getString("status"))) {
						user.put("gift_total", user.getDoubleValue("gift_total") + o.getDoubleValue("cost"));
						JSONObject gift = r.store.find("gifts", "gift_id", o.get("gift_id"));
						if (gift != null)
							gift.put("gift_store_number", gift.getDoubleValue("gift_store_number") + o.getDoubleValue("quantity"));
						ledger(r.store, user.getLong("m_id"), 7, 0, o.getDoubleValue("cost"), o.getString("product_name"));
					}
				}
				return UserApi.view(r.store, user, user.getLong("m_id"));
			}
		});
		server.api("memberencachement", new Handler() {
			public Object handle(Req r) {
				JSONObject user = r.store.user(r.l("m_id"));
				if (user == null)
					return Reply.fail(-1, "用户不存在");
				double amount = r.d("cach_amount", 0);
				if (amount <= 0 || user.getDoubleValue("wallet") < amount)
					return Reply.fail(-2, "钱包余额不足");
				user.put("wallet", user.getDoubleValue("wallet") - amount);
				JSONObject cash = (JSONObject) r.body.clone();
				cash.put("create_time", System.currentTimeMillis());
				r.store.list("cashouts").add(cash);
				ledger(r.store, user.getLong("m_id"), 17, -amount, 0, r.s("alipay_id"));
				return UserApi.view(r.store, user, user.getLong("m_id"));
			}
		});
		server.api("enwalletsubmit", new Handler() {
			public Object handle(Req r) {
				JSONObject user = r.store.user(r.l("m_id"));
				if (user == null)
					return Reply.fail(-1, "用户不存在");
				long roses = (long) r.d("division_rose", 0);
				if (roses <= 0 || user.getLongValue("rose_total") < roses)
					return Reply.fail(-2, "玫瑰不足");
				double yuan = Math.floor(roses * YUAN_PER_ROSE * 100) / 100;
				user.put("rose_total", user.getLongValue("rose_total") - roses);
				user.put("wallet", user.getDoubleValue("wallet") + yuan);
				ledger(r.store, user.getLong("m_id"), 12, yuan, -roses, null);
				return UserApi.view(r.store, user, user.getLong("m_id"));
			}
		});
		server.api("mbpropqueryv2", new Handler() {
			public Object handle(Req r) {
				boolean wallet = r.i("type", 1) == 2;
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject c : r.store.all("ledger", "m_id", r.l("m_id")))
					if (wallet ? c.getDoubleValue("wallet_chg") != 0 : c.getDoubleValue("rose_total_chg") != 0)
						list.add(0, c);
				JSONObject o = r.pageReply("chgList", list);
				o.put("firstPageTime", System.currentTimeMillis());
				return o;
			}
		});
	}

	/** Adds a ledger record (AccountChangeEntity). */
	static JSONObject ledger(Store store, Long mId, int actionType, double walletChg, double roseChg, String attr1) {
		JSONObject user = store.user(mId);
		JSONObject c = new JSONObject();
		c.put("id", store.nextId("ledger"));
		c.put("m_id", mId);
		c.put("action_type", actionType);
		c.put("wallet_chg", walletChg);
		c.put("rose_total_chg", roseChg);
		c.put("rose_total_current", user == null ? 0 : user.getDoubleValue("rose_total"));
		c.put("attr1", attr1);
		c.put("create_time", System.currentTimeMillis());
		store.list("ledger").add(c);
		return c;
	}

	/** Names on a ledger record the member it is about (AccountChangeActivity reads target_*). */
	static void named(Store store, JSONObject c, Long mId) {
		JSONObject u = store.user(mId);
		c.put("target_m_id", mId);
		c.put("target_username", u.get("username"));
		c.put("target_icon", u.get("head_icon"));
		c.put("target_gender", u.get("gender"));
	}

	/** Sends roses (gift null) or a gift bought with roses from one member to another. */
	static Object give(Req r, Long from, Long to, JSONObject gift, long roses, String name) {
		JSONObject giver = r.store.user(from);
		JSONObject receiver = r.store.user(to);
		if (giver == null || receiver == null)
			return Reply.fail(-2, "用户不存在");
		if (roses <= 0 || giver.getLongValue("rose_total") < roses)
			return Reply.fail(-1, String.valueOf(giver.getLongValue("rose_total")));
		giver.put("rose_total", giver.getLongValue("rose_total") - roses);
		receiver.put("rose_total", receiver.getLongValue("rose_total") + roses);
		receiver.put("gift_total", receiver.getDoubleValue("gift_total") + roses);
		named(r.store, ledger(r.store, from, 10, 0, roses, name), to);
		JSONObject c = ledger(r.store, to, 11, 0, roses, name);
		c.put("given_m_id", from);
		c.put("given_username", giver.get("username"));
		c.put("given_icon", giver.get("head_icon"));
		c.put("given_gender", giver.get("gender"));
		JSONObject rec = new JSONObject();
		rec.put("id", r.store.nextId("giftRecords"));
		rec.put("m_id", from);
		rec.put("sender_m_id", from);
		rec.put("sender", giver.get("username"));
		rec.put("username", giver.get("username"));
		rec.put("head_icon", giver.get("head_icon"));
		rec.put("gender", giver.get("gender"));
		rec.put("receiver_m_id", to);
		rec.put("gift_id", gift == null ? 90L : gift.get("gift_id"));
		rec.put("product_name", name);
		rec.put("img_normal", gift == null ? "goods/rose.png" : gift.get("img_normal"));
		rec.put("numbers", gift == null ? roses : r.d("numbers", 1));
		rec.put("quantity", gift == null ? roses : r.d("numbers", 1));
		rec.put("unit_price", gift == null ? 1.0 : gift.getDoubleValue("exchange_number"));
		rec.put("total_price", (double) roses);
		rec.put("create_time", System.currentTimeMillis());
		rec.put("receive_time", System.currentTimeMillis());
		rec.put("received_time", System.currentTimeMillis());
		rec.put("has_received", 1);
		r.store.list("giftRecords").add(rec);
		return UserApi.view(r.store, giver, from);
	}

	/**
	 * A package of roses (or of a paid drinks order, order_no) split into package_divide_number shares:
	 * random for luck packages (3), equal otherwise. Roses are taken from the creator at once.
	 */
	static Object createPackage(Req r, int type) {
		Long creatorId = r.l("creator_m_id");
		JSONObject creator = r.store.user(creatorId);
		if (creator == null)
			return Reply.fail(-2, "用户不存在");
		long quantity = r.l("quantity", 0);
		String orderNo = r.s("order_no");
		if (quantity <= 0)
			return Reply.fail(-3, "数量不正确");
		String password = r.s("user_password");
		if (password != null && !UserApi.md5(password).equals(creator.getString("password")))
			return Reply.fail(-4, "密码错误");
		JSONObject target = r.body.getJSONObject("target");
		String org = target == null ? null : target.getString("org_id");
		if (org != null && !org.isEmpty() && !Store.same(creator.get("scan_org_id"), Long.valueOf(org)))
			return Reply.notice(-1, "-1");
		if (orderNo == null) {
			if (creator.getLongValue("rose_total") < quantity)
				return Reply.fail(-1, String.valueOf(creator.getLongValue("rose_total")));
			creator.put("rose_total", creator.getLongValue("rose_total") - quantity);
		}
		int parts = Math.max(1, r.i("package_divide_number", 1));
		if (parts > quantity)
			parts = (int) quantity;
		JSONArray shares = new JSONArray();
		long left = quantity;
		for (int i = parts; i > 0; i--) {
			long share = i == 1 ? left : type == 3 ? 1 + RANDOM.nextInt((int) Math.max(1, 2 * left / i - 1)) : left / i;
			share = Math.min(share, left - (i - 1));
			shares.add(share);
			left -= share;
		}
		long now = System.currentTimeMillis();
		JSONObject p = new JSONObject();
		p.put("p_id", r.store.nextId("packages"));
		p.put("creator_m_id", creatorId);
		p.put("username", creator.get("username"));
		p.put("head_icon", creator.get("head_icon"));
		p.put("package_type", type);
		p.put("quantity", (double) quantity);
		p.put("package_divide_number", parts);
		p.put("goods_id", r.i("goods_id", 1));
		p.put("org_id", r.l("org_id"));
		p.put("order_no", orderNo);
		p.put("blessing", r.s("blessing"));
		p.put("challenge", r.s("challenge"));
		p.put("gender", r.l("gender"));
		p.put("target", r.body.getJSONObject("target"));
		p.put("create_lat", r.d("create_lat", 0));
		p.put("create_lon", r.d("create_lon", 0));
		p.put("create_time", now);
		p.put("send_time", now);
		int delay = r.i("invalid_delay_minutes", 0);
		p.put("invalid_time", r.l("invalide_time", now + (delay > 0 ? delay : 24 * 60) * 60000L));
		p.put("shares", shares);
		r.store.list("packages").add(p);
		if (orderNo == null) {
			JSONObject c = ledger(r.store, creatorId, 2, 0, -quantity, r.s("blessing"));
			c.put("p_id", p.get("p_id"));
			c.put("package_type", type);
			JSONArray ids = target == null ? null : target.getJSONArray("m_ids");
			if (type == 1 && ids != null && ids.size() == 1)
				named(r.store, c, ids.getLong(0));
		}
		JSONObject o = new JSONObject();
		o.put("members", UserApi.view(r.store, creator, creatorId));
		o.put("packageId", p.get("p_id"));
		return o;
	}

	static JSONObject detail(JSONObject p) {
		JSONObject d = (JSONObject) p.clone();
		d.remove("shares");
		d.remove("target");
		return d;
	}

	static JSONObject mine(Store store, JSONObject p, Long mId) {
		for (JSONObject g : store.all("receives", "p_id", p.get("p_id")))
			if (Store.same(g.get("m_id"), mId))
				return g;
		return null;
	}

	/** /getgiftpackagev2_1: takes the next share for the member, if the package is his to grab. */
	static Object grab(Req r) {
		Store store = r.store;
		Long mId = r.l("m_id");
		JSONObject user = store.user(mId);
		JSONObject p = store.find("packages", "p_id", r.l("p_id"));
		if (user == null)
			return Reply.fail(-2, "用户不存在");
		if (p == null)
			return Reply.fail(-1, "红包不存在");
		JSONObject response = new JSONObject();
		JSONObject mine = mine(store, p, mId);
		String fail = mine != null ? "您已经领取过了" : refusal(store, p, user);
		if (fail == null)
			mine = take(store, p, user);
		response.put("hbSucces", fail == null);
		response.put("firstTime", fail == null);
		response.put("hbFalseMsg", fail);
		response.put("hbFalseCode", fail == null ? 0 : -1);
		response.put("packageDetail", detail(p));
		response.put("myReceiveInfo", mine);
		if (r.b("needsListInfo"))
			response.put("allReceiveInfo", store.all("receives", "p_id", p.get("p_id")));
		JSONObject o = new JSONObject();
		o.put("response", response);
		o.put("needShowAnim", fail == null);
		return o;
	}

	/** Why the member may not take a share now (expired, all taken, not his), or null. */
	static String refusal(Store store, JSONObject p, JSONObject user) {
		if (p.getLongValue("invalid_time") < System.currentTimeMillis())
			return "红包已过期";
		if (p.getJSONArray("shares").isEmpty())
			return "红包已被抢完";
		if (p.getString("challenge") != null && !GameApi.signedUp(store, p, user.getLong("m_id")))
			return "您没有参加这个游戏";
		return targetRefusal(store, p, user);
	}

	/** Gives the member the next share: roses (as received points too), or a drinks order's cocktails. */
	static JSONObject take(Store store, JSONObject p, JSONObject user) {
		Long mId = user.getLong("m_id");
		long share = p.getJSONArray("shares").getLongValue(0);
		p.getJSONArray("shares").remove(0);
		JSONObject mine = new JSONObject();
		mine.put("p_id", p.get("p_id"));
		mine.put("m_id", mId);
		mine.put("username", user.get("username"));
		mine.put("head_icon", user.get("head_icon"));
		mine.put("gender", user.get("gender"));
		mine.put("quantity", (double) share);
		mine.put("order_no", p.get("order_no"));
		mine.put("receive_time", System.currentTimeMillis());
		store.list("receives").add(mine);
		if (p.get("order_no") == null) {
			user.put("rose_total", user.getLongValue("rose_total") + share);
			user.put("gift_total", user.getDoubleValue("gift_total") + share);
			JSONObject c = ledger(store, mId, 3, 0, share, p.getString("blessing"));
			c.put("p_id", p.get("p_id"));
			c.put("package_type", p.get("package_type"));
			named(store, c, p.getLong("creator_m_id"));
		} else {
			user.put("cocktail_total", user.getLongValue("cocktail_total") + share);
		}
		return mine;
	}

	/** A bar-wide package: "rosepackage" to the members scanned into its bar that its target lets grab it. */
	static void scatter(Store store, JSONObject p) {
		JSONObject target = p.getJSONObject("target");
		String org = target == null ? null : target.getString("org_id");
		if (org == null || org.isEmpty())
			return;
		Long creator = p.getLong("creator_m_id");
		for (JSONObject u : store.all("users", "scan_org_id", Long.valueOf(org)))
			if (!Store.same(u.get("m_id"), creator) && targetRefusal(store, p, u) == null)
				GameApi.command(store, u.getLong("m_id"), creator, "rosepackage", GameApi.content(store, p, creator));
	}

	/** Why the member may not grab this package (its target: members, group, bar, gender), or null. */
	static String targetRefusal(Store store, JSONObject p, JSONObject user) {
		Long mId = user.getLong("m_id");
		JSONObject target = p.getJSONObject("target");
		if (p.getIntValue("package_type") == 1 && Store.same(p.get("creator_m_id"), mId)
				&& (target == null || target.getLong("group_id") == null))
			return "不能领取自己发的红包";
		if (target == null)
			return null;
		JSONArray ids = target.getJSONArray("m_ids");
		if (ids != null && !ids.isEmpty()) {
			boolean in = false;
			for (int i = 0; i < ids.size(); i++)
				in |= Store.same(ids.get(i), mId) || String.valueOf(mId).equals(ids.getString(i));
			if (!in)
				return "这个红包不是给您的";
		}
		Long group = target.getLong("group_id");
		if (group != null && !ImApi.isMember(store, group, mId))
			return "您不是该群成员";
		String org = target.getString("org_id");
		if (org != null && !org.isEmpty() && !Store.same(user.get("scan_org_id"), Long.valueOf(org)))
			return "您不在该酒吧";
		int gender = target.getIntValue("gender");
		if (gender == 0)
			gender = p.getIntValue("gender");
		if ((gender == 1 || gender == 2) && user.getIntValue("gender") != gender)
			return "性别不符";
		return null;
	}
}
