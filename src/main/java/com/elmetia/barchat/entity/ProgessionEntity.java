/*
 * Holds two String arrays in Chinese-named fields; the accessors assign and return the same array
 * references, so callers share them.
 */
package com.elmetia.barchat.entity;

public class ProgessionEntity {
	
	String [] 交通运输;
	String[] 信息技术;
	public String[] get交通运输() {
		return 交通运输;
	}
	public void set交通运输(String[] 交通运输) {
		this.交通运输 = 交通运输;
	}
	public String[] get信息技术() {
		return 信息技术;
	}
	public void set信息技术(String[] 信息技术) {
		this.信息技术 = 信息技术;
	}
	
	

}
