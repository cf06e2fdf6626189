package com.elmetia.barchat.message.entity;

import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 消息Model
 */
public class MessageCommandDataEntity implements Serializable{
   
	private static final long serialVersionUID = -104180441L;
	private String description;
	private Long cat_id;
	private Long product_id;
	private String product_name;
	private String product_desc;
	private Long brand_id;
	private String img_thumb;
	private String img_original;
	private String img_normal;
	private Byte is_real;
	private Byte is_on_sale;
	private String product_url;
	
	private Double exchange_number;
	Long creator_m_id;
	String creator_username;
	Long receiver_m_id;
	String receiver_username;
	
	private Long invalid_time;
	private Long gift_id;
	Integer gift_type;

	private String res_url;
	private String tablename;
	
	private Long g_id;
	private Long order_id;
	private String order_no;
	private String content;
	private Integer numbers;
	
	private String drink_info;
	private Integer roseNumber;
	private Long m_id;
	
	private String head_icon;
	private String username;
	private Integer gender;
	private Integer level;
	private Long p_id;
	private Integer price;
	private String icon;
	
	private Long org_id;
	private Long new_d_id;
	private Long old_d_id;
	private String challenge;
	private Double gift_store_number;
	private String gift_remark;
	private Integer quantity;
	private Integer package_divide_number;
	
	private Long show_id;
	private Long action_time;
	private Integer action_type;
	private String show_img_url;
	private String show_content;
	private String show_comment;
 
	Integer accusation_number;
	private Double cache_amount;
	private Double wallet;
	
	InvitationEntity act;
	String organizer_mobile;
	
	//#审核
	Integer result;
	String reason;
	Date audit_time;
	
	String enroller_mobile;
	String nickName;
		
	List<UserRelationRequestEntity> relation;
	private String template;
	
	String activity_name;
	Integer join_number;
	Double pay_amount;
	Double book_money;
	Double	frozen_amount;
	

	public Double getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(Double unit_price) {
		this.unit_price = unit_price;
	}

	private Double unit_price;
	
	Long t_organ_act_follow;
	
	public Integer getNumbers() {
		return numbers;
	}

	public void setNumbers(Integer numbers) {
		this.numbers = numbers;
	}

	public Long getG_id() {
		return g_id;
	}

	public void setG_id(Long g_id) {
		this.g_id = g_id;
	}

