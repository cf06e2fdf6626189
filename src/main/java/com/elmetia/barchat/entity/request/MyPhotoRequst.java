/*
 * One album operation for a member: the member id, an operation type and the file names.
 */
package com.elmetia.barchat.entity.request;

/**
 * 相册操作（/meet/api/albumoperatev2）：type 1 上传，2 删除，3 查询；files 为逗号分隔的图片名。
 */
public class MyPhotoRequst {
	private Long m_id;
	private Integer type;
	/**
	 * One String, not a list: the caller joins the names, and nothing here checks the separators.
	 */
	private String files;

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}
}
