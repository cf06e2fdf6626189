package com.global.barchat;

public final class R {
    public static final class id {
        public static final int table_activity_view=2131493534;//我的酒桌
        public static final int table_game_box_out_view=2131493538;//聚会活动列表layout
        public static final int table_game_box_view=2131493539;//聚会活动列表
        public static final int tile_view=2131493532;//聚会活动背景图
        public static final int surplus_rose_number=2131493452;//用户剩余玫瑰数
        //------------------------------------------------------------------------------
        public static final int time_picker_bottom_view=2131494501;
        public static final int timepicker_confirm=2131494504;//酒桌选择确认按钮
        public static final int timepicker_text=2131494503;//酒桌选择提示标题
        public static final int timepicker_cancle=2131494502;//取消按钮
        public static final int time2_weekday=2131494513;//酒桌预约时间位置
       //赠送玫瑰轻扬菜单
        public static final int tab_btn_container=2131494515;
        public static final int tab_btn_title=2131494518;
        public static final int tab_unread_notify=2131494517;
        public static final int tab_btn_default=2131494516;
     //------------------------------------------------------------------------------------
        public static final int sv_left_menu=2131494455;//轻扬左侧轻扬选择器
        public static final int sv_right_menu=2131494457;//轻扬右侧轻扬选择器
        //酒桌界面选择酒桌类型
        public static final int tv_title=2131494460;//酒桌甑别提示
        public static final int table_item_ico=2131494470;//酒桌ico
        public static final int table_choose_cancle=2131494468;//取消按钮
        public static final int table_choose_confirm=2131494469;//确定按钮
        //--------------------------------------------------------------------------------------------
        //用户详细资料界面
        public static final int tv_user_show_name =2131493919;//用户详细界面用户名
        public static final int tv_user_show_age =2131493922;//用户详细界面用户年龄 
        public static final int tv_user_show_constell1 =2131493923;//用户详细界面用户星座  
        public static final int tv_user_detail_like_total =2131493925;//用户详细界面被点赞数 
        public static final int user_detail_affinity_view =2131493926;//用户详细界面好感度            
        public static final int tv_user_detail_affinity =2131493927;
        public static final int tv_user_detail_visitor =2131493928;//用户详细界面访问游客数
        public static final int user_detail_skymap_find_button =2131493929;//用户详细界面跳转至酒桌
        public static final int tv_user_detail_sign=2131493936; //用户名牌签名
        //------------------------------------------------------------------------------------
        //赠送玫瑰界面布局,赠送玫瑰
        public static final int tv_user_wallet_amount =2131493401; //用户总金额
        //alert提示框
        public static final int tv_verify_orgname =2131493689;//酒桌名称
        public static final int tv_verify_order_number =2131493690;//订单ID
        public static final int tv_verify_order_time =2131493691;//购买时间
        public static final int tv_verify_order_goods_nums =2131493694;//购买数量
        public static final int tv_verify_order_money=2131493693;//购买金额
        //---------------------------------------------------------------------------------
        //用户信息详细界面
        public static final int tv_user_detail_like_view=2131493924;//点赞按钮
        public static final int user_all_today_affinity =2131493913;//前台查询不同条件的今日TOP数值
        public static final int user_male_today_heroic =2131493914;//前台查询不同条件的今日TOP数值
        public static final int top_all_index=2131493915;    //前台查询不同条件的今日TOP位置
        public static final int top_male_index=2131493916;  //前台查询不同条件的今日TOP位置
        public static final int tilt=2131492918;
        public static final int twirl=2131492919;
        
        //------------------------------------------------------------------------------
        public static final int top=2131492898;
        //-----------------------------------------------------------------------------
        public static final int table_plate_view=2131493734;//酒桌票据每日购买数量
        public static final int table_plate_probar=2131493735;//酒桌票据进度条
        public static final int table_ico_choose_hint=2131493737;//酒桌选择提示
        public static final int table_ico=2131493733;//酒桌icon
        
