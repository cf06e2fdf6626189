/*
 * Holds one table's data as a mutable, serializable bean with no logic beyond plain getters and
 * setters: identity and naming, location values, floor-plan size and coordinates, the users seated
 * at it, and two local flags. BarTableResultEntity parses JSON into this type, both as its single
 * myTable entry and as each element of its tableList. Object fields such as ids, coordinates and
 * sizes are wrapper types and stay null when never set. The four location values and the two flags
 * are primitives with default values instead.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;
import java.util.List;

public class BarTableInfoEntity implements Serializable
{
	/**
	 * Keep this value fixed; changing it makes previously serialized instances fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = -9127740636881596997L;

	private Long id;

	private Double latitude;

	private Double longitude;
	private Long layer;
	private Long organ_id;
	private String qr_code;

	private String remark;//备注

	private String status;

	private String table_name;
	private String table_no;

	/**
	 * Stored and returned by reference, so a caller that changes the list changes this table's
	 * members; it is null until setMembers is called.
	 */
	private List<User> members;//在座的成员
	private String table_nick_name;//台信—可编辑
	private Long nick_name_modify_time;//台信
	/**
	 * The four location values are primitive floats, so an unset value reads as 0 and cannot be
	 * told apart from a real 0, unlike the nullable latitude and longitude.
	 */
	private float location_a;
	private float location_b;
	private float location_c;
	private float location_d;
	private Integer radius;

	private String shape;
	//平面图
	private Double table_length;
	private Double table_width;
	private Integer table_type;
	/**
	 * Both flags start false, and nothing in this class sets them except their setters.
	 */
	private boolean isEmptyTable = false;
	private Integer coordinate_y;
	private Integer coordinate_x;

	private boolean isMyTable = false;

	public Long getNick_name_modify_time ()
	{
		return nick_name_modify_time;
	}

	public void setNick_name_modify_time (Long nick_name_modify_time)
	{
		this.nick_name_modify_time = nick_name_modify_time;
	}

	public String getTable_nick_name ()
	{
		return table_nick_name;
	}

	public void setTable_nick_name (String table_nick_name)
	{
		this.table_nick_name = table_nick_name;
	}

	public float getLocation_a ()
	{
		return location_a;
	}

	public void setLocation_a (float location_a)
	{
		this.location_a = location_a;
	}

	public float getLocation_b ()
	{
		return location_b;
	}

	public void setLocation_b (float location_b)
	{
		this.location_b = location_b;
	}

	public float getLocation_c ()
	{
		return location_c;
	}

	public void setLocation_c (float location_c)
	{
		this.location_c = location_c;
	}

	public float getLocation_d ()
	{
		return location_d;
	}

	public void setLocation_d (float location_d)
	{
		this.location_d = location_d;
	}

	public Integer getRadius ()
	{
		return radius;
	}

	public void setRadius (Integer radius)
	{
		this.radius = radius;
	}

	public String getShape ()
	{
		return shape;
	}

	public void setShape (String shape)
	{
		this.shape = shape;
	}

	public Double getTable_length ()
	{
		return table_length;
	}

	public void setTable_length (Double table_length)
	{
		this.table_length = table_length;
	}

	public Double getTable_width ()
	{
		return table_width;
	}

	public void setTable_width (Double table_width)
	{
		this.table_width = table_width;
	}

	public Integer getTable_type ()
	{
		return table_type;
	}

	public void setTable_type (Integer table_type)
	{
		this.table_type = table_type;
	}

	/**
	 * Under JavaBeans naming, this getter and setEmptyTable expose the property as emptyTable, and
	 * isMyTable with setMyTable expose it as myTable, not as the field names.
	 */
	public boolean isEmptyTable ()
	{
		return isEmptyTable;
	}

	public void setEmptyTable (boolean isEmptyTable)
	{
		this.isEmptyTable = isEmptyTable;
	}

	public boolean isMyTable ()
	{
		return isMyTable;
	}

	public void setMyTable (boolean isMyTable)
	{
		this.isMyTable = isMyTable;
	}

	/**
	 * Returns the stored value, or null when no coordinate was set.
	 */
	public Integer getCoordinate_x ()
	{
		return coordinate_x;
	}

	public void setCoordinate_x (Integer coordinate_x)
	{
		this.coordinate_x = coordinate_x;
	}

	/**
	 * Same null rule as the x coordinate.
	 */
	public Integer getCoordinate_y ()
	{
		return coordinate_y;
	}

	public void setCoordinate_y (Integer coordinate_y)
	{
		this.coordinate_y = coordinate_y;
	}

	public Long getId ()
	{
		return id;
	}

	public void setId (Long id)
	{
		this.id = id;
	}

	public Double getLatitude ()
	{
		return latitude;
	}

	public void setLatitude (Double latitude)
	{
		this.latitude = latitude;
	}

	public Double getLongitude ()
	{
		return longitude;
	}

	public void setLongitude (Double longitude)
	{
		this.longitude = longitude;
	}

	public Long getLayer ()
	{
		return layer;
	}

	public void setLayer (Long layer)
	{
		this.layer = layer;
	}

	public Long getOrgan_id ()
	{
		return organ_id;
	}

	public void setOrgan_id (Long organ_id)
	{
		this.organ_id = organ_id;
	}

	public String getQr_code ()
	{
		return qr_code;
	}

	public void setQr_code (String qr_code)
	{
		this.qr_code = qr_code;
	}

	public String getRemark ()
	{
		return remark;
	}

	public void setRemark (String remark)
	{
		this.remark = remark;
	}

	public String getStatus ()
	{
		return status;
	}

	public void setStatus (String status)
	{
		this.status = status;
	}

	public String getTable_name ()
	{
		return table_name;
	}

	public void setTable_name (String table_name)
	{
		this.table_name = table_name;
	}

	public String getTable_no ()
	{
		return table_no;
	}

	public void setTable_no (String table_no)
	{
		this.table_no = table_no;
	}

	public List<User> getMembers ()
	{
		return members;
	}

	/**
	 * Keeps the given list itself without copying it, and accepts null.
	 */
	public void setMembers (List<User> members)
	{
		this.members = members;
	}
}
