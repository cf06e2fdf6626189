/*
 * Serializable so it can travel inside a serialized parent object; both counts are Integers, so
 * unset values are null rather than 0.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

/**
 * 酒吧台位图的格数（maxx 列 × maxy 行），BarTableResultEntity.coor。
 */
public class BarTableResultCountEntity implements Serializable {
	private Integer maxx;
	private Integer maxy;

	public Integer getMaxx() {
		return maxx;
	}

	public void setMaxx(Integer maxx) {
		this.maxx = maxx;
	}

	public Integer getMaxy() {
		return maxy;
	}

	public void setMaxy(Integer maxy) {
		this.maxy = maxy;
	}
}
