/*
 * Maps each named setting to the fixed string that identifies it, so callers pass a constant and
 * get the key text from getKeyName instead of writing string literals. Each constant hands its
 * string to the constructor, which stores it in the key field, and getKeyName returns it
 * unchanged. A constant's Java name and its string often differ: USER_JIFEN gives
 * "user_remainIntegral", so the string, not name(), is what callers receive. Constants are grouped
 * by feature with comments between groups, and their order has no effect on the strings.
 */
package com.belderix.iydtools;

/**
 * SharePreference的key
 */

public enum SPKey {

    /**
     * Key strings mix naming styles; this one is camel case while its neighbours use snake case.
     * String comparison is case-sensitive, so "ShowShortcut" and "showshortcut" would be different
     * keys; keep each string exactly as written.
     */
    SHOW_SHORTCUT("ShowShortcut"),
    LAUNCH_GOTO("launch_goto"),
    BOOKSHELF_NAME("bookshelf_name"),
    MEMBER_TAB_CLICKED("member_tab_clicked"),

    /**
     * The constant name and its string need not match. Renaming a constant leaves its key
     * unchanged, but editing the string yields a different key, so values already stored under the
     * old text are no longer found by it.
     */
    NET_EVENT("new_event"),

    IS_FIRST("is_first"),

    /**
     * Profile keys mostly begin with "user_", but IS_NEW_USER and RECEIVE_BIRTHDAY_GIFT do not, so
     * a search by that prefix misses some profile entries.
     */
    USER_ID("user_id"),
    IS_NEW_USER("is_new_user"),
    USER_OPEN_ID("user_open_id"),
    USER_LOGO("user_logo"),
    USER_LEVEL("user_level"),
    USER_INTEGRAl("user_integral"),
    USER_SIGN("user_sign"),
    USER_PHONE("user_phone"),
    USER_GENDER("user_gender"),
    USER_BIRTHDAY("user_birthday"),
    USER_NICK_NAME("user_nick_name"),
    RECEIVE_BIRTHDAY_GIFT("receive_birthday_gift"),
    /**
     * From here to USER_SUBTEXT the strings switch to a camel-case tail after "user_", as in
     * "user_couponNums", while the constant names keep their own spelling.
     */
    USER_JIFEN("user_remainIntegral"),
    USER_JINQUAN("user_couponNums"),
    USER_YUEDIAN("user_defPoint"),
    USER_LIQUAN("user_presentPoint"),
    USER_SUBTEXT("user_subText"),

    /*笔记版本*/
    NOTE_VERSION("note_version"),

    /*BookShelf*/
    BOOKSHELF_MODE("bookshelf_mode"),
    /**
     * Shelf keys are split between the "bookshelf_" prefix here and "shelf_name" further down, so
     * they aren't all found by one prefix.
     */
    BOOKSHELF_START("bookshelf_start"),
    BOOKSHELF_ENTRY("bookshelf_entry"),
    BOOKSHELF_AD_SHOW("bookshelf_ad_show"),

    LOCAL_BOOK("local_book"),
    IMPORT_BOOK("import_book"),
    BOOK_PATH("book_path"),
    BOOK_WHERE("book_where"),
    YESORNO("yesorno"),

    // PDF阅读
    PDF_DAY_NIGHT_MODE("pdf_day_night_mode"),
    /**
     * Every PDF key starts with "pdf_", some with camel-case tails such as
     * "pdf_isHorizontalScreen". These keys are separate from the READER_* keys below, so a PDF
     * value and a reader value never share a key.
     */
    PDF_IS_HORIZONTAL_SCREEN("pdf_isHorizontalScreen"),
    PDF_FIRST_OPEN("pdf_first_open"),
    PDF_READER_IS_LIGHT_VALUE("pdf_Reader_isLightValue"),
    PDF_READER_LIGHT_VALUE("pdf_reader_lightValue"),
    PDF_READER_IS_SYSTEM_LIGHT_VALUE("pdf_reader_isSystemLightValue"),
    PDF_READER_VERSION("pdf_reader_version"),

