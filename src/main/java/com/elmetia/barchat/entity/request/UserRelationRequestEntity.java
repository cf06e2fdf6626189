/*
 * Holds the parameters for user relation queries and actions: the relation type, the users
 * involved, paging, gender, organisation, coordinates, follow state and a query type. The TYPE_
 * constants are the relation codes named in their comments. Nothing in this class checks
 * relation_type against them, so any integer may be sent.
 */
package com.elmetia.barchat.entity.request;

/**
 * 用户关系请求实体类
 */
public class UserRelationRequestEntity {
    /**
     * The codes are declared out of numeric order; sorted, they run from 0 to 4 and from 7 to 19,
     * so 5 and 6 are not defined here.
     */
    public static final int TYPE_HIT_ON = 1;//搭讪
    public static final int TYPE_FIRENDS = 2;//已加过好友的用户列表
    public static final int TYPE_BLACK_LIST = 3;//黑名单列表
    public static final int TYPE_FRIEND_DELETE = 0;//删除好友，此时传好友关系ID
    public static final int TYPE_TOP_USER = 4;//排行榜用户,查看或点赞
    public static final int TYPE_TOP_HOT = 7;//热点排行榜
    public static final int TYPE_TOP_HEROIC = 8;//英雄排行榜
    public static final int TYPE_TOP_TODAY = 9;//当日热度排行榜
    public static final int TYPE_TOP_TODAY_HEROIC = 11;//当日英雄排行榜
    /**
     * Praise and like codes come in pairs: for praise, 18 is mine-to-others and 19 is
     * others-to-mine, and for likes 17 and 16 follow the same pattern.
     */
    public static final int TYPE_PRAISE_MINE = 19; //查看谁赞过我的列表
    public static final int TYPE_MINE_PRAISE = 18; //查看我赞过谁的列表
    public static final int TYPE_LIKE_MINE = 16; //查看喜欢我的

    public static final int TYPE_MINE_LIKED = 17; //查看我喜欢的
    public static final int TYPE_NEW_FIRENDS = 15;//新的朋友
    public static final int TYPE_BAR_PINTEREST = 14;//打赏列表
    public static final int TYPE_USER_FOLLOWED = 12;//被关注的用户
    public static final int TYPE_USER = 13;//用户

    public static final int TYPE_TOP_TODAY_AFFINITY = 10;//当日亲和力排行榜
    
    /**
     * Wrapper fields such as this stay null until set, so only the parameters a sender fills in
     * carry values.
     */
    private Integer relation_type;
    private Long user_master_id;
    private Long user_record_id;

    private Integer pageSize;
    private Integer currentPage;

    private Integer gender;
    
    private Integer praise_to;
    private Integer organ_id;
    /**
     * Primitive doubles, unlike the other fields, so lon and lat read 0.0 when never set and
     * cannot be told apart from a real zero coordinate.
     */
    private double lon,lat;
    private Integer has_followed;//是否关注谁 1是 0 否
	private Long target_user_id;//对方用户ID
    private Long query_user_id;
    private Integer query_type;

    /**
     * master_m_id is declared after its accessors; Java lets methods use a field that is declared
     * later in the class, so this order has no effect.
     */
    public Long getMaster_m_id() {
		return master_m_id;
	}

	public void setMaster_m_id(Long master_m_id) {
		this.master_m_id = master_m_id;
	}

	private Long master_m_id;
    public Integer getQuery_type() {
		return query_type;
	}

	public void setQuery_type(Integer query_type) {
		this.query_type = query_type;
	}

	public Long getQuery_user_id() {
		return query_user_id;
	}

	public void setQuery_user_id(Long query_user_id) {
		this.query_user_id = query_user_id;
	}

	public Long getTarget_user_id() {
		return target_user_id;
	}

	public void setTarget_user_id(Long target_user_id) {
		this.target_user_id = target_user_id;
	}

	public Integer getHas_followed() {
		return has_followed;
	}

	public void setHas_followed(Integer has_followed) {
		this.has_followed = has_followed;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public Integer getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(Integer organ_id) {
		this.organ_id = organ_id;
	}

	public Integer getPraise_to() {
		return praise_to;
	}

	public void setPraise_to(Integer praise_to) {
		this.praise_to = praise_to;
	}

	public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Long getUser_record_id() {
        return user_record_id;
    }

    public void setUser_record_id(Long user_record_id) {
        this.user_record_id = user_record_id;
    }

    public Long getUser_master_id() {
        return user_master_id;
    }

    public void setUser_master_id(Long user_master_id) {
        this.user_master_id = user_master_id;
    }

    public Integer getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }
}
