/*
 * Blocking HTTP GET and POST helpers on the Apache HttpClient. Each call builds a new client from
 * getHttpClient (20-second connect and read timeouts, redirects followed, fixed user agent), adds
 * an "api-version: 1" header, and shuts the client's connection manager down in finally, so no
 * connection is reused between calls. A 200 reply is returned as UTF-8 text with a leading
 * byte-order mark removed; any other status throws AppException.http with the code, and an
 * IOException becomes AppException.netWork.
 */
package com.elmetia.barchat.https;

import com.elmetia.barchat.app.AppException;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * API客户端接口：用于访问网络数据
 * 
 */
@Deprecated
public class ApiHttp {

	private final static int TIMEOUT_CONNECTION = 20000;// 超时时间
	private final static int TIMEOUT_SOCKET = 20000;

	private static HttpClient getHttpClient() {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
		HttpConnectionParams
				.setSocketBufferSize(httpParameters, 1024 * 1024 * 1);
		HttpClientParams.setRedirecting(httpParameters, true);
		final String USER_AGENT = "Mozilla/5.0 (Linux; U; Android 4.1.2; zh-cn; MB860 Build/JZO54K; CyanogenMod-10) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 V1_AND_SQ_4.6.1_9_YYB_D QQ/2.1.0.199";
		HttpProtocolParams.setUserAgent(httpParameters, USER_AGENT);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		return httpClient;
	}

	/**
	 * 调用Post请求检索数据
	 * 
	 * @param url
	 *            api 地址
	 * @param params
	 * @return 返回文本内容
	 * @throws AppException
	 * @throws HttpException
	 */
	public static String doPost(String url, List<NameValuePair> params)
			throws AppException, HttpException {
		// A null or empty URL returns "" without any network call.
		if (url == null || url.equalsIgnoreCase(""))
			return "";
		String rev = "";
		HttpPost httppost = new HttpPost(url);
		httppost.addHeader("api-version", "1");
		HttpClient httpClient = getHttpClient();
		try {
			// These per-request values repeat the 20000 ms client timeouts.
			httppost.getParams().setParameter("http.connection.timeout", 20000);
			httppost.getParams().setParameter("http.socket.timeout", 20000);
			// With no parameters the POST is sent without a body.
			if (params != null && params.size() != 0) {
				httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			HttpResponse httpResp = httpClient.execute(httppost);
			int resultCode = httpResp.getStatusLine().getStatusCode();
			if (resultCode == HttpStatus.SC_OK) {
				HttpEntity entity = httpResp.getEntity();
				rev = EntityUtils.toString(entity, "UTF-8");
			} else {
				throw AppException.http(resultCode);
			}

		} catch (IOException e) {
			e.printStackTrace();
			throw AppException.netWork(e);
		} finally {
			httpClient.getConnectionManager().shutdown();
			// The caller's parameter list is emptied after every call, success or failure, so it
			// cannot be reused for a retry.
			if (params != null) {
				params.clear();
			}

		}
		// UTF-8 decoding keeps a leading U+FEFF byte-order mark as a character; it is dropped here
		// so callers get the text itself.
		if (rev != null && rev.startsWith("\uFEFF")) {
			rev = rev.substring(1);// 去掉\uFEFF
		}
		return rev;
	}

	/**
	 * Same flow as doPost, without a body or URL check.
	 */
	public static String doGet(String url) throws AppException {
		HttpGet get = new HttpGet(url);
		get.addHeader("api-version", "1");

		String rev = "";
		HttpClient httpClient = getHttpClient();
		try {
			HttpResponse httpResp = httpClient.execute(get);
			int resultCode = httpResp.getStatusLine().getStatusCode();
			if (resultCode == HttpStatus.SC_OK) {
				HttpEntity entity = httpResp.getEntity();
				rev = EntityUtils.toString(entity, "UTF-8");
			} else {
				throw AppException.http(resultCode);
			}

		} catch (IOException e) {
			e.printStackTrace();
			throw AppException.netWork(e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		if (rev != null && rev.startsWith("\uFEFF")) {
			rev = rev.substring(1);// 去掉\uFEFF
		}
		return rev;
	}

	/**
	 * Removes the last 9 characters, then every hyphen, then surrounding spaces; a string shorter
	 * than 9 characters throws StringIndexOutOfBoundsException.
	 */
	private static String subTime(String date) {
		return date.substring(0, date.length() - 9).replace("-", "").trim();
	}
}
