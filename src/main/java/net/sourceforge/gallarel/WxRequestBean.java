/*
 * Mutable holder for an API key string and a prepay string, each with a plain getter and setter.
 */
package net.sourceforge.gallarel;

public class WxRequestBean {
	
	/**
	 * Package-private, so code in this package can bypass the accessors; the same holds for prepay
	 * below.
	 */
	String API_KEY;
	
	public String getAPI_KEY() {
		return API_KEY;
	}

	public void setAPI_KEY(String aPI_KEY) {
		API_KEY = aPI_KEY;
	}

	public String getPrepay() {
		return prepay;
	}

	public void setPrepay(String prepay) {
		this.prepay = prepay;
	}

	String prepay;
}
