/*
 * Holds one activity (appointment) record as delivered by the server, and is Serializable so it
 * can be passed around whole. Most members are plain getters and setters. A few helpers turn
 * missing numbers into 0 or turn flags into booleans, so screens need not null-check them.
 * getActImgList splits the comma-separated act_img into a cached list on its first call.
 * getActIsStart and getActIsEnd compare firstpagetime with the publish and end times, so
 * firstpagetime must be filled in before their answers mean anything.
 */
package com.elmetia.barchat.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 *约会实体，
 */
public class InvitationEntity implements Serializable {

	/**
	 * Changing this value makes instances serialized with the old value unreadable.
	 */
	private static final long serialVersionUID = 1495132;
	private Long id;
	private Integer act_type;
	private String act_desc;
	private String act_url;
	private String first_img_size;// 第一张图显示大小类型，可以为空：0大图：1小图
	private String address;// 具体地址

	String head_icon;// 头像
	private Double act_source;
	private String username;// 用户姓名
	private String act_type_name;// 活动类型名称
	private Date create_time;
	private String city_code;// 城市
	private String province_code;// 省份
	private String area_code;// 地区
	private Long oper_id;
	private Long org_id;
	/**
	 * Acts as "now" for getActIsStart and getActIsEnd; while it is null, both return false.
	 */
	Date firstpagetime;// 第一页刷新时间，每次拉取数据返回的服务器时间
	private Date act_pub_time;
	private Date act_end_time;
	private Integer act_check_state;
	
	private Integer enroll_method;//报名方式是否AA收费。0单身约：1AA约

	/**
	 * 奇迹组队的类型：0：查询指定的数据,不加入组队；1：查询指定的数据,并且加入组队
	 */
	private Integer q_type;
	/**
	 * 产生约会的编码，可以是查询值，也是是返回值
	 */
	Long id_action;
	/**
	 * May be null; getActNumbers reads it as 0.
	 */
	private Integer numbers;

	/**
	 * 支付交易单号
	 */
	String order_no;

	String text;
	Double averge_score;// 平均评论
	Integer score_value;// 评论成绩
	Integer has_praised;// 点赞1点过，2没点过
	Integer has_accused;// 举报1已举报，2没举报
	Integer has_scored;// 评分1已评分，2没评分
	Integer has_commented;// 评论1已评论，2没评论
	Integer has_enrolled;
	Integer expiration_remind;
	Integer audit_state;
	String audit_reason;
	String act_audit_reason;

	Integer praise_num;
	Integer remark_num;
	private Double act_lat;// 经度
	private Double act_lon;// 纬度

	private Integer hot_degree; // 热度，点击活动详情 增加热度

    /**
     * 报名女页数
     */
    Integer join_female_num;
    /**
     * 报名男页数
     */
    Integer join_male_num;
	private Long m_id; // 15 发布者为商家， m_id 为商家的id。否则为发布者id
	/**
	 * Only set when the publisher is a merchant, per the comment above; otherwise m_id already
	 * holds the publisher id.
	 */
	Long act_follow_m_id; // 17 发布者为商家， 此subid ，为与商家联系的发布者id

	private Integer org_type;// 8发布用户类型：1企业：2个人：3：系统，0：未知

	Integer action_act_id; // 19产生约会的编码，可以是查询值，也是是返回值
	private String open_id;
	private Double earnest_money;

	Integer action_id; // 0产生约会的编码，可以是查询值，也是是返回值
	Date action_time; // 1最新发起的活动
	Integer action_state; // 2=拒绝，3=同意
	Integer action_pay_state;// 3//用户的支付状态：1：，2：未支付3：已不享受半额。
	private Integer join_method;
	
	Integer is_delete; // 20表示是否已经删除
	private Double act_amount;
	
	private String info_title;//链接地址？？
	
	
    /**
     * 报名男页数
     */
    private Integer male_limite;
    /**
     * 报名女页数
     */
    private Integer famale_limite;
    
    /**
     * 发布者女性为0，男性为1
     */
    private Integer gender;
    
    /***
     * 自己参加的会员类型 1：T 会员，2：VIP会员。 0：普通用户
     */
    private Integer member_type;
    String mobile; //用户输入的手机号码
    /**
     * Cache filled lazily by getActImgList from act_img; once built it is not rebuilt, even if
     * act_img changes, unless setActImgList(null) clears it.
     */
    ArrayList<String> actImgList; //根据原始数据转换过后的
    
    
    /**
     * 活动照片
     */
	private String act_img;
	