    /* 支付 */
    PAY_CARRIER_ID("carrier_id"),
    THIRD_RECHARGE_LASTTIME_UPDATE("the_third_recharge_lasttime_update"),
    THIRD_RECHARGE_UPDATE_RESULT("the_third_recharge_lasttime_update"),
    THIRD_RECHARGE_LIST_INFO("the_third_recharge_list_info"),
    /*PUSH*/
    PUSH_MSG_ID("push_msg_id"),
    PUSH_TOKEN("push_token"),
    PUSH_UPDATE_BOOKS("push_update_books"),
    PUSH_SETTING_IS_SHOW_PUSH("push_setting_is_show_push"),
    PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT("push_setting_is_show_push_at_night"),
    PUSH_NEW_USER_AWARD("push_new_user_award"),
    /**
     * The string ends in upper-case "TIME" while the rest is lower case; because matching is
     * exact, this spelling must be kept for the key to match.
     */
    PUSH_NEW_USER_AWARD_TIME("push_new_user_award_TIME"),
    /*h5页面*/
    HTML_DATA("html_data"),
    HTML_DATA_CACHE("html_data_cache"),
    HTML_DATA_CHECK_CODE("html_data_check_code"),
    HTML_DATA_UPDATE_TIME("the_third_recharge_list_info"),

    /*百度网盘*/
    NETDISK_BAIDU_TOKEN("netdisk_baidu_token"),
    USER_CID("user_cid"),

    /*阿里聚信*/
    ACTIVE_STATUS("activeStatus"),
    /**
     * The capital T in "Telnumber" is part of the key, as with the other case-mixed strings in
     * this enum.
     */
    TELNUMBER("Telnumber"),
    SMS_CONTENT("smsContent"),

    SHELF_NAME("shelf_name"),
    BOOK_QUEUE("book_queue"),
    ENTRY_OPTION("entry_option"),

    /*setting*/
    IS_OPEN_AUTO_UPDATE_LAUNCH("is_open_auto_update_launch"),
    /**
     * The launch-picture settings use start time, end time and a picture path as three separate
     * keys, so each is read and written on its own.
     */
    GET_LAST_UPDATE_LAUNCH_TIME("get_last_update_launch_time"),
    LAUNCH_SET_START_TIME("launch_set_start_time"),
    LAUNCH_SET_END_TIME("launch_set_end_time"),
    LAUNCH_SET_PIC_PATH("launch_set_pic_path"),