        public static final int titlebar=2131493695;//标题栏
        public static final int titlebar_back=2131493939;//标题左按钮
        public static final int titlebar_progress=2131493941;
        public static final int titlebar_right_noty_imgbutn=2131493945;//标题右按钮
        public static final int titlebar_title=2131493937;
        public static final int titlebar_right_tv=2131493944;
        public static final int titlebar_right_imgbutn_default_scan=2131493943;//右标题连动按钮
        public static final int title_logo_view=2131493938;
        public static final int user_nick_name_tv=2131493202;//用户昵称
        public static final int title_view=2131493740;//标题栏
        public static final int title=2131493551;//通用标题控件   
        //TABLEGAMEBOX聚会信息
        public static final int table_detail_join_layout=2131494481;//酒桌详细界面参加确认按钮layout
        public static final int table_detaile_theme_name=2131494476;
        public static final int table_detaile_edt_butn=2131494477;//酒桌详细名称修改按钮
        public static final int table_detaile_theme_edt_confirm_butn=2131494480;//酒桌名称修改确认按钮
        public static final int table_detaile_theme_name_edt=2131494479;
        public static final int table_detail_applay_join=2131494482;//我要参加
        public static final int theme_name_edt_view=2131494478;
        public static final int table_detail_butn_layout=2131494483;
        public static final int table_detail_kedou_butn=2131494485;
        public static final int table_detail_star_butn=2131494486;
        public static final int table_detail_tantan_butn=2131494484;
        public static final int table_sky_ico_risk_butn=2131494488;
        public static final int table_pop_drink=2131494489;
        public static final int table_pop_foot=2131494490;
        public static final int table_pop_hung=2131494491;
        public static final int table_send_package_butn=2131494487;
        public static final int theme_name_show_view=2131494475;//当前聚会名称
        
        public static final int type_layout=2131494214;
        public static final int type_listview=2131493186;
        public static final int top_divide=2131493565;//用户排名tab分割线
        public static final int user_all_tab=2131493562;//全部榜单
        public static final int user_female_tab=2131493564;//女生榜单
        public static final int user_male_tab=2131493563;//男生榜单
        public static final int tags_flowview=2131493548;//标签列表
        public static final int tags_select_next_butn=2131493550;
        public static final int userdetail_change_info=2131493671;//修改资料
        public static final int userdetail_change_date=2131493672;//查看交友动态
        public static final int userdetail_info_send_gifts=2131493674;
        //个人中心界面
        public static final int user_center_info_view=2131493606;  //用户信息栏
        public static final int user_center_name_view=2131493608; //用户头像旁边信息栏
        public static final int user_center_login_info_tv=2131493609;  //个人信息未完善区域显示信息
        public static final int userdetail_affinity_ratingbar=2131493611;//个人中心用户觉得星级       
        public static final int user_center_photo_view=2131493613;//个人中心我的相册
        public static final int user_center_gift_view=2131493616;//个人中心礼物        
        public static final int user_center_score_view=2131493619;//个人中心积分
        public static final int user_center_topic_view=2131493621;// 个人中心酒桌
        public static final int user_center_collect_view=2131493627;//个人中心收藏
        public static final int user_center_order=2131493624;//个人中心订单
        
        //我的界面
        public static final int tv_mine_user_sign =2131493850;
        public static final int tv_mine_user_name =2131493847;
        public static final int tv_mine_user_constell1 =2131493848;
        public static final int tv_mine_user_constell =2131493659;
        public static final int tv_mine_detail_mineliked_total =2131493855;
        public static final int tv_mine_detail_likemine_total =2131493852;
        public static final int tv_mine_detail_affinity_total =2131493857;
        public static final int tv_mine_detail_visitor_total =2131493859;
        public static final int tv_mine_user_age=2131493658;
        public static final int user_center_attention_view=2131493865;//个人中心关注
         
