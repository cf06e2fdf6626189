/*
 * Wraps the server's response envelope: a success flag, error code and message, and the payload
 * kept as a raw JSON string. parseDataResultEntity parses the whole response with fastjson. The
 * null-safe static helpers then read the flag and errors, and parseResultObject turns datas into
 * the wanted class. Parse failures are printed and return null instead of throwing, so each step
 * must be null-checked or go through the static helpers.
 */
package com.elmetia.barchat.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 网络请求数据结果实体
 */
public class NetResultDataEntity{
	
	private Integer errorCode;
	private String errorMsg;
	private String datas;
	private boolean success;
	
	/**
	 * 获取到对应的　格式化少实体对象
	 * @param resultDataEntity:格式化前原始对象，
	 * @param classType:格式化到指定的类型。 比如MemberInfoEntity.class
	 * @return
	 */
	public final static <T> T parseResultObject(NetResultDataEntity resultDataEntity,Class<T> classType){
		String dataResult = getDatas(resultDataEntity);
		T resultObj = null;
		if(dataResult!=null){
			try {
				// A malformed payload or a type mismatch is printed and swallowed, so the caller
				// receives null, the same as for a missing payload.
				resultObj = JSON.parseObject(dataResult,classType);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultObj;
	}
	
	public static  NetResultDataEntity parseDataResultEntity(String result) {
		NetResultDataEntity entity = null;
		try {
			// On malformed input this leaves entity null, which the static helpers below treat as
			// a failed request.
			entity = JSONObject.parseObject(result,
					NetResultDataEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public static boolean isSuccess(NetResultDataEntity resultDataEntity) {

		return resultDataEntity != null ? resultDataEntity.isSuccess() : false;
	}

	public static String getErrorMsg(NetResultDataEntity resultDataEntity) {

		// A null entity gives the network-error text; a present entity with no message gives "".
		return resultDataEntity != null ? (resultDataEntity.getErrorMsg() == null ? "" : resultDataEntity.getErrorMsg()) : "网络异常，请检查网络连接";
	}

	public static int getErrorCode(NetResultDataEntity resultDataEntity) {

		// Both a null entity and a missing code give 0, so 0 alone cannot tell them apart.
		return resultDataEntity != null ? (resultDataEntity.getErrorCode() == null ? 0
				: resultDataEntity.getErrorCode()) : 0;
	}
	
	public static String getDatas(NetResultDataEntity resultDataEntity) {
		return resultDataEntity != null ? resultDataEntity.getDatas() : null;
	}

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getDatas() {
		return datas;
	}

	public void setDatas(String datas) {
		this.datas = datas;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
