// Stand-in for the app's server: bars and tables. Bar list, detail and activities, collections
// (followed shops), goods and gift drinks, sales managers, the table sky map (scan a table's QR code
// or locate), table members, names, greetings, types, and the place search of the Baidu stand-in
// (GET /place/nearby, /place/suggestion; see stubs/com/baidu/mapapi/search/core/PlaceServer).
// A member sits at one table at a time: users[].d_id and users[].scan_org_id; a move is told to the
// others in the bar with a "tabledatachg" command.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.server.BarServer.Handler;
import standin.server.BarServer.Reply;
import standin.server.BarServer.Req;

public class BarApi {

	/** Within this distance (m) of a bar a located member counts as in it. */
	static final double IN_BAR_METERS = 1000;
	/** The system member the server's own notices come from (service_m_id of the app config). */
	static final Long SERVICE_M_ID = 9L;

	public static void register(BarServer server) {
		server.api("orglist", new Handler() {
			public Object handle(Req r) {
				String text = r.s("city");
				List<JSONObject> bars = new ArrayList<JSONObject>();
				for (JSONObject bar : r.store.list("bars")) {
					if (text != null && !text.isEmpty() && !bar.getString("city").contains(text)
							&& !bar.getString("organ_name").contains(text) && !bar.getString("address").contains(text))
						continue;
					bars.add(barView(r.store, bar, r.l("m_id"), r.d("latitude", 0), r.d("longitude", 0)));
				}
				sortByDistance(bars);
				JSONObject o = r.pageReply("clubList", bars);
				o.put("orgList", o.get("clubList"));
				return o;
			}
		});
		server.api("orgpublishinfo", new Handler() {
			public Object handle(Req r) {
				JSONObject bar = r.store.find("bars", "id", r.l("organ_id"));
				JSONArray detail = new JSONArray();
				if (bar != null) {
					JSONObject d = new JSONObject();
					d.put("info_content", bar.getString("info_content"));
					d.put("imgList", bar.get("imgList"));
					detail.add(d);
				}
				JSONObject o = new JSONObject();
				o.put("orgDetail", detail);
				o.put("url_img", BarServer.URL_IMG);
				o.put("url_web", BarServer.URL_WEB);
				return o;
			}
		});
		server.api("activityquery", new Handler() {
			public Object handle(Req r) {
				JSONObject o = r.pageReply("activityList", r.store.all("barActs", "org_id", r.l("organ_id")));
				o.put("current_time", System.currentTimeMillis());
				return o;
			}
		});
		server.api("mbfavoper", new Handler() {
			public Object handle(Req r) {
				Long mId = r.l("m_id");
				int type = r.i("type", 1);
				if (type == 1) {
					List<JSONObject> favorites = new ArrayList<JSONObject>();
					for (JSONObject bar : favoriteBars(r.store, mId))
						favorites.add(barView(r.store, bar, mId, 0, 0));
					JSONObject o = new JSONObject();
					o.put("favorite", favorites);
					o.put("url_img", BarServer.URL_IMG);
					o.put("url_web", BarServer.URL_WEB);
					return o;
				}
				Long organ = r.l("organ_id");
				if (r.store.find("bars", "id", organ) == null)
					return Reply.fail(-1, "店铺不存在");
				unfavorite(r.store, mId, organ);
				if (type == 2) {
					JSONObject f = new JSONObject();
					f.put("m_id", mId);
					f.put("organ_id", organ);
					f.put("create_time", System.currentTimeMillis());
					r.store.list("favorites").add(f);
				}
				return null;
			}
		});
		server.api("orgfavoritelist", new Handler() {
			public Object handle(Req r) {
				List<JSONObject> bars = new ArrayList<JSONObject>();
				for (JSONObject bar : favoriteBars(r.store, r.l("m_id"))) {
					// a followed shop opens as its staff member's page (BusinessListActivity)
					JSONObject v = barView(r.store, bar, r.l("m_id"), 0, 0);
					JSONObject staff = r.store.find("users", "organ_id", bar.get("id"));
					v.put("m_id", staff == null ? null : staff.get("m_id"));
					bars.add(v);
				}
				JSONObject o = r.pageReply("orgList", bars);
				o.put("clubList", o.get("orgList"));
				return o;
			}
		});
		server.api("orgfavoritecancel", new Handler() {
			public Object handle(Req r) {
				unfavorite(r.store, r.l("m_id"), r.l("organ_id"));
				return null;
			}
		});
		Handler goods = new Handler() {
			public Object handle(Req r) {
				return r.pageReply("goodsList", goodsOf(r.store, r.l("org_id"), false));
			}
		};
		server.api("goodsList", goods);
		server.api("tablemenugoodsList", goods);
		server.api("orggiftgoodslist", new Handler() {
			public Object handle(Req r) {
				return r.pageReply("goodsList", goodsOf(r.store, r.l("org_id"), true));
			}
		});
		server.api("goodsquery", new Handler() {
			public Object handle(Req r) {
				JSONObject g = r.store.find("goods", "product_id", r.l("goods_id", 1));
				if (g == null)
					return Reply.fail(-1, "商品不存在");
				JSONObject o = new JSONObject();
				o.put("goods", g);
				o.put("url_img", BarServer.URL_IMG);
				o.put("url_web", BarServer.URL_WEB);
				return o;
			}
		});
		server.api("sellmanager", new Handler() {
			public Object handle(Req r) {
				List<JSONObject> managers = new ArrayList<JSONObject>();
				for (JSONObject u : r.store.all("users", "organ_id", r.l("org_id")))
					if ("营销经理".equals(u.getString("type_name")))
						managers.add(UserApi.brief(r.store, u.getLong("m_id")));
				return r.pageReply("sellManagers", managers);
			}
		});
		server.api("tablescanv8", new Handler() {
			public Object handle(Req r) {
				return tableScan(r);
			}
		});
		server.api("tablemember", new Handler() {
			public Object handle(Req r) {
				JSONObject o = new JSONObject();
				o.put("membersList", members(r.store, r.l("d_id")));
				o.put("url_img", BarServer.URL_IMG);
				o.put("url_web", BarServer.URL_WEB);
				return o;
			}
		});
		server.api("tableinfomodify", new Handler() {
			public Object handle(Req r) {
				JSONObject table = r.store.find("tables", "id", r.l("table_id"));
				if (table == null)
					return Reply.fail(-1, "桌台不存在");
				table.put("table_nick_name", r.s("table_nick_name"));
				table.put("nick_name_modify_time", System.currentTimeMillis());
				return null;
			}
		});
		server.api("tableinteraction", new Handler() {
			public Object handle(Req r) {
				if (r.store.find("tables", "id", r.l("d_id")) == null)
					return Reply.fail(-1, "桌台不存在");
				JSONObject a = (JSONObject) r.body.clone();
				a.put("create_time", System.currentTimeMillis());
				r.store.list("tableInteractions").add(a);
				return null;
			}
		});
		server.api("tablegender", new Handler() {
			public Object handle(Req r) {
				int male = 0, female = 0;
				for (JSONObject u : r.store.all("users", "scan_org_id", r.l("org_id")))
					if (u.get("d_id") != null) {
						if (u.getIntValue("gender") == 1)
							male++;
						else if (u.getIntValue("gender") == 2)
							female++;
					}
				JSONObject o = new JSONObject();
				o.put("male_num", male);
				o.put("female_num", female);
				return o;
			}
		});
		server.api("tabledes", new Handler() {
			public Object handle(Req r) {
				return r.store.list("tableTypes");
			}
		});
		server.plain("/place/nearby", new Handler() {
			public Object handle(Req r) {
				return places(r, true);
			}
		});
		server.plain("/place/suggestion", new Handler() {
			public Object handle(Req r) {
				return places(r, false);
			}
		});
	}

