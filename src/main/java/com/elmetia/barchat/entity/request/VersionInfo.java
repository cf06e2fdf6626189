/*
 * Holds the app configuration returned with version info: the Version, web and pay URLs, tag and
 * profession results, help texts, a service contact, city and activity lists, and the gift
 * catalogue. The two static methods persist it. save2sp writes the whole object as a JSON string
 * under one fixed cache key. getVersionInfo reads that string back and parses it, so a save must
 * come first for a load to return anything but null.
 */
package com.elmetia.barchat.entity.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.entity.UserProfession;
import com.elmetia.barchat.entity.UserTags;
import com.elmetia.barchat.utils.ACache;

import java.util.List;

/**
 * 版本类
 */
public class VersionInfo {
	/**
	 * Both static methods use this single key, so they read and write the same cache entry.
	 */
	private final static String VERSION_INFO_SAVED_KEY = "VersionInfo.VERSION_INFO_SAVED_KEY";
	private Version version;

	/**
	 * A primitive int, so it reads 0 when absent rather than null.
	 */
	private int type;

	private String url_web;
	/**
	 * 标签返回结果
	 */
	UserTags userTags;
	/**
	 * 职业返回功能
	 */
	UserProfession profession;

	String faq;

	String agreement;

	String servicephone;

	Long service_m_id;

	String[] cities;

	String[] act_type;
	List<GiftsCentreEntity> gift;
	
	String pay_url;

	public List<GiftsCentreEntity> getGift() {
		return gift;
	}

	public void setGift(List<GiftsCentreEntity> gift) {
		this.gift = gift;
	}

	public String getPay_url() {
		return pay_url;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	public String[] getAct_type() {
		return act_type;
	}

	public void setAct_type(String[] act_type) {
		this.act_type = act_type;
	}

	public String[] getCities() {
		return cities;
	}

	public void setCities(String[] cities) {
		this.cities = cities;
	}

	public Long getService_m_id() {
		return service_m_id;
	}

	public void setService_m_id(Long service_m_id) {
		this.service_m_id = service_m_id;
	}

	public String getServicephone() {
		return servicephone;
	}

	public void setServicephone(String servicephone) {
		this.servicephone = servicephone;
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}

	public String getFaq() {
		return faq;
	}

	public void setFaq(String faq) {
		this.faq = faq;
	}

	public UserProfession getProfession() {
		return profession;
	}

	public void setProfession(UserProfession profession) {
		this.profession = profession;
	}

	public UserTags getUserTags() {
		return userTags;
	}

	public void setUserTags(UserTags userTags) {
		this.userTags = userTags;
	}

	public String getUrl_web() {
		return url_web;
	}

	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	/**
	 * 从缓存读取已保存的版本信息，没有时返回null
	 */
	public static VersionInfo getVersionInfo(Context ctx){
		String data = ACache.get(ctx.getApplicationContext()).getAsString(VERSION_INFO_SAVED_KEY);
		// TextUtils.isEmpty covers both a missing entry (null) and an empty string, returning null
		// before any parsing.
		if (TextUtils.isEmpty(data)) return null;
		// Parse errors from fastjson are not caught here and reach the caller.
		return JSON.parseObject(data, VersionInfo.class);
	}

	/**
	 * 将版本信息以JSON保存到缓存
	 */
	public static void save2sp(Context ctx,VersionInfo v){
		// A null argument is ignored, leaving any earlier cached copy in place.
		if (v!=null){
			String data = JSONObject.toJSONString(v);
			ACache.get(ctx).put(VERSION_INFO_SAVED_KEY,data);
		}
	}

}