    READER_GUIDE_UI("reader_guide_ui"),
    COUPON_GUIDE_UI("coupon_guide_ui"),
    READER_GUIDE_HORIZONTAL("reader_guide_horizontal"),
    READER_LIGHT_MODE("reader_light_mode"),
    /**
     * Brightness is kept per mode: separate day and night keys here, and matching day and night
     * system-light flags further down.
     */
    READER_LIGHT_BRIGHTNESS_DAY("reader_light_brightness_day"),
    READER_LIGHT_BRIGHTNESS_NIGHT("reader_light_brightness_night"),
    READER_DAY_NIGHT("reader_day_night"),
    READER_FONT_BUTTON("reader_font_button"),
    READER_FONT_BUTTON2("reader_font_button2"),
    READER_FONT_ID("reader_font_id"),
    READER_FONT_DATA("font_data"),
    READER_FONT_ZH_CN("reader_font_zh_cn"),
    READER_FONT_SIZE("reader_font_size"),
    READER_SETTING_CHANGE("reader_setting_change"),
    READER_LAYOUT_LINE("reader_layout_line"),
    READER_LAYOUT_LETTER("reader_layout_letter"),
    READER_LAYOUT_PARAGRAPH("reader_layout_paragraph"),
    READER_LAYOUT_MARGIN_VERTICAL("reader_layout_margin_vertical"),
    READER_LAYOUT_MARGIN_HORIZONTAL("reader_layout_margin_horizontal"),
    READER_LAYOUT_HEADER("reader_layout_header"),
    READER_LAYOUT_FOOTER("reader_layout_footer"),
    READER_LAYOUT_STATUS("reader_layout_status"),
    READER_LAYOUT_INDEX("reader_layout_index"),
    READER_MORE_VOLUME("reader_more_volume"),
    READER_MORE_LIGHT("reader_more_light"),
    READER_MORE_SCREEN("reader_more_screen"),
    READER_MORE_FLIP("reader_more_flip"),
    READER_MORE_AREA("reader_more_area"),
    READER_BG_INDEX("reader_bg_index"),
    READER_CUSTOM_BG_COLOR("reader_custom_bg_color"),
    /**
     * The custom background and custom font each have a colour key plus separate X and Y keys, six
     * keys in all for the two custom colours.
     */
    READER_CUSTOM_BG_X("reader_custom_bg_x"),
    READER_CUSTOM_BG_Y("reader_custom_bg_y"),
    READER_CUSTOM_FONT_COLOR("reader_custom_font_color"),
    READER_CUSTOM_FONT_X("reader_custom_font_x"),
    READER_CUSTOM_FONT_Y("reader_custom_font_y"),
    READER_CUSTOM_COLOR_IS_SET("reader_custom_color_is_set"),
    READER_CUSTOM_BG_ALPHA_NUMBER("reader_custom_bg_alpha_number"),
    READER_CUSTOM_BG_IS_SET("reader_custom_bg_is_set"),
    READER_IS_SYSTEM_LIGHT_DAY("reader_is_system_light_day"),
    READER_IS_SYSTEM_LIGHT_NIGHT("reader_is_system_light_night"),
    /**
     * The DEF layout keys are distinct strings from the plain layout keys above, e.g.
     * "reader_layout_def_line" versus "reader_layout_line", so the two sets are stored
     * independently.
     */
    READER_LAYOUT_DEF_MARGIN_HORIZON("reader_layout_def_margin_horizon"),
    READER_LAYOUT_DEF_MARGIN_TOP("reader_layout_def_margin_top"),
    READER_LAYOUT_DEF_MARGIN_BOTTOM("reader_layout_def_margin_bottom"),
    READER_LAYOUT_DEF_PARAGRAPH("reader_layout_def_paragraph"),
    READER_LAYOUT_DEF_LINE("reader_layout_def_line"),
    /**
     * The only key in the enum written with dots rather than underscores; its text shares nothing
     * with the constant name.
     */
    READER_DEF_FONT_SIZE("font.default.size"),
    /**
     * The string adds a "_boolean" suffix that the constant name lacks, so searching for the
     * name's text won't find the key.
     */
    READ_MODE_CLICK("read_mode_click_boolean"),
    READ_MORE_POINT("read_more_point"),
    READ_AUTO_POINT("read_auto_point"),
    READ_AUTO_SPEED("read_auto_speed"),
    READ_MORE_CLICK_POINT("read_more_click_point"),
    READ_MORE_LIGHT_POINT("read_more_light_point"),
    READER_FONT_TIP("reader_font_tip"),
    /**
     * Cartoon keys use their own "cartoon_" prefix, so they sit apart from the reader keys of the
     * same name, such as "read_mode_click_boolean".
     */
    CARTOON_READ_MODE_CLICK("cartoon_read_mode_click"),
    CARTOON_READ_MORE_LIGHT_POINT("cartoon_read_more_light_point"),
    CARTOON_CONTINUE_TIP("cartoon_continue_tip"),
    CARTOON_READER_LAYOUT_FOOTER("cartoon_reader_layout_footer"),

    WIFI_SEND_BOOK("wifi_send_book"),

    READER_NOTE_COLOR("reader_note_color"),

    MEMBER_GIFT_TIP("member_gift_tip"),
    MEMBER_GIFT_TIP_BOOKID("member_gift_tip_bookid"),

    READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR("reader_custom_chapter_title_font_color"),

    LISTEN_BOOK_FIRST("listen_book_first"),
    LISTEN_BOOK_MODEL("listen_book_model"),
    LISTEN_BOOK_LANGUAGE("listen_book_language"),
    LISTEN_BOOK_SPEED("listen_book_speed"),

    USER_LIKE_BOOK_CHOICE("user_like_book_choice"),

    IS_LOGIN_USER("is_login_user"),

    MEMBER_IS_SUBSCRIPTION("member_is_subscription"),
    MEMBER_START_DATE("member_start_date"),
    MEMBER_END_DATE("member_end_date"),
    MEMBER_SERVER_CURRENT_TIME("member_server_current_time"),
    /**
     * The string carries a suffix absent from the constant name; keep it unchanged so that the
     * stored value is still found.
     */
    MEMBER_LAST_CHECK_TIME("member_check_time_iyd43"), //下次判断会员是否过期时间
    MEMBER_BAG_SERVICES("member_bag_services"),
    MEMBER_DETAIL_DATA("member_detail_data"),

    /**
     * Each number in a constant name matches the one in its string, e.g. SYNC140_VERSION gives
     * "Syn140Version"; the strings spell "Syn" while the names spell "SYNC", and the entries are
     * not in numeric order.
     */
    SYNC140_VERSION("Syn140Version"), // 同步书架信息版本
    SYNC153_VERSION("Syn153Version"), // 字体信息版本
    SYNC147_VERSION("Syn147Version"), // 书架背景图
    SYNC177_VERSION("Syn177Version"), // 同步书的进度信息版本
    SYNC179_VERSION("Syn179Version"), // 同步书的笔记信息版本
    SYNC180_VERSION("Syn180Version"), // 同步书的书签信息版本

