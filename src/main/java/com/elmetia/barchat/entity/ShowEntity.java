/*
 * Holds one posted item as a plain data bean: text, images, voice, location, publisher details,
 * and praise and remark counts. It also has static helpers that turn its nullable boxed fields
 * into plain booleans and ints. checkAnoymousState, isFemale, getPraseState and getRemarkNum each
 * accept a null entity or a null field and fall back to a fixed default: true, true, 0 and 0.
 * getImgOrgList builds a list from the comma-separated img_org once and caches it in imgOrgList.
 * getIsPraised derives its flag from user_follow_id alone.
 */
package com.elmetia.barchat.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowEntity implements Serializable{
   
	/**
	 * Kept fixed so serialized instances stay readable across builds; changing it makes earlier
	 * serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 4576223884984299815L;
	 	private String area;
	    private String city;
	    private Long create_date;
	    private Long id;
	    //多图chuan
	    private String img_org;
	    /**
	     * Integer flags and counts such as this one are null until set, so read them through the
	     * static helpers below or null-check before unboxing.
	     */
	    private Integer is_checked;
	    private Integer is_delete;
	    private String location_mark;
	    private Long organ_id;
	    private String province;
	    private Integer publish_gender;
	    private String publish_mobile;
	    //用户名
	    private String publish_name;
	    private String text;
	    private Long user_id;
	    //评论数
	    private Integer remark_num;
	    //是否是匿名
	    private Integer is_anonymous;
	    private Integer diz_type;
	    private Integer club_show_diz_id;
	    
	    
		//图片的路径
	    private ArrayList<String> imgOrgList;
	    private String img_thumb;
	    private String voice;
	    /**
	     * Coordinates are Double, so null here means no position was set.
	     */
	    private Double lat;
	    private Double lon;
	    private String adrr;
	    private String publish_icon;
	    //被赞
	    private Long user_follow_id;
	    //赞数量
	    private Integer praise_num;
	    String constellation;
		/**
		 * Held as java.sql.Date and, like constellation above, has package access rather than
		 * private.
		 */
		Date birth;
		
		//分享一个url link
		private String url_img;
		private String url_web;
		
		
		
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
		public Date getBirth() {
			return birth;
		}
		public void setBirth(Date birth) {
			this.birth = birth;
		}
		public String getConstellation() {
			return constellation;
		}
		public void setConstellation(String constellation) {
			this.constellation = constellation;
		}
		
		
		/**
		 * Returns true unless is_anonymous holds exactly 2, and a null entity or a null field also
		 * gives true. The comparison unboxes the Integer, so it compares values: 1 gives true, 2
		 * gives false.
		 */
		public static boolean checkAnoymousState(ShowEntity showEntity){
			
			boolean isAnoyous = true;
			if(showEntity == null){
				return isAnoyous;
			}
			
			Integer anonymous = showEntity.getIs_anonymous();
			if(anonymous == null){
				return isAnoyous;
			}
			
			if(anonymous == 2){
				isAnoyous = false;
			}
			
			return isAnoyous;
		}
		
		public Integer getClub_show_diz_id() {
			return club_show_diz_id;
		}
		public void setClub_show_diz_id(Integer club_show_diz_id) {
			this.club_show_diz_id = club_show_diz_id;
		}
		public Integer getDiz_type() {
			return diz_type;
		}
		public void setDiz_type(Integer diz_type) {
			this.diz_type = diz_type;
		}
		public Integer getIs_anonymous() {
			return is_anonymous;
		}
		public void setIs_anonymous(Integer is_anonymous) {
			this.is_anonymous = is_anonymous;
		}
		public Integer getRemark_num() {
			return remark_num;
		}
		public void setRemark_num(Integer remark_num) {
			this.remark_num = remark_num;
		}
		public String getPublish_name() {
			return publish_name;
		}
		public void setPublish_name(String publish_name) {
			this.publish_name = publish_name;
		}
	    
		/**
		 * Splits img_org on commas the first time it is called and caches the result in
		 * imgOrgList, so a later setImg_org does not change what this returns. An empty or null
		 * img_org gives an empty list, never null. Example: "a.jpg,b.jpg" yields two entries.
		 * String.split drops trailing empty pieces, so "a.jpg," yields one entry, while
		 * "a.jpg,,b.jpg" keeps an empty middle entry. The cached list itself is returned, so a
		 * caller that adds or removes items changes this entity's list.
		 */
		public  ArrayList<String> getImgOrgList() {
			
			if(imgOrgList == null){
				
				imgOrgList = new ArrayList<String>();
				
				if(!TextUtils.isEmpty(img_org)){
					String[] orgArr = img_org.split(",");

					List<String> imgList = Arrays.asList(orgArr);
					
					imgOrgList.addAll(imgList);
					
				}
			}
			
			
			return imgOrgList;
		}
		
		/**
		 * True for any non-null user_follow_id, including 0; only null counts as not praised.
		 */
		public boolean getIsPraised(){
			return user_follow_id != null;
		}
		
		
		public String getImg_thumb() {
			return img_thumb;
		}
		public void setImg_thumb(String img_thumb) {
			this.img_thumb = img_thumb;
		}
		public String getVoice() {
			return voice;
		}
		public void setVoice(String voice) {
			this.voice = voice;
		}
		public Double getLat() {
			return lat;
		}
		public void setLat(Double lat) {
			this.lat = lat;
		}
		public String getAdrr() {
			return adrr;
		}
		public void setAdrr(String adrr) {
			this.adrr = adrr;
		}
		public Double getLon() {
			return lon;
		}
		public void setLon(Double lon) {
			this.lon = lon;
		}
		public String getPublish_icon() {
			return publish_icon;
		}
		public void setPublish_icon(String publish_icon) {
			this.publish_icon = publish_icon;
		}
		public Long getUser_follow_id() {
			return user_follow_id;
		}
		public void setUser_follow_id(Long user_follow_id) {
			this.user_follow_id = user_follow_id;
		}
		public Integer getPraise_num() {
			return praise_num;
		}
		public void setPraise_num(Integer praise_num) {
			this.praise_num = praise_num;
		}
		public String getArea() {
			return area;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public Long getCreate_date() {
			return create_date;
		}
		public void setCreate_date(Long create_date) {
			this.create_date = create_date;
		}
		public Long getId() {
			return id;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public String getImg_org() {
			return img_org;
		}
		public void setImg_org(String img_org) {
			this.img_org = img_org;
		}
		public Integer getIs_checked() {
			return is_checked;
		}
		public void setIs_checked(Integer is_checked) {
			this.is_checked = is_checked;
		}
		public Integer getIs_delete() {
			return is_delete;
		}
		public void setIs_delete(Integer is_delete) {
			this.is_delete = is_delete;
		}
		public String getLocation_mark() {
			return location_mark;
		}
		public void setLocation_mark(String location_mark) {
			this.location_mark = location_mark;
		}
		public Long getOrgan_id() {
			return organ_id;
		}
		public void setOrgan_id(Long organ_id) {
			this.organ_id = organ_id;
		}
		public String getProvince() {
			return province;
		}
		public void setProvince(String province) {
			this.province = province;
		}
		public Integer getPublish_gender() {
			return publish_gender;
		}
		public void setPublish_gender(Integer publish_gender) {
			this.publish_gender = publish_gender;
		}
		
		/**
		 * Returns true unless publish_gender is exactly 1; a null entity, a null gender or any
		 * other value such as 0 or 2 gives true.
		 */
		public static boolean isFemale(ShowEntity showEntity){
			
			boolean isFemale = true;
			if(showEntity == null){
				return isFemale;
			}
			
			Integer gender = showEntity.getPublish_gender();
			if(gender == null){
				return isFemale;
			}
			
			if(gender == 1){
				isFemale = false;
			}
			
			return isFemale;
		}
		
		public String getPublish_mobile() {
			return publish_mobile;
		}
		public void setPublish_mobile(String publish_mobile) {
			this.publish_mobile = publish_mobile;
		}
		public String getText() {
			return text;
		}
		public void setText(String text) {
			this.text = text;
		}
		public Long getUser_id() {
			return user_id;
		}
		public void setUser_id(Long user_id) {
			this.user_id = user_id;
		}
	    
	    
		/**
		 * Turns praise_num into a plain int, with 0 for a null entity or a null count, so callers
		 * can show it without a null check; a stored 5 returns 5.
		 */
		public static int getPraseState(ShowEntity showEntity){
			int praiseNum = 0;
			if(showEntity == null)
				return praiseNum;
			
			Integer praise_num = showEntity.getPraise_num();
			
			if(praise_num == null){
				praiseNum = 0;
			}else{
				praiseNum = praise_num;
			}
			
			
			return praiseNum;
		}
		
		
		
		/**
		 * Same rule as getPraseState applied to remark_num: it returns the stored value, or 0 when
		 * the entity or the count is null.
		 */
		public static int getRemarkNum(ShowEntity showEntity){
			int remarkNum = 0;
			if(showEntity == null)
				return remarkNum;
			
			Integer remark_num = showEntity.getRemark_num();
			
			if(remark_num == null){
				remarkNum = 0;
			}else{
				remarkNum = remark_num;
			}
			
			
			return remarkNum;
		}
}
