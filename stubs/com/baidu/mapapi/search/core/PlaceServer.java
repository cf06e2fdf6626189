// Part of the Baidu map SDK stand-in (no class of that SDK): the place and suggestion searches
// are a server, answered by the app's stand-in server, reached like every other http request
// through the JVM's http.proxyHost/http.proxyPort.
//   GET http://api.map.baidu.stand-in/place/nearby?query=<keyword>&location=<lat>,<lng>&page_size=<n>
//   GET http://api.map.baidu.stand-in/place/suggestion?query=<keyword>&region=<city>
// (parameters URL-encoded UTF-8; query may be empty). Reply: 200 and UTF-8 JSON
//   {"results":[{"name":"…","address":"…","city":"…","lat":31.23,"lng":121.47}, …]}
// (suggestions read only "name"). Runs the request off the main thread and hands the parsed
// results, or null on any failure, to the caller's callback on the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PlaceServer {

	public static final String HOST = "http://api.map.baidu.stand-in";

	public interface Callback {
		/** places is null when the search failed. */
		void onResult(List<PoiInfo> places);
	}

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** path and query as "name", "value" pairs. */
	public static void get(final String path, final String[] params, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<PoiInfo> places = fetch(path, params);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(places);
					}
				});
			}
		}, "place-search").start();
	}

	private static List<PoiInfo> fetch(String path, String[] params) {
		try {
			StringBuilder url = new StringBuilder(HOST).append(path);
			for (int i = 0; i + 1 < params.length; i += 2) {
				url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			try {
				if (conn.getResponseCode() != 200) {
					return null;
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				in.close();
				JSONArray results = JSONObject.parseObject(new String(out.toByteArray(), "UTF-8")).getJSONArray("results");
				if (results == null) {
					return null;
				}
				List<PoiInfo> places = new ArrayList<PoiInfo>();
				for (int i = 0; i < results.size(); i++) {
					JSONObject o = results.getJSONObject(i);
					PoiInfo info = new PoiInfo();
					info.name = o.getString("name");
					info.address = o.getString("address");
					info.city = o.getString("city");
					if (o.containsKey("lat") && o.containsKey("lng")) {
						info.location = new LatLng(o.getDoubleValue("lat"), o.getDoubleValue("lng"));
					}
					places.add(info);
				}
				return places;
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