    CRASH_BOOK_ID("Crash_Book_ID"),

    SETTING_SKIN_DOT("setting_skin_dot"),
    SKIN_RED_DOT("skin_red_dot"),
    CURRENT_SKIN("current_skin"),
    CURRENT_SKIN_VIP("current_skin_vip"),
    CURRENT_SKIN_NAME("current_skin_name"),

    SHARE_PLATFORM("shareSelPlatform"),

    /* 分享订单  */
    SHARE_ORDER_IMAGEURL("share_order_imageurl"),

    /* 置入书  */
    BUILT_BOOK_VERSION("BuiltBookVersion"),
    /**
     * The digits in the name reappear inside the string, "init58Data", rather than at its end.
     */
    INIT_58BOOK("init58Data"),

    SENDBOOK_IMPORT_GROUP("sendbook_import_group"),

    LAST_LOGO_TIME("last_logo_time"),

    LAST_COUPON_TIP_TIME("last_coupon_tip_time"),

    LAST_UPLOAD_APP_TIME("last_uploadApp_time"),

    URL_MAIN_TAB("main_tab_url"),

    SHELF_MENU_GUIDE("shelf_menu_guide"),

    /**
     * This string is upper case with underscores, unlike almost every other key, and must stay
     * that way to match.
     */
    SKIN_USE_GUIDE("SKIN_USE_GUIDE"),

    KNOWLEDGE_LATEST_TOKEN("knowledge_latest_token"),
    KNOWLEDGE_DETAIL_TEXT_SIZE("knowledge_text_size"),
    KNOWLEDGE_NIGHT_STYLE("knowledge_night_style"),
    KNOWLEDGE_SYN_FAV_VERSION("knowledge_favorite_syn_version"),

    UPDATE_APP_VERSION("update_app_version"),
    UPDATE_APP_VERSION_NAME("update_app_version_name"),
    UPDATE_APP_CHECK_TIME("update_app_check_time"),
    UPDATE_APP_BUILD("update_app_build"),
    UPDATE_APP_FORCE("update_app_force"),
    OLD_NET_IS_WIFI("old_net_id_wifi"),

    FILL_SMS_CODE("fillIdenCode"),

    /*阿里云*/
    ALYUN_ISACTIVE("isActive1"),
    /**
     * These strings carry no group prefix ("isActive1", "sessionId", "session_enter"), unlike most
     * keys, so their text alone doesn't show which feature they belong to.
     */
    ALYUN_SESSION_ID("sessionId"),
    ALYUN_SESSION_ENTER("session_enter"),

    /* wifi*/
    WIFI_DOWNLOAD_COVER("wifi_download_cover"),
    WIFI_AUTO_DOWNLOAD_SOFTWARE("wifi_auto_download_software"),

    /* 设置*/
    AUTO_UPDATE_LAUNCH_PIC("auto_update_launch_pic"),

    CLOUD_OPTION("cloud_option"),

    CLOUD_LAST_TIME("cloud_last_time"),

    CLOUD_SOUND("cloud_sound"),

    REGISTER_USER_DOING("is_registering_user"),
    REGISTER_USER_TIME("register_user_time"),

    USER_STATE("user_state"),
    CHOICE_VERSION("choice_version"),
    CHUBAN("chuban"),
    BOY_CHANNEL("boy_channel"),
    GIRL_CHANNEL("girl_channel"),
    CHUBAN_VERSION("chuban_version"),
    BOY_VERSION("boy_version"),
    GIRL_VERSION("girl_version"),
    ENTRY_BOOKCITY("entry_bookcity_position"),
    ENTRY_BOY_GIRL_CHANNEL("entry_boy_girl"),

    SHOW_OTHER_PAY_MONEY("show_other_pay_money"),
    ORDER_BUZU("order_buzu"),
    WODE_CHONGZHI("wode_chongzhi"),
    TIP_ORDER_CONFIRM("tip_order_confirm"),
    TIP_ORDER_BALANCE_TOP("tip_order_balance_top"),
    SHOW_TIPS("LookNFeelshowtips"),
    INSERT_PERMISSION("insert_permission"),
    RECHARGE_STYLE("recharge_stryle"),
    MEMBER_RECHARGE_STYLE("member_recharge_style"),

