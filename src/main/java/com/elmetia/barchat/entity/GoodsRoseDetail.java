/*
 * Holds a goods thumbnail name and two prices; only the sell price getter substitutes a default.
 */
package com.elmetia.barchat.entity;

public class GoodsRoseDetail {

	 String img_thumb;
	 Double net_price;
	 Double sell_price;
	
	public String getImg_thumb() {
		return img_thumb;
	}
	public void setImg_thumb(String img_thumb) {
		this.img_thumb = img_thumb;
	}
	

	public Double getNet_price() {
		return net_price;
	}
	public void setNet_price(Double net_price) {
		this.net_price = net_price;
	}
	
	public Double getSell_price() {
		// A missing sell price reads as 0.0: null gives 0.0 and 12.5 gives 12.5, whereas
		// getNet_price returns null unchanged.
		return sell_price==null?0.00:sell_price;
	}
	public void setSell_price(Double sell_price) {
		this.sell_price = sell_price;
	}
	
	
}
