/*
 * Holds one gift order together with a full description of the product it is for, as a
 * serializable bean with no logic: each field is read and written only through its own getter and
 * setter. Order data (gift id, remark, status, exchange quantity, order time, order number,
 * organization name) sits beside product data (prices, stock, promotion window, images, review and
 * sale flags). Nothing in the class ties the two groups together or checks any value, so callers
 * fill in and interpret every field themselves.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

/**
 * 礼物订单实体类
 * */
public class GiftOrder implements Serializable{
	/**
	 * Fixed version id for Java serialization; changing it makes GiftOrder objects serialized
	 * under the old id fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5648321L;
	/**
	 * Unlike the private fields below, this field and gift_remark, gift_store_number,
	 * exchange_number and organ_name have package access, so other classes in this package can
	 * read or write them without going through the setters.
	 */
	Long gift_id;                              
	String gift_remark ;                   
	/**
	 * Kept separate from store_number; the class never copies one into the other or compares them,
	 * so the two stock values can hold different numbers.
	 */
	Double gift_store_number ;	//该礼物对应的库存量             
	/**
	 * Any String is accepted here, including null; no set of allowed status values is enforced.
	 */
	private String status ;	//订单状态             
	Double exchange_number ;	 //兑换数量           
	/**
	 * The time fields (order_time, promote_start_time, promote_end_time, valid_time, check_time)
	 * are boxed Long and stay null until set, so unboxing an unset one into a primitive long
	 * throws NullPointerException.
	 */
	private Long order_time ;	  //订单时间         
	String organ_name;
	private String order_no;
	private Long product_id;
	/**
	 * The id fields are held only as Long values; no linked object is loaded or kept by this
	 * class.
	 */
	private Long cat_id;
	private Long org_id;
	private String product_sn ;  //商家的商品编号
	private String product_name;
	private String product_name_style;
	private Long click_count;
	private Long brand_id;
	private Long provider_id;
	/**
	 * store_number is a Double and warn_number an Integer, so a stock check such as 4.5 against 5
	 * needs both values non-null and unboxed before they can be compared.
	 */
	private Double store_number;  //库存量
	private Double product_weight;
	/**
	 * net_price, sell_price, promote_price and integral_price are Float wrappers; each is null
	 * until set, and none is derived from another here.
	 */
	private Float net_price;
	private Float sell_price;
	private Float promote_price;//优惠金额
	/**
	 * The promotion window is two independent Long values; nothing here checks that the start
	 * comes before the end or relates the window to is_promote.
	 */
	private Long promote_start_time;//优惠开始时间
	private Long promote_end_time;//优惠结束时间
	private Integer warn_number;//库存量预警值
	private String keywords;//商品关键字
	private String product_brief;//商品简介
	private String product_desc;//商品详细介绍
	private String img_thumb;
	private String img_original;
	private String img_normal;
	/**
	 * The Byte flag fields carry codes whose meanings are not defined in this class; a null Byte
	 * means the value was never set, which is not the same as 0.
	 */
	private Byte is_real;
	private Byte is_on_sale;//是否上架
	private Byte check_state;//审核状态
	private Float integral_price;
	private Long valid_time;
	private String product_url;

	private Long check_oper_id;
	private Long check_time;

	private Byte is_delete;
	private Byte is_promote;
	private Byte give_integral;

	private Byte recommand_level;
	/**
	 * Accessor names keep the snake_case field names, so JavaBeans introspection derives property
	 * names such as organ_name and order_no from them.
	 */
	public String getOrgan_name() {
		return organ_name;
	}
	public void setOrgan_name(String organ_name) {
		this.organ_name = organ_name;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Double getExchange_number() {
		return exchange_number;
	}
	public void setExchange_number(Double exchange_number) {
		this.exchange_number = exchange_number;
	}
	public Long getOrder_time() {
		return order_time;
	}
	public void setOrder_time(Long order_time) {
		this.order_time = order_time;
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
	
	
}