	/** A bar as BarEntity reads it; m_id is the asking member's when he collected it. */
	static JSONObject barView(Store store, JSONObject bar, Long mId, double lat, double lon) {
		JSONObject v = (JSONObject) bar.clone();
		v.remove("imgList");
		v.put("url_img", BarServer.URL_IMG);
		v.put("url_web", BarServer.URL_WEB);
		if (mId != null && isFavorite(store, mId, bar.getLong("id")))
			v.put("m_id", mId);
		if (lat != 0 || lon != 0)
			v.put("distancefromcurrentlocation", distance(lat, lon, bar.getDoubleValue("latitude"),
					bar.getDoubleValue("longitude")));
		return v;
	}

	static void sortByDistance(List<JSONObject> bars) {
		Collections.sort(bars, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(a.getDoubleValue("distancefromcurrentlocation"),
						b.getDoubleValue("distancefromcurrentlocation"));
			}
		});
	}

	static List<JSONObject> favoriteBars(Store store, Long mId) {
		List<JSONObject> bars = new ArrayList<JSONObject>();
		for (JSONObject f : store.all("favorites", "m_id", mId)) {
			JSONObject bar = store.find("bars", "id", f.get("organ_id"));
			if (bar != null)
				bars.add(bar);
		}
		return bars;
	}

	static boolean isFavorite(Store store, Long mId, Long organ) {
		for (JSONObject f : store.all("favorites", "m_id", mId))
			if (Store.same(f.get("organ_id"), organ))
				return true;
		return false;
	}

	static void unfavorite(Store store, Long mId, Long organ) {
		for (JSONObject f : store.all("favorites", "m_id", mId))
			if (Store.same(f.get("organ_id"), organ))
				store.list("favorites").remove(f);
	}

	static List<JSONObject> goodsOf(Store store, Long org, boolean giftOnly) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject g : store.list("goods"))
			if (g.getLongValue("product_id") != 1 && (org == null || Store.same(g.get("org_id"), org))
					&& (!giftOnly || g.getBooleanValue("gift")))
				list.add(g);
		return list;
	}

	/** Members at a table, with url_img. */
	static List<JSONObject> members(Store store, Long tableId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		if (tableId == null)
			return list;
		for (JSONObject u : store.all("users", "d_id", tableId))
			list.add(UserApi.brief(store, u.getLong("m_id")));
		return list;
	}

	static JSONObject tableView(Store store, JSONObject table) {
		JSONObject v = (JSONObject) table.clone();
		v.put("members", members(store, table.getLong("id")));
		return v;
	}

	/**
	 * /tablescanv8: a QR code (has_scan) seats the member at that table, unless the scan only asks for
	 * the bar (org_id_query_mode). Without a code the bar is the nearest one, and "my table" the
	 * member's own table there (d_id), else its first table.
	 */
	static Object tableScan(Req r) {
		Store store = r.store;
		JSONObject user = store.user(r.l("m_id"));
		JSONObject myTable = null;
		boolean inOrg;
		String code = r.s("qRCode");
		if (code == null)
			code = r.s("QRCode");
		if (r.b("has_scan") && code != null) {
			myTable = store.find("tables", "qr_code", code);
			if (myTable == null)
				return Reply.fail(-1, "未匹配到酒吧现有的桌台");
			inOrg = true;
			if (user != null && !r.b("org_id_query_mode")) {
				Long old = user.getLong("d_id");
				user.put("d_id", myTable.get("id"));
				user.put("scan_org_id", myTable.get("organ_id"));
				if (!Store.same(old, myTable.get("id")))
					tableChanged(store, user, old, myTable.getLong("id"));
			}
		} else {
			JSONObject nearest = null;
			double best = Double.MAX_VALUE;
			for (JSONObject bar : store.list("bars")) {
				double d = distance(r.d("lat", 0), r.d("lon", 0), bar.getDoubleValue("latitude"),
						bar.getDoubleValue("longitude"));
				if (d < best) {
					best = d;
					nearest = bar;
				}
			}
			if (nearest == null)
				return Reply.fail(-1, "附近没有酒吧");
			inOrg = best <= IN_BAR_METERS;
			Long own = r.l("d_id");
			if (own == null && user != null)
				own = user.getLong("d_id");
			JSONObject t = own == null ? null : store.find("tables", "id", own);
			if (t != null && Store.same(t.get("organ_id"), nearest.get("id"))) {
				myTable = t;
			} else {
				myTable = store.all("tables", "organ_id", nearest.get("id")).get(0);
			}
			if (user != null && inOrg)
				user.put("scan_org_id", nearest.get("id"));
		}
		List<JSONObject> tables = new ArrayList<JSONObject>();
		int maxx = 0, maxy = 0;
		for (JSONObject t : store.all("tables", "organ_id", myTable.get("organ_id"))) {
			tables.add(tableView(store, t));
			maxx = Math.max(maxx, t.getIntValue("coordinate_x"));
			maxy = Math.max(maxy, t.getIntValue("coordinate_y"));
		}
		JSONObject coor = new JSONObject();
		coor.put("maxx", maxx + 200);
		coor.put("maxy", maxy + 200);
		JSONObject o = new JSONObject();
		o.put("myTable", tableView(store, myTable));
		o.put("tableList", tables);
		o.put("in_org", inOrg);
		o.put("coor", coor);
		return o;
	}

	/** Tells the others in the bar that a member moved: "tabledatachg" {m_id, username, head_icon, gender, old_d_id, new_d_id}. */
	static void tableChanged(Store store, JSONObject user, Long oldTable, Long newTable) {
		JSONObject content = new JSONObject();
		for (String key : new String[] { "m_id", "username", "head_icon", "gender" })
			content.put(key, user.get(key));
		content.put("old_d_id", oldTable);
		content.put("new_d_id", newTable);
		for (JSONObject u : store.all("users", "scan_org_id", user.get("scan_org_id")))
			if (!Store.same(u.get("m_id"), user.get("m_id")))
				GameApi.command(store, u.getLong("m_id"), SERVICE_M_ID, "tabledatachg", content);
	}

	/** Places for the Baidu stand-in: seed places and bars, by name; nearby ones sorted by distance. */
	static Object places(Req r, boolean nearby) {
		String q = r.query.get("query");
		double lat = 0, lon = 0;
		String location = r.query.get("location");
		if (location != null && location.contains(",")) {
			lat = Double.parseDouble(location.split(",")[0]);
			lon = Double.parseDouble(location.split(",")[1]);
		}
		List<JSONObject> results = new ArrayList<JSONObject>();
		List<Object> all = new ArrayList<Object>(r.store.seed.getJSONArray("places"));
		for (JSONObject bar : r.store.list("bars")) {
			JSONObject p = new JSONObject();
			p.put("name", bar.get("organ_name"));
			p.put("address", bar.get("address"));
			p.put("city", bar.get("city"));
			p.put("lat", bar.get("latitude"));
			p.put("lng", bar.get("longitude"));
			all.add(p);
		}
		for (Object o : all) {
			JSONObject p = (JSONObject) ((JSONObject) o).clone();
			if (q != null && !q.isEmpty() && !p.getString("name").contains(q) && !p.getString("address").contains(q))
				continue;
			if (nearby)
				p.put("distance", distance(lat, lon, p.getDoubleValue("lat"), p.getDoubleValue("lng")));
			results.add(p);
		}
		if (nearby) {
			Collections.sort(results, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
				}
			});
			String size = r.query.get("page_size");
			if (size != null && results.size() > Integer.parseInt(size))
				results = results.subList(0, Integer.parseInt(size));
		}
		JSONObject o = new JSONObject();
		o.put("results", results);
		return o;
	}

	/** Metres between two points. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double rad = Math.PI / 180;
		double a = Math.pow(Math.sin((lat2 - lat1) * rad / 2), 2)
				+ Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * Math.pow(Math.sin((lon2 - lon1) * rad / 2), 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
	}
}
