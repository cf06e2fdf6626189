// Stand-in for the app's server: orders. Create, pay (wallet for real; Alipay/WeChat get their order
// beans, and their stand-ins answer unpaid, so such orders stay unpaid; Alipay's web cashier is a page
// that takes no payment), confirm, history (delay: still payable), hide; the
// manager's offline order shown as a QR code ("2009..."), scanned and paid by a customer.
// Order statuses as OrderFragment shows them: "1" awaiting payment, "3" paid. Paid goods are
// delivered: roses (goods 1) to rose_total, drinks to cocktail_total; the amount to consum_total.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

public class OrderApi {

	static final int PAY_ALIPAY = 2, PAY_WECHAT = 3, PAY_ALIPAY_WAP = 4, PAY_WALLET = 8;

	private static String rsaKey;

	public static void register(BarServer server) {
		server.api("createorder", new Handler() {
			public Object handle(Req r) {
				JSONObject o = newOrder(r, "CO001");
				o.put("order_creator_id", r.l("order_creator_id"));
				o.put("order_creator_name", r.s("order_creator_name"));
				o.put("order_creator_contact", r.s("order_creator_contact"));
				return o;
			}
		});
		server.api("orderpaysubmitv2", new Handler() {
			public Object handle(Req r) {
				Object order = unpaid(r, "order_no");
				return order instanceof Reply ? order : pay(r, (JSONObject) order, r.i("pay_method", 0));
			}
		});
		server.api("orderpayconfirmv2", new Handler() {
			public Object handle(Req r) {
				JSONObject order = r.store.find("orders", "order_no", r.s("order_no"));
				if (order == null)
					return Reply.fail(-1, "订单不存在");
				if (!"3".equals(order.getString("order_status")))
					return Reply.fail(-2, "订单未支付");
				JSONObject o = new JSONObject();
				o.put("order_no", order.get("order_no"));
				o.put("trade_status", "TRADE_SUCCESS");
				o.put("pay_time", order.get("order_status_time"));
				o.put("goods_ids", order.get("goods_list"));
				o.put("member", UserApi.view(r.store, r.store.user(r.l("m_id")), r.l("m_id")));
				return o;
			}
		});
		server.api("orderhisquery", new Handler() {
			public Object handle(Req r) {
				int payType = r.i("pay_type", 1);
				List<JSONObject> list = new ArrayList<JSONObject>();
				List<JSONObject> orders = r.store.list("orders");
				for (int i = orders.size() - 1; i >= 0; i--) {
					JSONObject o = orders.get(i);
					if (o.getBooleanValue("delte_flag"))
						continue;
					boolean mine = payType == 4 ? Store.same(o.get("seller_id"), r.l("seller_id"))
							: Store.same(o.get("order_creator_id"), r.l("m_id"));
					String status = o.getString("order_status");
					o.put("delay", System.currentTimeMillis() < o.getLongValue("invalid_time"));
					if (mine && (payType != 2 || "1".equals(status)) && (payType != 3 || "3".equals(status)))
						list.add(o);
				}
				return r.pageReply("orderList", list);
			}
		});
		server.api("orderinvisible", new Handler() {
			public Object handle(Req r) {
				JSONObject order = r.store.find("orders", "order_no", r.s("order_no"));
				if (order == null)
					return Reply.fail(-1, "订单不存在");
				order.put("delte_flag", true);
				return order.getString("order_no");
			}
		});
		server.api("createtemporder", new Handler() {
			public Object handle(Req r) {
				JSONObject o = newOrder(r, "CO002");
				o.put("seller_id", r.l("seller_id"));
				o.put("reason", r.s("reason"));
				o.put("code", "2009" + o.getString("order_no"));
				return o.getString("code");
			}
		});
		server.api("orderdetail", new Handler() {
			public Object handle(Req r) {
				return unpaid(r, "code");
			}
		});
		server.api("ordertemppaysubmit", new Handler() {
			public Object handle(Req r) {
				Object found = unpaid(r, "code");
				if (found instanceof Reply)
					return found;
				JSONObject order = (JSONObject) found;
				order.put("order_creator_id", r.l("m_id"));
				order.put("order_creator_name", r.s("m_name"));
				order.put("order_creator_contact", r.s("order_creator_contact"));
				return pay(r, order, r.i("pay_method", 0));
			}
		});
	}

	/** The unpaid order the request names under key, or the failure to answer with. */
	static Object unpaid(Req r, String key) {
		JSONObject order = r.store.find("orders", key, r.s(key));
		if (order == null)
			return Reply.fail(-1, "订单不存在");
		if (!"1".equals(order.getString("order_status")))
			return Reply.fail(-2, "订单已支付");
		return order;
	}

