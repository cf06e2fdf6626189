/*
 * Wraps a table-list response: an in_org flag, a single myTable entry, the list of tables and a
 * coor entry, all filled from JSON by parseBarTableResult.
 */
package com.elmetia.barchat.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class BarTableResultEntity implements Serializable
{
	private static final long serialVersionUID = 1989690927250440238L;
	/**
	 * A wrapper Boolean that stays null when absent, so unboxing getIn_org() directly in a
	 * condition can throw NullPointerException.
	 */
	private   Boolean in_org;
	private   BarTableInfoEntity myTable;
	private   ArrayList<BarTableInfoEntity> tableList;
	private BarTableResultCountEntity coor;

	/**
	 * Maps the JSON text onto a new instance through fastjson; if parsing throws, the stack trace
	 * is printed and null is returned, so callers must check for null.
	 */
	public static BarTableResultEntity parseBarTableResult (String result)
	{
		BarTableResultEntity barTableResultEntity = null;
		try
		{
			barTableResultEntity = JSON.parseObject (result, BarTableResultEntity.class);

		} catch (Exception e)
		{
			e.printStackTrace ();
		}
		return barTableResultEntity;
	}

	public BarTableInfoEntity getMyTable ()
	{
		return myTable;
	}

	public Boolean getIn_org() {
		return in_org;
	}

	public void setIn_org(Boolean in_org) {
		this.in_org = in_org;
	}

	public void setMyTable (BarTableInfoEntity myTable)
	{
		this.myTable = myTable;
	}


	public ArrayList<BarTableInfoEntity> getTableList ()
	{
		return tableList;
	}

	public void setTableList (ArrayList<BarTableInfoEntity> tableList)
	{
		this.tableList = tableList;
	}

	public BarTableResultCountEntity getCoor ()
	{
		return coor;
	}

	public void setCoor (BarTableResultCountEntity coor)
	{
		this.coor = coor;
	}
}