        //私信回复
        public static final int tantan_user_head=2131494494;
        //个人详细资料
        public static final int userdetail_info_chat=2131493676;
        public static final int user_userdetail_hobby=2131493683;
        public static final int user_userdetail_sign=2131493684;
        
        
        public static final int userdetail_age_andconstell=2131493378;//用户查看详情年龄显示
        public static final int user_age_tv=2131493204;//用户年龄
        public static final int user_age_view=2131493203;//用户年龄显示
        public static final int user_gender_tv=2131493206;//用户性别
        public static final int user_gender_view=2131493205;//用户性别行
        public static final int user_tags_view=2131493668;//用户资料版块基本信息框
        public static final int upblish_act_pople_select_radiogroup=2131493579;//用户性别选择框
        public static final int upblish_act_female_limit_edit=2131493584;//女性用户人数限制
        public static final int upblish_act_male_limit_edit=2131493583;//男性用户人数限制
        public static final int upblish_act_nolimit_female_edit=2131493587;//不限制女性用户人数限制
        public static final int upblish_act_nolimit_male_edit=2131493586;//不限制男性用户人数限制
        public static final int upblish_act_pople_azonic=2131493582;
        public static final int upblish_act_pople_female=2131493581;//女性用户
        public static final int upblish_act_pople_male=2131493580;//男性用户
        public static final int upblish_act_payway_radiogbutn1=2131493592;//AA制
        public static final int upblish_act_payway_radiogbutn2=2131493593;//我请客
        public static final int upblish_act_payway_radiogbutn3=2131493594;//座上宾请客
        public static final int upblish_act_payway_radiogroup=2131493591;//活动发起金额类型
        public static final int upblish_act_pople_nolimit_view=2131493585;//人数限制
        public static final int upblish_act_pople_number_tv=2131493589;//活动人数
        public static final int upblish_act_pople_number_view=2131493588;//活动人数
        public static final int upblish_invitation_price=2131493590;//活动金额
        public static final int upblish_invitation_address_edit=2131493576;//活动地基
        public static final int upblish_invitation_address_tv=2131493275;//地址
        public static final int upblish_invitation_bgimg_iv=2131493598;//背景图
        public static final int upblish_invitation_desc_edittext=2131493597;//活动描述
        public static final int upblish_invitation_payment=2131493596;//支付类型
        public static final int upblish_invitation_payment_view=2131493595;//支付模式选择栏
        public static final int upblish_invitation_type_view=2131493577;//活动类型
        public static final int upblish_invitation_sysimg1=2131493600;//系统背景图
        public static final int upblish_invitation_sysimg2=2131493601;
        public static final int upblish_invitation_sysimg3=2131493602;
        public static final int upblish_invitation_sysimg4=2131493603;        
        public static final int upblish_invitation_sysimg5=2131493604;
        public static final int upblish_invitation_butn=2131493605;//活动发起
        public static final int upblish_invitation_clause_cb=2131493287;//活动协议
        public static final int upblish_invitation_clause_tv=2131493286;//活动协议描述
        public static final int upblish_invitation_date_tv=2131493274;//发起活动时间信息
        public static final int upblish_invitation_date_view=2131493273;//发起酒桌时间信息
        public static final int upblish_invitation_earnest_tv=2131493279;//发起活动信息
        public static final int upblish_invitation_earnest_view=2131493278;//发起活动信息框
        public static final int upblish_invitation_time_tv=2131493575;//发起活动信息
        public static final int upblish_invitation_end_time_view=2131493574;//发起活动信息框
        public static final int upblish_invitation_start_time_view=2131493573;//发起活动信息框
        public static final int upblish_invitation_title_edit=2131493572;//发起活动信息框
        public static final int upblish_invitation_type_tv=2131493578;//发起活动信息框
        public static final int upblish_invitation_cost_tv=2131493276;
        public static final int upblish_invitation_earnest_line=2131493277;
//-----------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------
        public static final int user_account_change_text=2131494587;//充值
        public static final int user_account_change_view=2131494585;//充值边框
//---------------------------------------------------------------------------------------------------
//赠送玫瑰界面
        public static final int user_account_change_imageview=2131494586;
        public static final int tv_this_package_type=2131493489; 
        public static final int tv_send_rose_amount=2131493492;

