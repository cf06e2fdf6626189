/*
 * Mutable holder for one entry with an id, a drawable resource id, a name, a count and a border
 * flag; it has no logic beyond its accessors.
 */
package com.elmetia.barchat.entity;

public class CenterEntity
{
	private int id;
	private int drawableRes;
	private String name;
	private int infoNum;

	/**
	 * Defaults to true only when the no-argument constructor is used; the five-argument
	 * constructor always overwrites it.
	 */
	private boolean showBorderLine = true;

	/**
	 * Leaves id, drawableRes and infoNum at 0 and name null.
	 */
	public CenterEntity ()
	{
	}
	
	public CenterEntity (int id, int drawableRes, String name, int infoNum,
			boolean showBorderLine)
	{
		this.id=id;
		this.drawableRes = drawableRes;
		this.name = name;
		this.infoNum = infoNum;
		this.showBorderLine = showBorderLine;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDrawableRes() {
		return drawableRes;
	}

	public void setDrawableRes(int drawable) {
		this.drawableRes = drawable;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getInfoNum() {
		return infoNum;
	}

	public void setInfoNum(int infoNum) {
		this.infoNum = infoNum;
	}

	public boolean isShowBorderLine() {
		return showBorderLine;
	}

	public void setShowBorderLine(boolean showBorderLine) {
		this.showBorderLine = showBorderLine;
	}

}
