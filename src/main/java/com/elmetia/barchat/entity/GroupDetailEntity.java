/*
 * Describes one group in full as filled by JSON binding through its setters; every field is boxed
 * or a String, so absent keys leave nulls that callers must check before unboxing.
 */
package com.elmetia.barchat.entity;

public class GroupDetailEntity {

	/**
	 * address : String 地址
	 * create_time : Long 创建日期
	 * female_num : int 女生数量
	 * group_account : int 集团总人数
	 * group_album : String 集团专辑
	 * group_intro: String 集团介绍
	 * group_name : String 集团名称
	 * id : Long 集团ID
	 * male_num: int 男生数量
	 * modify_time: Long 最后修改日期
	 * rate: double 集团排例
	 * scroe: double 集团积分
	 * status: int 集体招募状态1 可以
	 * table_id: 集团坐标点id
	 * user_limit_number: int 集团人数上限
	 */

	private String address;
	/**
	 * create_time and modify_time are kept as raw Long values; nothing in this class converts or
	 * compares them.
	 */
	private Long create_time;
	private Integer female_num;
	private Integer group_account;
	private String group_album;
	private String group_intro;
	private String group_name;
	private Long id;
	private Integer male_num;
	private Long modify_time;
	/**
	 * rate and scroe are Double here but Integer in GroupEntity, so moving a value between the two
	 * needs an explicit conversion such as intValue(), which drops any fraction.
	 */
	private Double rate;
	private Double scroe;
	/**
	 * Only the value 1 is given a meaning in the comment above; this class interprets no status
	 * code itself.
	 */
	private Integer status;
	private Long table_id;
	/**
	 * Not listed in the field comment above, and unlike GroupEntity this class has no helper that
	 * prefixes it to an icon name.
	 */
	private String url_img;
	/**
	 * Both this limit and group_account are nullable Integers, so a comparison such as
	 * group_account < user_limit_number must handle null on either side first.
	 */
	private Integer user_limit_number;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}

	public Integer getFemale_num() {
		return female_num;
	}

	public void setFemale_num(Integer female_num) {
		this.female_num = female_num;
	}

	public Integer getGroup_account() {
		return group_account;
	}

	public void setGroup_account(Integer group_account) {
		this.group_account = group_account;
	}

	public String getGroup_album() {
		return group_album;
	}

	public void setGroup_album(String group_album) {
		this.group_album = group_album;
	}

	public String getGroup_intro() {
		return group_intro;
	}

	public void setGroup_intro(String group_intro) {
		this.group_intro = group_intro;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getMale_num() {
		return male_num;
	}

	public void setMale_num(Integer male_num) {
		this.male_num = male_num;
	}

	public Long getModify_time() {
		return modify_time;
	}

	public void setModify_time(Long modify_time) {
		this.modify_time = modify_time;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public Double getScroe() {
		return scroe;
	}

	public void setScroe(Double scroe) {
		this.scroe = scroe;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getTable_id() {
		return table_id;
	}

	public void setTable_id(Long table_id) {
		this.table_id = table_id;
	}

	public Integer getUser_limit_number() {
		return user_limit_number;
	}

	public void setUser_limit_number(Integer user_limit_number) {
		this.user_limit_number = user_limit_number;
	}

	public String getUrl_img() {
		return url_img;
	}

	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}
}
