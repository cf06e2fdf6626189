/*
 * Holds a real-name verification request: member id, name, gender, occupation, income and age,
 * each with a getter and setter. All fields are objects, so unset ones are null.
 */
package com.elmetia.barchat.entity;

/**
 * 实名认证请求（/meet/api/mbdocs），证件照另作文件上传。
 */
public class AutonymAuthEntity {
	private Long m_id;
	private String username;
	private Integer gender;
	private String occupation;
	/**
	 * Income is kept as text, so nothing here parses or checks it as a number.
	 */
	private String income_amount;
	private Integer age;

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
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

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getIncome_amount() {
		return income_amount;
	}

	public void setIncome_amount(String income_amount) {
		this.income_amount = income_amount;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}
}
