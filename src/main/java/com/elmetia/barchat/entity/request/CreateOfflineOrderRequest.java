/*
 * Describes one offline order for creation: its type code, the seller, creator and organ ids, the
 * total amount, and its goods. Goods can be given through the single-good fields or through
 * goods_list of OrderGoodsBean. The class sets no rule between the two, so the code that reads it
 * decides which one applies. All accessors are plain and do no checks.
 */
package com.elmetia.barchat.entity.request;

import com.elmetia.barchat.entity.OrderGoodsBean;

import java.util.List;

/**
 * 线下订单-所有消费类型订单
 */
public class CreateOfflineOrderRequest
{
    /**
     * These codes are plain Strings, so a value read from a request matches one only through
     * equals, not ==.
     */
    public static String TYPE_CONSUME = "CO001";// 线下到店消费
    public static String TYPE_SERVICE = "CO002";// 线上预约动区消费
    public static String TYPE_CHARGE = "CO003";// 场所商品线上充值
    public static String TYPE_CASH = "CO004";// 小费或现金充值
    public static String TYPE_REFUNDMENT= "CO005";// 小费或现金退回
    public static String TYPE_EXCHANGE= "CO006";// 小盼兑换

	//支付用的
    private Long org_id;
    /**
     * org_id, seller_id, order_creator_id and organ_id are four separate ids; the class copies
     * none into another, so each must be set on its own.
     */
    private Long seller_id;
    private Long order_creator_id;
    private Long organ_id;
    private String order_type;
	
	private String good_images;
	/**
	 * order_amount is a Double total; nothing here checks that it equals the sum of the goods
	 * amounts.
	 */
	private Double order_amount;
    //商品详情
    private Long goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_detail_link;
    private Integer goods_type;
    /**
     * goods_unit_price is a String while quantity and amounts are Double, so a caller has to parse
     * the price before any arithmetic; for example, "12.5" times 2.0 gives 25.0.
     */
    private String goods_unit_price;
    private Double goods_quantity;
    /**
     * goods_payable_amts and goods_paid_amts are kept apart, and the class computes no difference
     * between them.
     */
    private Double goods_payable_amts;
    private Double goods_paid_amts;
    /**
     * goods_is_appraisal is a String, not a boolean, so its accepted values rest with the code
     * that reads it.
     */
    private String goods_is_appraisal;
    private String is_offline_iden_code;//线下订单唯一编号
    /**
     * reason is a free-text field with no length check.
     */
    private String reason;
    //多商品
    private List<OrderGoodsBean> goods_list;

	public String getOrder_type()
	{
		return order_type;
	}

	public void setOrder_type(String order_type)
	{
		this.order_type = order_type;
	}
	public Long getOrder_creator_id()
	{
		return order_creator_id;
	}

	public void setOrder_creator_id(Long order_creator_id)
	{
		this.order_creator_id = order_creator_id;
	}
	public String getGood_images() {
		return good_images;
	}

	public void setGood_images(String good_images) {
		this.good_images = good_images;
	}

	public Double getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(Double order_amount) {
		this.order_amount = order_amount;
	}

    public Long getOrg_id() {
		return org_id;
	}

	public void setOrg_id(Long org_id) {
		this.org_id = org_id;
	}

	public Long getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(Long seller_id) {
		this.seller_id = seller_id;
	}

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this request.
     */
    public List<OrderGoodsBean> getGoods_list()
    {
        return goods_list;
    }

    public void setGoods_list(List<OrderGoodsBean> goods_list)
    {
        this.goods_list = goods_list;
    }

    public Long getGoods_id()
    {
        return goods_id;
    }

    public void setGoods_id(Long goods_id)
    {
        this.goods_id = goods_id;
    }

    public String getGoods_name()
    {
        return goods_name;
    }

    public void setGoods_name(String goods_name)
    {
        this.goods_name = goods_name;
    }

    public String getGoods_image()
    {
        return goods_image;
    }

    public void setGoods_image(String goods_image)
    {
        this.goods_image = goods_image;
    }

    public String getGoods_detail_link()
    {
        return goods_detail_link;
    }

    public void setGoods_detail_link(String goods_detail_link)
    {
        this.goods_detail_link = goods_detail_link;
    }

    public Integer getGoods_type()
    {
        return goods_type;
    }

    public void setGoods_type(Integer goods_type)
    {
        this.goods_type = goods_type;
    }

    public String getGoods_unit_price()
    {
        return goods_unit_price;
    }

    public void setGoods_unit_price(String goods_unit_price)
    {
        this.goods_unit_price = goods_unit_price;
    }

    public Double getGoods_quantity()
    {
        return goods_quantity;
    }

    public void setGoods_quantity(Double goods_quantity)
    {
        this.goods_quantity = goods_quantity;
    }

    public Double getGoods_payable_amts()
    {
        return goods_payable_amts;
    }

    public void setGoods_payable_amts(Double goods_payable_amts)
    {
        this.goods_payable_amts = goods_payable_amts;
    }

    public Double getGoods_paid_amts()
    {
        return goods_paid_amts;
    }

    public void setGoods_paid_amts(Double goods_paid_amts)
    {
        this.goods_paid_amts = goods_paid_amts;
    }

    public String getGoods_is_appraisal()
    {
        return goods_is_appraisal;
    }

    public void setGoods_is_appraisal(String goods_is_appraisal)
    {
        this.goods_is_appraisal = goods_is_appraisal;
    }

    public String getIs_offline_iden_code()
    {
        return is_offline_iden_code;
    }

    public void setIs_offline_iden_code(String is_offline_iden_code)
    {
        this.is_offline_iden_code = is_offline_iden_code;
    }

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Long getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(Long organ_id) {
		this.organ_id = organ_id;
	}
}
