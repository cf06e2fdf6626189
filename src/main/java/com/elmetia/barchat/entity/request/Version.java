/*
 * Describes one released version: a numeric code, two address parts and a description, stored as
 * given.
 */
package com.elmetia.barchat.entity.request;

/**
 * 版本信息（/meet/api/appversionv2_1 的 version）：安装包地址为 url_web + url。
 */
public class Version {
	/**
	 * A Long, so comparing it with a local int code needs unboxing, which throws when it is null.
	 */
	private Long version_code;
	/**
	 * Only one part of the package address; on its own it is not the full download address.
	 */
	private String url;
	private String url_web;
	private String description;

	public Long getVersion_code() {
		return version_code;
	}

	public void setVersion_code(Long version_code) {
		this.version_code = version_code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl_web() {
		return url_web;
	}

	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
