/*
 * Describes one product as a serializable bean: catalog ids, names, stock and weight, several
 * prices, a promotion window, descriptive text, three image strings, byte-valued flags and check
 * fields, plus isChecked and checksum. Every accessor is a plain get or set except getSell_price,
 * which rounds on read. Most fields are wrapper types that stay null when unset. sell_price and
 * promote_price are primitive floats that read as 0 instead.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

public class DrinksEntity implements Serializable
{
	/**
	 * The int literal is widened to long; keep it fixed so that earlier serialized instances still
	 * deserialize.
	 */
	private static final long serialVersionUID = -10000;
	private Integer product_id;

	private Long cat_id;

	private Integer org_id;

	private String product_sn;

	private String product_name;

	private String product_name_style;

	private Long click_count;

	private Long brand_id;

	private Long provider_id;

	/**
	 * Stock is held as a Double, so fractional quantities are representable; warn_number is an
	 * Integer and is not compared with it anywhere in this class.
	 */
	private Double store_number;

	private Double product_weight;

	/**
	 * net_price is a nullable Float, while sell_price and promote_price are primitive floats, so
	 * only net_price can show that no value was set.
	 */
	private Float net_price;

	private float sell_price;

	private float promote_price;

	/**
	 * Promotion start and end are independent nullable Longs; nothing here checks that the end
	 * follows the start or ties them to is_promote.
	 */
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
	 * The byte flags are nullable Byte values stored as given, and this class attaches no meaning
	 * to their values.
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
	/**
	 * These fields start at false and 0; checksum is an Integer initialised to 0, so getChecksum
	 * only returns null after setChecksum(null).
	 */
	private boolean isChecked = false;
	private Integer checksum = 0;
	
	
	public Integer getChecksum ()
	{
		return checksum;
	}

	public void setChecksum (Integer checksum)
	{
		this.checksum = checksum;
	}

	public boolean isChecked ()
	{
		return isChecked;
	}

	public void setChecked (boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public Integer getProduct_id ()
	{
		return product_id;
	}

	public void setProduct_id (Integer product_id)
	{
		this.product_id = product_id;
	}

	public Long getCat_id ()
	{
		return cat_id;
	}

	public void setCat_id (Long cat_id)
	{
		this.cat_id = cat_id;
	}

	public Integer getOrg_id ()
	{
		return org_id;
	}

	public void setOrg_id (Integer org_id)
	{
		this.org_id = org_id;
	}

	public String getProduct_sn ()
	{
		return product_sn;
	}

	public void setProduct_sn (String product_sn)
	{
		this.product_sn = product_sn;
	}

	public String getProduct_name ()
	{
		return product_name;
	}

	public void setProduct_name (String product_name)
	{
		this.product_name = product_name;
	}

	public String getProduct_name_style ()
	{
		return product_name_style;
	}

	public void setProduct_name_style (String product_name_style)
	{
		this.product_name_style = product_name_style;
	}

	public Long getClick_count ()
	{
		return click_count;
	}

	public void setClick_count (Long click_count)
	{
		this.click_count = click_count;
	}

	public Long getBrand_id ()
	{
		return brand_id;
	}

	public void setBrand_id (Long brand_id)
	{
		this.brand_id = brand_id;
	}

	public Long getProvider_id ()
	{
		return provider_id;
	}

	public void setProvider_id (Long provider_id)
	{
		this.provider_id = provider_id;
	}

	public Double getStore_number ()
	{
		return store_number;
	}

	public void setStore_number (Double store_number)
	{
		this.store_number = store_number;
	}

	public Double getProduct_weight ()
	{
		return product_weight;
	}

	public void setProduct_weight (Double product_weight)
	{
		this.product_weight = product_weight;
	}

	public Float getNet_price ()
	{
		return net_price;
	}

	public void setNet_price (Float net_price)
	{
		this.net_price = net_price;
	}

	/**
	 * Rounds to two decimals on every read while the field keeps the unrounded value. sell_price *
	 * 100 is computed in float, Math.round(float) gives an int, and dividing by 100.00 gives a
	 * double that is cast back to float. For example, 3.14159f becomes 314.159, which rounds to
	 * 314 and then reads as 3.14. Math.round sends halves toward positive infinity, and its int
	 * result caps at Integer.MAX_VALUE, so any price above about 21474836 reads back as about
	 * 21474836.
	 */
	public float getSell_price ()
	{
		return (float) (Math.round (sell_price * 100) / 100.00);
	}

	/**
	 * Stores the value unrounded, and only getSell_price applies rounding, so setSell_price(x)
	 * followed by getSell_price() may not return x.
	 */
	public void setSell_price (float sell_price)
	{
		this.sell_price = sell_price;
	}

	/**
	 * Returned as stored, without the two-decimal rounding that getSell_price applies.
	 */
	public float getPromote_price ()
	{
		return promote_price;
	}

	public void setPromote_price (float promote_price)
	{
		this.promote_price = promote_price;
	}

	public Long getPromote_start_time ()
	{
		return promote_start_time;
	}

	public void setPromote_start_time (Long promote_start_time)
	{
		this.promote_start_time = promote_start_time;
	}

	public Long getPromote_end_time ()
	{
		return promote_end_time;
	}

	public void setPromote_end_time (Long promote_end_time)
	{
		this.promote_end_time = promote_end_time;
	}

	public Integer getWarn_number ()
	{
		return warn_number;
	}

	public void setWarn_number (Integer warn_number)
	{
		this.warn_number = warn_number;
	}

	public String getKeywords ()
	{
		return keywords;
	}

	public void setKeywords (String keywords)
	{
		this.keywords = keywords;
	}

	public String getProduct_brief ()
	{
		return product_brief;
	}

	public void setProduct_brief (String product_brief)
	{
		this.product_brief = product_brief;
	}

	public String getProduct_desc ()
	{
		return product_desc;
	}

	public void setProduct_desc (String product_desc)
	{
		this.product_desc = product_desc;
	}

	public String getImg_thumb ()
	{
		return img_thumb;
	}

	public void setImg_thumb (String img_thumb)
	{
		this.img_thumb = img_thumb;
	}

	public String getImg_original ()
	{
		return img_original;
	}

	public void setImg_original (String img_original)
	{
		this.img_original = img_original;
	}

	public String getImg_normal ()
	{
		return img_normal;
	}

	public void setImg_normal (String img_normal)
	{
		this.img_normal = img_normal;
	}

	public Byte getIs_real ()
	{
		return is_real;
	}

	public void setIs_real (Byte is_real)
	{
		this.is_real = is_real;
	}

	public Byte getIs_on_sale ()
	{
		return is_on_sale;
	}

	public void setIs_on_sale (Byte is_on_sale)
	{
		this.is_on_sale = is_on_sale;
	}

	public Byte getCheck_state ()
	{
		return check_state;
	}

	public void setCheck_state (Byte check_state)
	{
		this.check_state = check_state;
	}

	public Float getIntegral_price ()
	{
		return integral_price;
	}

	public void setIntegral_price (Float integral_price)
	{
		this.integral_price = integral_price;
	}

	public Long getValid_time ()
	{
		return valid_time;
	}

	public void setValid_time (Long valid_time)
	{
		this.valid_time = valid_time;
	}

	public String getProduct_url ()
	{
		return product_url;
	}

	public void setProduct_url (String product_url)
	{
		this.product_url = product_url;
	}

	public Long getCheck_oper_id ()
	{
		return check_oper_id;
	}

	public void setCheck_oper_id (Long check_oper_id)
	{
		this.check_oper_id = check_oper_id;
	}

	public Long getCheck_time ()
	{
		return check_time;
	}

	public void setCheck_time (Long check_time)
	{
		this.check_time = check_time;
	}

	public Byte getIs_delete ()
	{
		return is_delete;
	}

	public void setIs_delete (Byte is_delete)
	{
		this.is_delete = is_delete;
	}

	public Byte getIs_promote ()
	{
		return is_promote;
	}

	public void setIs_promote (Byte is_promote)
	{
		this.is_promote = is_promote;
	}

	public Byte getGive_integral ()
	{
		return give_integral;
	}

	public void setGive_integral (Byte give_integral)
	{
		this.give_integral = give_integral;
	}

	public Byte getRecommand_level ()
	{
		return recommand_level;
	}

	public void setRecommand_level (Byte recommand_level)
	{
		this.recommand_level = recommand_level;
	}
}