    IS_MAIN_ACTIVITY_RUNNING("is_main_activity_running"),

    /**
     * This block and the three after it list the same seven providers and differ only by the
     * trailing digit: 2 here, 3 for RE_INADD, 4 for RE_BOTTOMADD and 5 for AD_KAIPINGADD. BAIDU
     * therefore gives "baidu2", "baidu3", "baidu4" and "baidu5". The ONLINE constants use
     * "chineseOnline" as their stem, so a new provider needs one string per block with that
     * block's digit.
     */
    SH_BOTTOMADD_ZHIKE("zhike2"),
    SH_BOTTOMADD_ADVIEW("adview2"),
    SH_BOTTOMADD_SHENMI("shenmi2"),
    SH_BOTTOMADD_BAIDU("baidu2"),
    SH_BOTTOMADD_GOOGLE("google2"),
    SH_BOTTOMADD_ONLINE("chineseOnline2"),
    SH_BOTTOMADD_TOUTIAO("toutiao2"),

    RE_INADD_ZHIKE("zhike3"),
    RE_INADD_ADVIEW("adview3"),
    RE_INADD_SHENMI("shenmi3"),
    RE_INADD_BAIDU("baidu3"),
    RE_INADD_GOOGLE("google3"),
    RE_INADD_ONLINE("chineseOnline3"),
    RE_INADD_TOUTIAO("toutiao3"),
    /**
     * This key sits inside the digit-suffixed blocks but doesn't follow their pattern, as does
     * AD_KAIPINGSHOW below.
     */
    CHAPING_SHOW("chaping_show"),

    RE_BOTTOMADD_ZHIKE("zhike4"),
    RE_BOTTOMADD_ADVIEW("adview4"),
    RE_BOTTOMADD_SHENMI("shenmi4"),
    RE_BOTTOMADD_BAIDU("baidu4"),
    RE_BOTTOMADD_GOOGLE("google4"),
    RE_BOTTOMADD_ONLINE("chineseOnline4"),
    RE_BOTTOMADD_TOUTIAO("toutiao4"),

    AD_KAIPINGADD_ZHIKE("zhike5"),
    AD_KAIPINGADD_ADVIEW("adview5"),
    AD_KAIPINGADD_SHENMI("shenmi5"),
    AD_KAIPINGADD_BAIDU("baidu5"),
    AD_KAIPINGADD_GOOGLE("google5"),
    AD_KAIPINGADD_ONLINE("chineseOnline5"),
    AD_KAIPINGADD_TOUTIAO("toutiao5"),
    AD_KAIPINGSHOW("kaipingshow"),

    /**
     * In this block the first constant has no digit but its string ends in "1"; SH_BOOK_ZHIKE
     * below is the reverse, with an unsuffixed string, so the digit can't be inferred from the
     * name.
     */
    SH_COVER_ZHIKE("cover_zhike1"),
    SH_COVER_ZHIKE2("cover_zhike2"),
    SH_COVER_ZHIKE3("cover_zhike3"),

    SH_BOOK_ZHIKE("sh_book_zhike"),
    SH_BOOK_ZHIKE2("sh_book_zhike2"),
    SH_BOOK_ZHIKE3("sh_book_zhike3"),

    /**
     * The digit sits mid-name in the constant but at the end of the string, "sh_banner_zhike1".
     */
    SH_BANNER1_ZHIKE("sh_banner_zhike1"),

    SH_BANNER_ZHIKE("sh_banner_zhike"),

    COUPON_BANNER_ZHIKE("coupon_banner_zhike"),
    SIGN_ZHIKE("sign_zhike"),

    SHARE_ORDER_ZHIKE("share_order_zhike"),

    JINGXUAN_BANNER_ZHIKE("JingXuanBanner"),
    GAME_BANNER_ZHIKE("GameBanner"),
    APPLICATION_BANNER_ZHIKE("ApplicationBanner"),

    KAIPINGAD_CHINESEONLINE("chinese_online_aixiaoshuo"),