        //---------------------------------------------------------------------------------------------------
        //rose record listview item中的哪种类型玫瑰
        public static final int tv_rose_record_type=2131494208;
      
//---------------------------------------------------------------------------------------------------
        public static final int tv_can_cash_amount=2131493383;//剩余提现额度      

//---------------------------------------------------------------------------------------------------------------
        public static final int tv_rob_blessing=2131493443;//玫瑰祝福语  
        public static final int tv_rob_invalid_time=2131493445;//截止时间
        public static final int tv_rob_user_nkname=2131493442;//发送者昵称
        public static final int tv_rob_rose_state=2131493449;//玫瑰记录
        public static final int tv_rob_check_other=2131493450;//查看伙伴            
 //----------------------------------------------------------------------------------------------------------
 //礼物列表项中字样        
        public static final int tv_gift_user_name=2131494195;//礼物中对方的真实姓名
        public static final int tv_gift_user_rosenum=2131493227;//礼物对应的玫瑰数      
 //----------------------------------------------------------------------------------------------------------
 //发送红包       
        public static final int tv_inorgan=2131494150; 
        public static final int tv_pay_money=2131493160;//支付金额  
        public static final int time_tv=2131494151;//发红包时间文字        
        public static final int tv_goods_amount=2131494223;//总金额
        public static final int tv_game_dices_num=2131493214;//投色子摇到的玫瑰数
        public static final int tv_gift_name_1=2131494397;//礼物名称
        public static final int tv_gift_price_1=2131494398;//礼物金额
        public static final int tv_gift_name_2=2131494399;
        public static final int tv_gift_price_2=2131494400;
        public static final int tv_gift_name_3=2131494402;
        public static final int tv_gift_price_3=2131494403;    
//-----------------------------------------------------------------------------------------------------
        //用户名片信息
        public static final int tv_user_job=2131493636;
        public static final int user_emotion_state_tv=2131493634;
        public static final int user_hobby_tv=2131492989;
        public static final int user_autograph_tv=2131493638;
        public static final int tv_biaoqian=2131493986;
        public static final int tv_ack=2131494324;//知道标识
        public static final int userdetail_affinity_tv=2131493648;
        public static final int tantan_pairing_head1=2131493554;//第一个配对人头像
        public static final int tantan_pairing_head2=2131493555;//第二个配对人头像
        
        public static final int titlebar_left_tv=2131493940;
        
        //领取礼物列表
        public static final int tv_gift_name=2131494057;//礼物名称
        public static final int tv_gift_desc=2131494058;//礼物描述
        public static final int tv_exchange_no=2131494055;//礼物交换编码
        public static final int tv_service_on_line=2131494060;//在线客服
        public static final int tv_service_mobile=2131494061;//客服电话        
        //酒桌笔记
        public static final int tv_drinks_nums=2131493698;
       
        //爱心壹佰
        public static final int tv_package_orsenum=2131494206;//爱心值红包数         
        public static final int tv_package_other_time=2131494201;//红包到期时间
        public static final int tv_package_other_num=2131494202;//爱心值数
        public static final int tv_package_user_nkname=2131494204;//名字
        
        public static final int tv_mine_invitation_code=2131494334;//我的邀请码
        public static final int tv_praise=2131494311;//右侧赞
        public static final int tv_msg_gift_name=2131494298;//礼物名称
        public static final int tv_username=2131494277;//用户昵称
        public static final int tv_chatcontent=2131494278;//根据动态类型读取不同内容
        
        public static final int tv_curr_username=2131494316;//好友名
        public static final int tv_chatroom=2131493980;//聊天室        
        public static final int tv_biaoqian4=2131493983;//聊天室标签
        public static final int tv_servicebrand_contact=2131493989;
        
        public static final int textview=2131494011;//系统消息
        public static final int textview1=2131494008;//系统消息
        
        public static final int user_detail_attention=2131493665;
        public static final int user_detail_head_img=2131493655;
        public static final int user_hobbies_tv=2131493660;
        public static final int tv_order_no=2131494174;
        public static final int tv_exchange_create_time=2131494053;
        
        
        public static final int tv_number_edittext=2131493476;//活动人数
        public static final int tv_number_text=2131493416;//活动人数
        
        public static final int userdateil_rose_tv=2131493682;
        
        public static final int top_view=2131494076;//用户主页
        public static final int user_head_img=2131493199;
        public static final int tv_cash_amount=2131493146;
        public static final int user_wallet_amount_tv=2131493066;
        public static final int user_rose_total_tv=2131493143;
        public static final int tv_succeed_text=2131492999;
        public static final int textView3=2131493157;
        public static final int textView2=2131493154;
        public static final int textView1=2131493109;
        public static final int textView5=2131494358;
        public static final int textEnd=2131492960;
        public static final int user_info_head_view=2131493631; 
        
