/*
 * Holds one gift record as a mutable bean and keeps one cached copy of a single gift and one of a
 * gift list as fastjson text through ACache. Saving turns beans into JSON through their getters
 * and stores the text under one of two fixed keys. Reading fetches the string under the same key
 * and rebuilds beans through the setters, so property names double as JSON keys. The single-gift
 * slot and the list slot use different keys, and no method here touches both. A read whose stored
 * string is null or empty parses nothing and returns null, not an empty object or list.
 */
package com.elmetia.barchat.entity;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.utils.ACache;

import java.io.Serializable;
import java.util.List;

/**
 * Every instance field is a boxed type or String, so a key missing from the JSON leaves its field
 * null instead of zero; callers must null-check before unboxing, e.g. float arithmetic on
 * getSell_price() throws if sell_price was absent.
 */
public class GiftsCentreEntity implements Serializable {
	
	/**
	 * Fixed so Java serialization stays compatible when fields are added; changing the number
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 105462135L;
	/**
	 * ACache key for the single cached gift, written by save2sp and read by getGiftEntity;
	 * changing its text orphans whatever is already stored under the old key.
	 */
	private static final String Gift_INFO_SAVED_KEY = "Gift_INFO_SAVED_KEY";
	/**
	 * ACache key for the cached gift list, used only by saveList2sp and getGiftListEntity, kept
	 * apart from the single-gift key so the two caches are replaced independently.
	 */
	private static final String Gift_LIST_INFO_SAVED_KEY = "Gift_LIST_INFO_SAVED_KEY";
	
	
	/**
	 * fastjson matches JSON keys against the getter and setter names derived from these
	 * underscored fields, so renaming an accessor changes the key and drops that value from cached
	 * data written earlier.
	 */
	private String description;
	private Integer gift_type;
	private String url_img;	//图片域名
	private String url_web;
	private Long product_id;
	private Long cat_id;
	private Long org_id;
	private String product_sn;
	private String product_name;
	private String product_name_style;
	private Long click_count;
	private Long brand_id;
	private Long provider_id;
	private Double store_number;
	private Double product_weight;
	/**
	 * Prices are Float here while GoodsRoseDetail uses Double for fields of the same names, so
	 * values moved between the two types need explicit conversion.
	 */
	private Float net_price;
	private Float sell_price;
	private Float promote_price;
	private Long promote_start_time;
	private Long promote_end_time;
	private Integer warn_number;
	private String keywords;
	private String product_brief;
	private String product_desc;
	private String img_thumb;
	private String img_original;
	private String img_normal;
	/**
	 * These Byte fields hold small codes exactly as the JSON supplies them; this class attaches no
	 * meaning to their values.
	 */
	private Byte is_real;
	private Byte is_on_sale;
	private Byte check_state;
	private Float integral_price;
	private Long valid_time;
	private String product_url;
	private Long check_oper_id;
	private Long check_time;
	private Byte is_delete;
	private Byte is_promote;
	private Byte give_integral;
	private Byte recommand_level;
	private Double exchange_number;
	/**
	 * gift_id and product_id are separate fields, and nothing in this class links one to the
	 * other.
	 */
	private Long gift_id;
	private String gift_remark;
	private Double gift_store_number;
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getGift_type() {
		return gift_type;
	}
	public void setGift_type(Integer gift_type) {
		this.gift_type = gift_type;
	}
	public String getUrl_img() {
		return url_img;
	}
	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}
	public String getUrl_web() {
		return url_web;
	}
	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}
	public Long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}
	public Long getCat_id() {
		return cat_id;
	}
	public void setCat_id(Long cat_id) {
		this.cat_id = cat_id;
	}
	public Long getOrg_id() {
		return org_id;
	}
	public void setOrg_id(Long org_id) {
		this.org_id = org_id;
	}
	public String getProduct_sn() {
		return product_sn;
	}
	public void setProduct_sn(String product_sn) {
		this.product_sn = product_sn;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getProduct_name_style() {
		return product_name_style;
	}
	public void setProduct_name_style(String product_name_style) {
		this.product_name_style = product_name_style;
	}
	public Long getClick_count() {
		return click_count;
	}
	public void setClick_count(Long click_count) {
		this.click_count = click_count;
	}
	public Long getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(Long brand_id) {
		this.brand_id = brand_id;
	}
	public Long getProvider_id() {
		return provider_id;
	}
	public void setProvider_id(Long provider_id) {
		this.provider_id = provider_id;
	}
	public Double getStore_number() {
		return store_number;
	}
	public void setStore_number(Double store_number) {
		this.store_number = store_number;
	}
	public Double getProduct_weight() {
		return product_weight;
	}
	public void setProduct_weight(Double product_weight) {
		this.product_weight = product_weight;
	}
	public Float getNet_price() {
		return net_price;
	}
	public void setNet_price(Float net_price) {
		this.net_price = net_price;
	}
	public Float getSell_price() {
		return sell_price;
	}
	public void setSell_price(Float sell_price) {
		this.sell_price = sell_price;
	}
	public Float getPromote_price() {
		return promote_price;
	}
	public void setPromote_price(Float promote_price) {
		this.promote_price = promote_price;
	}
	public Long getPromote_start_time() {
		return promote_start_time;
	}
	public void setPromote_start_time(Long promote_start_time) {
		this.promote_start_time = promote_start_time;
	}
	public Long getPromote_end_time() {
		return promote_end_time;
	}
	public void setPromote_end_time(Long promote_end_time) {
		this.promote_end_time = promote_end_time;
	}
	public Integer getWarn_number() {
		return warn_number;
	}
	public void setWarn_number(Integer warn_number) {
		this.warn_number = warn_number;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getProduct_brief() {
		return product_brief;
	}
	public void setProduct_brief(String product_brief) {
		this.product_brief = product_brief;
	}
	public String getProduct_desc() {
		return product_desc;
	}
	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}
	public String getImg_thumb() {
		return img_thumb;
	}
	public void setImg_thumb(String img_thumb) {
		this.img_thumb = img_thumb;
	}
	public String getImg_original() {
		return img_original;
	}
	public void setImg_original(String img_original) {
		this.img_original = img_original;
	}
	public String getImg_normal() {
		return img_normal;
	}
	public void setImg_normal(String img_normal) {
		this.img_normal = img_normal;
	}
	public Byte getIs_real() {
		return is_real;
	}
	public void setIs_real(Byte is_real) {
		this.is_real = is_real;
	}
	public Byte getIs_on_sale() {
		return is_on_sale;
	}
	public void setIs_on_sale(Byte is_on_sale) {
		this.is_on_sale = is_on_sale;
	}
	public Byte getCheck_state() {
		return check_state;
	}
	public void setCheck_state(Byte check_state) {
		this.check_state = check_state;
	}
	public Float getIntegral_price() {
		return integral_price;
	}
	public void setIntegral_price(Float integral_price) {
		this.integral_price = integral_price;
	}
	public Long getValid_time() {
		return valid_time;
	}
	public void setValid_time(Long valid_time) {
		this.valid_time = valid_time;
	}
	public String getProduct_url() {
		return product_url;
	}
	public void setProduct_url(String product_url) {
		this.product_url = product_url;
	}
	public Long getCheck_oper_id() {
		return check_oper_id;
	}
	public void setCheck_oper_id(Long check_oper_id) {
		this.check_oper_id = check_oper_id;
	}
	public Long getCheck_time() {
		return check_time;
	}
	public void setCheck_time(Long check_time) {
		this.check_time = check_time;
	}
	public Byte getIs_delete() {
		return is_delete;
	}
	public void setIs_delete(Byte is_delete) {
		this.is_delete = is_delete;
	}
	public Byte getIs_promote() {
		return is_promote;
	}
	public void setIs_promote(Byte is_promote) {
		this.is_promote = is_promote;
	}
	public Byte getGive_integral() {
		return give_integral;
	}
	public void setGive_integral(Byte give_integral) {
		this.give_integral = give_integral;
	}
	public Byte getRecommand_level() {
		return recommand_level;
	}
	public void setRecommand_level(Byte recommand_level) {
		this.recommand_level = recommand_level;
	}
	public Double getExchange_number() {
		return exchange_number;
	}
	public void setExchange_number(Double exchange_number) {
		this.exchange_number = exchange_number;
	}
	public Long getGift_id() {
		return gift_id;
	}
	public void setGift_id(Long gift_id) {
		this.gift_id = gift_id;
	}
	public String getGift_remark() {
		return gift_remark;
	}
	public void setGift_remark(String gift_remark) {
		this.gift_remark = gift_remark;
	}
	public Double getGift_store_number() {
		return gift_store_number;
	}
	public void setGift_store_number(Double gift_store_number) {
		this.gift_store_number = gift_store_number;
	}
	
	
	
	/**
	 * Rebuilds the cached single gift, returning null when no non-empty string is stored; a stored
	 * string that is not valid JSON makes fastjson throw, and that is not caught here.
	 */
	public static GiftsCentreEntity getGiftEntity(Context appContext) {
		GiftsCentreEntity gift = null;
		// Passes the application context to ACache rather than the context handed in, so a
		// short-lived activity context is not the one ACache receives.
		String versionStr = ACache.get(appContext.getApplicationContext()).getAsString(Gift_INFO_SAVED_KEY);
		// TextUtils.isEmpty treats both null and "" as empty, so a missing entry and an empty
		// string both skip parsing and return null.
		if (!TextUtils.isEmpty(versionStr)) {
			// Properties are set through the public setters; JSON keys with no matching setter are
			// ignored, and fields with no key stay null.
			gift = JSON.parseObject(versionStr, GiftsCentreEntity.class);
		}
		
		return gift;
	}
	/**
	 * Overwrites the single cached gift with the given bean; a null argument does nothing and
	 * leaves the earlier entry in place, so deleteSaved is the way to clear it.
	 */
	public static void save2sp(Context context, GiftsCentreEntity gift) {
		
		if (gift != null) {
			// Serializes through the getters, so getGift_type becomes key "gift_type"; this text
			// is exactly what getGiftEntity later parses.
			String json = JSONObject.toJSONString(gift);
			// Uses the context as given, unlike the two readers, which switch to the application
			// context first.
			ACache.get(context).put(Gift_INFO_SAVED_KEY, json);
		}
	}
	/**
	 * Removes only the single-gift entry; the cached list under the list key is left untouched.
	 */
	public static void deleteSaved(Context context) {
		// Any exception from the cache is caught and printed, so callers cannot tell whether
		// removal succeeded.
		try {
			ACache.get(context).remove(Gift_INFO_SAVED_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the cached gift list; null does nothing, while an empty list is still written as
	 * "[]" and reads back as an empty list.
	 */
	public static void saveList2sp(Context context, List<GiftsCentreEntity> gift) {
		
		if (gift != null) {
			// The whole list is written as one JSON array string, so each save rewrites every
			// element; there is no per-entry append.
			String json = JSONArray.toJSONString(gift);
			ACache.get(context).put(Gift_LIST_INFO_SAVED_KEY, json);
		}
	}
	/**
	 * Returns the cached list, or null when no non-empty string is stored; each array element
	 * becomes a new GiftsCentreEntity filled through the setters.
	 */
	public static List<GiftsCentreEntity> getGiftListEntity(Context appContext) {
		List<GiftsCentreEntity>  gifts = null;
		String giftStr = ACache.get(appContext.getApplicationContext()).getAsString(Gift_LIST_INFO_SAVED_KEY);
		if (!TextUtils.isEmpty(giftStr)) {
			// Example: a stored [{"gift_id":5}] yields a one-element list whose getGift_id() is 5
			// and whose other getters return null.
			gifts = JSON.parseArray(giftStr, GiftsCentreEntity.class);
		}
		
		return gifts;
	}

}