    /**
     * The HD keys are short, generic strings such as "login" and "checkupdates" that don't repeat
     * the constant names' HD prefix.
     */
    IYD_WORKSPACE("workSpace"),
    HD_CHECK("checkupdates"),
    HD_SLID_SETUP("slidingsetup"),
    HD_LOGIN("login"),
    HD_MINE("tabMine"),
    HD_TIME_DAY("timeDay"),
    HD_ZHIKU("hdzhiku"),
    HD_SHELF("hdshelf"),
    HD_WIFI("hdwifi"),
    HD_SHUDAN("hd_shudan"),
    CUSTOM_FONT_FIRST("custom_font_first"),  // 第一次统计
    FONT_ZN_TW_FIRST("font_zn_tw_first"),  // 第一次统计
    FONT_RED_DOT("font_red_dot"),  // 红点
    MINE_MEMBER_DOT("mine_member_dot"),  // 会员中心红点
    MINE_INTEGRAL_DOT("mine_integral_dot"),  // 我的积分红点
    MINE_IMAGElETTER_DOT("image_letter_dot"),

    SDCARD_REPORT("sdcard_report"),  // SDCard卸载报告

    SET_NIGHT("set_night"),

    QD_TIME_DAY("signtimeDay"),

    USER_INFO_SEX("userInfoSex"),

    PERMISSION_FIRST_NO_REASON_STATE("permission_is_first_no_reason"),
    MEMBER_TIP("member_tip"),
    SUBSCRIBE_TIP("subscribe_tip"),
    SUBSCRIBE_LIST("subscribe_list"),
    CHOICE_MALE_FEAMEL("change_sex"),
    QP_CHECKBOX("qipao_checkbox"),
    PAY_TRANSFERDATA("pay_transferdata"),
    /**
     * These constants are written in camel case with strings identical to their names, so for them
     * name() and getKeyName() agree; for most other constants they do not.
     */
    ServeiceBuyStringAd("ServeiceBuyStringAd"),  //书籍购买
    UCRechargeBannerAd("UCRechargeBannerAd"),  //书币充值 上 横幅
    UCRechargeStringAd("UCRechargeStringAd"),  //书币充值 浮动
    QuickRechargeBannerAd("QuickRechargeBannerAd"), //快充券充值 上 横幅
    QuickRechargeStringAd("QuickRechargeStringAd"), //快充券充值 浮动
    CM_ACCESS_TOKEN("cm_access_token"), //移动accessToken
    CM_AUTO_BOOKLIST("cm_auto_book_list"), //自动预定 订购列表
    REWARD_BOOK_FIRST("reward_book_first"), //悬赏第一次使用提示
    CM_LOGIN_TYPE("cm_login_type"),  //移动快捷登陆 登陆方式
    GET_PAY_LIST_LANGUAGE("get_pay_language"),   //获取支付方式的url地址
    IS_PERMISSION_CONNECT("is_permission_connect"),  // 获取当前是否正在申请权限

    FIND_RED("find_red"),  // 发现大本营分享找你送 红点

    NOTIFICATION_ID("notification_id"),

    SEARCH_HISTORY("search_history"),  // 搜索历史纪录
    SEARCH_PLAY_WORD("search_play_word"), //搜索默认词

    RECHARGE_DETAIL("recharge_detail"),   //充值明细

    VOUCHERS_RECHARGE_DETAIL("vouchers_recharge_detail"),   //代金券使用明细

    GET_CONTENT_COMMENT("get_content_comment"), // 获取评论内容

    GET_BIRTHDAY_POP("get_birthday_pop"), // 获取生日标识

    BOOK_CITY_BOOKINFO("book_info"),

    REPROT_SYS_MODEL("resport_sys_model"),//上报es机型

    FIRST_OPEN("first_open"),//是否第一次启动

    XINGE_REGISTER("xinge_register"), // 信鸽注册

    PREDOWNLOAD_INFO("predownload_info"), // 预下载信息
    CLEAN_PRE_BOOK_TIME("clean_pre_book_time"), // 预下载清理书籍时间

    IS_MARKET_SCORE("is_market_score"), // 是否引导用户去市场打分
    MARKET_SCORE_CHECK_TIME("market_score_check_time"), // 上次检查的时间
    /**
     * The semicolon ends the constant list; a new constant goes before it, and this entry's
     * semicolon then becomes a comma.
     */
    MARKET_SCORE_CHECK_TWO_MINUTES("market_score_check_two_minutes"); // 第一次启动延迟2分钟检测

    /**
     * Assigned only by the constructor, and nothing in the enum changes it afterwards. Nothing
     * checks that key strings are distinct; two constants given the same string name one key.
     */
    private String key;

    SPKey(String key) {
        this.key = key;
    }

    /**
     * Returns the string given to the constructor, e.g. SH_BOTTOMADD_BAIDU.getKeyName() returns
     * "baidu2".
     */
    public String getKeyName() {
        return key;
    }

}