	public Long getAct_id() {
		return act_id;
	}

	public void setAct_id(Long act_id) {
		this.act_id = act_id;
	}

	public Integer getExpiration_remind() {
		return expiration_remind;
	}

	public void setExpiration_remind(Integer expiration_remind) {
		this.expiration_remind = expiration_remind;
	}

	/**
	 * Declared after its accessors; Java field order does not affect them.
	 */
	private Long act_id;

	/**
	 * 拒绝原因
	 * 
	 * @return
	 */
	public String getAudit_reason() {
		return audit_reason;
	}

	public void setAudit_reason(String audit_reason) {
		this.audit_reason = audit_reason;
	}

	public Integer getNumbers() {
		return numbers;
	}
	
	public Integer getActNumbers() {
		// Null-safe variant of getNumbers, for callers that unbox straight into an int.
		return numbers==null? 0:numbers;
	}

	public void setNumbers(Integer numbers) {
		this.numbers = numbers;
	}
	


	public Integer getQ_type() {
		return q_type;
	}
	
	public Integer getQuery_Type(){
		// Null-safe variant of getQ_type: a missing value reads as 0, which the field doc
		// describes as querying without joining the team.
		return q_type == null ? 0 : q_type;
	}

	public void setQ_type(Integer q_type) {
		this.q_type = q_type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Long getId_action() {
		return id_action;
	}

	public void setId_action(Long id_action) {
		this.id_action = id_action;
	}



	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public Integer getHas_praised() {
		return has_praised;
	}

	public void setHas_praised(Integer has_praised) {
		this.has_praised = has_praised;
	}

	public Integer getHas_accused() {
		return has_accused;
	}

	public void setHas_accused(Integer has_accused) {
		this.has_accused = has_accused;
	}

	public Integer getHas_scored() {
		return has_scored;
	}

	public void setHas_scored(Integer has_scored) {
		this.has_scored = has_scored;
	}

	public Integer getHas_commented() {
		return has_commented;
	}

	public void setHas_commented(Integer has_commented) {
		this.has_commented = has_commented;
	}

	public Integer getHas_enrolled() {
		return has_enrolled;
	}

	public void setHas_enrolled(Integer has_enrolled) {
		this.has_enrolled = has_enrolled;
	}

	public Integer getScore_value() {
		return score_value;
	}

	public void setScore_value(Integer score_value) {
		this.score_value = score_value;
	}

	public Double getAverge_score() {
		return averge_score;
	}

	public void setAverge_score(Double averge_score) {
		this.averge_score = averge_score;
	}

	public Date getFirstpagetime() {
		return firstpagetime;
	}

	public void setFirstpagetime(Date firstpagetime) {
		this.firstpagetime = firstpagetime;
	}

	public Integer getAudit_state() {
		return audit_state;
	}

	public void setAudit_state(Integer audit_state) {
		this.audit_state = audit_state;
	}

	public String getAct_audit_reason() {
		return act_audit_reason;
	}

	public void setAct_audit_reason(String act_audit_reason) {
		this.act_audit_reason = act_audit_reason;
	}

	public void setActImgList(ArrayList<String> actImgList) {
		this.actImgList = actImgList;
	}

	public Integer getAction_pay_state() {
		return action_pay_state;
	}

	public void setAction_pay_state(Integer action_pay_state) {
		this.action_pay_state = action_pay_state;
	}

	public Integer getAction_state() {
		return action_state;
	}

	public void setAction_state(Integer action_state) {
		this.action_state = action_state;
	}

	public Integer getAction_id() {
		return action_id;
	}

	public void setAction_id(Integer action_id) {
		this.action_id = action_id;
	}

	public Date getAction_time() {
		return action_time;
	}

	public void setAction_time(Date action_time) {
		this.action_time = action_time;
	}

	public Integer getAction_act_id() {
		return action_act_id;
	}

	public void setAction_act_id(Integer action_act_id) {
		this.action_act_id = action_act_id;
	}

	public Integer getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
	}

	public Long getAct_follow_m_id() {
		return act_follow_m_id;
	}

