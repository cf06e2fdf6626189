/*
 * Collects what a client sends when uploading a show: the poster, text, organisation, image, place
 * names, coordinates and display options. The class constants give the codes for show kinds,
 * anonymity and 24-hour self-destruction. Two of the option fields start from those constants, so
 * a request that is never touched is non-anonymous and is not burned after 24 hours.
 */
package com.elmetia.barchat.entity.request;

public class ShowUploadEntity {
    public static final int TYPE_LOCALE_SHOW = 2;//本地秀
    public static final int TYPE_FRIEND_CIRCLE = 1;//好友秀 (附近秀)，部分机构关联的pos点返回的秀
    public static final int TYPE_METEOR_VASE = 3; //流星花海

    /**
     * The destroy flags use 1 for on and 0 for off, while the anonymity flags below use 1 and 2,
     * so a zero matches neither anonymity constant.
     */
    public static final int IS_24HOUR_DESTROY = 1;
    public static final int NO_24HOUR_DESTROY = 0;
    public static final int TYPE_ANONYMOUNS_TRUE = 1;
    public static final int TYPE_ANONYMOUNS_FALSE = 2;

    private Integer user_id;
    /**
     * Starts empty rather than null, so getText returns a non-null string unless setText is called
     * with null.
     */
    private String text="";//可空
    private Integer organ_id;
    private String img_org;
    //no null
    private String province;
    //no null
    private String city;
    //no null
    private String area;
    //no null
    private String location_mark;
    /**
     * 权限标识码：
     * is_anonymous
     * 1--匿名秀
     * 2--非匿名秀
     */
    private Integer is_anonymous=TYPE_ANONYMOUNS_FALSE;
    //24小时阅后即焚
    private Integer read_die = NO_24HOUR_DESTROY;
    /**
     * Has no default, unlike the two flags above, so it stays null until set.
     */
    private Integer diz_type;

    /**
     * Wrapper doubles, so a missing coordinate is null rather than 0.0.
     */
    private Double lat;
    private Double lon;
 // [300*300,400*400]
    
    String single_img_size;
    
    /**
     * The size text is stored as given; nothing here parses or checks the bracketed width*height
     * list shown in the comment above.
     */
    public String getSingle_img_size() {
		return single_img_size;
	}

	public void setSingle_img_size(String single_img_size) {
		this.single_img_size = single_img_size;
	}

	public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Integer getRead_die() {
        return read_die;
    }

    public void setRead_die(Integer read_die) {
        this.read_die = read_die;
    }

    public Integer getDiz_type() {
        return diz_type;
    }

    public void setDiz_type(Integer diz_type) {
        this.diz_type = diz_type;
    }

    public Integer getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(Integer is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLocation_mark() {
        return location_mark;
    }

    public void setLocation_mark(String location_mark) {
        this.location_mark = location_mark;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(Integer organ_id) {
        this.organ_id = organ_id;
    }

    public String getImg_org() {
        return img_org;
    }

    public void setImg_org(String img_org) {
        this.img_org = img_org;
    }
}