	public Long getShow_id() {
		return show_id;
	}
	
	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}



	public void setShow_id(Long show_id) {
		this.show_id = show_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

	public String getDrink_info() {
		return drink_info;
	}

	public void setDrink_info(String drink_info) {
		this.drink_info = drink_info;
	}

	public Integer getRoseNumber() {
		return roseNumber;
	}

	public void setRoseNumber(Integer roseNumber) {
		this.roseNumber = roseNumber;
	}

	public String getHead_icon() {
		return head_icon;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	 

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public Long getP_id() {
		return p_id;
	}

	public void setP_id(Long p_id) {
		this.p_id = p_id;
	}
	

	public Long getInvalid_time() {
		return invalid_time;
	}

	public void setInvalid_time(Long invalid_time) {
		this.invalid_time = invalid_time;
	}

	public String getRes_url() {
		return res_url;
	}

	public void setRes_url(String res_url) {
		this.res_url = res_url;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}
	
	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public String getIcon() {
		return icon;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
	
	public Long getAction_time() {
		return action_time;
	}

	public void setAction_time(Long action_time) {
		this.action_time = action_time;
	}

	public Integer getAction_type() {
		return action_type;
	}

	public void setAction_type(Integer action_type) {
		this.action_type = action_type;
	}

	public String getShow_img_url() {
		return show_img_url;
	}

	public void setShow_img_url(String show_img_url) {
		this.show_img_url = show_img_url;
	}

	public String getShow_content() {
		return show_content;
	}

	public void setShow_content(String show_content) {
		this.show_content = show_content;
	}

	public String getShow_comment() {
		return show_comment;
	}


	public void setShow_comment(String show_comment) {
		this.show_comment = show_comment;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
	

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public Integer getPackage_divide_number() {
		return package_divide_number;
	}

	public void setPackage_divide_number(Integer package_divide_number) {
		this.package_divide_number = package_divide_number;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Long getNew_d_id() {
		return new_d_id;
	}

	public void setNew_d_id(Long new_d_id) {
		this.new_d_id = new_d_id;
	}

	public Long getOld_d_id() {
		return old_d_id;
	}

	public void setOld_d_id(Long old_d_id) {
		this.old_d_id = old_d_id;
	}

	public Integer getGift_type() {
		return gift_type;
	}

	public void setGift_type(Integer gift_type) {
		this.gift_type = gift_type;
	}
	

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
	

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public Long getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(Long brand_id) {
		this.brand_id = brand_id;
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

	public String getProduct_url() {
		return product_url;
	}

	public void setProduct_url(String product_url) {
		this.product_url = product_url;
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

	public Long getReceiver_m_id() {
		return receiver_m_id;
	}

	public void setReceiver_m_id(Long receiver_m_id) {
		this.receiver_m_id = receiver_m_id;
	}

	public Long getCreator_m_id() {
		return creator_m_id;
	}

	public void setCreator_m_id(Long creator_m_id) {
		this.creator_m_id = creator_m_id;
	}

	public Integer getPackage_quantity() {
		return package_quantity;
	}

	public void setPackage_quantity(Integer package_quantity) {
		this.package_quantity = package_quantity;
	}

	public String getReceiver_username() {
		return receiver_username;
	}

	public void setReceiver_username(String receiver_username) {
		this.receiver_username = receiver_username;
	}

	public String getCreator_username() {
		return creator_username;
	}

	public void setCreator_username(String creator_username) {
		this.creator_username = creator_username;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	Integer package_quantity;
	
	public InvitationEntity getAct() {
		return act;
	}

	public void setAct(InvitationEntity act) {
		this.act = act;
	}
 
	public String getOrganizer_mobile() {
		return organizer_mobile;
	}

	public void setOrganizer_mobile(String organizer_mobile) {
		this.organizer_mobile = organizer_mobile;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Date getAudit_time() {
		return audit_time;
	}

	public void setAudit_time(Date audit_time) {
		this.audit_time = audit_time;
	}
	 
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEnroller_mobile() {
		return enroller_mobile;
	}

	public void setEnroller_mobile(String enroller_mobile) {
		this.enroller_mobile = enroller_mobile;
	}
 
	public Long getT_organ_act_follow() {
		return t_organ_act_follow;
	}

	public void setT_organ_act_follow(Long t_organ_act_follow) {
		this.t_organ_act_follow = t_organ_act_follow;
	}
	

	public List<UserRelationRequestEntity> getRelation() {
		return relation;
	}

	public void setRelation(List<UserRelationRequestEntity> relation) {
		this.relation = relation;
	}

 
	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public Double getWallet() {
		return wallet;
	}

	public void setWallet(Double wallet) {
		this.wallet = wallet;
	}

	public Double getCache_amount() {
		return cache_amount;
	}

	public void setCache_amount(Double cache_amount) {
		this.cache_amount = cache_amount;
	}

	public Integer getAccusation_number() {
		return accusation_number;
	}

	public void setAccusation_number(Integer accusation_number) {
		this.accusation_number = accusation_number;
	}

	public Double getBook_money() {
		return book_money;
	}

	public void setBook_money(Double book_money) {
		this.book_money = book_money;
	}

	public Double getFrozen_amount() {
		return frozen_amount;
	}

	public void setFrozen_amount(Double frozen_amount) {
		this.frozen_amount = frozen_amount;
	}

	public Integer getJoin_number() {
		return join_number;
	}

	public void setJoin_number(Integer join_number) {
		this.join_number = join_number;
	}

	public Double getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(Double pay_amount) {
		this.pay_amount = pay_amount;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}
}