        public static final int top_bar=2131494243; 
        public static final int tv_pinterest_isinorgan=2131494193; 
        public static final int tv_order_create_time=2131494176; 
        public static final int tv_order_status=2131494175; 
        public static final int textView6=2131493503; 
        public static final int textView4=2131493235; 
        public static final int tv_chatcontent_container=2131494322; 
        public static final int textView7=2131493520; 
        public static final int textView12=2131493499; 
        public static final int textView8=2131493506; 
        
        public static final int user_info_scrollview=2131493198; 
        
        public static final int tantan_pairing_name=2131493556;
        public static final int textView33333=2131493615; 
        public static final int tv_location=2131494303; 
        public static final int tv_chatcontent_layout=2131494326; 
        public static final int tv_length=2131494318; 

        public static final int tabs=2131493371;
        public static final int tantan_butn_continue=2131493558;
        public static final int tantan_butn_sendmsg=2131493557;
        public static final int textStart=2131492961;
        public static final int timestamp=2131494275;
        public static final int titlebar_right_imgbutn_for_group=2131493942;
        public static final int titletab_index1=2131493949;
        public static final int titletab_index2=2131493950;
        public static final int titletab_radio_group=2131493946;
        public static final int titletab_radiobutn1=2131493947;
        public static final int titletab_radiobutn2=2131493948;
        public static final int today_hint=2131493917;
        public static final int topic_listview=2131493571;
        public static final int tv_act_detail=2131494280;
        public static final int tv_act_enroll_detail=2131494281;
        public static final int tv_cocktail_nums=2131493121;
        public static final int tv_delivered=2131494325;
        public static final int tv_exchange_number=2131494059;
        public static final int tv_exchange_status=2131494054;
        public static final int tv_forget_pwd=2131493422;
        public static final int tv_gift_amount=2131494197;
        public static final int tv_gift_time=2131494198;
        public static final int tv_msg_act_desc=2131494282;
        public static final int tv_order_item_name=2131494178;
        public static final int tv_order_item_nums=2131494222;
        public static final int tv_order_item_price=2131494184;
        public static final int tv_order_item_product_desc=2131494221;
        public static final int tv_order_item_quantity=2131494183;
        public static final int tv_order_item_unit_price=2131494179;
        public static final int tv_order_org_name=2131494182;
        public static final int tv_package_blessing=2131494205;
        public static final int tv_rose_divide=2131494207;
        public static final int tv_rose_record_num=2131494209;
        public static final int type_divider=2131494216;
        public static final int type_name=2131494215;
        public static final int umeng_socialize_alert_body=2131494539;
        public static final int umeng_socialize_alert_button=2131494541;
        public static final int umeng_socialize_alert_footer=2131494540;
        public static final int umeng_socialize_avatar_imv=2131494524;
        public static final int umeng_socialize_bind_cancel=2131494548;
        public static final int umeng_socialize_bind_douban=2131494546;
        public static final int umeng_socialize_bind_no_tip=2131494547;
        public static final int umeng_socialize_bind_qzone=2131494542;
        public static final int umeng_socialize_bind_renren=2131494545;
        public static final int umeng_socialize_bind_sina=2131494544;
        public static final int umeng_socialize_bind_tel=2131494543;
        public static final int umeng_socialize_first_area=2131494552;
        public static final int umeng_socialize_first_area_title=2131494551;
        public static final int umeng_socialize_follow=2131494557;
        public static final int umeng_socialize_follow_check=2131494558;
        public static final int umeng_socialize_follow_layout=2131494563;
        public static final int umeng_socialize_full_alert_dialog_divider=2131494555;
        public static final int umeng_socialize_full_alert_dialog_item_icon=2131494526;
        public static final int umeng_socialize_full_alert_dialog_item_status=2131494528;
        public static final int umeng_socialize_full_alert_dialog_item_text=2131494527;
        public static final int umeng_socialize_line_serach=2131494534;
        public static final int umeng_socialize_list_fds=2131494521;
        public static final int umeng_socialize_list_fds_root=2131494523;
        public static final int umeng_socialize_list_progress=2131494522;
        public static final int umeng_socialize_list_recently_fds_root=2131494520;
        public static final int umeng_socialize_location_ic=2131494565;
        public static final int umeng_socialize_location_progressbar=2131494566;
        public static final int umeng_socialize_platforms_lv=2131494531;
        public static final int umeng_socialize_platforms_lv_second=2131494532;
        public static final int umeng_socialize_post_fetch_image=2131494573;
        public static final int umeng_socialize_progress=2131494537;
        public static final int umeng_socialize_second_area=2131494554;
        public static final int umeng_socialize_second_area_title=2131494553;
        public static final int umeng_socialize_share_at=2131494567;
        public static final int umeng_socialize_share_bottom_area=2131494562;
        public static final int umeng_socialize_share_edittext=2131494571;
        public static final int umeng_socialize_share_info=2131494530;
        public static final int umeng_socialize_share_location=2131494564;
        public static final int umeng_socialize_share_previewImg=2131494568;
        public static final int umeng_socialize_share_previewImg_progressbar=2131494570;
        public static final int umeng_socialize_share_previewImg_remove=2131494569;
        public static final int umeng_socialize_share_root=2131494560;
        public static final int umeng_socialize_share_titlebar=2131494561;
        public static final int umeng_socialize_share_word_num=2131494572;
        public static final int umeng_socialize_shareboard_image=2131494574;
        public static final int umeng_socialize_shareboard_pltform_name=2131494575;
        public static final int umeng_socialize_spinner_img=2131494576;
        public static final int umeng_socialize_spinner_txt=2131494577;
        public static final int umeng_socialize_switcher=2131494519;
        public static final int umeng_socialize_text_view=2131494525;
        public static final int umeng_socialize_tipinfo=2131494538;
        public static final int umeng_socialize_title=2131494529;
        public static final int umeng_socialize_title_bar_leftBt=2131494578;
        public static final int umeng_socialize_title_bar_middleTv=2131494579;
        public static final int umeng_socialize_title_bar_middle_tab=2131494580;
        public static final int umeng_socialize_title_bar_rightBt=2131494583;
        public static final int umeng_socialize_title_bar_rightBt_progress=2131494584;
        public static final int umeng_socialize_title_middle_left=2131494581;
        public static final int umeng_socialize_title_middle_right=2131494582;
        public static final int umeng_socialize_titlebar=2131494556;
        public static final int umeng_xp_ScrollView=2131494550;
        public static final int user_act_summary_number=2131494078;
        public static final int user_act_summary_type=2131494077;
        public static final int user_autograph_view=2131493637;
        public static final int user_autonym_view=2131493647;
        public static final int user_car_auth_view=2131493646;
        public static final int user_center_container=2131493197;
        public static final int user_collect_gridview=2131493410;
        public static final int user_constellation_tv=2131493640;
        public static final int user_detail_left_view=2131493654;
        public static final int user_emotion_state_view=2131493633;
        public static final int user_friends_view=2131493644;
        public static final int user_hobby_view=2131493632;
        public static final int user_info_view=2131493376;
        public static final int user_job_view=2131493635;
        public static final int user_lable_tv=2131493663;
        public static final int user_lv1_info_view=2131493200;
        public static final int user_lv2_info_view=2131493642;
        public static final int user_lv3_info_view=2131493645;
        public static final int user_mariage_status=2131493670;
        public static final int user_myphoto_upload_view=2131493639;
        public static final int user_name_tv=2131494149;
        public static final int user_nick_name=2131493201;
        public static final int user_tags_listview=2131493549;
        public static final int user_tags_tv=2131493669;
        public static final int user_video_view=2131493643;
        public static final int userdetail_call=2131493685;
        public static final int userdetail_chat=2131493686;
        public static final int userdetail_constell_tv=2131493679;
        public static final int userdetail_contact_view=2131493673;
        public static final int userdetail_diamond_tv=2131493667;
        public static final int userdetail_info_tabledes=2131493675;
    }
}
