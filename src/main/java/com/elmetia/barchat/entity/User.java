/*
 * User is a serializable profile record whose fields are almost all nullable wrappers, so a
 * missing value stays null instead of turning into zero or false. Static helpers read a possibly
 * null User and fall back to defaults, build image addresses, work out age and star sign, and
 * derive like and praise state from relation records. A static field holds the current user for
 * the whole process. save2Sp registers that user with MessageContext, writes it to ACache under
 * one key and installs it; getSavedUser restores it from the cache and loginOut clears it. When no
 * user is cached, getCachedCurrUser installs a placeholder whose m_id is 10, and the relation and
 * prefix helpers read whichever user is current at that moment.
 */
package com.elmetia.barchat.entity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.CharacterParser;
import com.elmetia.barchat.utils.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class User implements Serializable {

    public static final String ACTION_USER_INFO_UPDATED = "User.ACTION_USER_INFO_UPDATED";

    /**
     * Java serialization checks this value when it reads an object back, so changing it stops
     * Users that save2Sp wrote under the old value from being read by getSavedUser.
     */
    private static final long serialVersionUID = 6135383540595522715L;

    /**
     * The one cache key for the current user: save2Sp writes under it, getSavedUser reads it and
     * loginOut removes it.
     */
    private static final String userSavedKey = "USER_SAVED_KEY";

    /**
     * Transient, so it is not written with the object and comes back null after getSavedUser
     * restores a user. conver2UserInfo rebuilds it on demand and keeps the result here, and later
     * changes to username or head_icon do not update that copy.
     */
    private transient UserInfo userInfo;

    /**
     * Main identifier. getUserName uses it for the fallback display name, conver2UserInfo returns
     * null while it is unset, and getLikedOrPraiseState compares it with relation master ids.
     */
    private Long m_id;

    private String table_name; //表名

    private Long scan_org_id;
    private Long d_id;

    /**
     * isVerify treats only the value 2 as verified; null and every other value count as
     * unverified.
     */
    private Integer verify_state;//认证状态
    /**
     * isManager compares type_name with this exact text using equals, so a value that differs only
     * in spacing or case does not match.
     */
    public static  final  String  TYPE_MANAGER_NAME = "营销经理";
    /**
     * Base address used by appendHeandPrifix (read from the static current user) and by
     * getDutyImgUrl; when it is empty, both fall back to a fixed server base.
     */
    private String url_img;
    private String url_web;

    private Boolean is_enabled;//是否有效
    private Boolean is_locked; //是否锁定
    private Date locked_date; //锁定时间
    private Integer login_failure_count;//登录失败次数
    private Date login_date;//登录时间
    private String login_ip;//登录IP
    private String register_ip;//注册IP
    private String register_lat;
    private String register_lon;

    private String name;
    /**
     * isFemale reads only the value 1 as not female; null and every other value give true.
     */
    private Integer gender;
    /**
     * Required by checkInfoFilling. getUserAge turns it into years, and it must not lie in the
     * future.
     */
    private Date birth;
    private String email;
    private String mobile; //移动电话
    private String kinsfolk_phone; //亲人手机
    private String phone; //手机
    private String address;
    private String zip_code; //邮政编码
    private String wechat; //微信
    private String qq;
    private String password;
    private String username;
    /**
     * Either a key starting with "bucket" or a relative path. getHeadIcoUrl picks a different base
     * for each form, and conver2UserInfo passes the raw value on as the portrait Uri.
     */
    private String head_icon; //头像地址
    private Boolean head_verify_status; //头像验证状态
    private Date head_verify_date; //头像验证时间
    /**
     * checkUserTags tests only that this is non-empty. getHobbies shows a placeholder label in its
     * place when it is missing.
     */
    private String hobbies;//爱好
    private String safe_key_question; //安全问题
    private String safe_key_value; //安全答案值
    private Integer roseNum;//玫瑰数目
    private String signature;//签名
    private String constellation;//星座
    private Integer affinity;//好感度
    private String age;//年龄
    private Integer online_total;//在线时长
    private Integer praise_total;//获赞
    private Long  rose_total;
    private Long visit_times;//访问次数
    private Long  be_like_total;//被喜欢数
    private Long like_total;//喜欢数量

    /**
     * getLevel reports 1 when this is null.
     */
    private Integer member_rate; //会员等级

    private Date safe_key_expire; //安全过期时间
    private Date create_date; //创建时间
    private Date modify_date; //更新时间
    private Double disabled_balance;
    private Double enable_balance;
    private Double gift_total; // 获赠总数
    private Double consum_total;//消费总数
    /**
     * isGroupManager counts values 1 and 2 as manager roles.
     */
    private Integer actor_type;//权限类型    群组中的角色
    private String  register_device_info;

    private String config;

    private Integer group_level;//  群组级别

    private Long join_time; //加入群组时间

    private Double point;   //积分

    private Double member_rank_bar;//群组内排名

    private Double member_rank_sys;//系统内排名

    private Double  s_sum_consum;//玫瑰花消费和

    private Double s_sum_quantity;//价值玫瑰花

    private Date ic_card_time;// 身份证时间

    private String ic_card_img;//  身份证图片

    private Date licence_time;//营业执照时间

    private String duty_name; //职务名称

    private String duty_img;//职务图片

    private String duty_tel;//职务电话

    private String duty_sign;//职务签名

    private String  profession;//职业

    private String licence_card_img;//营业执照


    private String user_video;//用户视频

    private Date  video_time;//用户视频时间

    public Integer getRead_praise() {
        return read_praise;
    }

    public void setRead_praise(Integer read_praise) {
        this.read_praise = read_praise;
    }

    private Integer read_praise;
    public Integer getRead_relation() {
        return read_relation;
    }

    public void setRead_relation(Integer read_relation) {
        this.read_relation = read_relation;
    }

    private Integer read_relation;
    public Integer getHas_read() {
        return has_read;
    }

    public void setHas_read(Integer has_read) {
        this.has_read = has_read;
    }

    private Integer has_read;

    public Date getLast_praise_time() {
        return last_praise_time;
    }

    public void setLast_praise_time(Date last_praise_time) {
        this.last_praise_time = last_praise_time;
    }

    //点赞时间
    private Date last_praise_time;


    public Integer getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    private Integer relation_type;
    /**
     * getLikedOrPraiseState reads at most the first two entries, one for each direction between
     * the current user and this user.
     */
    private List<UserRelationRequestEntity> relation;

    public Long getVisit_times() {
        return visit_times;
    }

    public void setVisit_times(Long visit_times) {
        this.visit_times = visit_times;
    }

    public Long getBe_like_total() {
        return be_like_total;
    }
    public void setBe_like_total(Long be_like_total) {
        this.be_like_total = be_like_total;
    }

    public Long getLike_total() {
        return like_total;
    }
    public void setLike_total(Long like_total) {
        this.like_total = like_total;
    }


    public List<UserRelationRequestEntity> getRelation() {
        return relation;
    }

    public void setRelation(List<UserRelationRequestEntity> relation) {
        this.relation = relation;
    }

    public Long getD_id() {
        return d_id;
    }

    public void setD_id(Long d_id) {
        this.d_id = d_id;
    }

    public Long getScan_org_id() {
        return scan_org_id;
    }

    public void setScan_org_id(Long scan_org_id) {
        this.scan_org_id = scan_org_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public Integer getHas_praise() {
        return has_praise;
    }

    public void setHas_praise(Integer has_praise) {
        this.has_praise = has_praise;
    }

    private Integer has_praise;
    public Integer getVerify_state() {
        return verify_state;
    }
    public void setVerify_state(Integer verify_state) {
        this.verify_state = verify_state;
    }


    public Long getCharge_rose() {
        return charge_rose;
    }

    public void setCharge_rose(Long charge_rose) {
        this.charge_rose = charge_rose;
    }

    private Long charge_rose;
    /**
     * The null check must come first, because comparing a null Integer with == 1 would unbox it
     * and throw a NullPointerException.
     */
    public boolean isGroupManager(){

        return (actor_type!=null&&(actor_type==1||actor_type==2));
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    /**
     * Starts as an empty string rather than null, so getPingyin returns "" until setUserSortLetter
     * has run.
     */
    private String pingyin= "";

    /**
     * Null until setUserSortLetter runs. After that it is one letter from A to Z, or "#" for
     * anything else.
     */
    private String sortLetters;

    /**
     * A visitor's member id plus the time of their last visit, so one User can also stand for one
     * row of a visit list.
     */
    private Long  visit_m_id;//浏览用户  mId

    private Date last_visit_date; //末次浏览时间

    public Long getVisit_m_id() {
        return visit_m_id;
    }

    public void setVisit_m_id(Long visit_m_id) {
        this.visit_m_id = visit_m_id;
    }

    public Date getLast_visit_date() {
        return last_visit_date;
    }

    public void setLast_visit_date(Date last_visit_date) {
        this.last_visit_date = last_visit_date;
    }

    private Long sum;

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }

    private Long master_m_id;

    public Long getMaster_m_id() {
        return master_m_id;
    }

    public void setMaster_m_id(Long master_m_id) {
        this.master_m_id = master_m_id;
    }

    public Double getS_sum_consum() {
        return s_sum_consum;
    }

    public void setS_sum_consum(Double s_sum_consum) {
        this.s_sum_consum = s_sum_consum;
    }

    public Double getS_sum_quantity() {
        return s_sum_quantity;
    }

    public void setS_sum_quantity(Double s_sum_quantity) {
        this.s_sum_quantity = s_sum_quantity;
    }


    private Boolean has_followed;

    private String friends_fav;

    public Double getWallet() {
        return wallet;
    }

    public void setWallet(Double wallet) {
        this.wallet = wallet;
    }

    private Double wallet;

    public Boolean getHas_followed() {
        return has_followed;
    }

    public void setHas_followed(Boolean has_followed) {
        this.has_followed = has_followed;
    }

    public String getFriends_fav() {
        return friends_fav;
    }

    public void setFriends_fav(String friends_fav) {
        this.friends_fav = friends_fav;
    }

    private Double  tall;

    private String mariage_status;

    private String  type_name;

    public String getMariage_status() {
        return mariage_status;
    }

    public void setMariage_status(String mariage_status) {
        this.mariage_status = mariage_status;
    }

    public Integer getMember_rate() {
        return member_rate;
    }

    public void setMember_rate(Integer member_rate) {
        this.member_rate = member_rate;
    }

    public String getDuty_name() {
        return duty_name;
    }

    public void setDuty_name(String duty_name) {
        this.duty_name = duty_name;
    }

    public String getDuty_img() {
        return duty_img;
    }

    public void setDuty_img(String duty_img) {
        this.duty_img = duty_img;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getDuty_tel() {
        return duty_tel;
    }

    public void setDuty_tel(String duty_tel) {
        this.duty_tel = duty_tel;
    }


    public String getDuty_sign() {
        return duty_sign;
    }

    public void setDuty_sign(String duty_sign) {
        this.duty_sign = duty_sign;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }


    public String getIc_card_img() {
        return ic_card_img;
    }

    public void setIc_card_img(String ic_card_img) {
        this.ic_card_img = ic_card_img;
    }

    public Date getIc_card_time() {
        return ic_card_time;
    }

    public void setIc_card_time(Date ic_card_time) {
        this.ic_card_time = ic_card_time;
    }

    public String getLicence_card_img() {
        return licence_card_img;
    }

    public void setLicence_card_img(String licence_card_img) {
        this.licence_card_img = licence_card_img;
    }

    public Date getLicence_time() {
        return licence_time;
    }

    public void setLicence_time(Date licence_time) {
        this.licence_time = licence_time;
    }

    public String getUser_video() {
        return user_video;
    }

    public void setUser_video(String user_video) {
        this.user_video = user_video;
    }

    public Date getVideo_time() {
        return video_time;
    }

    public void setVideo_time(Date video_time) {
        this.video_time = video_time;
    }

    /**
     * Builds the index letter used to group users in sorted lists. The display name goes through
     * CharacterParser, the result is upper-cased and stored as pingyin, and its first character
     * becomes the sort letter. For example, a returned spelling "zhangsan" gives "ZHANGSAN" and
     * the letter "Z"; an empty result or one starting with a digit, such as "1abc", gives "#".
     */
    public void setUserSortLetter() {
        // getUserName never returns null for a non-null user, so trim is called on a real string
        // here; a user with no username and no name still yields the "用户" plus m_id form.
        String str = getUserName(this).trim();
        String pinyin = CharacterParser.getInstance().getSelling(str,true).toUpperCase(Locale.CHINA);
        setPingyin(pinyin);
        String sortString = null;
        // Without the length check, substring(0, 1) on an empty spelling would throw, so
        // sortString stays null and the letter falls through to "#".
        if (pinyin.length()>0)
            sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString != null && sortString.matches("[A-Z]")) {
            setSortLetters(sortString.toUpperCase(Locale.CHINA));
        } else {
            setSortLetters("#");
        }
    }

    public Long getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(Long organ_id) {
        this.organ_id = organ_id;
    }

    private Long organ_id;


    public Double getTall() {
        return tall;
    }

    public void setTall(Double tall) {
        this.tall = tall;
    }

    /**
     * 获取 type_name 属性值
     *
     * @return type_name
     */
    public String getType_name() {
        return type_name;
    }

    /**
     * 设置 type_name 属性值
     *
     * @param type_name
     */
    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public Double getConsum_total() {
        return consum_total;
    }

    public void setConsum_total(Double consum_total) {
        this.consum_total = consum_total;
    }

    public Long getCocktail_total() {
        return cocktail_total;
    }

    public void setCocktail_total(Long cocktail_total) {
        this.cocktail_total = cocktail_total;
    }

    private Long cocktail_total;


    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    private String chatToken;

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    private Long create_time;


    /**
     * Returns 0 when either the user or the count is null. intValue keeps only the low 32 bits, so
     * counts above Integer.MAX_VALUE come back wrapped.
     */
    public static int getVisit_times(User user){
        Long visitTimes = 0L;
        if(user!=null&&user.getVisit_times()!=null){
            visitTimes = user.getVisit_times();
        }
        return  visitTimes.intValue();
    }

    /**
     * Same null handling as getVisit_times, but it returns a long, so large counts are kept whole.
     */
    public static long getBeLikeTotal(User user){
        Long beLikeCount = 0L;
        if(user!=null&&user.getBe_like_total()!=null){
            beLikeCount = user.getBe_like_total();
        }
        return  beLikeCount;
    }
    /**
     * Null user or null count gives 0; the Long goes through intValue, with the same 32-bit wrap
     * as getVisit_times.
     */
    public static int getLikeTotal(User user){
        Long likeCount = 0L;
        if(user!=null&&user.getLike_total()!=null){
            likeCount = user.getLike_total();
        }
        return  likeCount.intValue();
    }
    /**
     * The primitive default is boxed on return, so this overload never returns null, unlike the
     * instance getter of the same name.
     */
    public static Double getConsum_total(User user){
        double consumTotle = 0d;
        if(user!=null&&user.getConsum_total()!=null){
            consumTotle = user.getConsum_total();
        }
        return consumTotle;
    }

    /**
     * Null user or null affinity gives 0, which spares callers the unboxing check.
     */
    public static Integer getAffinity(User user){
        int affinityCount = 0;
        if(user!=null&&user.getAffinity()!=null){
            affinityCount = user.getAffinity();
        }
        return  affinityCount;
    }
    /**
     * Null user or null praise count gives 0.
     */
    public static Integer getPraiseTotal(User user){
        int praiseCount = 0;
        if(user!=null&&user.getPraise_total()!=null){
            praiseCount = user.getPraise_total();
        }
        return  praiseCount;
    }

    /**
     * A null user gives "". A null birth makes Date.before throw a NullPointerException and a
     * future birth makes getAgeByBirthday throw, and both are caught and printed, so those cases
     * also return "".
     */
    public static String getUserAge(User user){
        String ageCount = "";
        if(user!=null){
            try {
                ageCount = String.valueOf(getAgeByBirthday(user.getBirth()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  ageCount;
    }

    /**
     * A null user leaves the empty string. The value and a placeholder label then go to
     * StringUtils.getStringWithoutNull, which decides what to show for a missing value.
     */
    public static String getHobbies(User user){
        String hobbies = "";
        if(user!=null){
            hobbies = user.getHobbies();
        }
        return com.elmetia.barchat.utils.StringUtils.getStringWithoutNull(hobbies,"未选择");
    }
    /**
     * Same pattern as getHobbies: empty for a null user, then resolved by
     * StringUtils.getStringWithoutNull with the same placeholder label.
     */
    public static String getMariage_status(User user){
        String mariage_status = "";
        if(user!=null){
            mariage_status = user.getMariage_status();
        }
        return com.elmetia.barchat.utils.StringUtils.getStringWithoutNull(mariage_status,"未选择");
    }
    /**
     * Same pattern as getHobbies, applied to the signature text.
     */
    public static String getSignature(User user){
        String signature = "";
        if(user!=null){
            signature = user.getSignature();
        }
        return com.elmetia.barchat.utils.StringUtils.getStringWithoutNull(signature, "未选择");
    }

    /**
     * Picks the first non-empty value among username and name, otherwise "用户" joined with m_id.
     * For example, m_id 42 gives "用户42", and a null m_id gives "用户null" through string
     * concatenation. A null user gives "".
     */
    public static String getUserName(User user){
        String userName = "";
        if(user!=null){
            if(!TextUtils.isEmpty(user.getUsername())){
                userName = user.getUsername();
            }else if(!TextUtils.isEmpty(user.getName())){
                userName = user.getName();
            }else{
                userName = "用户" + user.getM_id();
            }
        }
        return  userName;
    }

    /**
     * Defaults to female. Only a non-null user whose gender is exactly 1 returns false.
     */
    public static boolean isFemale(User user){
            boolean isFemale = true; //默认女性
        if(user!=null){
            Integer gendar = user.getGender();
            if(gendar!=null&&gendar == 1){
                isFemale = false;
            }
        }
        return isFemale;
    }

    /**
     * A null user or a null has_followed value counts as not followed.
     */
    public static boolean isHasFollowed(User user){
        boolean hasFollowed = false;
        if(user!=null){
            Boolean value = user.getHas_followed();
            if(value!=null)
                hasFollowed = value ;
        }
        return hasFollowed;
    }

    /**
     * A null user gives 0L, but a non-null user whose m_id is null gives null, so callers that
     * unbox the result need m_id to be set.
     */
    public static Long getUserMId(User user){
        Long mId = 0L;
        if(user!=null){
            mId = user.getM_id();
        }
        return mId;
    }

    /**
     * A non-empty head_icon starting with "bucket" is appended to a fixed image host. Any other
     * non-empty value is joined to the fixed server base through getImgAppendUrl. An empty icon or
     * a null user also goes through getImgAppendUrl, passing the raw empty or null value, so that
     * helper decides the result.
     */
    public static String getHeadIcoUrl(User user){
        String headUrl = null;
        if (user!=null&&!TextUtils.isEmpty(user.getHead_icon())){
            String headicon = user.getHead_icon();
            if(headicon.startsWith("bucket")){
                headUrl = "http://images.example/"+headicon;
            }else {
                headUrl = com.elmetia.barchat.utils.StringUtils.getImgAppendUrl("http://203.0.113.10:8088/global/",user.getHead_icon());
            }
        }else{
            headUrl = com.elmetia.barchat.utils.StringUtils.getImgAppendUrl("http://203.0.113.10:8088/global/",user!=null?user.getHead_icon():null);
        }
        return headUrl;
    }

    /**
     * Reads the static current user, not a parameter, so the result depends on who is cached when
     * it is called. It returns null for an empty suffix or when no user is cached, and otherwise
     * prefers that user's url_img over the fixed server base.
     */
    public static String appendHeandPrifix(String headEndFix){
        String headUrl = null;
        if(!TextUtils.isEmpty(headEndFix)&&user!=null){
            if(!TextUtils.isEmpty(user.getUrl_img())){
                headUrl = com.elmetia.barchat.utils.StringUtils.getImgAppendUrl(user.getUrl_img(),headEndFix);
            }else {
                headUrl = com.elmetia.barchat.utils.StringUtils.getImgAppendUrl("http://203.0.113.10:8088/global/", headEndFix);
            }
        }

        return headUrl;
    }

    /**
     * When duty_img and url_img are both present, the two are joined by plain concatenation,
     * without getImgAppendUrl. Otherwise the fixed base is concatenated with duty_img, so a
     * missing image or a null user adds the text "null" to the address.
     */
    public static String getDutyImgUrl(User user){
        String headUrl = null;
        if(user!=null&&!TextUtils.isEmpty(user.getDuty_img())&&!TextUtils.isEmpty(user.getUrl_img())){
            headUrl = user.getUrl_img() + user.getDuty_img();
        }else {
            headUrl = "http://203.0.113.10:8088/global/" + (user!=null?user.getDuty_img():null);
        }

        return headUrl;
    }

    public  String getUrl_img() {
        return url_img;
    }

    public   boolean isEmptyUser(){
        return isEmptyUser;
    }

    public  void setEmptyUser(boolean emptyUser){
        isEmptyUser = emptyUser;
    }

    /**
     * Defaults to false; in this class only setEmptyUser changes it.
     */
    private boolean isEmptyUser = false;



    public void setUrl_img(String url_img) {
        this.url_img = url_img;
    }

    public String getUrl_web() {
        return url_web;
    }

    public void setUrl_web(String url_web) {
        this.url_web = url_web;
    }

    public Integer getAffinity() {
        return affinity;
    }

    public void setAffinity(Integer affinity) {
        this.affinity = affinity;
    }


    public Long getRose_total() {
        return rose_total;
    }

    public void setRose_total(Long rose_total) {
        this.rose_total = rose_total;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public String getConstellation()
    {
        return constellation;
    }

    public void setConstellation(String constellation)
    {
        this.constellation = constellation;
    }

    public Integer getRoseNum() {
        return roseNum;
    }

    public void setRoseNum(Integer roseNum) {
        this.roseNum = roseNum;
    }

    /**
     * 获取 m_id 属性值
     *
     * @return m_id
     */
    public Long getM_id() {
        return m_id;
    }

    /**
     * 设置 m_id 属性值
     *
     * @param m_id
     */
    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    /**
     * 获取 username 属性值
     *
     * @return username
     */
    public String getUsername() {
        return username;
    }

    /**
     * 设置 username 属性值
     *
     * @param username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 获取 password 属性值
     *
     * @return password
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置 password 属性值
     *
     * @param password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 获取 name 属性值
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置 name 属性值
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }




    /**
     * 获取 email 属性值
     *
     * @return email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置 email 属性值
     *
     * @param email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 获取 mobile 属性值
     *
     * @return mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 设置 mobile 属性值
     *
     * @param mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 获取 kinsfolk_phone 属性值
     *
     * @return kinsfolk_phone
     */
    public String getKinsfolk_phone() {
        return kinsfolk_phone;
    }

    /**
     * 设置 kinsfolk_phone 属性值
     *
     * @param kinsfolk_phone
     */
    public void setKinsfolk_phone(String kinsfolk_phone) {
        this.kinsfolk_phone = kinsfolk_phone;
    }

    /**
     * 获取 phone 属性值
     *
     * @return phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置 phone 属性值
     *
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取 address 属性值
     *
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置 address 属性值
     *
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取 zip_code 属性值
     *
     * @return zip_code
     */
    public String getZip_code() {
        return zip_code;
    }

    /**
     * 设置 zip_code 属性值
     *
     * @param zip_code
     */
    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    /**
     * 获取 wechat 属性值
     *
     * @return wechat
     */
    public String getWechat() {
        return wechat;
    }

    /**
     * 设置 wechat 属性值
     *
     * @param wechat
     */
    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * 获取 qq 属性值
     *
     * @return qq
     */
    public String getQq() {
        return qq;
    }

    /**
     * 设置 qq 属性值
     *
     * @param qq
     */
    public void setQq(String qq) {
        this.qq = qq;
    }


    /**
     * 获取 head_icon 属性值
     *
     * @return head_icon
     */
    public String getHead_icon() {
        return head_icon;
    }

    /**
     * 设置 head_icon 属性值
     *
     * @param head_icon
     */
    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }
    /**
     * 获取 head_verify_date 属性值
     *
     * @return head_verify_date
     */
    public Date getHead_verify_date() {
        return head_verify_date;
    }

    /**
     * 设置 head_verify_date 属性值
     *
     * @param head_verify_date
     */
    public void setHead_verify_date(Date head_verify_date) {
        this.head_verify_date = head_verify_date;
    }


    /**
     * 获取 hobbies 属性值
     *
     * @return hobbies
     */
    public String getHobbies() {
        return hobbies;
    }

    /**
     * 设置 hobbies 属性值
     *
     * @param hobbies
     */
    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    /**
     * 获取 safe_key_expire 属性值
     *
     * @return safe_key_expire
     */
    public Date getSafe_key_expire() {
        return safe_key_expire;
    }

    /**
     * 设置 safe_key_expire 属性值
     *
     * @param safe_key_expire
     */
    public void setSafe_key_expire(Date safe_key_expire) {
        this.safe_key_expire = safe_key_expire;
    }

    /**
     * 获取 safe_key_question 属性值
     *
     * @return safe_key_question
     */
    public String getSafe_key_question() {
        return safe_key_question;
    }

    /**
     * 设置 safe_key_question 属性值
     *
     * @param safe_key_question
     */
    public void setSafe_key_question(String safe_key_question) {
        this.safe_key_question = safe_key_question;
    }

    /**
     * 获取 safe_key_value 属性值
     *
     * @return safe_key_value
     */
    public String getSafe_key_value() {
        return safe_key_value;
    }

    /**
     * 设置 safe_key_value 属性值
     *
     * @param safe_key_value
     */
    public void setSafe_key_value(String safe_key_value) {
        this.safe_key_value = safe_key_value;
    }

    /**
     * 获取 birth 属性值
     *
     * @return birth
     */
    public Date getBirth() {
        return birth;
    }

    /**
     * 设置 birth 属性值
     *
     * @param birth
     */
    public void setBirth(Date birth) {
        this.birth = birth;
    }

    /**
     * 获取 create_date 属性值
     *
     * @return create_date
     */
    public Date getCreate_date() {
        return create_date;
    }

    /**
     * 设置 create_date 属性值
     *
     * @param create_date
     */
    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    /**
     * 获取 modify_date 属性值
     *
     * @return modify_date
     */
    public Date getModify_date() {
        return modify_date;
    }

    /**
     * 设置 modify_date 属性值
     *
     * @param modify_date
     */
    public void setModify_date(Date modify_date) {
        this.modify_date = modify_date;
    }

    /**
     * 获取 disabled_balance 属性值
     *
     * @return disabled_balance
     */
    public Double getDisabled_balance() {
        return disabled_balance;
    }

    /**
     * 设置 disabled_balance 属性值
     *
     * @param disabled_balance
     */
    public void setDisabled_balance(Double disabled_balance) {
        this.disabled_balance = disabled_balance;
    }

    /**
     * 获取 enable_balance 属性值
     *
     * @return enable_balance
     */
    public Double getEnable_balance() {
        return enable_balance;
    }

    /**
     * 设置 enable_balance 属性值
     *
     * @param enable_balance
     */
    public void setEnable_balance(Double enable_balance) {
        this.enable_balance = enable_balance;
    }

    /**
     * 获取 online_total 属性值
     *
     * @return online_total
     */
    public Integer getOnline_total() {
        return online_total;
    }

    /**
     * 设置 online_total 属性值
     *
     * @param online_total
     */
    public void setOnline_total(Integer online_total) {
        this.online_total = online_total;
    }

    /**
     * 获取 gift_total 属性值
     *
     * @return gift_total
     */
    public Double getGift_total() {
        return gift_total;
    }

    /**
     * 设置 gift_total 属性值
     *
     * @param gift_total
     */
    public void setGift_total(Double gift_total) {
        this.gift_total = gift_total;
    }

    /**
     * 获取 praise_total 属性值
     *
     * @return praise_total
     */
    public Integer getPraise_total() {
        return praise_total;
    }

    /**
     * 设置 praise_total 属性值
     *
     * @param praise_total
     */
    public void setPraise_total(Integer praise_total) {
        this.praise_total = praise_total;
    }

    /**
     * 获取 point 属性值
     *
     * @return point
     */
    public Double getPoint() {
        return point;
    }

    /**
     * 设置 point 属性值
     *
     * @param point
     */
    public void setPoint(Double point) {
        this.point = point;
    }

    /**
     * 获取 actor_type 属性值
     *
     * @return actor_type
     */
    public Integer getActor_type() {
        return actor_type;
    }

    /**
     * 设置 actor_type 属性值
     *
     * @param actor_type
     */
    public void setActor_type(Integer actor_type) {
        this.actor_type = actor_type;
    }

    /**
     * 获取 group_level 属性值
     *
     * @return group_level
     */
    public Integer getGroup_level() {
        return group_level;
    }

    /**
     * 设置 group_level 属性值
     *
     * @param group_level
     */
    public void setGroup_level(Integer group_level) {
        this.group_level = group_level;
    }

    /**
     * 获取 join_time 属性值
     *
     * @return join_time
     */
    public Long getJoin_time() {
        return join_time;
    }

    /**
     * 设置 join_time 属性值
     *
     * @param join_time
     */
    public void setJoin_time(Long join_time) {
        this.join_time = join_time;
    }

    /**
     * 获取 member_rank_bar 属性值
     *
     * @return member_rank_bar
     */
    public Double getMember_rank_bar() {
        return member_rank_bar;
    }

    /**
     * 设置 member_rank_bar 属性值
     *
     * @param member_rank_bar
     */
    public void setMember_rank_bar(Double member_rank_bar) {
        this.member_rank_bar = member_rank_bar;
    }

    /**
     * 获取 member_rank_sys 属性值
     *
     * @return member_rank_sys
     */
    public Double getMember_rank_sys() {
        return member_rank_sys;
    }

    /**
     * 设置 member_rank_sys 属性值
     *
     * @param member_rank_sys
     */
    public void setMember_rank_sys(Double member_rank_sys) {
        this.member_rank_sys = member_rank_sys;
    }

    /**
     * 获取 gender 属性值
     *
     * @return gender
     */
    public Integer getGender() {
        return gender;
    }

    /**
     * 设置 gender 属性值
     *
     * @param gender
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * 获取 head_verify_status 属性值
     *
     * @return head_verify_status
     */
    public Boolean getHead_verify_status() {
        return head_verify_status;
    }

    /**
     * 设置 head_verify_status 属性值
     *
     * @param head_verify_status
     */
    public void setHead_verify_status(Boolean head_verify_status) {
        this.head_verify_status = head_verify_status;
    }

    /**
     * 获取 is_enabled 属性值
     *
     * @return is_enabled
     */
    public Boolean getIs_enabled() {
        return is_enabled;
    }

    /**
     * 设置 is_enabled 属性值
     *
     * @param is_enabled
     */
    public void setIs_enabled(Boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    /**
     * 获取 is_locked 属性值
     *
     * @return is_locked
     */
    public Boolean getIs_locked() {
        return is_locked;
    }

    /**
     * 设置 is_locked 属性值
     *
     * @param is_locked
     */
    public void setIs_locked(Boolean is_locked) {
        this.is_locked = is_locked;
    }

    /**
     * 获取 register_ip 属性值
     *
     * @return register_ip
     */
    public String getRegister_ip() {
        return register_ip;
    }

    /**
     * 设置 register_ip 属性值
     *
     * @param register_ip
     */
    public void setRegister_ip(String register_ip) {
        this.register_ip = register_ip;
    }

    /**
     * 获取 login_ip 属性值
     *
     * @return login_ip
     */
    public String getLogin_ip() {
        return login_ip;
    }

    /**
     * 设置 login_ip 属性值
     *
     * @param login_ip
     */
    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    /**
     * 获取 locked_date 属性值
     *
     * @return locked_date
     */
    public Date getLocked_date() {
        return locked_date;
    }

    /**
     * 设置 locked_date 属性值
     *
     * @param locked_date
     */
    public void setLocked_date(Date locked_date) {
        this.locked_date = locked_date;
    }

    /**
     * 获取 login_date 属性值
     *
     * @return login_date
     */
    public Date getLogin_date() {
        return login_date;
    }

    /**
     * 设置 login_date 属性值
     *
     * @param login_date
     */
    public void setLogin_date(Date login_date) {
        this.login_date = login_date;
    }

    /**
     * 获取 login_failure_count 属性值
     *
     * @return login_failure_count
     */
    public Integer getLogin_failure_count() {
        return login_failure_count;
    }

    /**
     * 设置 login_failure_count 属性值
     *
     * @param login_failure_count
     */
    public void setLogin_failure_count(Integer login_failure_count) {
        this.login_failure_count = login_failure_count;
    }

    /**
     * 获取 register_lat 属性值
     *
     * @return register_lat
     */
    public String getRegister_lat() {
        return register_lat;
    }

    /**
     * 设置 register_lat 属性值
     *
     * @param register_lat
     */
    public void setRegister_lat(String register_lat) {
        this.register_lat = register_lat;
    }

    /**
     * 获取 register_lon 属性值
     *
     * @return register_lon
     */
    public String getRegister_lon() {
        return register_lon;
    }

    /**
     * 设置 register_lon 属性值
     *
     * @param register_lon
     */
    public void setRegister_lon(String register_lon) {
        this.register_lon = register_lon;
    }

    /**
     * 获取 config 属性值
     *
     * @return config
     */
    public String getConfig() {
        return config;
    }

    /**
     * 设置 config 属性值
     *
     * @param config
     */
    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * 获取 register_device_info 属性值
     *
     * @return register_device_info
     */
    public String getRegister_device_info() {
        return register_device_info;
    }

    /**
     * 设置 register_device_info 属性值
     *
     * @param register_device_info
     */
    public void setRegister_device_info(String register_device_info) {
        this.register_device_info = register_device_info;
    }

    /**
     * Replaces the process-wide current user only. Unlike save2Sp, it writes nothing to ACache and
     * does not register the user with MessageContext, so the change is lost after a restart.
     */
    public static void setUser(User user) {
        User.user = user;
    }

    /**
     * Process-wide current user, shared by every caller. save2Sp, setUser, getSavedUser and
     * getCachedCurrUser set it, and loginOut clears it. appendHeandPrifix and
     * getLikedOrPraiseState read it indirectly.
     */
    private static User user ;

    /**
     * Never returns null: when nothing is cached it installs the placeholder from getTempUser,
     * whose m_id is 10, and keeps it until another user is stored.
     */
    public static User getCachedCurrUser(){
        if(user ==null)
            user = getTempUser();
        return user;
    }

    /**
     * With only the placeholder cached, username and name are both empty, so this returns "用户10".
     */
    public static String getCurrUserName(){
        User user = getCachedCurrUser();
        return getUserName(user);
    }
    /**
     * Unboxes getUserMId, so a cached user whose m_id is null would throw here; with the
     * placeholder it returns 10.
     */
    public static long getCurrUserId(){
        User user = getCachedCurrUser();
        Long mId = getUserMId(user);
        return mId;
    }

    /**
     * 退出登录, 清除缓存的用户信息
     * @param ctx
     */
    public   void loginOut(Context ctx) {
        // An instance method that clears static state: any User instance can log out the current
        // user. Afterwards getCachedCurrUser falls back to the placeholder, and a failed cache
        // removal is printed, not rethrown.
        user =null;
        try {
            ACache.get(ctx).remove(userSavedKey);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null user is ignored. Otherwise the user is registered with MessageContext, written to
     * ACache under userSavedKey through the application context, and then made current; ctx must
     * not be null because getApplicationContext is called on it.
     */
    public static void save2Sp(Context ctx,User user) {
        if(user!=null){
            MessageContext.getInstance().addUserInfo(user);
            ACache.get(ctx.getApplicationContext()).put(userSavedKey, user);
            User.user =user;

        }

    }

    /**
     * Returns null when the user or its m_id is null. Otherwise it reuses the transient userInfo
     * if one exists, and if not it builds one from the id as text, the getUserName display name
     * and head_icon as a Uri, then stores it on the user.
     */
    public static UserInfo conver2UserInfo(User user){
        UserInfo mUserInfo = null;
        if(user!=null&&user.getM_id()!=null){
            mUserInfo = user.getUserInfo();
            if(mUserInfo==null){
                String username = getUserName(user);
                // An empty head_icon becomes "", so Uri.parse never receives null, which would
                // make it throw a NullPointerException.
                Uri headIcon = Uri.parse(TextUtils.isEmpty(user.getHead_icon())?"" : user.getHead_icon());
                mUserInfo = new UserInfo(user.getM_id()+"",username, headIcon);
                user.setUserInfo(mUserInfo);
            }
        }
        return mUserInfo;
    }

    /**
     * Reads the portrait Uri as text. A value starting with "http:" is returned as it is; any
     * other non-empty value gets a prefix from appendHeandPrifix, so it depends on the cached
     * current user. A null info, null Uri or empty text gives null.
     */
    public static String getUserInfoHeadAddr(UserInfo userInfo){
        String headUrl = null;
        if(userInfo!=null){
            Uri portraitUri = userInfo.getPortraitUri();
            if(portraitUri!=null){
                String headEndPath = portraitUri.toString();
                if (!TextUtils.isEmpty(headEndPath)){
                    if(headEndPath.startsWith("http:")){
                        headUrl = headEndPath;
                    } else {
                        headUrl = appendHeandPrifix(headEndPath);
                    }
                }
            }
        }
        return headUrl;
    }

    public static boolean getSavedUser(Context ctx) {
       // The cast assumes whatever is stored under userSavedKey is a User, which holds while only
       // save2Sp writes that key.
       user =  (User) ACache.get(ctx.getApplicationContext()).getAsObject(userSavedKey);
        if(user==null){
            // On a cache miss the placeholder becomes current and false is returned.
            user  = getTempUser();
            return false;
        }
        // A restored user stays current even when this returns false, because false here means
        // only that the restored user has no mobile number.
        return  !TextUtils.isEmpty(user.getMobile());
    }

    /**
     * Null user or null member_rate gives level 1; otherwise member_rate is returned unchanged,
     * with no range check.
     */
    public static Integer getLevel(com.elmetia.barchat.entity.User user){
        Integer level = 1;
        if(user!=null){
            if(user.getMember_rate()==null)
                level = 1;
            else
                level = user.getMember_rate();
        }
        return level;
    }
    /**
     * The profile counts as filled only when head_icon and username are non-empty and gender and
     * birth are both set; a null user gives false.
     */
    public static boolean checkInfoFilling(User user){
        boolean isFilledOk = false;
        if(user!=null){
            String icon = user.getHead_icon();
            String uname = user.getUsername();
            Integer sex = user.getGender();
            Date bir = user.getBirth();
            if(!TextUtils.isEmpty(icon)
                    &&!TextUtils.isEmpty(uname)
                    &&sex!=null
                    &&bir!=null){
                isFilledOk =true;
            }
        }
        return isFilledOk;
    }
    /**
     * True only for a non-null user whose hobbies text is non-empty.
     */
    public static boolean checkUserTags(User user){
        boolean isFilledOk = false;
        if(user!=null){
            String hobbies = user.getHobbies();
                    if(!TextUtils.isEmpty(hobbies)){
                isFilledOk =true;
            }
        }
        return isFilledOk;
    }

    /**
     *  根据年龄格式化时间
     * @param Age
     * @return
     */
    public static Date getBirthdayByAge(int Age){
        // Parses (current year minus Age) with the pattern "yyyy", which yields midnight on
        // January 1 of that year in the default time zone. For example, in year Y with Age 25 it
        // parses the text Y−25. A parse failure is printed and returns null.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String sDt = String.valueOf(Integer.parseInt(year)-Age);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
        Date dt2=null;
        try {
            dt2=sdf.parse(sDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt2;
    }
    /**
     * 根据用户生日计算年龄
     */
    public static int getAgeByBirthday(Date birthday) throws Exception {
        // Rejects a birthday later than now with an IllegalArgumentException; a null birthday
        // throws a NullPointerException from Date.before. The age starts as the year difference
        // and is lowered by one when this year's month and day have not yet reached the
        // birthday's. Calendar months count from 0, but both sides add 1, so only the comparison
        // matters.
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthday)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthday);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;
        // For example, with a year difference of 30: today is month 5 day 10 and the birthday
        // month 5 day 11 gives 29; birthday month 4 keeps 30; birthday month 6 gives 29.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }

        return age;
    }

    /**
     * Only a non-null user whose type_name exactly equals TYPE_MANAGER_NAME is a manager.
     */
    public static boolean isManager(User targeUser) {
        return targeUser!=null &&
                targeUser.getType_name() !=null &&
                targeUser.getType_name().equals(TYPE_MANAGER_NAME);
    }
    /**
     * Placeholder current user. Only m_id is set, to 10, so getUserName gives "用户10" and every
     * count helper returns its default.
     */
    private static  User getTempUser(){
        User tempUser =new User();
        tempUser.setM_id(10L);
        return tempUser;
    }


    public static String getStarSeat(int mouth,int day)		// 根据月 日 获取星座
    {
        // Ranges are tested in order, with each branch covering the end of one month and the start
        // of the next. For example, (3, 21) gives the first sign and (3, 20) the last. Day values
        // are not checked, so (4, 0) still matches the first sign; only a month outside 1 to 12
        // reaches the final label.
        String starSeat;
        if(mouth == 3 && day >= 21 || mouth == 4 && day <= 19)
            starSeat = "白羊座";
        else if(mouth == 4 && day >= 20 || mouth == 5 && day <= 20)
            starSeat = "金牛座";
        else if(mouth == 5 && day >= 21 || mouth == 6 && day <= 21)
            starSeat = "双子座";
        else if(mouth == 6 && day >= 22 || mouth == 7 && day <= 22)
            starSeat = "巨蟹座";
        else if(mouth == 7 && day >= 23 || mouth == 8 && day <= 22)
            starSeat = "狮子座";
        else if(mouth == 8 && day >= 23 || mouth == 9 && day <= 22)
            starSeat = "处女座";
        else if(mouth == 9 && day >= 23 || mouth == 10 && day <= 23)
            starSeat = "天秤座";
        else if(mouth == 10 && day >= 24 || mouth == 11 && day <= 22)
            starSeat = "天蝎座";
        else if(mouth == 11 && day >= 23 || mouth == 12 && day <= 21)
            starSeat = "射手座";
        else if(mouth == 12 && day >= 22 || mouth == 1 && day <= 19)
            starSeat = "摩羯座";
        else if(mouth == 1 && day >= 20 || mouth == 2 && day <= 18)
            starSeat = "水瓶座";
        else if(mouth == 2 && day >= 19 || mouth == 3 && day <= 20)
            starSeat = "双鱼座";
        else
            starSeat = "未设置";
        return starSeat;
    }
    /**
     * True only when verify_state is exactly 2; a null user or a null state gives false.
     */
    public static boolean isVerify(User user) {
        boolean isVerify = false;
        if(user!=null){
            Integer verify_state = user.getVerify_state();
            if(verify_state!=null){
                if(verify_state==2){
                    isVerify=true;
                }
            }
        }
        return isVerify;
    }
    MyPhotoEntity myPhotoEntity;

    public MyPhotoEntity getMyPhotoEntity() {
        return myPhotoEntity;
    }

    public void setMyPhotoEntity(MyPhotoEntity myPhotoEntity) {
        this.myPhotoEntity = myPhotoEntity;
    }

    public static  int getLikedOrPraiseState(User userInfo,int type){
        Integer Type_MineLikeTim =0;
        Integer Type_TimLikeMine =0;
        Integer isPraed =0;
        Integer isLiked = 0;
        List<UserRelationRequestEntity> relationList = userInfo.getRelation();
        if(relationList==null||relationList.isEmpty()){
            isPraed = 0;
            isLiked = 0;
        }else {
            if(relationList.size()>0){ //记录2条或者1条
                UserRelationRequestEntity relation1 = relationList.get(0);
                Long masterId1 = relation1.getUser_master_id();
                Long cacheMid = User.getUserMId(User.getCachedCurrUser());
                // The first record is sorted against the current user's id and the second against
                // the target's id; the intValue comparison matches only the low 32 bits of each
                // id.
                if(masterId1.intValue()==cacheMid.intValue()){
                    Integer praise = relation1.getPraise_to();
                    isPraed = praise==null||praise==-1?0:1;
                    Type_MineLikeTim = relation1.getRelation_type();
                    // Any non-null, non-zero relation_type collapses to 2, meaning "likes"; null
                    // and 0 become 0.
                    Type_MineLikeTim = Type_MineLikeTim==null||Type_MineLikeTim==0?0:2;
                } else{
                    //如果记录是对我喜欢
                    Type_TimLikeMine = relation1.getRelation_type();
                    Type_TimLikeMine = Type_TimLikeMine==null||Type_TimLikeMine==0?0:2;
                }
            }
            // A second record, when present, overwrites whichever direction it belongs to, so if
            // both records fall in the same direction, the later one wins.
            if(relationList.size()>1){
                UserRelationRequestEntity relation2 = relationList.get(1);
                Long masterId2 = relation2.getUser_master_id();
                Long userId = User.getUserMId(userInfo);
                if(masterId2.intValue()==userId.intValue()){
                    Type_TimLikeMine = relation2.getRelation_type();
                    Type_TimLikeMine = Type_TimLikeMine==null||Type_TimLikeMine==0?0:2;
                } else {
                    Integer praise = relation2.getPraise_to();
                    isPraed = praise==null||praise==-1?0:1;
                    Type_MineLikeTim = relation2.getRelation_type();
                    Type_MineLikeTim = Type_MineLikeTim==null||Type_MineLikeTim==0?0:2;
                }
            }
        }
        // 0 未喜欢, 1 只我喜欢, 2 双方喜欢
        if(Type_MineLikeTim==2&&Type_TimLikeMine!=2){
            isLiked=1;
        }else if (Type_TimLikeMine==2&&Type_MineLikeTim==2){
            isLiked = 2;
        } else {
            isLiked = 0;
        }
        return   type==1?isLiked:isPraed;
    }
}