	public void setAct_follow_m_id(Long act_follow_m_id) {
		this.act_follow_m_id = act_follow_m_id;
	}

	public String getHead_icon() {
		return head_icon;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public Integer getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(Integer praise_num) {
		this.praise_num = praise_num;
	}

	public Integer getRemark_num() {
		return remark_num;
	}

	public void setRemark_num(Integer remark_num) {
		this.remark_num = remark_num;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getAct_type() {
		return act_type;
	}

	public void setAct_type(Integer act_type) {
		this.act_type = act_type;
	}

	public String getAct_desc() {
		return act_desc;
	}

	public void setAct_desc(String act_desc) {
		this.act_desc = act_desc;
	}

	public String getAct_url() {
		return act_url;
	}

	public void setAct_url(String act_url) {
		this.act_url = act_url;
	}

	public Long getOper_id() {
		return oper_id;
	}

	public void setOper_id(Long oper_id) {
		this.oper_id = oper_id;
	}

	public Long getOrg_id() {
		return org_id;
	}

	public void setOrg_id(Long org_id) {
		this.org_id = org_id;
	}

	public Date getAct_pub_time() {
		return act_pub_time;
	}

	public void setAct_pub_time(Date act_pub_time) {
		this.act_pub_time = act_pub_time;
	}

	public Date getAct_end_time() {
		return act_end_time;
	}

	public void setAct_end_time(Date act_end_time) {
		this.act_end_time = act_end_time;
	}

	public Integer getAct_check_state() {
		return act_check_state;
	}

	public void setAct_check_state(Integer act_check_state) {
		this.act_check_state = act_check_state;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}


	public Integer getMale_limite() {
		return male_limite;
	}

	public void setMale_limite(Integer male_limite) {
		this.male_limite = male_limite;
	}

	public Integer getFamale_limite() {
		return famale_limite;
	}

	public void setFamale_limite(Integer famale_limite) {
		this.famale_limite = famale_limite;
	}

	public String getAct_img() {
		return act_img;
	}

	public void setAct_img(String act_img) {
		this.act_img = act_img;
	}

	public String getInfo_title() {
		return info_title;
	}

	public void setInfo_title(String info_title) {
		this.info_title = info_title;
	}

	public Integer getMember_type() {
		return member_type;
	}

	public void setMember_type(Integer member_type) {
		this.member_type = member_type;
	}

	public Integer getEnroll_method() {
		return enroll_method;
	}

	public void setEnroll_method(Integer enroll_method) {
		this.enroll_method = enroll_method;
	}

	public Integer getJoin_method() {
		return join_method;
	}

	public void setJoin_method(Integer join_method) {
		this.join_method = join_method;
	}

	public Double getAct_amount() {
		return act_amount;
	}

	public void setAct_amount(Double act_amount) {
		this.act_amount = act_amount;
	}

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public Double getAct_source() {
		return act_source;
	}

	public void setAct_source(Double act_source) {
		this.act_source = act_source;
	}

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public Integer getOrg_type() {
		return org_type;
	}

	public void setOrg_type(Integer org_type) {
		this.org_type = org_type;
	}

	public Double getAct_lat() {
		return act_lat;
	}

	public void setAct_lat(Double act_lat) {
		this.act_lat = act_lat;
	}

	public Double getAct_lon() {
		return act_lon;
	}

	public void setAct_lon(Double act_lon) {
		this.act_lon = act_lon;
	}

	public Double getEarnest_money() {
		return earnest_money;
	}

	public void setEarnest_money(Double earnest_money) {
		this.earnest_money = earnest_money;
	}

	public String getProvince_code() {
		return province_code;
	}

	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}
	
	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAct_type_name() {
		return act_type_name;
	}

	public void setAct_type_name(String act_type_name) {
		this.act_type_name = act_type_name;
	}

	public String getFirst_img_size() {
		return first_img_size;
	}

	public void setFirst_img_size(String first_img_size) {
		this.first_img_size = first_img_size;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getHot_degree() {
		return hot_degree;
	}

	public void setHot_degree(Integer hot_degree) {
		this.hot_degree = hot_degree;
	}

	public Integer getJoin_female_num() {
		return join_female_num;
	}

	public void setJoin_female_num(Integer join_female_num) {
		this.join_female_num = join_female_num;
	}

	public Integer getJoin_male_num() {
		return join_male_num;
	}

	public void setJoin_male_num(Integer join_male_num) {
		this.join_male_num = join_male_num;
	}
	
	/**
	 * 获取到总预约人数
	 * @param item
	 * @return
	 */
	public static int getJoinNum(InvitationEntity item){
		// Unlike the other static helpers, item itself is dereferenced without a check, so it must
		// not be null; each null count adds 0, e.g. female 3 and male null gives 3.
		int joinfemale=0,joinmale=0;
		if(item.getJoin_female_num()!=null){
			joinfemale = item.getJoin_female_num();
		}
		if(item.getJoin_male_num()!=null){
			joinmale = item.getJoin_male_num();
		}
		return joinfemale+joinmale;
	}
	
	/**
	 * 获取到本次活动，是否女免
	 * @param item
	 * @return
	 */
	public static boolean isFemale(InvitationEntity item){
		// Starts from true, so a null item or a null gender also gives true; only gender exactly 1
		// (male, per the gender field doc) gives false.
		boolean isFemale = true;
		if(item!=null){
			Integer gender = item.getGender();
			if(gender!=null && gender==1){
				isFemale = false;
			}
		}
		return isFemale;
	}
	
	
	/**
	 * 获取改活动是否支持AA收费。
	 * @param item
	 * @return
	 */
	public static boolean isFree(InvitationEntity item){
		boolean isFree = false;
		if(item!=null){
			Integer enroll = item.getEnroll_method();
			// Only an enroll_method of exactly 3 gives true; a null item, a null method or any
			// other value gives false.
			if(enroll!=null && enroll==3){
				isFree = true;
			}else{
				isFree = false;
			}
		}
		return isFree;
	}
	
	public boolean getIsPraised(){
		// 1 means praised; 2, null or anything else counts as not praised.
		return has_praised!=null && has_praised == 1;
	} 
	

	/**
	 * 获取活动对象的点赞数
	 * @param actEntity
	 * @return
	 */
	public static int getPraseNum(InvitationEntity actEntity) {
		int praiseNum = 0;
		// A null entity or a null count both give 0.
		if(actEntity!=null){
			Integer praise_num = actEntity.getPraise_num();
			praiseNum = praise_num==null ? 0: praise_num ;
		}
		return praiseNum;
	}
	
	/**
	 * 获取活动对象的评论数
	 * @param actEntity
	 * @return
	 */
	public static int getRemarkNum(InvitationEntity actEntity) {
		int remarkNum = 0;
		// Same null handling as getPraseNum: a missing entity or count reads as 0.
		if(actEntity!=null){
			Integer remark_num = actEntity.getRemark_num();
			remarkNum = remark_num==null ? 0: remark_num ;
		}
		return remarkNum;
	}
	

	
	public ArrayList<String> getActImgList(){
        // Built once: e.g. act_img "a.jpg,b.jpg" gives [a.jpg, b.jpg], and null or "" gives an
        // empty list. String.split drops trailing empty pieces, so "a,b," also gives two entries.
        // The list is a fresh ArrayList, so callers may modify it, and they modify this entity's
        // copy.
        if(actImgList==null){
        	actImgList = new ArrayList<String>();
        	if(!TextUtils.isEmpty(act_img)){
        		String [] orgArr = act_img.split(",");
        		List<String> imgList = Arrays.asList(orgArr);
        		actImgList.addAll(imgList);
        	}
        }
		return actImgList;
	}
	
	/**
	 * 以服务器时间判断活动是否已开始
	 */
	public boolean getActIsStart(){
		boolean isStart = false;
		// Stays false unless both dates are present.
		if(firstpagetime!=null && act_pub_time!=null){
			// Date.before is false for equal times, so an activity whose publish time equals
			// firstpagetime counts as started.
			if(firstpagetime.before(act_pub_time)){
				isStart = false;
			}else{
				isStart= true;
			}
			
		}
		return isStart;
	}

	/**
	 * 以服务器时间判断活动是否已结束
	 */
	public boolean getActIsEnd(){
		boolean isEnd = false;
		if(firstpagetime!=null && act_end_time!=null){
			// As with the start check, an end time equal to firstpagetime counts as ended.
			if(firstpagetime.before(act_end_time)){
				isEnd = false;
			}else{
				isEnd= true;
			}
			
		}
		return isEnd;
	}

}