	/** A new unpaid order from the request's org_id, amount, goods and pictures. */
	static JSONObject newOrder(Req r, String type) {
		Store store = r.store;
		JSONObject o = new JSONObject(true);
		long id = store.nextId("orders");
		long now = System.currentTimeMillis();
		Long org = r.l("org_id");
		JSONObject bar = store.find("bars", "id", org);
		o.put("id", id);
		o.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
		o.put("order_type", type);
		o.put("organ_id", org == null ? 0L : org);
		o.put("organ_name", bar == null ? "" : bar.getString("organ_name"));
		o.put("amount", r.d("order_amount", 0));
		o.put("good_totals", r.d("good_totals", quantity(r.body.getJSONArray("goods_list"))));
		o.put("good_images", r.s("good_images"));
		o.put("goods_list", r.body.getJSONArray("goods_list"));
		o.put("order_status", "1");
		o.put("order_create_time", now);
		o.put("order_status_time", now);
		o.put("invalid_time", now + 24 * 3600 * 1000L);
		o.put("delay", false);
		o.put("delte_flag", false);
		store.list("orders").add(o);
		return o;
	}

	/** The goods count of an order: its lines' quantities, at least 1. */
	static double quantity(JSONArray goods) {
		double n = 0;
		for (int i = 0; goods != null && i < goods.size(); i++)
			n += goods.getJSONObject(i).getDoubleValue("goods_quantity");
		return Math.max(1, n);
	}

	/**
	 * Pays an order: from the wallet at once; Alipay and WeChat get the bean their SDK is handed;
	 * Alipay's web cashier (4, AlipayBayActivity's WebView) a page that takes no payment.
	 */
	static Object pay(Req r, JSONObject order, int method) {
		JSONObject user = r.store.user(r.l("m_id"));
		if (user == null)
			return Reply.fail(-1, "用户不存在");
		double amount = order.getDoubleValue("amount");
		if (method == PAY_WALLET) {
			if (user.getDoubleValue("wallet") < amount)
				return Reply.fail(-3, "钱包余额不足");
			user.put("wallet", user.getDoubleValue("wallet") - amount);
			GiftApi.ledger(r.store, user.getLong("m_id"), 13, -amount, 0, order.getString("organ_name"));
			paid(r.store, order, user);
			JSONObject o = new JSONObject();
			o.put("order_no", order.get("order_no"));
			return o;
		}
		if (method == PAY_ALIPAY_WAP)
			return Reply.page("<html><head><meta charset=\"utf-8\"><title>支付宝网页支付</title></head><body><h3>支付宝网页支付</h3><p>订单"
					+ order.get("order_no") + "，金额" + amount + "元</p><p>此处不能付款，订单仍为未付款。</p>"
					+ "<p><a href=\"maibow://backhome\">完成</a></p><p><a href=\"maibow://merchant\">返回商户</a></p></body></html>");
		if (method == PAY_WECHAT) {
			JSONObject o = new JSONObject();
			o.put("API_KEY", "standin-wechat-key");
			o.put("prepay", "<xml><appid>wx-standin</appid><mch_id>standin</mch_id><prepay_id>" + order.get("order_no")
					+ "</prepay_id><nonce_str>" + order.get("id") + "</nonce_str></xml>");
			return o;
		}
		JSONObject o = new JSONObject();
		o.put("PARTNER", "standin-partner");
		o.put("SELLER", "standin-seller");
		o.put("RSA_PRIVATE", rsaKey());
		o.put("order_no", order.get("order_no"));
		o.put("subject", order.getString("organ_name") + "订单");
		o.put("body", String.valueOf(order.get("good_images")));
		o.put("total_fee", String.valueOf(amount));
		o.put("notify_url", BarServer.URL_WEB + "meet/api/notify");
		o.put("service", "mobile.securitypay.pay");
		o.put("it_b_pay", "30m");
		return o;
	}

	/** Marks the order paid and delivers its goods. */
	static void paid(Store store, JSONObject order, JSONObject user) {
		order.put("order_status", "3");
		order.put("order_status_time", System.currentTimeMillis());
		user.put("consum_total", user.getDoubleValue("consum_total") + order.getDoubleValue("amount"));
		JSONArray goods = order.getJSONArray("goods_list");
		for (int i = 0; goods != null && i < goods.size(); i++) {
			JSONObject g = goods.getJSONObject(i);
			long quantity = (long) g.getDoubleValue("goods_quantity");
			if (g.getIntValue("goods_id") == 1) {
				user.put("rose_total", user.getLongValue("rose_total") + quantity);
				GiftApi.ledger(store, user.getLong("m_id"), 1, 0, quantity, null);
			} else if (g.getIntValue("goods_id") > 0) {
				user.put("cocktail_total", user.getLongValue("cocktail_total") + quantity);
			}
		}
	}

	/** A PKCS#8 RSA key for the app's Alipay order signing (the Alipay stand-in answers unpaid). */
	static synchronized String rsaKey() {
		if (rsaKey == null) {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				rsaKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return rsaKey;
	}
}
