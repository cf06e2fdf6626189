/*
 * Wraps a User as memberDetail with a shared image link and web link, and parses the whole wrapper
 * from a JSON string with fastjson.
 */
package com.elmetia.barchat.entity;

import com.alibaba.fastjson.JSON;

public class UserInfoResultEntity {
	
	//分享一个url link
 	       private String url_img;
		
		   private String url_web;
	
		   private  User memberDetail;
		   
		 
		                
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
		
		
		public User getMemberDetail() {
			return memberDetail;
		}
		public void setMemberDetail(User memberDetail) {
			this.memberDetail = memberDetail;
		}

	
	
		
		 /**
		  * Maps matching JSON keys onto the fields. Any exception during parsing is caught, its
		  * stack trace is printed and null is returned, so callers must null-check the result.
		  */
		 public static UserInfoResultEntity parseUserInfoResult(String resultJson){
			   
			   UserInfoResultEntity userInfoResultEntity = null;
			   
			   try {
				   
				   userInfoResultEntity = JSON.parseObject(resultJson, UserInfoResultEntity.class);
				   
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			   
			   return userInfoResultEntity;
		   }
	
	
		 
		
}
