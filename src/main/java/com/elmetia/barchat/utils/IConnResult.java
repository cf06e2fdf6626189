package com.elmetia.barchat.utils;

/**
 * 结果接口
 * 
 */
public interface IConnResult {
	/**
	 * 访问方法
	 * 
	 * @param method
	 *            .
	 * @param code
	 *            区别的值 .
	 * @param value
	 *            获取的结果 .
	 */
	void commonConectResult(String method, int code, Object value);
}
