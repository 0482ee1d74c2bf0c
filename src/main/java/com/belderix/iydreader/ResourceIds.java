/*
 * Declares named int constants in seven nested classes, one per resource kind, for other code to
 * pass wherever an integer identifier is expected. There are no methods and no mutable state.
 * Fields with an initializer are compile-time constants, which javac copies into every class that
 * reads them, so changing a number here only takes effect in a reader once that reader is
 * recompiled. Id and Drawable2 also declare some fields blank and set them in a static initializer
 * at the end of the class; those are read at run time, are set once when their class is first
 * initialized, and cannot be used as switch case labels. Values leave gaps, and field order often
 * differs from numeric order, so one id can be derived from another by arithmetic only inside a
 * run shown here to be consecutive.
 */
package com.belderix.iydreader;

/**
 * Generated resource identifiers.
 */
public final class ResourceIds {
    /** String resource identifiers. */
    public static final class String {
        /**
         * Because this nested class is named String, the simple name String inside ResourceIds and
         * all its nested classes means this class, not java.lang.String. Any method added anywhere
         * in ResourceIds that handles text must write java.lang.String in full. The same shadowing
         * applies in any outside file that imports ResourceIds.String by its simple name. The
         * value below, 2131296256, is the lowest in this class, and later values rise with gaps
         * rather than one at a time.
         */
        public static final int action_settings = 2131296256;
        public static final int album_title = 2131296257;
        /**
         * app_crop_name is 2131296265, eight above album_title's 2131296257, and no field in this
         * class holds 2131296258 through 2131296264. Adding 1 to one field therefore does not
         * reliably give the next field.
         */
        public static final int app_crop_name = 2131296265;
        public static final int app_name = 2131296266;
        /**
         * blue here is a string id, separate from the Color2 fields. The same split holds for
         * purple, red, white and yellow further down: String.red is 2131296477 while Color2.red is
         * 2131493251, so the class prefix alone decides which resource a call receives.
         */
        public static final int blue = 2131296271;
        public static final int bookname = 2131296278;
        public static final int bright_num = 2131296279;
        public static final int catalog = 2131296280;
        public static final int com_sina_weibo_sdk_login = 2131296284;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131296285;
        public static final int com_sina_weibo_sdk_logout = 2131296286;
        /**
         * down1 through down5 run consecutively from 2131296291 to 2131296295, so down1 + 4 equals
         * down5. Code that indexes this group by offset relies on that run staying unbroken;
         * renaming, inserting or renumbering any of the five would move the others.
         */
        public static final int down1 = 2131296291;
        public static final int down2 = 2131296292;
        public static final int down3 = 2131296293;
        public static final int down4 = 2131296294;
        public static final int down5 = 2131296295;
        /**
         * The eight fields from error_else_input_hint (2131296309) to error_time_out (2131296316)
         * are consecutive. Id declares error_text_1 to error_text_4 and error_text_other under the
         * same names but with different numbers (Id.error_text_1 is 2131559576), so an unqualified
         * reference resolves according to which class was imported.
         */
        public static final int error_else_input_hint = 2131296309;
        public static final int error_other = 2131296310;
        public static final int error_text_1 = 2131296311;
        public static final int error_text_2 = 2131296312;
        public static final int error_text_3 = 2131296313;
        public static final int error_text_4 = 2131296314;
        public static final int error_text_other = 2131296315;
        public static final int error_time_out = 2131296316;
        /**
         * font_download1 (2131296318) and font_get_all_chapter (2131296319) are adjacent. The next
         * field in name order jumps to the much higher group of values, and the following one
         * resumes at 2131296320.
         */
        public static final int font_download1 = 2131296318;
        public static final int font_get_all_chapter = 2131296319;
        /**
         * full_screen_mode is 2131297519, which is 1200 above font_get_all_chapter's 2131296319
         * just before it, so alphabetical order here does not follow numeric order.
         * Id.full_screen_mode has the same name but the value 2131559551.
         */
        public static final int full_screen_mode = 2131297519;
        /**
         * The eight fullsearch_ fields run from 2131296320 to 2131296327 without a gap.
         * fullsearch_result_first_item (2131296326) and fullsearch_result_last_item (2131296327)
         * are adjacent.
         */
        public static final int fullsearch_input_key_notempty = 2131296320;
        public static final int fullsearch_input_tip = 2131296321;
        public static final int fullsearch_key_tip = 2131296322;
        public static final int fullsearch_result_count = 2131296323;
        public static final int fullsearch_result_empty = 2131296324;
        public static final int fullsearch_result_end = 2131296325;
        public static final int fullsearch_result_first_item = 2131296326;
        public static final int fullsearch_result_last_item = 2131296327;
        /**
         * gift_tip is 2131297520, exactly one above full_screen_mode's 2131297519, even though the
         * two names are nine fields apart in this list. The higher-numbered fields count upward
         * among themselves independently of the lower ones around them.
         */
        public static final int gift_tip = 2131297520;
        /**
         * goose is 2131296329; no field in this class takes 2131296328, the number between it and
         * fullsearch_result_last_item.
         */
        public static final int goose = 2131296329;
        /**
         * ink at 2131296332 and iydwebview_error_retry at 2131296337 leave 2131296333 through
         * 2131296336 unassigned in this class.
         */
        public static final int ink = 2131296332;
        public static final int iydwebview_error_retry = 2131296337;
        /**
         * These six layout_ fields are string ids despite the prefix; they run from 2131296338 to
         * 2131296343. The Layout class keeps its own ids in a separate range, 2130903045 to
         * 2130903439, and one kind cannot stand in for the other.
         */
        public static final int layout_horizontal_margin = 2131296338;
        public static final int layout_lines_margin = 2131296339;
        public static final int layout_paragraph_margin = 2131296340;
        public static final int layout_status_bar = 2131296341;
        public static final int layout_vertical_margin = 2131296342;
        public static final int layout_words_margin = 2131296343;
        /**
         * light_system (2131296344) is one below listen_book_again_network_fail, which opens the
         * long consecutive run below.
         */
        public static final int light_system = 2131296344;
        /**
         * From here to listen_install_success, 39 fields run consecutively from 2131296345 to
         * 2131296383 with no gaps. For example, listen_book_boy_voice is 2131296352 and
         * listen_book_girl_voice is 2131296361, nine apart, exactly as their positions in the list
         * suggest.
         */
        public static final int listen_book_again_network_fail = 2131296345;
        public static final int listen_book_baidusheng = 2131296346;
        public static final int listen_book_baidusheng1 = 2131296347;
        public static final int listen_book_baidusheng2 = 2131296348;
        public static final int listen_book_baidusheng3 = 2131296349;
        public static final int listen_book_baidusheng4 = 2131296350;
        public static final int listen_book_baidusheng5 = 2131296351;
        /**
         * listen_book_boy_voice (2131296352) and listen_book_girl_voice (2131296361) are string
         * ids only. Id has separate fields male and female for views, 2131559753 and 2131559755.
         */
        public static final int listen_book_boy_voice = 2131296352;
        public static final int listen_book_buffer = 2131296353;
        public static final int listen_book_cant_use = 2131296354;
        public static final int listen_book_dialog_again = 2131296355;
        public static final int listen_book_dialog_cancel = 2131296356;
        public static final int listen_book_downloading = 2131296357;
        public static final int listen_book_exit = 2131296358;
        public static final int listen_book_exit_btn = 2131296359;
        public static final int listen_book_first_use = 2131296360;
        public static final int listen_book_girl_voice = 2131296361;
        public static final int listen_book_init_error = 2131296362;
        public static final int listen_book_loading = 2131296363;
        public static final int listen_book_network = 2131296364;
        public static final int listen_book_network_error = 2131296365;
        public static final int listen_book_network_offline = 2131296366;
        public static final int listen_book_network_retry = 2131296367;
        public static final int listen_book_network_slow = 2131296368;
        public static final int listen_book_no_network = 2131296369;
        public static final int listen_book_offline_mode = 2131296370;
        public static final int listen_book_playing = 2131296371;
        public static final int listen_book_plugin_failure = 2131296372;
        public static final int listen_book_plugin_success = 2131296373;
        /**
         * listen_book_speed, listen_book_speed_quckly and listen_book_speed_slow are 2131296374,
         * 2131296375 and 2131296376, inside the consecutive listen_book_ run.
         */
        public static final int listen_book_speed = 2131296374;
        public static final int listen_book_speed_quckly = 2131296375;
        public static final int listen_book_speed_slow = 2131296376;
        public static final int listen_book_style = 2131296377;
        public static final int listen_book_time = 2131296378;
        public static final int listen_book_tongyin = 2131296379;
        public static final int listen_book_voice_choose = 2131296380;
        /**
         * The three listen_install_ fields (2131296381 to 2131296383) carry the consecutive run on
         * past the listen_book_ names.
         */
        public static final int listen_install_failure = 2131296381;
        public static final int listen_install_plugin = 2131296382;
        public static final int listen_install_success = 2131296383;
        /**
         * local_import, at 2131296384, ends the run that began at light_system. The next field,
         * menu_auto_exit, jumps to 2131296396.
         */
        public static final int local_import = 2131296384;
        /**
         * The 28 menu_ fields from menu_auto_exit (2131296396) to menu_read_setting (2131296423)
         * are consecutive, and the run continues through no_network, the three note_share_ fields
         * and ok up to 2131296428.
         */
        public static final int menu_auto_exit = 2131296396;
        public static final int menu_auto_setting = 2131296397;
        public static final int menu_catalog = 2131296398;
        public static final int menu_layout_reset = 2131296399;
        public static final int menu_light_text = 2131296400;
        public static final int menu_mark = 2131296401;
        public static final int menu_more_bg_light = 2131296402;
        public static final int menu_more_bg_light_2_min = 2131296403;
        public static final int menu_more_bg_light_5_min = 2131296404;
        /**
         * menu_more_bg_light_always is 2131296405, the third of four adjacent menu_more_bg_light
         * entries that start at 2131296402.
         */
        public static final int menu_more_bg_light_always = 2131296405;
        public static final int menu_more_click_area = 2131296406;
        public static final int menu_more_click_left_right = 2131296407;
        public static final int menu_more_click_left_right_anjian = 2131296408;
        public static final int menu_more_click_up_down = 2131296409;
        public static final int menu_more_click_up_down_anjian = 2131296410;
        public static final int menu_more_key = 2131296411;
        public static final int menu_more_key_page = 2131296412;
        public static final int menu_more_key_volume = 2131296413;
        public static final int menu_more_screen = 2131296414;
        public static final int menu_more_screen_orientation_land = 2131296415;
        public static final int menu_more_screen_orientation_normal = 2131296416;
        public static final int menu_more_setting = 2131296417;
        public static final int menu_more_sys = 2131296418;
        public static final int menu_more_turn = 2131296419;
        public static final int menu_note = 2131296420;
        public static final int menu_percent = 2131296421;
        public static final int menu_point = 2131296422;
        public static final int menu_read_setting = 2131296423;
        /**
         * no_network (2131296424) is one of several separate network-message ids:
         * listen_book_no_network is 2131296369 and str_neterror_nonet is 2131296979. Swapping one
         * for another selects a different string resource.
         */
        public static final int no_network = 2131296424;
        public static final int note_share_download = 2131296425;
        public static final int note_share_download_search = 2131296426;
        public static final int note_share_reader_note = 2131296427;
        /**
         * ok is 2131296428. str_bookshelf_str_ok (2131296618), str_common_btn_ok (2131296687) and
         * str_recharge_btn_ok (2131297198) are separate ids, so each refers to its own resource
         * even though the names are alike.
         */
        public static final int ok = 2131296428;
        /**
         * performance_setting, at 2131296431, skips 2131296429 and 2131296430, which no field here
         * uses.
         */
        public static final int performance_setting = 2131296431;
        /**
         * permissions1 to permissions5 are consecutive, 2131296432 to 2131296436.
         * permissions_setting is not the sixth step in that run: it is 2131297541, in the
         * higher-numbered group.
         */
        public static final int permissions1 = 2131296432;
        public static final int permissions2 = 2131296433;
        public static final int permissions3 = 2131296434;
        public static final int permissions4 = 2131296435;
        public static final int permissions5 = 2131296436;
        public static final int permissions_setting = 2131297541;
        /**
         * picker_title_App_Ver_Dir is 2131296438; 2131296437, just after permissions5, is unused
         * here.
         */
        public static final int picker_title_App_Ver_Dir = 2131296438;
        /**
         * The eight pull_to_refresh_ fields run from 2131296439 to 2131296446 without a gap, in
         * the same order as their names.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296439;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296440;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296441;
        public static final int pull_to_refresh_pull_label = 2131296442;
        public static final int pull_to_refresh_pull_up_label = 2131296443;
        public static final int pull_to_refresh_refreshing_label = 2131296444;
        public static final int pull_to_refresh_release_label = 2131296445;
        public static final int pull_to_refresh_tap_label = 2131296446;
        /**
         * From purple (2131296447) through sound_selection (2131296488), 42 fields run with no
         * gap. For example, reader_font_default is 2131296465, 18 above purple, matching its
         * position 18 places further down the list.
         */
        public static final int purple = 2131296447;
        /**
         * reader_Custom and reader_Typesetting are 2131296448 and 2131296449. Their capital
         * letters sort them before the lowercase reader_ names, so the numbering follows a
         * case-sensitive name order.
         */
        public static final int reader_Custom = 2131296448;
        public static final int reader_Typesetting = 2131296449;
        public static final int reader_auto_fast = 2131296450;
        public static final int reader_auto_slow = 2131296451;
        public static final int reader_auto_speed = 2131296452;
        public static final int reader_bg = 2131296453;
        public static final int reader_bgPreEdit = 2131296454;
        public static final int reader_bgRecommend = 2131296455;
        public static final int reader_bgReset = 2131296456;
        public static final int reader_bgText = 2131296457;
        public static final int reader_bgcolor = 2131296458;
        public static final int reader_bgset = 2131296459;
        /**
         * The twelve reader_font_ fields occupy 2131296460 to 2131296471. The first five, one per
         * named typeface, are adjacent, so any table keyed on them by offset depends on that
         * adjacency.
         */
        public static final int reader_font_HuaKangHeiTi = 2131296460;
        public static final int reader_font_HuaKangKaiTi = 2131296461;
        public static final int reader_font_HuaKangLjh = 2131296462;
        public static final int reader_font_HuaKangPianp = 2131296463;
        public static final int reader_font_HuaKangSnWz = 2131296464;
        public static final int reader_font_default = 2131296465;
        public static final int reader_font_download = 2131296466;
        /**
         * reader_font_footer_cn, reader_font_footer_cn_tw and reader_font_footer_tw are
         * 2131296467, 2131296468 and 2131296469.
         */
        public static final int reader_font_footer_cn = 2131296467;
        public static final int reader_font_footer_cn_tw = 2131296468;
        public static final int reader_font_footer_tw = 2131296469;
        public static final int reader_font_select = 2131296470;
        public static final int reader_font_sysdefault = 2131296471;
        public static final int reader_full_search = 2131296472;
        public static final int reader_menu_more_anim_tips = 2131296473;
        public static final int reader_more = 2131296474;
        /**
         * recharge_service and recharge_service_desc are adjacent (2131296475, 2131296476). They
         * are distinct from the many str_recharge_ ids, which start at 2131297196.
         */
        public static final int recharge_service = 2131296475;
        public static final int recharge_service_desc = 2131296476;
        public static final int red = 2131296477;
        public static final int retro = 2131296478;
        public static final int select_dir = 2131296479;
        public static final int setting_layout_footer = 2131296480;
        public static final int setting_layout_header = 2131296481;
        public static final int shelf_select = 2131296482;
        public static final int slide_reading = 2131296483;
        /**
         * software1 to software4 are consecutive, 2131296484 to 2131296487, so software1 + 3
         * equals software4. The str_software_ fields further down are a separate, higher-numbered
         * group.
         */
        public static final int software1 = 2131296484;
        public static final int software2 = 2131296485;
        public static final int software3 = 2131296486;
        public static final int software4 = 2131296487;
        public static final int sound_selection = 2131296488;
        /**
         * The eight str_about_software_ fields belong to the higher group and run from 2131297543
         * to 2131297550, even though they sit between sound_selection (2131296488) and
         * str_add_local (2131296494).
         */
        public static final int str_about_software_build_num = 2131297543;
        public static final int str_about_software_content1 = 2131297544;
        public static final int str_about_software_content2 = 2131297545;
        public static final int str_about_software_content3 = 2131297546;
        public static final int str_about_software_content4 = 2131297547;
        public static final int str_about_software_content5 = 2131297548;
        public static final int str_about_software_tip = 2131297549;
        public static final int str_about_software_title = 2131297550;
        /**
         * str_add_local is 2131296494, six above sound_selection's 2131296488. The lower values
         * resume here after the higher-numbered str_about_software_ block.
         */
        public static final int str_add_local = 2131296494;
        /**
         * str_address is 2131297551, one above str_about_software_title, so the higher group
         * continues across the str_add_local entry placed between them.
         */
        public static final int str_address = 2131297551;
        /**
         * From str_app_error (2131296495) the lower values climb by one through the str_billing_
         * fields to 2131296521. They skip 2131296522 before str_book_num2.
         */
        public static final int str_app_error = 2131296495;
        public static final int str_auto_page = 2131296496;
        public static final int str_background_load = 2131296497;
        /**
         * The nineteen str_billing_ fields are consecutive, 2131296498 to 2131296516;
         * str_billing_balance_top_up is the first and str_billing_top_up_submit_success the last.
         */
        public static final int str_billing_balance_top_up = 2131296498;
        public static final int str_billing_book_prompt = 2131296499;
        public static final int str_billing_choose_card_type = 2131296500;
        public static final int str_billing_confirm_install = 2131296501;
        public static final int str_billing_confirm_payment = 2131296502;
        public static final int str_billing_continue_top_up = 2131296503;
        public static final int str_billing_expenses = 2131296504;
        public static final int str_billing_finish_top_up = 2131296505;
        public static final int str_billing_install_prompt = 2131296506;
        public static final int str_billing_order_balance = 2131296507;
        public static final int str_billing_order_book_confirmation = 2131296508;
        public static final int str_billing_order_chapter = 2131296509;
        public static final int str_billing_order_confirmation = 2131296510;
        public static final int str_billing_password_number = 2131296511;
        public static final int str_billing_recharge_money = 2131296512;
        public static final int str_billing_refresh_balance = 2131296513;
        public static final int str_billing_sending_wait = 2131296514;
        public static final int str_billing_serial_number = 2131296515;
        public static final int str_billing_top_up_submit_success = 2131296516;
        public static final int str_book_error = 2131296517;
        public static final int str_book_is_downloading = 2131296518;
        public static final int str_book_jianjie = 2131296519;
        public static final int str_book_jianjie_tip = 2131296520;
        public static final int str_book_migu = 2131296521;
        /**
         * str_book_num2 is 2131296523, two above the field before it, so stepping one id back from
         * here reaches a number no field declares.
         */
        public static final int str_book_num2 = 2131296523;
        public static final int str_book_tip = 2131296524;
        public static final int str_book_update = 2131296525;
        public static final int str_bookinfo_nothing = 2131296526;
        /**
         * str_booknote_atrical (2131297504) and str_booknote_time (2131297505) are the lowest of
         * the higher group. They sit next to str_bookinfo_nothing (2131296526) and
         * str_booknote_common_share_cancel (2131296528) in name order only.
         */
        public static final int str_booknote_atrical = 2131297504;
        /**
         * str_booknote_common_share_cancel, str_booknote_edit_ensure and str_booknote_list_note
         * are 2131296528, 2131296531 and 2131296534, three apart each, so these three are not
         * adjacent numbers.
         */
        public static final int str_booknote_common_share_cancel = 2131296528;
        public static final int str_booknote_edit_ensure = 2131296531;
        public static final int str_booknote_list_note = 2131296534;
        public static final int str_booknote_time = 2131297505;
        /**
         * str_books_unknown is 2131296544 and the next field, str_bookshelf_str_ok, is 2131296618,
         * a gap of 74 values with no field in this class.
         */
        public static final int str_books_unknown = 2131296544;
        public static final int str_bookshelf_str_ok = 2131296618;
        public static final int str_bookstore = 2131296624;
        /**
         * str_buying, str_call, str_call_num and str_call_time are 2131297555 to 2131297558. The
         * higher group continues directly into str_card_coupon (2131297559), across str_cancel,
         * which sits between them with a lower value.
         */
        public static final int str_buying = 2131297555;
        public static final int str_cache = 2131296625;
        public static final int str_call = 2131297556;
        public static final int str_call_num = 2131297557;
        public static final int str_call_time = 2131297558;
        /**
         * str_cancel is 2131296626. str_common_btn_cancel (2131296686), str_common_cancel
         * (2131296688) and listen_book_dialog_cancel (2131296356) are separate ids, so each
         * cancel-like name refers to its own resource.
         */
        public static final int str_cancel = 2131296626;
        /**
         * The ten str_card_ fields run from 2131297559 to 2131297568, and str_chapter_reload_again
         * follows at 2131297569. The str_cartoon_first_chapter entry between them in the list
         * belongs to the lower group.
         */
        public static final int str_card_coupon = 2131297559;
        public static final int str_card_date_time = 2131297560;
        public static final int str_card_date_tip = 2131297561;
        public static final int str_card_discount = 2131297562;
        public static final int str_card_expired = 2131297563;
        public static final int str_card_from = 2131297564;
        public static final int str_card_instruction = 2131297565;
        public static final int str_card_not_used = 2131297566;
        public static final int str_card_null = 2131297567;
        public static final int str_card_used = 2131297568;
        /**
         * str_cartoon_first_chapter is 2131296644, eighteen above str_cancel's 2131296626, the
         * nearest lower-group entry before it in the list.
         */
        public static final int str_cartoon_first_chapter = 2131296644;
        /**
         * str_chapter_reload_again and str_chapter_title (2131297569, 2131297570) take up the
         * higher numbering straight after str_card_used's 2131297568.
         */
        public static final int str_chapter_reload_again = 2131297569;
        public static final int str_chapter_title = 2131297570;
        public static final int str_cidian_baidu = 2131296664;
        public static final int str_cidian_loading = 2131296665;
        public static final int str_clear = 2131296666;
        /**
         * The eight str_cm_ fields from str_cm_download_error to str_cm_login_timeout are
         * consecutive, 2131296667 to 2131296674. str_cm_replay_data_empty resumes at 2131296675
         * after six higher-group entries listed between them.
         */
        public static final int str_cm_download_error = 2131296667;
        public static final int str_cm_getting_data = 2131296668;
        public static final int str_cm_input_empty = 2131296669;
        public static final int str_cm_insert_sim = 2131296670;
        public static final int str_cm_login = 2131296671;
        public static final int str_cm_login_data_empty = 2131296672;
        public static final int str_cm_login_data_error = 2131296673;
        public static final int str_cm_login_timeout = 2131296674;
        /**
         * The six str_cm_recommend_ fields are 2131297571 to 2131297576, consecutive within the
         * higher group even though they are listed among lower-numbered str_cm_ names.
         */
        public static final int str_cm_recommend_confirm = 2131297571;
        public static final int str_cm_recommend_refuse = 2131297572;
        public static final int str_cm_recommend_refuse_1 = 2131297573;
        public static final int str_cm_recommend_support = 2131297574;
        public static final int str_cm_recommend_tip = 2131297575;
        public static final int str_cm_recommend_title = 2131297576;
        /**
         * str_cm_replay_data_empty (2131296675) is one above str_cm_login_timeout (2131296674),
         * although six fields separate them in the list.
         */
        public static final int str_cm_replay_data_empty = 2131296675;
        public static final int str_cm_send_sms_error = 2131296676;
        /**
         * From str_collect_num (2131296677) to str_common_working_download_fail (2131296718), 41
         * fields cover 42 values. The one gap is 2131296699, between str_common_get_data and
         * str_common_loading_wait.
         */
        public static final int str_collect_num = 2131296677;
        public static final int str_collection_book1 = 2131296678;
        public static final int str_collection_book2 = 2131296679;
        public static final int str_collection_citybook = 2131296680;
        public static final int str_collection_localbook = 2131296681;
        public static final int str_common_agree = 2131296682;
        public static final int str_common_atotal_of = 2131296683;
        public static final int str_common_atotal_of_cartoon = 2131296684;
        public static final int str_common_books = 2131296685;
        public static final int str_common_btn_cancel = 2131296686;
        public static final int str_common_btn_ok = 2131296687;
        public static final int str_common_cancel = 2131296688;
        public static final int str_common_continue_vip = 2131296689;
        public static final int str_common_copy = 2131296690;
        public static final int str_common_copySu = 2131296691;
        public static final int str_common_data_error = 2131296692;
        public static final int str_common_dciba = 2131296693;
        public static final int str_common_del = 2131296694;
        public static final int str_common_dl_whole = 2131296695;
        public static final int str_common_dl_whole_book_null = 2131296696;
        public static final int str_common_finish = 2131296697;
        public static final int str_common_get_data = 2131296698;
        /**
         * str_common_loading_wait is 2131296700, two above str_common_get_data's 2131296698. This
         * is the one skipped number in the run from str_collect_num to
         * str_common_working_download_fail.
         */
        public static final int str_common_loading_wait = 2131296700;
        public static final int str_common_member_state = 2131296701;
        public static final int str_common_menu_refresh = 2131296702;
        public static final int str_common_menu_refresh_orerage = 2131296703;
        public static final int str_common_more_pay_type = 2131296704;
        public static final int str_common_open_vip = 2131296705;
        public static final int str_common_orderbooks = 2131296706;
        public static final int str_common_other_pay = 2131296707;
        public static final int str_common_prompt = 2131296708;
        public static final int str_common_readsearch = 2131296709;
        public static final int str_common_readsearch_notno = 2131296710;
        public static final int str_common_rebind = 2131296711;
        public static final int str_common_recharge_contents = 2131296712;
        public static final int str_common_refresh = 2131296713;
        public static final int str_common_refuse = 2131296714;
        public static final int str_common_sms = 2131296715;
        public static final int str_common_username = 2131296716;
        public static final int str_common_warmprompt = 2131296717;
        public static final int str_common_working_download_fail = 2131296718;
        /**
         * str_connect (2131296719) continues the lower run directly after
         * str_common_working_download_fail, and the three str_core_ fields follow at 2131296720 to
         * 2131296722.
         */
        public static final int str_connect = 2131296719;
        public static final int str_core_mobile_network = 2131296720;
        public static final int str_core_refresh_error_webview = 2131296721;
        public static final int str_core_str_pdf_reader_Remove = 2131296722;
        /**
         * The three str_coupon_ fields are 2131297577 to 2131297579, one past
         * str_cm_recommend_title (2131297576), continuing the higher group.
         */
        public static final int str_coupon_code_tip = 2131297577;
        public static final int str_coupon_data_error = 2131297578;
        public static final int str_coupon_expired_tip = 2131297579;
        /**
         * str_cur_book_is_downloading, str_cur_decompression_toast_text and str_cur_download_start
         * are 2131296723 to 2131296725. str_cur_download_start differs from str_download_start
         * (2131296751).
         */
        public static final int str_cur_book_is_downloading = 2131296723;
        public static final int str_cur_decompression_toast_text = 2131296724;
        public static final int str_cur_download_start = 2131296725;
        /**
         * str_day, str_month and str_year are 2131296726, 2131296945 and 2131297470, so there is
         * no fixed stride between these unit names.
         */
        public static final int str_day = 2131296726;
        public static final int str_delete = 2131296727;
        public static final int str_delete_book = 2131296728;
        public static final int str_delete_confirm = 2131296729;
        public static final int str_dialog_tip = 2131296730;
        /**
         * The three str_dialog_tip_already_purchers fields are 2131297580 to 2131297582. They
         * continue the higher group right after the str_coupon_ entries.
         */
        public static final int str_dialog_tip_already_purchers = 2131297580;
        public static final int str_dialog_tip_already_purchers_continue = 2131297581;
        public static final int str_dialog_tip_already_purchers_exit = 2131297582;
        /**
         * str_dialog_tip_content and str_dialog_upload are 2131296731 and 2131296732, and
         * str_downloadDialog_recharge jumps to 2131296744, twelve further on.
         */
        public static final int str_dialog_tip_content = 2131296731;
        public static final int str_dialog_upload = 2131296732;
        public static final int str_downloadDialog_recharge = 2131296744;
        /**
         * str_download_chapter1 and str_download_chapter2 are 2131297583 and 2131297584 in the
         * higher group. str_download_chpter, listed next, is 2131296745 in the lower one.
         */
        public static final int str_download_chapter1 = 2131297583;
        public static final int str_download_chapter2 = 2131297584;
        public static final int str_download_chpter = 2131296745;
        public static final int str_download_continue = 2131296746;
        /**
         * str_download_end, str_download_fail, str_download_fail_1, str_download_shelf_view and
         * str_download_start are consecutive, 2131296747 to 2131296751.
         */
        public static final int str_download_end = 2131296747;
        public static final int str_download_fail = 2131296748;
        public static final int str_download_fail_1 = 2131296749;
        public static final int str_download_shelf_view = 2131296750;
        public static final int str_download_start = 2131296751;
        public static final int str_edit_fail = 2131296752;
        public static final int str_edit_success = 2131296753;
        public static final int str_epub_loading = 2131296754;
        public static final int str_error_tip = 2131296755;
        public static final int str_error_toast = 2131296756;
        /**
         * str_fanye is 2131296758. 2131296757, just after str_error_toast's 2131296756, has no
         * field here.
         */
        public static final int str_fanye = 2131296758;
        public static final int str_female = 2131296759;
        /**
         * str_file_program (2131297585) and str_gift_num (2131297586) are adjacent numbers
         * although six fields lie between them in the list. str_gift_num is unrelated to gift_tip
         * (2131297520).
         */
        public static final int str_file_program = 2131297585;
        /**
         * str_footer_page (2131296763) differs from setting_layout_footer (2131296480) and
         * str_reader_res_layout_footer (2131297153); the three footer names are three separate
         * ids.
         */
        public static final int str_footer_page = 2131296763;
        public static final int str_free_download = 2131296764;
        public static final int str_gallery = 2131296765;
        public static final int str_get_chapter_filed = 2131296766;
        public static final int str_get_data_filed = 2131296767;
        public static final int str_get_image = 2131296768;
        public static final int str_gift_num = 2131297586;
        public static final int str_google_consume_fail = 2131296769;
        public static final int str_google_failure_check_google = 2131296770;
        public static final int str_google_install_google = 2131296771;
        public static final int str_google_login_google = 2131296772;
        public static final int str_google_obtain_payment_fail = 2131296773;
        public static final int str_google_payment_exception = 2131296774;
        public static final int str_google_product_id_empty = 2131296775;
        public static final int str_google_product_not_find = 2131296776;
        public static final int str_google_verification_fail = 2131296777;
        public static final int str_goto_bookcity = 2131296778;
        /**
         * str_header_chapter and str_header_chapter1 are adjacent, 2131296779 and 2131296780.
         */
        public static final int str_header_chapter = 2131296779;
        public static final int str_header_chapter1 = 2131296780;
        public static final int str_huiyuan = 2131296781;
        public static final int str_huiyuanzhuanxiang = 2131296782;
        public static final int str_huiyuanzhuanxiang1 = 2131296783;
        public static final int str_huiyuanzhuanxiang2 = 2131296784;
        /**
         * str_import_books_searching is 2131296785 and str_inke_order_tip is 2131296817, leaving
         * 31 values unassigned between them in this class.
         */
        public static final int str_import_books_searching = 2131296785;
        public static final int str_inke_order_tip = 2131296817;
        public static final int str_install = 2131296818;
        public static final int str_install_weixin = 2131296819;
        public static final int str_installation = 2131296820;
        /**
         * str_installed is 2131297506, in the small higher cluster with str_booknote_atrical and
         * str_booknote_time. The fields on either side of it in the list belong to the lower
         * group.
         */
        public static final int str_installed = 2131297506;
        public static final int str_intall_alipy_wallet = 2131296821;
        /**
         * str_iydsetting_close and str_iydsetting_open are adjacent, 2131296824 and 2131296825.
         */
        public static final int str_iydsetting_close = 2131296824;
        public static final int str_iydsetting_open = 2131296825;
        /**
         * str_lijikaitong is 2131296842, seventeen past str_iydsetting_open.
         */
        public static final int str_lijikaitong = 2131296842;
        /**
         * str_listbox_sms_send_fail (2131296843), str_recharge_sms_send_fail (2131297245) and
         * str_cm_send_sms_error (2131296676) are three different ids with similar names.
         */
        public static final int str_listbox_sms_send_fail = 2131296843;
        public static final int str_listenbook_close = 2131296844;
        /**
         * str_listenbook_time1 to str_listenbook_time6 are consecutive, 2131296845 to 2131296850,
         * so time1 + 5 equals time6. str_listenbook_close (2131296844) sits directly before them.
         */
        public static final int str_listenbook_time1 = 2131296845;
        public static final int str_listenbook_time2 = 2131296846;
        public static final int str_listenbook_time3 = 2131296847;
        public static final int str_listenbook_time4 = 2131296848;
        public static final int str_listenbook_time5 = 2131296849;
        public static final int str_listenbook_time6 = 2131296850;
        /**
         * str_load_wait (2131296851) and str_loading (2131296852) are adjacent.
         * str_common_loading_wait (2131296700) is a separate id.
         */
        public static final int str_load_wait = 2131296851;
        public static final int str_loading = 2131296852;
        public static final int str_local_import_wifi = 2131296853;
        public static final int str_local_import_wifi_net = 2131296854;
        public static final int str_login = 2131296855;
        public static final int str_login_recharge_result_tip = 2131296856;
        /**
         * str_logined is 2131297619 in the higher group. str_login_recharge_result_tip
         * (2131296856) and str_logining (2131296857) on either side of it are adjacent lower-group
         * numbers.
         */
        public static final int str_logined = 2131297619;
        public static final int str_logining = 2131296857;
        public static final int str_logining_faild = 2131296858;
        public static final int str_logining_success = 2131296859;
        /**
         * The five str_main_ fields are 2131296868, 2131296871, 2131296911, 2131296925 and
         * 2131296926. Only the last two are adjacent.
         */
        public static final int str_main_live = 2131296868;
        public static final int str_main_net_traffic_prompt = 2131296871;
        public static final int str_main_str_find = 2131296911;
        public static final int str_main_update_book_num1 = 2131296925;
        public static final int str_main_update_book_num2 = 2131296926;
        /**
         * str_male (2131296935) and str_female (2131296759) are string ids. Id and Drawable2 each
         * declare their own male and female fields with unrelated numbers.
         */
        public static final int str_male = 2131296935;
        /**
         * str_mall and str_mall_address are 2131297621 and 2131297622. 2131297620, between
         * str_logined and str_mall, has no field in this class.
         */
        public static final int str_mall = 2131297621;
        public static final int str_mall_address = 2131297622;
        /**
         * str_marks_clear, str_marks_delete, str_marks_edit and str_marks_share are consecutive,
         * 2131296936 to 2131296939.
         */
        public static final int str_marks_clear = 2131296936;
        public static final int str_marks_delete = 2131296937;
        public static final int str_marks_edit = 2131296938;
        public static final int str_marks_share = 2131296939;
        /**
         * str_meber_no_subscribe, str_meber_subscribe and str_meber_subscribe_fail are 2131296940
         * to 2131296942, followed by str_member_unit at 2131296943.
         */
        public static final int str_meber_no_subscribe = 2131296940;
        public static final int str_meber_subscribe = 2131296941;
        public static final int str_meber_subscribe_fail = 2131296942;
        public static final int str_member_unit = 2131296943;
        public static final int str_menu_open_faild = 2131296944;
        /**
         * str_mine_member, str_mine_order and str_mine_position are 2131297623 to 2131297625,
         * continuing from str_mall_address.
         */
        public static final int str_mine_member = 2131297623;
        public static final int str_mine_order = 2131297624;
        public static final int str_mine_position = 2131297625;
        public static final int str_month = 2131296945;
        public static final int str_msg_nobook = 2131296946;
        public static final int str_need_pay = 2131296947;
        /**
         * str_net_tip is 2131296973, twenty-six above str_need_pay's 2131296947.
         */
        public static final int str_net_tip = 2131296973;
        public static final int str_netdisk_imported = 2131296974;
        public static final int str_netdisk_wait = 2131296975;
        /**
         * The nine str_neterror fields are consecutive, 2131296976 to 2131296984, so str_neterror
         * + 8 equals str_neterror_webviewreload.
         */
        public static final int str_neterror = 2131296976;
        public static final int str_neterror_clienterror = 2131296977;
        public static final int str_neterror_exception = 2131296978;
        public static final int str_neterror_nonet = 2131296979;
        public static final int str_neterror_noreason = 2131296980;
        public static final int str_neterror_nourl = 2131296981;
        public static final int str_neterror_servererror = 2131296982;
        public static final int str_neterror_webviewerror = 2131296983;
        public static final int str_neterror_webviewreload = 2131296984;
        public static final int str_note_import = 2131296985;
        public static final int str_num = 2131296986;
        /**
         * str_order_auto_buy_after and str_order_auto_buy_after_hua are 2131297507 and 2131297508,
         * in the small higher cluster that begins at 2131297504.
         */
        public static final int str_order_auto_buy_after = 2131297507;
        public static final int str_order_auto_buy_after_hua = 2131297508;
        /**
         * str_order_auto_buy_cartoon is 2131296987 and the next field, across the blank line, is
         * 2131296988. From here a lower run climbs unbroken to 2131297009, with eighteen
         * higher-group fields listed among its entries.
         */
        public static final int str_order_auto_buy_cartoon = 2131296987;

        public static final int str_order_auto_buy_hint = 2131296988;
        public static final int str_order_auto_buy_next_chapter = 2131296989;
        public static final int str_order_auto_buy_next_hua = 2131296990;
        public static final int str_order_common_waiting = 2131296991;
        public static final int str_order_download_inbackground = 2131296992;
        public static final int str_order_now = 2131296993;
        public static final int str_other_pay_money_str = 2131296994;
        public static final int str_page_speed = 2131296995;
        /**
         * str_pause is 2131297509, the top of the small higher cluster (2131297504 to 2131297509).
         * The next higher-group value in this class is full_screen_mode at 2131297519.
         */
        public static final int str_pause = 2131297509;
        /**
         * The str_pay_ fields mix two groups. Those from str_pay_call_customer (2131297626) to
         * str_pay_wait_tip (2131297642) count up by one, while str_pay_choice_male_female
         * (2131296996) and the other lower ones continue the run from str_order_auto_buy_cartoon.
         */
        public static final int str_pay_call_customer = 2131297626;
        public static final int str_pay_call_customer_phone = 2131297627;
        public static final int str_pay_check_coupons = 2131297628;
        /**
         * str_pay_choice_male_female is 2131296996, one above str_page_speed's 2131296995, even
         * though four higher-group fields appear between them.
         */
        public static final int str_pay_choice_male_female = 2131296996;
        public static final int str_pay_deal_fail = 2131297629;
        public static final int str_pay_deal_finish = 2131297630;
        public static final int str_pay_deal_success = 2131297631;
        public static final int str_pay_deal_success_tip = 2131297632;
        /**
         * str_pay_discount (2131296997) follows str_pay_choice_male_female in the lower run,
         * skipping over the four higher-group str_pay_deal_ fields listed between them.
         */
        public static final int str_pay_discount = 2131296997;
        public static final int str_pay_fail_str = 2131297633;
        public static final int str_pay_goto_coupons = 2131297634;
        public static final int str_pay_goto_vip_stores = 2131297635;
        /**
         * str_pay_loading and str_pay_loading_fail are 2131296998 and 2131296999, and
         * str_pay_member_recharge_success_share continues at 2131297000.
         */
        public static final int str_pay_loading = 2131296998;
        public static final int str_pay_loading_fail = 2131296999;
        public static final int str_pay_member_recharge_success_share = 2131297000;
        public static final int str_pay_no_deal = 2131297636;
        public static final int str_pay_other_type_sel = 2131297637;
        public static final int str_pay_parser_error = 2131297001;
        public static final int str_pay_parser_warmprompt = 2131297002;
        public static final int str_pay_qq_install = 2131297003;
        public static final int str_pay_qq_update = 2131297004;
        public static final int str_pay_recharge_fail = 2131297005;
        public static final int str_pay_recharge_success = 2131297006;
        public static final int str_pay_recharge_success_share = 2131297007;
        public static final int str_pay_vip_expireDate_date = 2131297638;
        public static final int str_pay_vip_expireDate_tip = 2131297639;
        public static final int str_pay_vip_watching = 2131297640;
        public static final int str_pay_wait_info = 2131297008;
        public static final int str_pay_wait_refresh_tip2 = 2131297641;
        public static final int str_pay_wait_tip = 2131297642;
        public static final int str_pay_weibo_extend_words = 2131297009;
        /**
         * str_pdf_reader_Empty is 2131297024, fifteen above the 2131297009 that closes the run
         * started by str_order_auto_buy_cartoon.
         */
        public static final int str_pdf_reader_Empty = 2131297024;
        /**
         * str_phone_storage and str_photo are 2131297084 and 2131297085, and str_product_name,
         * str_product_time and str_promo_token_unit carry on to 2131297088 around the higher-group
         * str_positive_sequence.
         */
        public static final int str_phone_storage = 2131297084;
        public static final int str_photo = 2131297085;
        /**
         * str_positive_sequence (2131297643) and str_reverse_order (2131297652) are both
         * higher-group entries, nine apart, so neither can be computed from the other.
         */
        public static final int str_positive_sequence = 2131297643;
        public static final int str_product_name = 2131297086;
        public static final int str_product_time = 2131297087;
        public static final int str_promo_token_unit = 2131297088;
        public static final int str_qq = 2131297644;
        /**
         * From str_reader_Notes (2131297101) to str_refresh_remain (2131297251), 151 lower-group
         * fields climb by one with no gap. Seven higher-group fields sit among them in the list,
         * so stepping through this range means skipping those seven.
         */
        public static final int str_reader_Notes = 2131297101;
        public static final int str_reader_above_chapter = 2131297102;
        public static final int str_reader_bg_image = 2131297103;
        public static final int str_reader_button1 = 2131297104;
        public static final int str_reader_button2 = 2131297105;
        public static final int str_reader_button3 = 2131297106;
        /**
         * str_reader_chapter_updated is 2131297645; the higher group continues with
         * str_reader_content_default and str_reader_content_one at 2131297646 and 2131297647.
         */
        public static final int str_reader_chapter_updated = 2131297645;
        public static final int str_reader_color_bg = 2131297107;
        public static final int str_reader_comment_tip = 2131297108;
        public static final int str_reader_content_default = 2131297646;
        public static final int str_reader_content_one = 2131297647;
        public static final int str_reader_coupon_tv = 2131297648;
        public static final int str_reader_custom_bg = 2131297109;
        public static final int str_reader_daytime = 2131297110;
        public static final int str_reader_download_fail = 2131297111;
        public static final int str_reader_download_success = 2131297112;
        public static final int str_reader_endorse = 2131297113;
        public static final int str_reader_first_page = 2131297114;
        public static final int str_reader_font = 2131297115;
        /**
         * str_reader_font_Big and str_reader_font_Small are adjacent, 2131297116 and 2131297117.
         * str_reader_largest_size (2131297121) and str_reader_small_size (2131297159) are separate
         * ids.
         */
        public static final int str_reader_font_Big = 2131297116;
        public static final int str_reader_font_Small = 2131297117;
        public static final int str_reader_font_dowmload_tips = 2131297118;
        public static final int str_reader_font_vip_gift_tips = 2131297649;
        public static final int str_reader_fontsize = 2131297119;
        public static final int str_reader_image_bg = 2131297120;
        public static final int str_reader_largest_size = 2131297121;
        public static final int str_reader_last_chapter = 2131297122;
        public static final int str_reader_light = 2131297123;
        /**
         * str_reader_maximum_value and str_reader_minimum_value are adjacent, 2131297124 and
         * 2131297125.
         */
        public static final int str_reader_maximum_value = 2131297124;
        public static final int str_reader_minimum_value = 2131297125;
        public static final int str_reader_nighttime = 2131297126;
        public static final int str_reader_no_buy = 2131297650;
        public static final int str_reader_no_notes = 2131297127;
        public static final int str_reader_note = 2131297128;
        public static final int str_reader_note_add = 2131297129;
        public static final int str_reader_note_exit = 2131297130;
        public static final int str_reader_note_next = 2131297131;
        public static final int str_reader_note_previous = 2131297132;
        public static final int str_reader_open_error = 2131297133;
        /**
         * str_reader_page_num1 and str_reader_page_num2 are adjacent, 2131297134 and 2131297135.
         */
        public static final int str_reader_page_num1 = 2131297134;
        public static final int str_reader_page_num2 = 2131297135;
        public static final int str_reader_progress_next = 2131297136;
        public static final int str_reader_progress_previous = 2131297137;
        /**
         * The three str_reader_res_add_bookmark fields are 2131297138 to 2131297140.
         * str_reader_res_del_bookmark_success is 2131297147.
         */
        public static final int str_reader_res_add_bookmark = 2131297138;
        public static final int str_reader_res_add_bookmark_fail = 2131297139;
        public static final int str_reader_res_add_bookmark_success = 2131297140;
        public static final int str_reader_res_auto_buy = 2131297141;
        public static final int str_reader_res_auto_buy_setting = 2131297142;
        /**
         * str_reader_res_bookmark_tip1 to tip3 are consecutive, 2131297143 to 2131297145.
         */
        public static final int str_reader_res_bookmark_tip1 = 2131297143;
        public static final int str_reader_res_bookmark_tip2 = 2131297144;
        public static final int str_reader_res_bookmark_tip3 = 2131297145;
        public static final int str_reader_res_comment = 2131297146;
        public static final int str_reader_res_del_bookmark_success = 2131297147;
        public static final int str_reader_res_del_success = 2131297148;
        public static final int str_reader_res_empty_image_description = 2131297149;
        public static final int str_reader_res_jump = 2131297150;
        public static final int str_reader_res_last_updates = 2131297151;
        public static final int str_reader_res_layout = 2131297152;
        public static final int str_reader_res_layout_footer = 2131297153;
        public static final int str_reader_res_layout_header = 2131297154;
        public static final int str_reader_res_more = 2131297155;
        public static final int str_reader_res_no_auto_buy = 2131297156;
        public static final int str_reader_res_no_bookmarks = 2131297157;
        public static final int str_reader_res_report_error = 2131297158;
        public static final int str_reader_small_size = 2131297159;
        public static final int str_reader_soften_bg = 2131297160;
        public static final int str_reader_str_action_fail = 2131297161;
        public static final int str_reader_str_font_choose_tip = 2131297162;
        public static final int str_reader_str_like_success = 2131297163;
        public static final int str_reader_str_liked = 2131297164;
        public static final int str_reader_str_note_import_local = 2131297165;
        public static final int str_reader_str_note_import_local_fail = 2131297166;
        public static final int str_reader_str_note_import_local_success = 2131297167;
        public static final int str_reader_str_note_import_local_tip1 = 2131297168;
        public static final int str_reader_str_note_import_other = 2131297169;
        /**
         * str_reader_vip_tips (2131297651) is the seventh higher-group field inside the
         * str_reader_ and str_recharge_ range. str_reader_str_note_import_other (2131297169) and
         * str_readermenu_change (2131297170) around it are consecutive.
         */
        public static final int str_reader_vip_tips = 2131297651;
        /**
         * The 26 str_readermenu_ fields run from 2131297170 to 2131297195 without a gap.
         */
        public static final int str_readermenu_change = 2131297170;
        public static final int str_readermenu_clickarea = 2131297171;
        public static final int str_readermenu_clickarea_help = 2131297172;
        public static final int str_readermenu_double = 2131297173;
        public static final int str_readermenu_emulate = 2131297174;
        public static final int str_readermenu_horslide = 2131297175;
        public static final int str_readermenu_left_right = 2131297176;
        public static final int str_readermenu_light_timer = 2131297177;
        public static final int str_readermenu_moresetting = 2131297178;
        public static final int str_readermenu_no = 2131297179;
        public static final int str_readermenu_notestyle_both = 2131297180;
        public static final int str_readermenu_notice = 2131297181;
        public static final int str_readermenu_pageturning = 2131297182;
        public static final int str_readermenu_rotate1 = 2131297183;
        public static final int str_readermenu_rotate2 = 2131297184;
        public static final int str_readermenu_slide = 2131297185;
        public static final int str_readermenu_text_style = 2131297186;
        public static final int str_readermenu_textsample = 2131297187;
        public static final int str_readermenu_textsub0 = 2131297188;
        /**
         * str_readermenu_timer_10min, timer_30min and timer_sys are 2131297189 to 2131297191. They
         * are unrelated to the str_listenbook_time fields at 2131296845 upward.
         */
        public static final int str_readermenu_timer_10min = 2131297189;
        public static final int str_readermenu_timer_30min = 2131297190;
        public static final int str_readermenu_timer_sys = 2131297191;
        public static final int str_readermenu_up_down = 2131297192;
        public static final int str_readermenu_verslide = 2131297193;
        public static final int str_readermenu_voice = 2131297194;
        public static final int str_readermenu_volumekey_vol = 2131297195;
        /**
         * The 56 fields from str_recharge_bind_mobile (2131297196) to str_refresh_remain
         * (2131297251) are consecutive. For example, str_recharge_pay_type is 2131297236, forty
         * above the start, matching its position forty entries later.
         */
        public static final int str_recharge_bind_mobile = 2131297196;
        public static final int str_recharge_bind_mobile_tip = 2131297197;
        public static final int str_recharge_btn_ok = 2131297198;
        public static final int str_recharge_buy_all = 2131297199;
        public static final int str_recharge_buy_chapter_total = 2131297200;
        public static final int str_recharge_buy_chapter_unit = 2131297201;
        public static final int str_recharge_buy_chapters_unit = 2131297202;
        public static final int str_recharge_buy_hua_unit = 2131297203;
        public static final int str_recharge_buy_rest = 2131297204;
        public static final int str_recharge_buy_word = 2131297205;
        public static final int str_recharge_call = 2131297206;
        public static final int str_recharge_card_pwd_empty = 2131297207;
        public static final int str_recharge_card_tip1 = 2131297208;
        public static final int str_recharge_card_tip2 = 2131297209;
        public static final int str_recharge_card_tip3 = 2131297210;
        public static final int str_recharge_card_tip4 = 2131297211;
        public static final int str_recharge_contiue = 2131297212;
        public static final int str_recharge_downloading = 2131297213;
        public static final int str_recharge_downloading1 = 2131297214;
        public static final int str_recharge_fail = 2131297215;
        public static final int str_recharge_failure = 2131297216;
        public static final int str_recharge_get_data_error = 2131297217;
        public static final int str_recharge_get_data_fail = 2131297218;
        public static final int str_recharge_google_play = 2131297219;
        public static final int str_recharge_handsel = 2131297220;
        public static final int str_recharge_main_sim_sel = 2131297221;
        public static final int str_recharge_more = 2131297222;
        public static final int str_recharge_no_cmcc_click = 2131297223;
        public static final int str_recharge_no_ctcc_click = 2131297224;
        public static final int str_recharge_no_cucc_click = 2131297225;
        public static final int str_recharge_order = 2131297226;
        public static final int str_recharge_original = 2131297227;
        public static final int str_recharge_pay_cmcc = 2131297228;
        public static final int str_recharge_pay_ctcc = 2131297229;
        public static final int str_recharge_pay_cucc = 2131297230;
        public static final int str_recharge_pay_fail = 2131297231;
        public static final int str_recharge_pay_finish = 2131297232;
        public static final int str_recharge_pay_huafei = 2131297233;
        public static final int str_recharge_pay_result = 2131297234;
        public static final int str_recharge_pay_retry = 2131297235;
        public static final int str_recharge_pay_type = 2131297236;
        public static final int str_recharge_pay_type_sel = 2131297237;
        public static final int str_recharge_pay_usename = 2131297238;
        public static final int str_recharge_processing = 2131297239;
        public static final int str_recharge_public_tip = 2131297240;
        public static final int str_recharge_record = 2131297241;
        public static final int str_recharge_remain = 2131297242;
        public static final int str_recharge_renew = 2131297243;
        public static final int str_recharge_result = 2131297244;
        public static final int str_recharge_sms_send_fail = 2131297245;
        public static final int str_recharge_sms_send_success = 2131297246;
        public static final int str_recharge_success = 2131297247;
        public static final int str_recharge_think_public = 2131297248;
        public static final int str_recharge_unit = 2131297249;
        public static final int str_recharge_wait_refresh = 2131297250;
        /**
         * str_refresh_remain (2131297251) closes the 151-value lower run that began at
         * str_reader_Notes. str_reward_fail, two fields later, is 2131297253, so 2131297252 is
         * unassigned.
         */
        public static final int str_refresh_remain = 2131297251;
        /**
         * str_reverse_order is 2131297652 in the higher group, listed among lower ones.
         */
        public static final int str_reverse_order = 2131297652;
        public static final int str_reward_fail = 2131297253;
        public static final int str_reward_success = 2131297254;
        /**
         * str_sdcard_storage is 2131297258, four above str_reward_success's 2131297254.
         */
        public static final int str_sdcard_storage = 2131297258;
        public static final int str_search_coupon_hint = 2131297653;
        /**
         * str_search_failed1 and str_search_failed2 are 2131297267 and 2131297268. str_searching
         * jumps to 2131297285.
         */
        public static final int str_search_failed1 = 2131297267;
        public static final int str_search_failed2 = 2131297268;
        public static final int str_searching = 2131297285;
        public static final int str_serarch_input = 2131297654;
        /**
         * str_setting_user_logout_tip is 2131297286, one above str_searching, even though
         * str_serarch_input (2131297654) is listed between them.
         */
        public static final int str_setting_user_logout_tip = 2131297286;
        /**
         * str_share_book_share_text1 to text4 are consecutive, 2131297289 to 2131297292, and the
         * four similarly named text fields after them continue to 2131297296.
         */
        public static final int str_share_book_share_text1 = 2131297289;
        public static final int str_share_book_share_text2 = 2131297290;
        public static final int str_share_book_share_text3 = 2131297291;
        public static final int str_share_book_share_text4 = 2131297292;
        public static final int str_share_book_sina_share_text1 = 2131297293;
        public static final int str_share_book_sina_share_text2 = 2131297294;
        public static final int str_share_book_sina_share_text3 = 2131297295;
        public static final int str_share_book_sina_share_text4 = 2131297296;
        /**
         * str_share_common_share (2131297319) and str_share_fail (2131297324) are five apart.
         */
        public static final int str_share_common_share = 2131297319;
        public static final int str_share_fail = 2131297324;
        /**
         * The two str_share_iydsetting_cancel_binding fields are adjacent, 2131297327 and
         * 2131297328.
         */
        public static final int str_share_iydsetting_cancel_binding = 2131297327;
        public static final int str_share_iydsetting_cancel_binding_prompt = 2131297328;
        /**
         * str_share_shudan_loading and str_share_shudan_loading_failed are adjacent, 2131297363
         * and 2131297364.
         */
        public static final int str_share_shudan_loading = 2131297363;
        public static final int str_share_shudan_loading_failed = 2131297364;
        public static final int str_share_weibo = 2131297380;
        public static final int str_share_weibo_short = 2131297381;
        /**
         * str_sim_operators is 2131297383, and str_sort_book_num1 and str_sort_book_num2 continue
         * at 2131297384 and 2131297385 further down the list.
         */
        public static final int str_sim_operators = 2131297383;
        /**
         * From str_skin_default (2131297657) to str_software_version_introduce9 (2131297719), 63
         * higher-group fields are consecutive, and str_string_default_font follows at 2131297720.
         */
        public static final int str_skin_default = 2131297657;
        public static final int str_software_address = 2131297658;
        public static final int str_software_introduce1 = 2131297659;
        public static final int str_software_introduce2 = 2131297660;
        public static final int str_software_introduce3 = 2131297661;
        public static final int str_software_introduce4 = 2131297662;
        public static final int str_software_introduce5 = 2131297663;
        public static final int str_software_introduce6 = 2131297664;
        public static final int str_software_use_introduce_content = 2131297665;
        public static final int str_software_use_introduce_content1 = 2131297666;
        public static final int str_software_use_introduce_content2 = 2131297667;
        public static final int str_software_use_introduce_content3 = 2131297668;
        public static final int str_software_use_introduce_content4 = 2131297669;
        public static final int str_software_use_introduce_content5 = 2131297670;
        public static final int str_software_use_introduce_content6 = 2131297671;
        public static final int str_software_use_introduce_content7 = 2131297672;
        public static final int str_software_use_introduce_title = 2131297673;
        public static final int str_software_use_introduce_title1 = 2131297674;
        public static final int str_software_use_introduce_title2 = 2131297675;
        public static final int str_software_use_introduce_title3 = 2131297676;
        public static final int str_software_use_introduce_title4 = 2131297677;
        public static final int str_software_use_introduce_title5 = 2131297678;
        public static final int str_software_use_introduce_title6 = 2131297679;
        public static final int str_software_use_introduce_title7 = 2131297680;
        /**
         * str_software_version_introduce01 to 03 are 2131297681 to 2131297683, placed before
         * introduce1 because the names sort as text.
         */
        public static final int str_software_version_introduce01 = 2131297681;
        public static final int str_software_version_introduce02 = 2131297682;
        public static final int str_software_version_introduce03 = 2131297683;
        /**
         * Name order here is text order, not numeric: str_software_version_introduce1 is
         * 2131297684, introduce10 is 2131297685 and introduce2 is 2131297695. Computing introduceN
         * as introduce1 + N − 1 gives the wrong id for every N above 1.
         */
        public static final int str_software_version_introduce1 = 2131297684;
        public static final int str_software_version_introduce10 = 2131297685;
        public static final int str_software_version_introduce11 = 2131297686;
        public static final int str_software_version_introduce12 = 2131297687;
        public static final int str_software_version_introduce13 = 2131297688;
        public static final int str_software_version_introduce14 = 2131297689;
        public static final int str_software_version_introduce15 = 2131297690;
        public static final int str_software_version_introduce16 = 2131297691;
        public static final int str_software_version_introduce17 = 2131297692;
        public static final int str_software_version_introduce18 = 2131297693;
        public static final int str_software_version_introduce19 = 2131297694;
        public static final int str_software_version_introduce2 = 2131297695;
        public static final int str_software_version_introduce20 = 2131297696;
        public static final int str_software_version_introduce21 = 2131297697;
        public static final int str_software_version_introduce22 = 2131297698;
        public static final int str_software_version_introduce23 = 2131297699;
        public static final int str_software_version_introduce24 = 2131297700;
        public static final int str_software_version_introduce25 = 2131297701;
        public static final int str_software_version_introduce26 = 2131297702;
        public static final int str_software_version_introduce27 = 2131297703;
        public static final int str_software_version_introduce28 = 2131297704;
        public static final int str_software_version_introduce29 = 2131297705;
        public static final int str_software_version_introduce3 = 2131297706;
        public static final int str_software_version_introduce30 = 2131297707;
        public static final int str_software_version_introduce4 = 2131297708;
        public static final int str_software_version_introduce5 = 2131297709;
        /**
         * str_software_version_introduce5100 and 5101 are 2131297710 and 2131297711, and the four
         * 592x fields follow at 2131297712 to 2131297715. They sort between introduce5
         * (2131297709) and introduce6 (2131297716).
         */
        public static final int str_software_version_introduce5100 = 2131297710;
        public static final int str_software_version_introduce5101 = 2131297711;
        public static final int str_software_version_introduce5922 = 2131297712;
        public static final int str_software_version_introduce5923 = 2131297713;
        public static final int str_software_version_introduce5924 = 2131297714;
        public static final int str_software_version_introduce5925 = 2131297715;
        public static final int str_software_version_introduce6 = 2131297716;
        public static final int str_software_version_introduce7 = 2131297717;
        public static final int str_software_version_introduce8 = 2131297718;
        public static final int str_software_version_introduce9 = 2131297719;
        /**
         * str_sort_book_num1 and str_sort_book_num2 (2131297384, 2131297385) follow
         * str_sim_operators (2131297383) numerically, with many fields listed between.
         */
        public static final int str_sort_book_num1 = 2131297384;
        public static final int str_sort_book_num2 = 2131297385;
        /**
         * str_storage_exit, str_storage_full and str_storage_tip are 2131297389 to 2131297391, and
         * the eight str_store_ fields continue to 2131297399.
         */
        public static final int str_storage_exit = 2131297389;
        public static final int str_storage_full = 2131297390;
        public static final int str_storage_tip = 2131297391;
        public static final int str_store_continue = 2131297392;
        public static final int str_store_exit_dialog_content = 2131297393;
        public static final int str_store_exit_dialog_title = 2131297394;
        public static final int str_store_pay_continue = 2131297395;
        public static final int str_store_pay_exit = 2131297396;
        public static final int str_store_pay_fee = 2131297397;
        public static final int str_store_pay_type = 2131297398;
        public static final int str_store_query_oreder = 2131297399;
        /**
         * str_string_default_font is 2131297720, one past str_software_version_introduce9, so the
         * higher group keeps counting here.
         */
        public static final int str_string_default_font = 2131297720;
        /**
         * The six str_subchapter_ fields are 2131297400 to 2131297405, and str_subcription_check
         * and the six str_subscription_ fields continue to 2131297412.
         */
        public static final int str_subchapter_auto_buy_one_chapter = 2131297400;
        public static final int str_subchapter_choose_chapter = 2131297401;
        public static final int str_subchapter_order_buy = 2131297402;
        public static final int str_subchapter_order_start_chapter = 2131297403;
        public static final int str_subchapter_order_to = 2131297404;
        public static final int str_subchapter_set_auto_buy = 2131297405;
        public static final int str_subcription_check = 2131297406;
        public static final int str_subscription_expires = 2131297407;
        public static final int str_subscription_member_watch = 2131297408;
        public static final int str_subscription_remind = 2131297409;
        public static final int str_subscription_remind_tip = 2131297410;
        public static final int str_subscription_shelf_watch = 2131297411;
        public static final int str_subscription_tip = 2131297412;
        /**
         * str_sync is 2131297415; 2131297413 and 2131297414 have no field here.
         */
        public static final int str_sync = 2131297415;
        public static final int str_tab_store = 2131297416;
        /**
         * str_tijiao, str_tijiao_error and str_tijiao_success are 2131297417 to 2131297419,
         * followed by str_tip at 2131297420.
         */
        public static final int str_tijiao = 2131297417;
        public static final int str_tijiao_error = 2131297418;
        public static final int str_tijiao_success = 2131297419;
        public static final int str_tip = 2131297420;
        /**
         * str_toast1 and str_toast2 are adjacent, 2131297421 and 2131297422.
         */
        public static final int str_toast1 = 2131297421;
        public static final int str_toast2 = 2131297422;
        /**
         * str_token_unit (2131297423) and str_promo_token_unit (2131297088) are separate ids.
         */
        public static final int str_token_unit = 2131297423;
        /**
         * str_tools_knowledge_loading_end and loading_more are 2131297424 and 2131297425.
         */
        public static final int str_tools_knowledge_loading_end = 2131297424;
        public static final int str_tools_knowledge_loading_more = 2131297425;
        public static final int str_tv_cap = 2131297426;
        public static final int str_tv_cap_from = 2131297427;
        public static final int str_uc_pay = 2131297428;
        public static final int str_unzip_fail = 2131297429;
        public static final int str_update_now = 2131297430;
        /**
         * str_use_coupon_tip and str_use_coupon_title are 2131297721 and 2131297722.
         * str_user_exchange_code is 2131297724, so 2131297723 is unassigned.
         */
        public static final int str_use_coupon_tip = 2131297721;
        public static final int str_use_coupon_title = 2131297722;
        public static final int str_user_exchange_code = 2131297724;
        /**
         * str_vip and str_vip_state (2131297461, 2131297462) are lower-group ids, unrelated to the
         * higher-group str_reader_vip_tips (2131297651).
         */
        public static final int str_vip = 2131297461;
        public static final int str_vip_state = 2131297462;
        /**
         * The nine str_vouchers_ fields are 2131297725 to 2131297733, continuing directly into the
         * eight str_warm_recharge_ fields.
         */
        public static final int str_vouchers_available = 2131297725;
        public static final int str_vouchers_available_1 = 2131297726;
        public static final int str_vouchers_available_2 = 2131297727;
        public static final int str_vouchers_no_available = 2131297728;
        public static final int str_vouchers_no_use = 2131297729;
        public static final int str_vouchers_offered = 2131297730;
        public static final int str_vouchers_pay = 2131297731;
        public static final int str_vouchers_text = 2131297732;
        public static final int str_vouchers_use = 2131297733;
        /**
         * The str_warm_recharge_ fields run from 2131297734 to 2131297741.
         * str_warm_recharge_vouchers_str, at 2131297741, is the highest value in this class.
         */
        public static final int str_warm_recharge_card_cash = 2131297734;
        public static final int str_warm_recharge_card_cash_discount = 2131297735;
        public static final int str_warm_recharge_card_discount = 2131297736;
        public static final int str_warm_recharge_give = 2131297737;
        public static final int str_warm_recharge_more_recharge_price = 2131297738;
        public static final int str_warm_recharge_result = 2131297739;
        public static final int str_warm_recharge_unuse_coupon = 2131297740;
        public static final int str_warm_recharge_vouchers_str = 2131297741;
        /**
         * str_year is 2131297470, and the eight tab_ fields below are 2131297473 to 2131297480;
         * 2131297471 and 2131297472 are unassigned.
         */
        public static final int str_year = 2131297470;
        /**
         * tab_category to tab_shelf are consecutive, 2131297473 to 2131297480, in name order.
         * str_tab_store (2131297416) is a separate id.
         */
        public static final int tab_category = 2131297473;
        public static final int tab_choice = 2131297474;
        public static final int tab_chuban = 2131297475;
        public static final int tab_mine = 2131297476;
        public static final int tab_news = 2131297477;
        public static final int tab_original = 2131297478;
        public static final int tab_ranking = 2131297479;
        public static final int tab_shelf = 2131297480;
        /**
         * theme is 2131297481, tip1 to tip4 are 2131297482 to 2131297485, and tts_toast_format is
         * 2131297486.
         */
        public static final int theme = 2131297481;
        /**
         * tip1 to tip4 differ from str_tip (2131297420) and str_dialog_tip (2131296730); tip1 + 3
         * equals tip4.
         */
        public static final int tip1 = 2131297482;
        public static final int tip2 = 2131297483;
        public static final int tip3 = 2131297484;
        public static final int tip4 = 2131297485;
        public static final int tts_toast_format = 2131297486;
        /**
         * wave, white and yellow are 2131297496, 2131297497 and 2131297499. These are string ids;
         * Color2.white (2131493398) and Color2.yellow (2131493399) are the color ids with the same
         * names.
         */
        public static final int wave = 2131297496;
        public static final int white = 2131297497;
        public static final int yellow = 2131297499;

    }

    /**
     * The nine fields here are consecutive in name order, from chm at 2131165184 to txt at
     * 2131165192, so chm + 8 equals txt. A new field placed alphabetically among them would break
     * that offset relationship.
     */
    public static final class Raw {
        public static final int chm = 2131165184;
        public static final int doc = 2131165185;
        /**
         * english_us_hyphen is 2131165186, between doc and epub, because the values follow the
         * names' alphabetical order.
         */
        public static final int english_us_hyphen = 2131165186;
        public static final int epub = 2131165187;
        public static final int fb2 = 2131165188;
        public static final int htm = 2131165189;
        public static final int rtf = 2131165190;
        /**
         * synchro is 2131165191, one below txt; it sorts after rtf (2131165190).
         */
        public static final int synchro = 2131165191;
        public static final int txt = 2131165192;
    }

    /**
     * Values here range from 2130903045 to 2130903439 with many gaps: activity_custom_webview is
     * 2130903045 and activity_index_gallery_item is 2130903047. No two layouts can be assumed
     * adjacent unless their numbers show it.
     */
    public static final class Layout {
        public static final int activity_custom_webview = 2130903045;
        public static final int activity_index_gallery_item = 2130903047;
        /**
         * auto_buy_item is 2130903062 and book_bag_layout is 2130903065; bookmark_header_view then
         * jumps to 2130903099, so the values between are unassigned in this class.
         */
        public static final int auto_buy_item = 2130903062;
        public static final int book_bag_layout = 2130903065;
        public static final int bookmark_header_view = 2130903099;
        public static final int booknote_edit_layout = 2130903100;
        public static final int buy_setting_layout = 2130903110;
        /**
         * catalog_fragment_layout and catalog_header_view are adjacent, 2130903127 and 2130903128.
         * chapter_list_item (2130903131) and chapter_list_layout (2130903133) are two apart.
         */
        public static final int catalog_fragment_layout = 2130903127;
        public static final int catalog_header_view = 2130903128;
        public static final int chapter_list_item = 2130903131;
        public static final int chapter_list_layout = 2130903133;
        public static final int cidian_view = 2130903138;
        public static final int cm_webview_layout = 2130903141;
        public static final int coupon_guide_layout = 2130903144;
        public static final int coupon_tip_layout = 2130903145;
        /**
         * crop_album, crop_oncrop and crop_oncrop_item are consecutive, 2130903151 to 2130903153.
         */
        public static final int crop_album = 2130903151;
        public static final int crop_oncrop = 2130903152;
        public static final int crop_oncrop_item = 2130903153;
        public static final int custom_popup = 2130903155;
        public static final int del_mark_pop_layout = 2130903157;
        /**
         * dialog_confirm_layout and dialog_permission_deney_layout are adjacent, 2130903159 and
         * 2130903160.
         */
        public static final int dialog_confirm_layout = 2130903159;
        public static final int dialog_permission_deney_layout = 2130903160;
        public static final int download_notify_layout = 2130903166;
        /**
         * font_list_footer and font_list_item are adjacent, 2130903181 and 2130903182.
         */
        public static final int font_list_footer = 2130903181;
        public static final int font_list_item = 2130903182;
        /**
         * The fragment_ fields run from 2130903184 to 2130903201 but skip 2130903185, 2130903194
         * and 2130903197, so fragment_light (2130903193) and fragment_more (2130903195) are not
         * neighbours.
         */
        public static final int fragment_auto_read = 2130903184;
        public static final int fragment_bg = 2130903186;
        public static final int fragment_custom_bg = 2130903187;
        public static final int fragment_font = 2130903188;
        public static final int fragment_fullsearch = 2130903189;
        public static final int fragment_jump = 2130903190;
        public static final int fragment_layout = 2130903191;
        public static final int fragment_layout_custom = 2130903192;
        public static final int fragment_light = 2130903193;
        public static final int fragment_more = 2130903195;
        public static final int fragment_more_detail = 2130903196;
        public static final int fragment_other_error = 2130903198;
        public static final int fragment_picker_bg = 2130903199;
        public static final int fragment_searchresult = 2130903200;
        public static final int fragment_send_error = 2130903201;
        public static final int fullsearch_list_item = 2130903203;
        /**
         * get_image_layout and get_image_list_item are adjacent, 2130903204 and 2130903205,
         * followed by import_note_local_cofirm and install_listen_plugin at 2130903206 and
         * 2130903207.
         */
        public static final int get_image_layout = 2130903204;
        public static final int get_image_list_item = 2130903205;
        public static final int import_note_local_cofirm = 2130903206;
        public static final int install_listen_plugin = 2130903207;
        /**
         * The iyd_ fields run from 2130903208 to 2130903224 with gaps. The two webview heads,
         * iyd_webview_head (2130903222) and iydwebview_head (2130903226), are different ids
         * despite the near-identical names.
         */
        public static final int iyd_base_webview = 2130903208;
        public static final int iyd_custom_head = 2130903209;
        public static final int iyd_new_search_layout = 2130903212;
        public static final int iyd_pop_webview = 2130903213;
        public static final int iyd_push_new_popwindow_layout = 2130903214;
        public static final int iyd_push_notification_layout = 2130903215;
        public static final int iyd_push_popwindow_layout = 2130903217;
        public static final int iyd_webview_head = 2130903222;
        public static final int iyd_webview_layout = 2130903223;
        public static final int iyd_webview_loading = 2130903224;
        /**
         * iydwebview_error and iydwebview_head are adjacent, 2130903225 and 2130903226. The String
         * class has its own iydwebview_error_retry, an unrelated number.
         */
        public static final int iydwebview_error = 2130903225;
        public static final int iydwebview_head = 2130903226;
        public static final int lineation_menu_view = 2130903235;
        public static final int list_item_handle_right = 2130903237;
        /**
         * listen_book_dialog to listen_book_timer are consecutive, 2130903238 to 2130903242, so
         * listen_book_dialog + 4 equals listen_book_timer.
         */
        public static final int listen_book_dialog = 2130903238;
        public static final int listen_book_guide = 2130903239;
        public static final int listen_book_notification = 2130903240;
        public static final int listen_book_setting = 2130903241;
        public static final int listen_book_timer = 2130903242;
        public static final int listview_footer_end = 2130903244;
        public static final int loading_dialog_layout = 2130903247;
        /**
         * logo is 2130903250 here. Color2 also declares logo, as 2131493133, so the class prefix
         * chooses between a layout id and a color id.
         */
        public static final int logo = 2130903250;
        /**
         * mark_list_item (2130903254) and mark_list_layout (2130903256) are two apart.
         * note_list_item (2130903283) and note_list_layout (2130903284) are adjacent.
         */
        public static final int mark_list_item = 2130903254;
        public static final int mark_list_layout = 2130903256;
        public static final int member_open_btn_layout_1 = 2130903260;
        public static final int my_toast = 2130903270;
        public static final int no_search_word = 2130903279;
        public static final int note_edit_layout = 2130903281;
        public static final int note_import_sel = 2130903282;
        public static final int note_list_item = 2130903283;
        public static final int note_list_layout = 2130903284;
        public static final int note_share_layout = 2130903286;
        /**
         * pop_confirm_layout is 2130903315 and progress_notify_layout is 2130903317.
         */
        public static final int pop_confirm_layout = 2130903315;
        public static final int progress_notify_layout = 2130903317;
        /**
         * The four pull_to_refresh_header fields are consecutive, 2130903318 to 2130903321.
         */
        public static final int pull_to_refresh_header = 2130903318;
        public static final int pull_to_refresh_header_custom = 2130903319;
        public static final int pull_to_refresh_header_horizontal = 2130903320;
        public static final int pull_to_refresh_header_vertical = 2130903321;
        /**
         * reader_ad_view to reader_menu_overlay are seven consecutive values, 2130903324 to
         * 2130903330.
         */
        public static final int reader_ad_view = 2130903324;
        public static final int reader_ad_view2 = 2130903325;
        public static final int reader_font_download_tips = 2130903326;
        public static final int reader_gift_coupon_tips = 2130903327;
        public static final int reader_guide_layout = 2130903328;
        public static final int reader_layout = 2130903329;
        public static final int reader_menu_overlay = 2130903330;
        public static final int recommend_fragment_layout = 2130903337;
        public static final int reward_book_guide = 2130903338;
        public static final int sdcard_dialog_layout = 2130903340;
        public static final int search_history_item = 2130903341;
        /**
         * search_result, search_result_means, search_result_means_array and searchautocompleteitem
         * are consecutive, 2130903342 to 2130903345, followed by second_menu_item at 2130903346.
         */
        public static final int search_result = 2130903342;
        public static final int search_result_means = 2130903343;
        public static final int search_result_means_array = 2130903344;
        public static final int searchautocompleteitem = 2130903345;
        public static final int second_menu_item = 2130903346;
        public static final int speed_toast_layout = 2130903375;
        /**
         * test_layout is 2130903393; user_logout (2130903406) and view_banner (2130903426) follow
         * after large gaps.
         */
        public static final int test_layout = 2130903393;
        public static final int user_logout = 2130903406;
        public static final int view_banner = 2130903426;
        public static final int whole_book_dl_btn_layout_1 = 2130903436;
        /**
         * The last field here is 2130903439, the highest layout value in this class.
         */
        public static final int wps_download_pop_layout = 2130903439;
    }

    /**
     * Most fields carry their number in the declaration. The rest, from jump_progress to
     * word_cidian in declaration order, are blank and get their number in the static initializer
     * at the bottom of this class. Java requires each blank one to be assigned exactly once there,
     * so a missing or repeated assignment stops compilation. The blank ones are not compile-time
     * constants: they cannot be switch case labels, and reading one from another class first runs
     * this class's static initializer if it has not run yet. Reading an initialized field does not
     * run it.
     */
    public static final class Id {
        /**
         * LinearLayout01 is 2131559930 and LinearLayout02 is 2131559188, so the numeric suffixes
         * in these names say nothing about the order of their values.
         */
        public static final int LinearLayout01 = 2131559930;
        public static final int LinearLayout02 = 2131559188;
        public static final int TextViewInfo = 2131560116;
        /**
         * ad_bottom (2131560395) and ad_layout (2131558946) are far apart; shared prefixes in this
         * class do not imply nearby numbers.
         */
        public static final int ad_bottom = 2131560395;
        public static final int ad_layout = 2131558946;
        /**
         * The add_ fields interleave differently in number than in name: add_chapter 2131560370,
         * add_LinearLayout 2131560371, add_chapterName 2131560372, add_LinearLayout2 2131560373,
         * add_chapterName2 2131560374, add_ad 2131560375. Capitals sort first in the list, but the
         * numbers alternate chapter and LinearLayout entries.
         */
        public static final int add_LinearLayout = 2131560371;
        public static final int add_LinearLayout2 = 2131560373;
        public static final int add_ad = 2131560375;
        public static final int add_bookmark_layout = 2131559952;
        public static final int add_chapter = 2131560370;
        public static final int add_chapterName = 2131560372;
        public static final int add_chapterName2 = 2131560374;
        /**
         * all_result_layout and all_result_text are adjacent, 2131560475 and 2131560476.
         */
        public static final int all_result_layout = 2131560475;
        public static final int all_result_text = 2131560476;
        /**
         * auto_book_name and auto_check_box are 2131558599 and 2131558600, just below the
         * bag_confirm_ fields at 2131558601 onward.
         */
        public static final int auto_book_name = 2131558599;
        public static final int auto_check_box = 2131558600;
        public static final int back_image_btn = 2131558703;
        /**
         * The bag_confirm_ fields number as title 2131558601, content 2131558602, cancel button
         * 2131558603 and ensure button 2131558604, which is not their alphabetical order.
         */
        public static final int bag_confirm_cancel_btn = 2131558603;
        public static final int bag_confirm_content = 2131558602;
        public static final int bag_confirm_ensure_btn = 2131558604;
        public static final int bag_confirm_title = 2131558601;
        public static final int baidu_search = 2131559122;
        public static final int baidu_search_tv = 2131559123;
        public static final int baidusheng = 2131559896;
        public static final int baidusheng1 = 2131559895;
        public static final int baidusheng2 = 2131559898;
        public static final int baidusheng3 = 2131559899;
        public static final int baidusheng5 = 2131559900;
        /**
         * bb00 to bb09 are ten consecutive values, 2131559422 to 2131559431, so bb00 + n gives bbn
         * for n from 0 to 9. bg_first_group and bg_second_group sit just below, at 2131559420 and
         * 2131559421.
         */
        public static final int bb00 = 2131559422;
        public static final int bb01 = 2131559423;
        public static final int bb02 = 2131559424;
        public static final int bb03 = 2131559425;
        public static final int bb04 = 2131559426;
        public static final int bb05 = 2131559427;
        public static final int bb06 = 2131559428;
        public static final int bb07 = 2131559429;
        public static final int bb08 = 2131559430;
        public static final int bb09 = 2131559431;
        /**
         * bg_first_group (2131559420) and bg_second_group (2131559421) are adjacent, and the bb00
         * run starts right after them at 2131559422.
         */
        public static final int bg_first_group = 2131559420;
        public static final int bg_layout = 2131558866;
        /**
         * bg_light_bt0 to bg_light_bt3 are consecutive, 2131559542 to 2131559545, with
         * bg_light_point following at 2131559546.
         */
        public static final int bg_light_bt0 = 2131559542;
        public static final int bg_light_bt1 = 2131559543;
        public static final int bg_light_bt2 = 2131559544;
        public static final int bg_light_bt3 = 2131559545;
        public static final int bg_light_point = 2131559546;
        public static final int bg_second_group = 2131559421;
        public static final int body_layout = 2131559251;
        /**
         * book_comment_layout, book_comment_show and book_comment_write are consecutive,
         * 2131560397 to 2131560399.
         */
        public static final int book_comment_layout = 2131560397;
        public static final int book_comment_show = 2131560398;
        public static final int book_comment_write = 2131560399;
        public static final int book_info = 2131559887;
        public static final int book_name = 2131558553;
        public static final int book_shelf_layout = 2131558896;
        public static final int book_view = 2131560396;
        /**
         * bookmark_header_layout (2131558863) and bookmark_note (2131558776) are far apart.
         */
        public static final int bookmark_header_layout = 2131558863;
        public static final int bookmark_note = 2131558776;
        public static final int booknote_fengeview = 2131560164;
        public static final int booknote_fengexian = 2131560163;
        /**
         * both is 2131558417, part of an unbroken run of 32 values from 2131558400 to 2131558431
         * spread across the list. It starts at download_whole_book and includes clickRemove,
         * flingRemove, onDown, onLongPress, onMove, disabled, manualOnly, the four pull fields,
         * flip, rotate, left, right, fullscreen, margin, none and header.
         */
        public static final int both = 2131558417;
        /**
         * btnCancle is 2131559217 and btnOk is 2131559216, so the cancel id is the higher of the
         * two. delete_book_button_layout is 2131559215.
         */
        public static final int btnCancle = 2131559217;
        public static final int btnOk = 2131559216;
        public static final int btn_auto = 2131559190;
        public static final int btn_back = 2131559458;
        public static final int btn_bat_buying = 2131560413;
        public static final int btn_buy_back = 2131558990;
        public static final int btn_close = 2131559192;
        /**
         * btn_download (2131559400) and btn_progress (2131559401) are adjacent. Drawable2 declares
         * its own btn_download with a different number.
         */
        public static final int btn_download = 2131559400;
        public static final int btn_download_all_chapter = 2131560411;
        public static final int btn_layout = 2131559889;
        public static final int btn_listen_book = 2131559883;
        public static final int btn_listen_book_timer = 2131559905;
        public static final int btn_mark = 2131559884;
        public static final int btn_progress = 2131559401;
        public static final int btn_reward = 2131559075;
        public static final int btn_search = 2131560410;
        /**
         * button is 2131559205, one above image_view (2131559204). The cover_ and move_ fields
         * fill 2131559195 to 2131559203 just below.
         */
        public static final int button = 2131559205;
        /**
         * button_next_chapter is 2131559056 and button_pre_chapter is 2131559054. The 2131559055
         * between them is jump_progress, which is assigned in the static initializer below.
         */
        public static final int button_next_chapter = 2131559056;
        public static final int button_pre_chapter = 2131559054;
        public static final int button_rouhua = 2131559568;
        public static final int buy_menu_top = 2131558989;
        public static final int buy_setting = 2131559552;
        public static final int cancel_btn = 2131558895;
        /**
         * The catalog_ fields are scattered: catalog_header_text 2131558811, catalog_number
         * 2131558812, catalog_time 2131558814, catalog_close 2131558820, catalog_layout 2131559093
         * and catalog_viewPager 2131559098.
         */
        public static final int catalog_close = 2131558820;
        public static final int catalog_header_text = 2131558811;
        public static final int catalog_layout = 2131559093;
        public static final int catalog_number = 2131558812;
        public static final int catalog_time = 2131558814;
        public static final int catalog_viewPager = 2131559098;
        public static final int ceshi = 2131560467;
        public static final int ch_en_iv = 2131560466;
        public static final int chapter_download_btn = 2131559102;
        public static final int chapter_list = 2131558822;
        public static final int chapter_splite_view = 2131558813;
        /**
         * checkbox is 2131558994, just above ll_setting_autobuy_nobook (2131558991) and
         * lv_setting_auto_buy (2131558992), both assigned in the static initializer below.
         */
        public static final int checkbox = 2131558994;
        public static final int ciba_textview = 2131559867;
        public static final int cidian = 2131559870;
        public static final int cidian_lin = 2131559866;
        public static final int cidian_rl = 2131559119;
        public static final int cidian_title = 2131559121;
        public static final int cidian_top_line = 2131559120;
        /**
         * circle_image is 2131559449, inside the custom_bg range between custom_bg_custom
         * (2131559448) and custom_bg_custom_text (2131559450).
         */
        public static final int circle_image = 2131559449;
        public static final int clickRemove = 2131558412;
        public static final int closeDialogButton = 2131559924;
        public static final int close_ad = 2131560369;
        public static final int close_btn = 2131560449;
        public static final int close_timer = 2131559917;
        /**
         * cm_webview is 2131559153 here; Layout.cm_webview_layout (2130903141) is a different kind
         * of id.
         */
        public static final int cm_webview = 2131559153;
        public static final int comment_imageView = 2131560064;
        /**
         * comment_img and comment_name are 2131560401 and 2131560402. comment_img2 and
         * comment_name2 are 2131560405 and 2131560406, so the second set is exactly four above the
         * first.
         */
        public static final int comment_img = 2131560401;
        public static final int comment_img2 = 2131560405;
        public static final int comment_layout = 2131559072;
        public static final int comment_name = 2131560402;
        public static final int comment_name2 = 2131560406;
        public static final int comment_text = 2131558628;
        public static final int comment_text2 = 2131560407;
        public static final int commnet_num = 2131560065;
        /**
         * confirm_btn is 2131560452, one above content_textView_1 (2131560451), which is one above
         * content_textView (2131560450).
         */
        public static final int confirm_btn = 2131560452;
        public static final int container_layout = 2131559922;
        public static final int content_string_textview = 2131558864;
        public static final int content_textView = 2131560450;
        public static final int content_textView_1 = 2131560451;
        public static final int content_view = 2131560403;
        public static final int copy_lin = 2131559862;
        public static final int copy_textview = 2131559863;
        /**
         * coupon_tip_imgview is 2131559164, apart from the other coupon_tip_ fields, which sit at
         * 2131559064 to 2131559067.
         */
        public static final int coupon_tip_imgview = 2131559164;
        public static final int coupon_tip_imgview1 = 2131559065;
        public static final int coupon_tip_imgview2 = 2131559066;
        public static final int coupon_tip_layout = 2131559064;
        public static final int coupon_tip_tv = 2131559067;
        /**
         * The cover_ fields number as rect 2131559195, top 2131559196, bottom 2131559197, left
         * 2131559198 and right 2131559199, and the move_ fields continue as top, bottom, left,
         * right up to 2131559203.
         */
        public static final int cover_bottom = 2131559197;
        public static final int cover_left = 2131559198;
        public static final int cover_rect = 2131559195;
        public static final int cover_right = 2131559199;
        public static final int cover_top = 2131559196;
        public static final int custom_bg12_layout = 2131559447;
        /**
         * custom_bg_1 to custom_bg_11 are consecutive, 2131559436 to 2131559446, but custom_bg_12
         * is 2131559451. So custom_bg_1 + 11 gives 2131559447, which is custom_bg12_layout, not
         * custom_bg_12.
         */
        public static final int custom_bg_1 = 2131559436;
        public static final int custom_bg_10 = 2131559445;
        public static final int custom_bg_11 = 2131559446;
        /**
         * custom_bg_12 is 2131559451, four above custom_bg_11 (2131559446); custom_bg12_layout,
         * custom_bg_custom, circle_image and custom_bg_custom_text take the numbers between.
         */
        public static final int custom_bg_12 = 2131559451;
        public static final int custom_bg_2 = 2131559437;
        public static final int custom_bg_3 = 2131559438;
        public static final int custom_bg_4 = 2131559439;
        public static final int custom_bg_5 = 2131559440;
        public static final int custom_bg_6 = 2131559441;
        public static final int custom_bg_7 = 2131559442;
        public static final int custom_bg_8 = 2131559443;
        public static final int custom_bg_9 = 2131559444;
        /**
         * custom_bg_blank is 2131559433, reader_bg_color is 2131559434 and custom_bg_divider is
         * 2131559435, immediately before custom_bg_1; layout_custom_bg is 2131559432.
         */
        public static final int custom_bg_blank = 2131559433;
        public static final int custom_bg_bottom = 2131559452;
        public static final int custom_bg_custom = 2131559448;
        public static final int custom_bg_custom_text = 2131559450;
        public static final int custom_bg_divider = 2131559435;
        /**
         * custom_bg_recommend_1 to custom_bg_recommend_4 are consecutive, 2131559453 to
         * 2131559456, following custom_bg_bottom at 2131559452.
         */
        public static final int custom_bg_recommend_1 = 2131559453;
        public static final int custom_bg_recommend_2 = 2131559454;
        public static final int custom_bg_recommend_3 = 2131559455;
        public static final int custom_bg_recommend_4 = 2131559456;
        public static final int custom_layout = 2131559560;
        /**
         * From 2131559220 to 2131559230 the values alternate among pop parts: del_pop_edit,
         * edit_tv, view1, share_pop_edit, share_tv, view2, del_pop_delete, del_tv, del_pop_empty,
         * note_empty_layout, empty_tv. So del_pop_delete (2131559226) and del_pop_edit
         * (2131559220) are six apart.
         */
        public static final int del_pop_delete = 2131559226;
        public static final int del_pop_edit = 2131559220;
        public static final int del_pop_empty = 2131559228;
        public static final int del_tv = 2131559227;
        public static final int delete_book_button_layout = 2131559215;
        public static final int delete_lin = 2131559868;
        public static final int delete_textview = 2131559869;
        /**
         * The dialog_confirm_ fields number as titel_layout 2131559236, title 2131559237, content
         * 2131559238, cancel button 2131559239, ensure button 2131559240 and content2 2131559241.
         */
        public static final int dialog_confirm_cancel_btn = 2131559239;
        public static final int dialog_confirm_content = 2131559238;
        public static final int dialog_confirm_content2 = 2131559241;
        public static final int dialog_confirm_ensure_btn = 2131559240;
        public static final int dialog_confirm_titel_layout = 2131559236;
        public static final int dialog_confirm_title = 2131559237;
        public static final int dialog_tittle = 2131559879;
        public static final int disabled = 2131558418;
        /**
         * download_cancel and download_ok are 2131559595 and 2131559596.
         */
        public static final int download_cancel = 2131559595;
        public static final int download_img = 2131559103;
        public static final int download_layout = 2131559101;
        public static final int download_ok = 2131559596;
        public static final int download_progress = 2131560412;
        public static final int download_tv = 2131559104;
        /**
         * download_whole_book, at 2131558400, starts the 32-value consecutive run that continues
         * through drag_handle, the get_ and grid_ fields, pay_confirm_1 and 2, scrollview,
         * selected_view and the gesture and mode names up to header at 2131558431.
         */
        public static final int download_whole_book = 2131558400;
        public static final int drag_handle = 2131558401;
        public static final int edit_tv = 2131559221;
        public static final int empty_tv = 2131559230;
        public static final int emty_view = 2131560480;
        public static final int ensure_btn = 2131560610;
        /**
         * error_text_1 to error_text_4 are consecutive, 2131559576 to 2131559579, but
         * error_text_other is 2131559556 and error_text_tittle is 2131559555, so the group is not
         * one run.
         */
        public static final int error_text_1 = 2131559576;
        public static final int error_text_2 = 2131559577;
        public static final int error_text_3 = 2131559578;
        public static final int error_text_4 = 2131559579;
        public static final int error_text_other = 2131559556;
        public static final int error_text_tittle = 2131559555;
        /**
         * female is 2131559755 and female_layout is 2131559754. The matching male_layout and male
         * are 2131559752 and 2131559753, so the four are consecutive in the order male_layout,
         * male, female_layout, female.
         */
        public static final int female = 2131559755;
        public static final int female_layout = 2131559754;
        /**
         * fl_inner is 2131560353, between pull_to_refresh_text (2131560352, set in the static
         * initializer) and pull_to_refresh_sub_text (2131560354).
         */
        public static final int fl_inner = 2131560353;
        public static final int flingRemove = 2131558413;
        public static final int flip = 2131558424;
        public static final int flow_search = 2131559626;
        /**
         * The font_download_ fields run blank 2131560378, tip 2131560379, text 2131560380, btn
         * 2131560381 and close 2131560382, followed by gift_coupon_tip at 2131560383.
         */
        public static final int font_download_blank = 2131560378;
        public static final int font_download_btn = 2131560381;
        public static final int font_download_close = 2131560382;
        public static final int font_download_text = 2131560380;
        public static final int font_download_tip = 2131560379;
        /**
         * The font_footer_item fields number as item 2131559393, name 2131559394, cn 2131559395,
         * tw 2131559396 and cn_dot 2131559397, continuing into font_name (2131559398) and
         * font_style (2131559399).
         */
        public static final int font_footer_item = 2131559393;
        public static final int font_footer_item_cn = 2131559395;
        public static final int font_footer_item_cn_dot = 2131559397;
        public static final int font_footer_item_name = 2131559394;
        public static final int font_footer_item_tw = 2131559396;
        /**
         * font_layout is 2131559457, one above custom_bg_recommend_4, and btn_back (2131559458)
         * and font_list (2131559459) follow.
         */
        public static final int font_layout = 2131559457;
        public static final int font_list = 2131559459;
        public static final int font_name = 2131559398;
        /**
         * font_setting is 2131559477, between menu_layout_font_size_plus (2131559476) and
         * menu_layout_font_default (2131559478), both assigned in the static initializer.
         */
        public static final int font_setting = 2131559477;
        public static final int font_style = 2131559399;
        public static final int frame_close_layout = 2131560388;
        public static final int framelayout01 = 2131559562;
        public static final int framelayout02 = 2131559565;
        /**
         * full_screen_mode is 2131559551 and full_screen_mode_layout is 2131559550.
         * String.full_screen_mode is an unrelated 2131297519.
         */
        public static final int full_screen_mode = 2131559551;
        public static final int full_screen_mode_layout = 2131559550;
        public static final int fullscreen = 2131558428;
        /**
         * fullsearch_clearinput_btn (2131559464) and fullsearch_devide_btn (2131559463) sit in the
         * fullsearch_ run that goes from fullsearch_head_layout (2131559460) to
         * fullsearch_listview (2131559469).
         */
        public static final int fullsearch_clearinput_btn = 2131559464;
        public static final int fullsearch_devide_btn = 2131559463;

        /**
         * Holds the integer ids the reader code passes to Android view lookups. Each value has to match
         * the id the build's resource table gives the same name, or lookups return the wrong view or none.
         */
        // View ids used by the reader's layouts
        public static final int fullsearch_devide_view = 2131559466;
        /**
         * fullsearch_empty_layout (2131559468) and fullsearch_listview (2131559469) end the
         * fullsearch_ run. reader_menu_jump_blank (2131559470) and layout_layout (2131559471) from
         * the static initializer come next.
         */
        public static final int fullsearch_empty_layout = 2131559468;
        public static final int fullsearch_head_layout = 2131559460;
        public static final int fullsearch_inputtext = 2131559465;
        /**
         * fullsearch_item_progress (2131559580) and fullsearch_item_contenttext (2131559581) lie
         * outside the main fullsearch_ run, just after error_text_4 (2131559579).
         */
        public static final int fullsearch_item_contenttext = 2131559581;
        public static final int fullsearch_item_progress = 2131559580;
        public static final int fullsearch_key_tiptext = 2131559467;
        public static final int fullsearch_listview = 2131559469;
        public static final int fullsearch_search_btn = 2131559462;
        public static final int fullsearch_search_layout = 2131559461;
        /**
         * get_book_brier, get_bookmark, get_one_chapter and get_order are 2131558402 to
         * 2131558405, and grid_cover_url and grid_id follow at 2131558406 and 2131558407.
         */
        public static final int get_book_brier = 2131558402;
        public static final int get_bookmark = 2131558403;
        public static final int get_image_linear_layout = 2131559582;
        public static final int get_one_chapter = 2131558404;
        public static final int get_order = 2131558405;
        public static final int get_type_listview = 2131559584;
        /**
         * gift_coupon_tip is 2131560383, followed by vip_gift_layout, vip_gift_title_tv and
         * vip_gift_tip_tv at 2131560384 to 2131560386.
         */
        public static final int gift_coupon_tip = 2131560383;
        public static final int grid_cover_url = 2131558406;
        public static final int grid_id = 2131558407;
        public static final int gril_list = 2131559897;
        public static final int guide_image = 2131559163;
        /**
         * guide_layout_up, guide_image_up, guide_layout_old and guide_layout_up_old are
         * consecutive, 2131560390 to 2131560393, in that order.
         */
        public static final int guide_image_up = 2131560391;
        public static final int guide_layout = 2131559057;
        public static final int guide_layout_old = 2131560392;
        public static final int guide_layout_up = 2131560390;
        public static final int guide_layout_up_old = 2131560393;
        /**
         * header is 2131558431, the top of the 32-value run from 2131558400. header_layout is
         * 2131558540.
         */
        public static final int header = 2131558431;
        public static final int header_layout = 2131558540;
        public static final int history_name = 2131560462;
        public static final int icon = 2131559874;
        public static final int id_index_gallery_item_image = 2131558497;
        public static final int imageView1 = 2131559764;
        public static final int image_disp_bg = 2131559194;
        public static final int image_edit = 2131559193;
        public static final int image_view = 2131559204;
        public static final int imagebutton_01 = 2131559564;
        /**
         * import_confirm_title_textview, import_confirm_tip1 and import_confirm_tip2 are
         * 2131559586 to 2131559588, followed by the note_import_local cancel and ok buttons at
         * 2131559589 and 2131559590.
         */
        public static final int import_confirm_tip1 = 2131559587;
        public static final int import_confirm_tip2 = 2131559588;
        public static final int import_confirm_title_textview = 2131559586;
        public static final int import_image = 2131558490;
        public static final int import_layout = 2131560173;
        public static final int import_text = 2131560174;
        /**
         * install_listen_layout, install_listen_text and install_pugin_text are consecutive,
         * 2131559592 to 2131559594.
         */
        public static final int install_listen_layout = 2131559592;
        public static final int install_listen_text = 2131559593;
        public static final int install_pugin_text = 2131559594;
        public static final int item_content = 2131558818;
        public static final int item_free = 2131558819;
        public static final int item_name = 2131559948;
        /**
         * The iyd_custom_ fields are iyd_custom_header 2131559597, iyd_head_relativelayout
         * 2131559598, iyd_custom_back_image_btn 2131559599 and iyd_custom_title 2131559600.
         */
        public static final int iyd_custom_back_image_btn = 2131559599;
        public static final int iyd_custom_header = 2131559597;
        public static final int iyd_custom_title = 2131559600;
        public static final int iyd_custom_webview_head = 2131559748;
        public static final int iyd_custom_webview_title = 2131559749;
        public static final int iyd_head_relativelayout = 2131559598;
        public static final int iyd_home_btn = 2131558867;
        public static final int iyd_pop_full_layout = 2131559630;
        public static final int iyd_webview_header = 2131559747;
        public static final int iydwebview_error_layout = 2131559763;
        public static final int iydwebview_head = 2131559766;
        public static final int iydwebview_title = 2131559767;
        /**
         * jump_back, jump_divider and jump_bottom_first are 2131559051 to 2131559053. jump_header
         * is 2131559047 and jump_title, from the static initializer, is 2131559049.
         */
        public static final int jump_back = 2131559051;
        public static final int jump_bottom_first = 2131559053;
        public static final int jump_divider = 2131559052;
        public static final int jump_header = 2131559047;
        /**
         * jump_progress is the first blank field in declaration order; it gets 2131559055 in the
         * static initializer. Being blank, it is not a compile-time constant, so it cannot be a
         * switch case label.
         */
        public static final int jump_progress;
        public static final int jump_title;
        /**
         * kuai is blank here and gets 2131559903 below, between speed_seebar (2131559902) and
         * listen_book_timer_layout (2131559904).
         */
        public static final int kuai;
        public static final int layout_album = 2131559185;
        public static final int layout_auto = 2131559189;
        public static final int layout_bg = 2131559211;
        public static final int layout_custom_bg = 2131559432;
        /**
         * The fifteen layout_custom_ fields are blank; the static initializer gives them the
         * consecutive values 2131559497 to 2131559511, in groups of minus, value, plus.
         */
        public static final int layout_custom_left_height;
        public static final int layout_custom_left_minus;
        public static final int layout_custom_left_plus;
        public static final int layout_custom_letter_minus;
        public static final int layout_custom_letter_plus;
        public static final int layout_custom_letter_space;
        public static final int layout_custom_line_height;
        public static final int layout_custom_line_minus;
        public static final int layout_custom_line_plus;
        public static final int layout_custom_paragraph_height;
        public static final int layout_custom_paragraph_minus;
        public static final int layout_custom_paragraph_plus;
        public static final int layout_custom_top_height;
        public static final int layout_custom_top_minus;
        public static final int layout_custom_top_plus;
        /**
         * layout_layout is blank and gets 2131559471 below, one under reader_menu_layout_blank
         * (2131559472) and two under layout_style (2131559473).
         */
        public static final int layout_layout;
        public static final int layout_style = 2131559473;
        /**
         * left and right are 2131558426 and 2131558427, inside the 32-value low run.
         * Drawable2.right is a separate id.
         */
        public static final int left = 2131558426;
        public static final int leftText = 2131559926;
        /**
         * light_bottom1 is 2131559514 and light_bottom2 is 2131559518; light_progress,
         * system_light and light_divider, set in the static initializer, take 2131559515 to
         * 2131559517.
         */
        public static final int light_bottom1 = 2131559514;
        public static final int light_bottom2 = 2131559518;
        public static final int light_divider = 2131559517;
        /**
         * light_layout is 2131559512, followed by reader_menu_light_blank (2131559513) and
         * light_bottom1 (2131559514).
         */
        public static final int light_layout = 2131559512;
        public static final int light_progress;
        /**
         * light_reader_mode is 2131559519, and menu_mode_check_box (2131559520, from the static
         * initializer) follows.
         */
        public static final int light_reader_mode = 2131559519;
        public static final int lin_search = 2131559622;
        public static final int line = 2131558559;
        public static final int linearlayout_note;
        public static final int lineation_lin;
        public static final int lineation_textview;
        /**
         * The listen_book_dialog_ ids number as root 2131559877, layout 2131559878, then
         * dialog_tittle 2131559879 and prompts_msg 2131559880, then cancel 2131559881 and retry
         * 2131559882.
         */
        public static final int listen_book_dialog_cancel = 2131559881;
        public static final int listen_book_dialog_layout = 2131559878;
        public static final int listen_book_dialog_retry = 2131559882;
        public static final int listen_book_dialog_root = 2131559877;
        public static final int listen_book_exit;
        /**
         * listen_book_exit_img and listen_book_exit_text are 2131559908 and 2131559909.
         * listen_book_exit itself is assigned 2131559907 below; Drawable2 has an unrelated
         * listen_book_exit.
         */
        public static final int listen_book_exit_img = 2131559908;
        public static final int listen_book_exit_text = 2131559909;
        public static final int listen_book_guide_exit = 2131559885;
        public static final int listen_book_icon;
        public static final int listen_book_info;
        /**
         * listen_book_setting_layout is 2131559892, next to listen_exit (2131559891) from the
         * static initializer and setting_tittle (2131559893).
         */
        public static final int listen_book_setting_layout = 2131559892;
        public static final int listen_book_timer_layout;
        public static final int listen_exit;
        public static final int listen_paly;
        public static final int ll_setting_autobuy_nobook;
        /**
         * loadingBgBottom is 2131559925. The loading dialog ids run loading_root_layout
         * 2131559921, container_layout 2131559922, loading_msg 2131559923, closeDialogButton
         * 2131559924, then leftText and rightText at 2131559926 and 2131559927.
         */
        public static final int loadingBgBottom = 2131559925;
        /**
         * loading_layout (2131559796) is unrelated to loading_root_layout (2131559921) and to
         * loading_text (2131559089, from the static initializer).
         */
        public static final int loading_layout = 2131559796;
        public static final int loading_msg = 2131559923;
        public static final int loading_root_layout = 2131559921;
        public static final int loading_text;
        public static final int lv_setting_auto_buy;
        public static final int main_menu_top;
        /**
         * male is 2131559753 and male_layout is 2131559752; male_list (2131559894) is a separate
         * list id.
         */
        public static final int male = 2131559753;
        public static final int male_layout = 2131559752;
        public static final int male_list = 2131559894;
        public static final int man;
        /**
         * manualOnly is 2131558419, inside the 32-value run; pullDownFromTop continues at
         * 2131558420.
         */
        public static final int manualOnly = 2131558419;
        public static final int margin = 2131558429;
        public static final int markListView;
        public static final int markList_root_view;
        /**
         * means_array is 2131560470 and means_part is 2131560469. symbol_part (2131560468), ceshi
         * (2131560467) and ch_en_iv (2131560466) lie just below.
         */
        public static final int means_array = 2131560470;
        public static final int means_part = 2131560469;
        public static final int menu_auto_exit;
        public static final int menu_auto_fast_text;
        public static final int menu_auto_layout;
        public static final int menu_auto_num_text;
        /**
         * menu_auto_option is 2131559491, between menu_auto_layout (2131559490) and
         * menu_auto_point (2131559492), both set in the static initializer.
         */
        public static final int menu_auto_option = 2131559491;
        public static final int menu_auto_point;
        public static final int menu_auto_slow_text;
        public static final int menu_auto_view;
        public static final int menu_bottom_first;
        public static final int menu_catalog;
        public static final int menu_comment1;
        public static final int menu_comment2;
        public static final int menu_full_search;
        public static final int menu_image_layout;
        public static final int menu_jump;
        public static final int menu_layout;
        public static final int menu_layout_bg_1;
        public static final int menu_layout_bg_2;
        public static final int menu_layout_bg_3;
        public static final int menu_layout_bg_4;
        public static final int menu_layout_bg_custom;
        public static final int menu_layout_custom_reset;
        public static final int menu_layout_font_custom;
        public static final int menu_layout_font_custom_dot;
        public static final int menu_layout_font_default;
        public static final int menu_layout_font_size;
        public static final int menu_layout_font_size_minus;
        public static final int menu_layout_font_size_plus;
        public static final int menu_layout_plan_1;
        public static final int menu_layout_plan_2;
        public static final int menu_layout_plan_3;
        public static final int menu_layout_plan_custom;
        public static final int menu_light;
        /**
         * menu_line is 2131559191 and menu_line2 is 2131559583, far apart. Drawable2.menu_line is
         * a separate id.
         */
        public static final int menu_line = 2131559191;
        public static final int menu_line2 = 2131559583;
        public static final int menu_mode_check_box;
        public static final int menu_more;
        public static final int menu_more_comment;
        public static final int menu_more_layout;
        /**
         * menu_more_option is 2131559494, between menu_more_layout (2131559493) and
         * menu_more_point (2131559495). Drawable2 has its own menu_more_option.
         */
        public static final int menu_more_option = 2131559494;
        public static final int menu_more_point;
        public static final int menu_more_share;
        /**
         * menu_text_layout is 2131559859, just before lineation_lin (2131559860) and
         * lineation_textview (2131559861) from the static initializer.
         */
        public static final int menu_text_layout = 2131559859;
        public static final int more_detail_footer;
        public static final int more_detail_header;
        public static final int more_detail_root;
        public static final int more_detail_status;
        public static final int more_layout;
        /**
         * move_top, move_bottom, move_left and move_right are 2131559200 to 2131559203, one past
         * cover_right (2131559199), so the numbers go top, bottom, left, right rather than
         * alphabetically.
         */
        public static final int move_bottom = 2131559201;
        public static final int move_left = 2131559202;
        public static final int move_right = 2131559203;
        public static final int move_top = 2131559200;
        /**
         * msgTextview (2131559214) sits between titleBodySpliteLine (2131559213) and
         * delete_book_button_layout (2131559215).
         */
        public static final int msgTextview = 2131559214;
        public static final int mulu_booknote;
        /**
         * myGrid is 2131559186, between layout_album (2131559185) and progressbar (2131559187).
         */
        public static final int myGrid = 2131559186;
        /**
         * never_tip_btn is 2131560387, followed by frame_close_layout (2131560388) and
         * vip_tip_close (2131560389).
         */
        public static final int never_tip_btn = 2131560387;
        public static final int no_data_layout;
        public static final int no_net;
        public static final int no_search_image_lin = 2131560151;
        /**
         * none is 2131558430, one under header in the 32-value run.
         */
        public static final int none = 2131558430;
        public static final int noteListView;
        public static final int noteList_root_view;
        public static final int note_add_time;
        /**
         * note_edit, note_share and note_delete are 2131560167 to 2131560169, right after
         * linearlayout_note (2131560166, set in the static initializer).
         */
        public static final int note_delete = 2131560169;
        /**
         * note_delete_layout (2131558779) and note_edit_layout (2131558777) sit far below
         * note_delete and note_edit in the 2131560xxx range.
         */
        public static final int note_delete_layout = 2131558779;
        public static final int note_edit = 2131560167;
        public static final int note_edit_edittext;
        public static final int note_edit_ensure;
        public static final int note_edit_layout = 2131558777;
        public static final int note_empty_layout = 2131559229;
        public static final int note_import_local_btn;
        public static final int note_import_local_cancel_btn;
        public static final int note_import_local_ok_btn;
        public static final int note_import_other_btn;
        public static final int note_lin;
        public static final int note_line;
        public static final int note_line_blue;
        public static final int note_line_blue_layout;
        public static final int note_line_color;
        public static final int note_line_green;
        public static final int note_line_green_layout;
        public static final int note_line_orange;
        public static final int note_line_orange_layout;
        public static final int note_line_purple;
        public static final int note_line_purple_layout;
        public static final int note_sel_layout;
        public static final int note_sel_root_layout;
        public static final int note_share = 2131560168;
        public static final int note_textview;
        public static final int note_top_back;
        public static final int notemenu_rl;
        /**
         * notify_text, notify_percent, notify_progress and notify_control are consecutive,
         * 2131559279 to 2131559282.
         */
        public static final int notify_control = 2131559282;
        public static final int notify_percent = 2131559280;
        public static final int notify_progress = 2131559281;
        public static final int notify_text = 2131559279;
        /**
         * onDown, onLongPress and onMove are 2131558414 to 2131558416, between flingRemove
         * (2131558413) and both (2131558417).
         */
        public static final int onDown = 2131558414;
        public static final int onLongPress = 2131558415;
        public static final int onMove = 2131558416;
        public static final int open_member_icon = 2131559960;
        /**
         * original_frameLayout and original_green_oval are 2131559750 and 2131559751, just below
         * male_layout (2131559752).
         */
        public static final int original_frameLayout = 2131559750;
        public static final int original_green_oval = 2131559751;
        public static final int page_curl;
        public static final int page_left_right;
        public static final int page_no;
        public static final int page_num;
        public static final int page_slide;
        public static final int page_up_down;
        public static final int page_up_down_point;
        /**
         * pay_confirm_1 and pay_confirm_2 are 2131558408 and 2131558409, inside the 32-value low
         * run.
         */
        public static final int pay_confirm_1 = 2131558408;
        public static final int pay_confirm_2 = 2131558409;
        public static final int picker_bg_color;
        public static final int picker_font_color;
        public static final int picker_layout = 2131559559;
        public static final int picker_reset;
        public static final int picker_view;
        /**
         * The push popup ids alternate with pop ones: push_layout 2131559631, pop_close_btn
         * 2131559632, push_text_layout 2131559633, pop_content 2131559634, pop_btn_tv 2131559635,
         * then pushIconImageView, pushTitleTextView and pushContentView at 2131559636 to
         * 2131559638.
         */
        public static final int pop_btn_tv = 2131559635;
        public static final int pop_close_btn = 2131559632;
        /**
         * The pop_confirm_ ids number as titel_layout 2131560345, title 2131560346, content
         * 2131560347, cancel button 2131560348 and ensure button 2131560349, just above top_view
         * (2131560344).
         */
        public static final int pop_confirm_cancel_btn = 2131560348;
        public static final int pop_confirm_content = 2131560347;
        public static final int pop_confirm_ensure_btn = 2131560349;
        public static final int pop_confirm_titel_layout = 2131560345;
        public static final int pop_confirm_title = 2131560346;
        public static final int pop_content = 2131559634;
        public static final int privileges_logo = 2131559962;
        public static final int pro_loading = 2131558878;
        public static final int progress;
        public static final int progressbar = 2131559187;
        public static final int prompts_msg = 2131559880;
        /**
         * pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom are 2131558420 to
         * 2131558423.
         */
        public static final int pullDownFromTop = 2131558420;
        public static final int pullFromEnd = 2131558421;
        public static final int pullFromStart = 2131558422;
        public static final int pullUpFromBottom = 2131558423;
        public static final int pull_refresh_scrollview;
        /**
         * pull_to_refresh_image and pull_to_refresh_progress are 2131560350 and 2131560351.
         * pull_to_refresh_text gets 2131560352 in the static initializer, then fl_inner and
         * pull_to_refresh_sub_text follow.
         */
        public static final int pull_to_refresh_image = 2131560350;
        public static final int pull_to_refresh_progress = 2131560351;
        public static final int pull_to_refresh_sub_text = 2131560354;
        public static final int pull_to_refresh_text;
        public static final int pulltowebview = 2131559760;
        public static final int pushContentView = 2131559638;
        public static final int pushIconImageView = 2131559636;
        public static final int pushTitleTextView = 2131559637;
        public static final int push_layout = 2131559631;
        public static final int push_text_layout = 2131559633;
        /**
         * readOverlayBg (2131560409) is unrelated to read_btn_layout (2131560473) and read_btn
         * (2131560474).
         */
        public static final int readOverlayBg = 2131560409;
        public static final int read_btn = 2131560474;
        public static final int read_btn_layout = 2131560473;
        /**
         * reader_bg_color is 2131559434, inside the custom_bg range. Drawable2.reader_bg and
         * Color2.iyd_reader_bg_ fields are separate ids.
         */
        public static final int reader_bg_color = 2131559434;
        public static final int reader_menu_blank;
        public static final int reader_menu_jump_blank;
        public static final int reader_menu_layout_blank;
        public static final int reader_menu_light_blank;
        public static final int reader_menu_mode_box;
        public static final int reader_order;
        public static final int reader_order_img;
        /**
         * reader_order_relativelayout is 2131558815; reader_order and reader_order_img take
         * 2131558816 and 2131558817 below, followed by item_content and item_free.
         */
        public static final int reader_order_relativelayout = 2131558815;
        public static final int reader_page_bookmark_mark;
        public static final int refresh = 2131559249;
        public static final int right = 2131558427;
        public static final int rightText = 2131559927;
        public static final int root_layout = 2131558492;
        public static final int rotate = 2131558425;
        public static final int screen_horizontal;
        public static final int screen_vertical;
        public static final int scrollview = 2131558410;
        /**
         * sdcard_content and sdcard_exit are adjacent, 2131560460 and 2131560461.
         */
        public static final int sdcard_content = 2131560460;
        public static final int sdcard_exit = 2131560461;
        public static final int search_btn;
        /**
         * The search_ popup ids number as lin_search 2131559622, search_et 2131559623,
         * search_close 2131559624, search_ib 2131559625, flow_search 2131559626, search_history_rl
         * 2131559627, search_delete_history 2131559628 and search_history_list 2131559629.
         */
        public static final int search_close = 2131559624;
        public static final int search_delete_history = 2131559628;
        public static final int search_et = 2131559623;
        public static final int search_history_list = 2131559629;
        public static final int search_history_rl = 2131559627;
        public static final int search_ib = 2131559625;
        /**
         * search_means (2131560464) sits in a block from history_name (2131560462) to means_array
         * (2131560470) together with search_result_scroll, translate, ch_en_iv, ceshi and
         * symbol_part.
         */
        public static final int search_means = 2131560464;
        public static final int search_result_scroll = 2131560463;
        public static final int search_text = 2131559756;
        public static final int searchresult_next;
        public static final int searchresult_pre;
        public static final int searchresult_search;
        /**
         * second_menu_gridview is 2131559757, next to search_text (2131559756) and video_layout
         * (2131559758).
         */
        public static final int second_menu_gridview = 2131559757;
        public static final int selected;
        public static final int selected_view = 2131558411;
        public static final int send_error;
        public static final int send_error_cancel;
        public static final int send_error_ok;
        /**
         * server_book and server_book_search_img are 2131560477 and 2131560478, followed by
         * txtItem at 2131560479 and emty_view at 2131560480.
         */
        public static final int server_book = 2131560477;
        public static final int server_book_search_img = 2131560478;
        public static final int setting_tittle = 2131559893;
        /**
         * The share_ card ids are consecutive from share_userName (2131560181) to share_icon
         * (2131560192), in the order userName, userName2, time, img, type, bookName, author, line,
         * chapter, content, note, icon.
         */
        public static final int share_author = 2131560187;
        public static final int share_bookName = 2131560186;
        public static final int share_chapter = 2131560189;
        public static final int share_content = 2131560190;
        public static final int share_icon = 2131560192;
        public static final int share_img = 2131560184;
        public static final int share_layout = 2131558823;
        public static final int share_lin;
        public static final int share_line = 2131560188;
        public static final int share_line_divider;
        public static final int share_note = 2131560191;
        public static final int share_pop_edit = 2131559223;
        public static final int share_textview;
        public static final int share_time = 2131560183;
        public static final int share_tv = 2131559224;
        public static final int share_type = 2131560185;
        public static final int share_userName = 2131560181;
        public static final int share_userName2 = 2131560182;
        /**
         * shelf_book_cover and shelf_book_name are 2131560471 and 2131560472.
         */
        public static final int shelf_book_cover = 2131560471;
        public static final int shelf_book_name = 2131560472;
        /**
         * shelf_dialog_title, shelf_tips_content, shelf_dialog_check_layout and
         * shelf_dialog_check_text are consecutive, 2131560312 to 2131560315.
         */
        public static final int shelf_dialog_check_layout = 2131560314;
        public static final int shelf_dialog_check_text = 2131560315;
        public static final int shelf_dialog_title = 2131560312;
        public static final int shelf_tips_content = 2131560313;
        public static final int simple_item_text_view = 2131559585;
        public static final int speed_seebar;
        public static final int symbol_part = 2131560468;
        public static final int system_light;
        /**
         * tabDescription is 2131559876 and tabName is 2131559875; tab_name (2131560481) and
         * tab_line (2131560482) are different ids.
         */
        public static final int tabDescription = 2131559876;
        public static final int tabName = 2131559875;
        public static final int tab_bookmark;
        public static final int tab_bookmark_line;
        public static final int tab_catalog;
        public static final int tab_catalog_line;
        /**
         * tab_group is 2131559035. tab_catalog and tab_bookmark from the static initializer follow
         * at 2131559036 and 2131559037.
         */
        public static final int tab_group = 2131559035;
        public static final int tab_line = 2131560482;
        public static final int tab_name = 2131560481;
        public static final int tab_note;
        public static final int tab_note_line;
        /**
         * text is 2131558436, just past the low run; text1 and text2 are 2131560376 and
         * 2131560377.
         */
        public static final int text = 2131558436;
        public static final int text1 = 2131560376;
        public static final int text2 = 2131560377;
        public static final int textView = 2131559553;
        public static final int textView_again = 2131559765;
        public static final int text_listen_book_timer;
        /**
         * textview01 is 2131559563 and textview02 is 2131559566. framelayout01 (2131559562),
         * imagebutton_01 (2131559564) and framelayout02 (2131559565) lie around them.
         */
        public static final int textview01 = 2131559563;
        public static final int textview02 = 2131559566;
        public static final int textviewForTips = 2131559561;
        /**
         * The timer_ fields are blank; below they get 2131559911 (fifteen) to 2131559916 (one
         * hundred and twenty) in order of duration, not name, after timer_setting_layout at
         * 2131559910.
         */
        public static final int timer_fifteen_minute;
        public static final int timer_forty_five_minute;
        public static final int timer_ninety_minute;
        public static final int timer_one_hundred_and_twenty_minute;
        public static final int timer_setting_layout;
        public static final int timer_sixty_minute;
        public static final int timer_thirty_minute;
        /**
         * tips_content, toast_message and ensure_btn are 2131560609, 2131560608 and 2131560610.
         */
        public static final int tips_content = 2131560609;
        public static final int title;
        public static final int titleBodySpliteLine = 2131559213;
        public static final int titleTextview = 2131559212;
        public static final int title_layout;
        public static final int title_text_view = 2131559336;
        public static final int title_textview = 2131558483;
        public static final int toast_message = 2131560608;
        public static final int top_layout;
        /**
         * top_view is 2131560344, one under pop_confirm_titel_layout (2131560345).
         */
        public static final int top_view = 2131560344;
        public static final int translate = 2131560465;
        public static final int tv_str = 2131559961;
        public static final int tv_title;
        /**
         * txtItem is 2131560479, between server_book_search_img (2131560478) and emty_view
         * (2131560480).
         */
        public static final int txtItem = 2131560479;
        public static final int video_layout = 2131559758;
        public static final int view1 = 2131559222;
        public static final int view2 = 2131559225;
        public static final int vip_gift_layout = 2131560384;
        public static final int vip_gift_tip_tv = 2131560386;
        public static final int vip_gift_title_tv = 2131560385;
        public static final int vip_tip_close = 2131560389;
        public static final int volume_sound;
        public static final int volume_turn;
        public static final int waiceng = 2131559858;
        /**
         * webview is 2131559126 and webview_root_layout is 2131559759. pulltowebview (2131559760),
         * webview_loading (2131559761) and webview_progress (2131559762) follow.
         * Drawable2.webview_loading is a separate id.
         */
        public static final int webview = 2131559126;
        public static final int webview_loading = 2131559761;
        public static final int webview_progress = 2131559762;
        public static final int webview_root_layout = 2131559759;
        /**
         * whole_book_dl_icon and whole_book_dltv_str are adjacent, 2131560919 and 2131560920.
         */
        public static final int whole_book_dl_icon = 2131560919;
        public static final int whole_book_dltv_str = 2131560920;
        /**
         * word_cidian is the last blank field in declaration order. Its value, 2131559125, sits
         * between no_net (2131559124) and webview (2131559126).
         */
        public static final int word_cidian;
        public static final int wps_plugin_downloa_cancel = 2131560935;
        public static final int wps_plugin_downloa_confirm = 2131560936;


        // Assigns the view ids whose fields are declared elsewhere in this class.
        static {
            // jump_progress is 2131559055, between button_pre_chapter (2131559054) and
            // button_next_chapter (2131559056).
            jump_progress = 2131559055;
            // jump_title is 2131559049. page_num (2131559050) and the jump_back group continue
            // from there.
            jump_title = 2131559049;
            // kuai takes the value one above speed_seebar's 2131559902, assigned a few lines
            // further down.
            kuai = 2131559903;
            layout_custom_left_height = 2131559510;
            layout_custom_left_minus = 2131559509;
            layout_custom_left_plus = 2131559511;
            // letter_minus, letter_space and letter_plus are 2131559497, 2131559498 and
            // 2131559499, so the value field always sits one above its minus button and one below
            // its plus button.
            layout_custom_letter_minus = 2131559497;
            layout_custom_letter_plus = 2131559499;
            layout_custom_letter_space = 2131559498;
            // line_minus is 2131559500, line_height 2131559501 and line_plus 2131559502, following
            // the same minus, value, plus pattern.
            layout_custom_line_height = 2131559501;
            layout_custom_line_minus = 2131559500;
            layout_custom_line_plus = 2131559502;
            // paragraph_minus is 2131559503, paragraph_height 2131559504 and paragraph_plus
            // 2131559505.
            layout_custom_paragraph_height = 2131559504;
            layout_custom_paragraph_minus = 2131559503;
            layout_custom_paragraph_plus = 2131559505;
            // top_minus is 2131559506, top_height 2131559507 and top_plus 2131559508; the left
            // triple then continues at 2131559509.
            layout_custom_top_height = 2131559507;
            layout_custom_top_minus = 2131559506;
            layout_custom_top_plus = 2131559508;
            // layout_layout is 2131559471, between reader_menu_jump_blank (2131559470) and
            // reader_menu_layout_blank (2131559472).
            layout_layout = 2131559471;
            // light_progress is 2131559515, and system_light takes 2131559516 further down.
            light_progress = 2131559515;
            // linearlayout_note is 2131560166, one above note_line_color (2131560165) and one
            // below note_edit (2131560167).
            linearlayout_note = 2131560166;
            // lineation_lin and lineation_textview are 2131559860 and 2131559861. They are
            // followed by copy_lin, copy_textview, note_textview, share_lin, cidian_lin,
            // ciba_textview, delete_lin, delete_textview and cidian, up to 2131559870.
            lineation_lin = 2131559860;
            lineation_textview = 2131559861;
            // listen_book_exit is 2131559907, with listen_book_exit_img and listen_book_exit_text
            // at 2131559908 and 2131559909.
            listen_book_exit = 2131559907;
            // listen_book_icon (2131559886), book_info (2131559887) and listen_book_info
            // (2131559888) are consecutive, followed by btn_layout (2131559889).
            listen_book_icon = 2131559886;
            listen_book_info = 2131559888;
            // listen_book_timer_layout is 2131559904, then btn_listen_book_timer 2131559905 and
            // text_listen_book_timer 2131559906.
            listen_book_timer_layout = 2131559904;
            // listen_exit (2131559891) is one above listen_paly (2131559890), the reverse of their
            // order in this block.
            listen_exit = 2131559891;
            listen_paly = 2131559890;
            // ll_setting_autobuy_nobook and lv_setting_auto_buy are 2131558991 and 2131558992,
            // just above btn_buy_back (2131558990).
            ll_setting_autobuy_nobook = 2131558991;
            // loading_text is 2131559089, unrelated to the loading dialog ids in the 2131559921
            // range.
            loading_text = 2131559089;
            lv_setting_auto_buy = 2131558992;
            // main_menu_top is 2131559084. menu_bottom_first (2131559077), reader_menu_mode_box
            // (2131559078), menu_catalog (2131559079), menu_light (2131559080), menu_jump
            // (2131559082) and menu_more (2131559083) are just below; 2131559081 is unassigned.
            main_menu_top = 2131559084;
            man = 2131559901;
            // markList_root_view is 2131559951 and markListView is 2131559953; add_bookmark_layout
            // (2131559952) lies between them.
            markListView = 2131559953;
            markList_root_view = 2131559951;
            // The menu_auto_ view parts number as view 2131559404, slow text 2131559405, num text
            // 2131559406, fast text 2131559407 and exit 2131559408.
            menu_auto_exit = 2131559408;
            menu_auto_fast_text = 2131559407;
            menu_auto_layout = 2131559490;
            menu_auto_num_text = 2131559406;
            menu_auto_point = 2131559492;
            menu_auto_slow_text = 2131559405;
            menu_auto_view = 2131559404;
            // menu_bottom_first is 2131559077, the lowest of the menu bar ids assigned here.
            menu_bottom_first = 2131559077;
            menu_catalog = 2131559079;
            // menu_comment1 is 2131560400 and menu_comment2 is 2131560404. Each heads a group of
            // four: comment image, name, then content_view or comment_text2.
            menu_comment1 = 2131560400;
            menu_comment2 = 2131560404;
            menu_full_search = 2131559527;
            menu_image_layout = 2131559849;
            menu_jump = 2131559082;
            // menu_layout is 2131560071, far from the other menu_layout_ fields, which lie between
            // 2131559474 and 2131559496.
            menu_layout = 2131560071;
            // menu_layout_bg_1 to menu_layout_bg_4 are consecutive, 2131559485 to 2131559488, with
            // menu_layout_bg_custom at 2131559489. Drawable2 declares menu_layout_bg_1 to _4 under
            // the same names with unrelated numbers.
            menu_layout_bg_1 = 2131559485;
            menu_layout_bg_2 = 2131559486;
            menu_layout_bg_3 = 2131559487;
            menu_layout_bg_4 = 2131559488;
            menu_layout_bg_custom = 2131559489;
            // menu_layout_custom_reset is 2131559496, one below layout_custom_letter_minus
            // (2131559497).
            menu_layout_custom_reset = 2131559496;
            // menu_layout_font_default is 2131559478, then font_custom at 2131559479 and
            // font_custom_dot at 2131559480.
            menu_layout_font_custom = 2131559479;
            menu_layout_font_custom_dot = 2131559480;
            menu_layout_font_default = 2131559478;
            // menu_layout_font_size is 2131559475, between size_minus (2131559474) and size_plus
            // (2131559476), the same minus, value, plus pattern as the layout_custom_ triples.
            menu_layout_font_size = 2131559475;
            menu_layout_font_size_minus = 2131559474;
            menu_layout_font_size_plus = 2131559476;
            // menu_layout_plan_1 to menu_layout_plan_3 are consecutive, 2131559481 to 2131559483,
            // followed by menu_layout_plan_custom at 2131559484.
            menu_layout_plan_1 = 2131559481;
            menu_layout_plan_2 = 2131559482;
            menu_layout_plan_3 = 2131559483;
            menu_layout_plan_custom = 2131559484;
            menu_light = 2131559080;
            // menu_mode_check_box is 2131559520, one above light_reader_mode (2131559519);
            // reader_menu_mode_box (2131559078) is a different id.
            menu_mode_check_box = 2131559520;
            menu_more = 2131559083;
            // menu_more_comment is 2131559526, with menu_full_search (2131559527),
            // share_line_divider (2131559528) and menu_more_share (2131559529) following in
            // number.
            menu_more_comment = 2131559526;
            menu_more_layout = 2131559493;
            menu_more_point = 2131559495;
            menu_more_share = 2131559529;
            // more_detail_header, more_detail_footer and more_detail_status are 2131559547 to
            // 2131559549, with full_screen_mode_layout and full_screen_mode at 2131559550 and
            // 2131559551.
            more_detail_footer = 2131559548;
            more_detail_header = 2131559547;
            // more_detail_root is 2131559531, one above send_error (2131559530), and
            // page_left_right begins at 2131559532.
            more_detail_root = 2131559531;
            more_detail_status = 2131559549;
            // more_layout is 2131559525, one below menu_more_comment (2131559526).
            more_layout = 2131559525;
            mulu_booknote = 2131560415;
            // no_data_layout is 2131558870, above search_btn (2131558868), which is also set here.
            no_data_layout = 2131558870;
            // no_net is 2131559124. Drawable2.no_net is a separate drawable id.
            no_net = 2131559124;
            // noteList_root_view and noteListView are 2131560170 and 2131560171, followed by
            // note_line at 2131560172.
            noteListView = 2131560171;
            noteList_root_view = 2131560170;
            // note_add_time is 2131558771, well below the other note_ view ids assigned here.
            note_add_time = 2131558771;
            note_edit_edittext = 2131558865;
            note_edit_ensure = 2131558486;
            // note_import_local_btn and note_import_other_btn are 2131560161 and 2131560162.
            // note_import_local_cancel_btn and ok_btn are 2131559589 and 2131559590, in a separate
            // range.
            note_import_local_btn = 2131560161;
            note_import_local_cancel_btn = 2131559589;
            note_import_local_ok_btn = 2131559590;
            note_import_other_btn = 2131560162;
            note_lin = 2131558775;
            note_line = 2131560172;
            // The note_line_ colour ids number as orange_layout 2131559850, orange 2131559851,
            // green_layout 2131559852, green 2131559853, blue_layout 2131559854, blue 2131559855,
            // purple_layout 2131559856 and purple 2131559857, so each layout is one below its
            // swatch.
            note_line_blue = 2131559855;
            note_line_blue_layout = 2131559854;
            note_line_color = 2131560165;
            note_line_green = 2131559853;
            note_line_green_layout = 2131559852;
            note_line_orange = 2131559851;
            note_line_orange_layout = 2131559850;
            note_line_purple = 2131559857;
            note_line_purple_layout = 2131559856;
            // note_sel_root_layout (2131560159) is one below note_sel_layout (2131560160).
            note_sel_layout = 2131560160;
            note_sel_root_layout = 2131560159;
            note_textview = 2131559864;
            // note_top_back is 2131558484, between title_textview (2131558483) and
            // note_edit_ensure (2131558486). Drawable2.note_top_back is a separate drawable id.
            note_top_back = 2131558484;
            // notemenu_rl is 2131559848 and menu_image_layout is 2131559849, just before the
            // note_line_ colour ids.
            notemenu_rl = 2131559848;
            // The page-turn ids number as left_right 2131559532, up_down 2131559533, up_down_point
            // 2131559534, curl 2131559535, slide 2131559536 and no 2131559537. screen_vertical,
            // screen_horizontal, volume_turn and volume_sound follow up to 2131559541.
            page_curl = 2131559535;
            page_left_right = 2131559532;
            page_no = 2131559537;
            // page_num is 2131559050, between jump_title (2131559049) and jump_back (2131559051),
            // not near the page-turn ids.
            page_num = 2131559050;
            page_slide = 2131559536;
            page_up_down = 2131559533;
            page_up_down_point = 2131559534;
            // picker_bg_color is 2131559570 and picker_font_color is 2131559569; picker_view
            // (2131559571) and picker_reset (2131559572) follow.
            picker_bg_color = 2131559570;
            picker_font_color = 2131559569;
            picker_reset = 2131559572;
            picker_view = 2131559571;
            // progress is 2131559567, just below button_rouhua (2131559568) and above textview02
            // (2131559566).
            progress = 2131559567;
            // pull_refresh_scrollview is 2131560394, directly after guide_layout_up_old
            // (2131560393).
            pull_refresh_scrollview = 2131560394;
            pull_to_refresh_text = 2131560352;
            // reader_menu_blank is 2131560414. The other reader_menu_*_blank ids are far lower:
            // jump 2131559470, layout 2131559472, light 2131559513.
            reader_menu_blank = 2131560414;
            reader_menu_jump_blank = 2131559470;
            reader_menu_layout_blank = 2131559472;
            reader_menu_light_blank = 2131559513;
            reader_menu_mode_box = 2131559078;
            // reader_order and reader_order_img are 2131558816 and 2131558817. item_content,
            // item_free, catalog_close, title, chapter_list and share_layout continue to
            // 2131558823.
            reader_order = 2131558816;
            reader_order_img = 2131558817;
            // reader_page_bookmark_mark is 2131560408, one below readOverlayBg (2131560409).
            reader_page_bookmark_mark = 2131560408;
            // screen_horizontal is 2131559539 and screen_vertical is 2131559538.
            screen_horizontal = 2131559539;
            screen_vertical = 2131559538;
            // search_btn is 2131558868, between iyd_home_btn (2131558867) and no_data_layout
            // (2131558870).
            search_btn = 2131558868;
            // searchresult_search, searchresult_pre and searchresult_next are 2131559573 to
            // 2131559575, in that order. Drawable2 declares drawables under the same three names.
            searchresult_next = 2131559575;
            searchresult_pre = 2131559574;
            searchresult_search = 2131559573;
            // selected is 2131559402, after btn_download (2131559400) and btn_progress
            // (2131559401); selected_view (2131558411) is a different id.
            selected = 2131559402;
            // send_error is 2131559530, while send_error_cancel and send_error_ok are 2131559557
            // and 2131559558, after error_text_tittle and error_text_other.
            send_error = 2131559530;
            send_error_cancel = 2131559557;
            send_error_ok = 2131559558;
            // share_lin is 2131559865, share_line_divider is 2131559528 and share_textview is
            // 2131559322; the share_ card ids are in the 2131560181 range instead.
            share_lin = 2131559865;
            share_line_divider = 2131559528;
            share_textview = 2131559322;
            // speed_seebar is 2131559902, just below kuai (2131559903).
            speed_seebar = 2131559902;
            system_light = 2131559516;
            // tab_bookmark is 2131559037 and tab_catalog is 2131559036, while their _line ids are
            // 2131559095 and 2131559094. tab_note (2131559096) and tab_note_line (2131559097) then
            // come before catalog_viewPager (2131559098).
            tab_bookmark = 2131559037;
            tab_bookmark_line = 2131559095;
            tab_catalog = 2131559036;
            tab_catalog_line = 2131559094;
            tab_note = 2131559096;
            tab_note_line = 2131559097;
            text_listen_book_timer = 2131559906;
            // The timer_ assignments follow duration order: fifteen 2131559911, thirty 2131559912,
            // forty_five 2131559913, sixty 2131559914, ninety 2131559915, one hundred and twenty
            // 2131559916, then close_timer at 2131559917.
            timer_fifteen_minute = 2131559911;
            timer_forty_five_minute = 2131559913;
            timer_ninety_minute = 2131559915;
            timer_one_hundred_and_twenty_minute = 2131559916;
            // timer_setting_layout is 2131559910, one below timer_fifteen_minute.
            timer_setting_layout = 2131559910;
            timer_sixty_minute = 2131559914;
            timer_thirty_minute = 2131559912;
            // title is 2131558821, between catalog_close (2131558820) and chapter_list
            // (2131558822).
            title = 2131558821;
            // title_layout is 2131558482, one below title_textview (2131558483).
            title_layout = 2131558482;
            // top_layout is 2131559591, one below install_listen_layout (2131559592).
            top_layout = 2131559591;
            // tv_title is 2131559018, the only id assigned here in that range.
            tv_title = 2131559018;
            // volume_sound is 2131559541 and volume_turn is 2131559540, so the sound id is the
            // higher one; bg_light_bt0 follows at 2131559542.
            volume_sound = 2131559541;
            volume_turn = 2131559540;
            // word_cidian is the last assignment. Every blank field above must have exactly one
            // assignment in this block, or the class will not compile.
            word_cidian = 2131559125;
        }
    }

    /**
     * Values are written in three forms: decimal initializers, hexadecimal initializers, and blank
     * fields set in the static initializer at the end. The notation does not change the number:
     * 0x7f02011a is 2130837786, one above commen_btn_down's 2130837785. aaa, at 2130837505, is the
     * lowest value in this class.
     */
    public static final class Drawable2 {
        /**
         * aaa is 2130837505, the lowest value here, and actionbar_back follows at 2130837506.
         */
        public static final int aaa = 2130837505;
        public static final int actionbar_back = 2130837506;
        public static final int actionbar_mzread = 2130837509;
        public static final int ad_tuia = 2130837510;
        public static final int add_book_cover_grid = 2130837513;
        /**
         * add_classification_down and add_classification_up are adjacent, 2130837523 and
         * 2130837524.
         */
        public static final int add_classification_down = 2130837523;
        public static final int add_classification_up = 2130837524;
        public static final int address = 2130837527;
        public static final int app_default_logo = 2130837566;
        public static final int app_icon = 2130837567;
        public static final int autosearch_listbg_down = 2130837568;
        public static final int autosearch_listbg_up = 2130837569;
        public static final int back = 2130837571;
        public static final int baidu_disk = 2130837573;
        public static final int baidu_search = 2130837574;
        public static final int bg_file_import = 2130837576;
        public static final int bg_grid_menu_item = 2130837577;
        public static final int blue_corner = 2130837581;
        /**
         * book_bg_down and book_bg_up are adjacent, 2130837582 and 2130837583.
         */
        public static final int book_bg_down = 2130837582;
        public static final int book_bg_up = 2130837583;
        /**
         * The four book_grid_item_ fields are consecutive, 2130837599 to 2130837602.
         */
        public static final int book_grid_item_member = 2130837599;
        public static final int book_grid_item_selection = 2130837600;
        public static final int book_grid_item_single = 2130837601;
        public static final int book_grid_item_third_party_logo = 2130837602;
        public static final int book_list_update_bg = 2130837606;
        public static final int book_mark = 2130837607;
        public static final int bookcity_tujian_list_bg = 2130837615;
        public static final int booklist_edit_img = 2130837617;
        public static final int booklit_more = 2130837618;
        public static final int bookmark_head_bg = 2130837619;
        public static final int booknote_top_back = 2130837681;
        /**
         * bookshelf_navigation_focused and bookshelf_navigation_pressed are 2130837688 and
         * 2130837689, with bookshelf_progress_oval at 2130837690.
         */
        public static final int bookshelf_navigation_focused = 2130837688;
        public static final int bookshelf_navigation_pressed = 2130837689;
        public static final int bookshelf_progress_oval = 2130837690;
        /**
         * bookshelf_search_down, bookshelf_search_select and bookshelf_search_up are consecutive,
         * 2130837694 to 2130837696.
         */
        public static final int bookshelf_search_down = 2130837694;
        public static final int bookshelf_search_select = 2130837695;
        public static final int bookshelf_search_up = 2130837696;
        public static final int bookshelf_software_set_arrow = 2130837698;
        public static final int bookview_comment_input = 2130837699;
        public static final int bottle = 2130837700;
        public static final int bottom_bg = 2130837705;
        public static final int bottom_close_bg = 2130837706;
        public static final int bottom_close_up = 2130837707;
        public static final int bottom_layout_bg = 2130837708;
        /**
         * btn_back is 2130837709 here. Id.btn_back is the view id 2131559458, and the two cannot
         * stand in for each other.
         */
        public static final int btn_back = 2130837709;
        public static final int btn_base_background = 2130837710;
        public static final int btn_base_background_opposite = 2130837711;
        public static final int btn_close_up = 2130837712;
        /**
         * btn_download is 2130837713; Id.btn_download is 2131559400. btn_text_color (2130837715)
         * also differs from Color2.btn_text_color (2131492926).
         */
        public static final int btn_download = 2130837713;
        public static final int btn_text_color = 2130837715;
        /**
         * button_down and button_up are adjacent, 2130837718 and 2130837719.
         */
        public static final int button_down = 2130837718;
        public static final int button_up = 2130837719;
        public static final int buy_button_area = 2130837720;
        public static final int call = 2130837721;
        public static final int card_background_default = 2130837724;
        /**
         * card_bg_mid_down and card_bg_mid_up are 2130837725 and 2130837726, and card_bg_up_up
         * follows at 2130837727.
         */
        public static final int card_bg_mid_down = 2130837725;
        public static final int card_bg_mid_up = 2130837726;
        public static final int card_bg_up_up = 2130837727;
        public static final int cartoon_catachapterlist_download = 2130837729;
        public static final int catalog_indicator = 2130837746;
        public static final int catalogactivity_dark_back = 2130837747;
        public static final int catalogue_close_icon = 2130837748;
        public static final int chaoren = 2130837750;
        public static final int chapter_download_btn_bg = 2130837751;
        public static final int chapter_list_item_bg = 2130837752;
        /**
         * The four checkbox_another_ fields are consecutive, 2130837756 to 2130837759, and the
         * checkbox_ fields continue without a gap to checkbox_sel at 2130837764.
         */
        public static final int checkbox_another_normal = 2130837756;
        public static final int checkbox_another_normal_focused = 2130837757;
        public static final int checkbox_another_pressed = 2130837758;
        public static final int checkbox_another_pressed_focused = 2130837759;
        public static final int checkbox_green_select = 2130837760;
        public static final int checkbox_normal = 2130837761;
        public static final int checkbox_nosel = 2130837762;
        public static final int checkbox_pressed = 2130837763;
        public static final int checkbox_sel = 2130837764;
        /**
         * cidian_backgroun_1 is 2130837767. The blank cidian_backgroun_2 and cidian_background get
         * 2130837768 and 2130837769 in the static initializer, and cidian_ch continues at
         * 2130837770.
         */
        public static final int cidian_backgroun_1 = 2130837767;
        /**
         * cidian_backgroun_2 is blank here and set to 2130837768 at the end of the class. Being
         * blank, it is not a compile-time constant and cannot be a switch case label.
         */
        public static final int cidian_backgroun_2;
        public static final int cidian_background;
        public static final int cidian_ch = 2130837770;
        public static final int cidian_en = 2130837771;
        public static final int class_book_class_tag_check_box = 2130837772;
        public static final int class_ok_iv_bg = 2130837773;
        public static final int cm_recomment_close = 2130837774;
        /**
         * colorpicker400, colorpicker_bg_select and colorpicker_font_select are blank; the static
         * initializer gives them 2130837777 to 2130837779, just above cm_recomment_close
         * (2130837774).
         */
        public static final int colorpicker400;
        public static final int colorpicker_bg_select;
        public static final int colorpicker_font_select;
        public static final int com_sina_weibo_sdk_button_blue = 2130837780;
        public static final int com_sina_weibo_sdk_button_grey = 2130837781;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837782;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837783;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837784;
        public static final int commen_btn_down = 2130837785;

        // Drawable resource id constants, from commen_btn_yellow_down through recharge_detail_up.
        public static final int commen_btn_yellow_down  = 0x7f02011a;

        /**
         * 0x7f02011b is 2130837787, one above commen_btn_yellow_down.
         */
        public static final int commen_btn_yellow_up  = 0x7f02011b;

        /**
         * comment_0 and comment_99 are 0x7f02011c and 0x7f02011d, adjacent; the comment_ fields
         * run to comment_star_up at 0x7f020121.
         */
        public static final int comment_0  = 0x7f02011c;

        public static final int comment_99  = 0x7f02011d;

        public static final int comment_chechk_box  = 0x7f02011e;

        public static final int comment_default  = 0x7f02011f;

        public static final int comment_star_down  = 0x7f020120;

        public static final int comment_star_up  = 0x7f020121;

        /**
         * common_bg_shadow through common_btn_yellow_sel are consecutive, 0x7f020122 to
         * 0x7f020128, and common_loading follows at 0x7f020129.
         */
        public static final int common_bg_shadow  = 0x7f020122;

        public static final int common_btn_backgroud_sel  = 0x7f020123;

        public static final int common_btn_up  = 0x7f020124;

        public static final int common_btn_white_down  = 0x7f020125;

        public static final int common_btn_white_sel  = 0x7f020126;

        public static final int common_btn_white_up  = 0x7f020127;

        public static final int common_btn_yellow_sel  = 0x7f020128;

        /**
         * common_loading is 0x7f020129, but content_corner jumps to 0x7f02012d, so 0x7f02012a to
         * 0x7f02012c are unassigned here.
         */
        public static final int common_loading = 0x7f020129;

        public static final int content_corner  = 0x7f02012d;

        public static final int content_discard  = 0x7f02012e;

        public static final int corner  = 0x7f02012f;

        /**
         * coupon_guide_image, coupon_img1 and coupon_img2 are 0x7f020131 to 0x7f020133.
         * coupon_tip_img then jumps ten to 0x7f02013d.
         */
        public static final int coupon_guide_image  = 0x7f020131;

        public static final int coupon_img1  = 0x7f020132;

        public static final int coupon_img2  = 0x7f020133;

        public static final int coupon_tip_img  = 0x7f02013d;

        /**
         * crop_album_img_select through crop_user_default_image are consecutive, 0x7f020149 to
         * 0x7f02014c, followed by custom_button and custom_button1.
         */
        public static final int crop_album_img_select  = 0x7f020149;

        public static final int crop_img_default  = 0x7f02014a;

        public static final int crop_oncrop_bg  = 0x7f02014b;

        public static final int crop_user_default_image  = 0x7f02014c;

        public static final int custom_button  = 0x7f02014d;

        public static final int custom_button1  = 0x7f02014e;

        /**
         * day is 0x7f020150 and day_night is 0x7f020151. night (0x7f020358) is unrelated.
         */
        public static final int day  = 0x7f020150;

        public static final int day_night  = 0x7f020151;

        public static final int default_image  = 0x7f020152;

        public static final int default_image_small  = 0x7f020153;

        /**
         * default_ptr_flip and default_ptr_rotate are adjacent, 0x7f020154 and 0x7f020155.
         */
        public static final int default_ptr_flip  = 0x7f020154;

        public static final int default_ptr_rotate  = 0x7f020155;

        public static final int default_shlef_img  = 0x7f020156;

        /**
         * dialog_button_down and dialog_button_up are adjacent, 0x7f02015f and 0x7f020160.
         */
        public static final int dialog_button_down  = 0x7f02015f;

        public static final int dialog_button_up  = 0x7f020160;

        public static final int dialog_icon  = 0x7f020161;

        public static final int dish_line  = 0x7f020162;

        /**
         * disk_back_downs and disk_back_ups are adjacent, 0x7f020163 and 0x7f020164; the other
         * disk_ fields are spread out after them.
         */
        public static final int disk_back_downs  = 0x7f020163;

        public static final int disk_back_ups  = 0x7f020164;

        public static final int disk_file_import  = 0x7f020172;

        public static final int disk_refresh  = 0x7f02017d;

        public static final int disk_weipan_disk  = 0x7f020181;

        /**
         * down is 0x7f020184, 2130837892. download_continue, assigned 2130837894 at the end of the
         * class, lands between it and download_imge (0x7f020188, 2130837896).
         */
        public static final int down  = 0x7f020184;

        /**
         * download_continue is blank here. Its value, 2130837894, is 0x7f020186 in the notation
         * its neighbours use.
         */
        public static final int download_continue;

        public static final int download_imge  = 0x7f020188;

        /**
         * download_stop is blank and gets 2130837899 (0x7f02018b). draw_choose, also blank, gets
         * 2130837900 (0x7f02018c), one below dslv_bookshelf.
         */
        public static final int download_stop;

        public static final int draw_choose;

        /**
         * The dslv_ fields are consecutive, 0x7f02018d to 0x7f020197, eleven values from
         * dslv_bookshelf to dslv_yue_bookstore.
         */
        public static final int dslv_bookshelf  = 0x7f02018d;

        public static final int dslv_cm  = 0x7f02018e;

        public static final int dslv_divider  = 0x7f02018f;

        public static final int dslv_drag_btn  = 0x7f020190;

        public static final int dslv_drag_button  = 0x7f020191;

        public static final int dslv_drag_button_press  = 0x7f020192;

        public static final int dslv_knowledge  = 0x7f020193;

        public static final int dslv_my  = 0x7f020194;

        public static final int dslv_rank  = 0x7f020195;

        public static final int dslv_search  = 0x7f020196;

        public static final int dslv_yue_bookstore  = 0x7f020197;

        /**
         * public final static means the same as the public static final used elsewhere; modifier
         * order does not change anything.
         */
        public final static int edit_class_name_bt_up = 0x7f02019b;

        /**
         * edit_text_background is 0x7f0205e7, which is 2130839015, larger than the last decimal
         * field's 2130839010 and the highest value in this class, even though it is listed between
         * 0x7f02019b and 0x7f02019d.
         */
        public final static int edit_text_background = 0x7f0205e7;

        /**
         * edit_text_focus is 0x7f02019d, two above edit_class_name_bt_up (0x7f02019b).
         */
        public final static int edit_text_focus = 0x7f02019d;

        public static final int enter_book_note = 0x7f02019f;

        /**
         * female and female_sel are adjacent, 0x7f0201a0 and 0x7f0201a1. Id.female and
         * String.str_female are separate ids.
         */
        public static final int female = 0x7f0201a0;

        public static final int female_sel = 0x7f0201a1;

        public static final int file_import_tab = 0x7f0201a3;

        public static final int file_item_checkbox_sel = 0x7f0201a4;

        public static final int flow_item_bachground = 0x7f0201a5;

        /**
         * focus_style is 0x7f0201a6 (2130837926). font1, set to 2130837927 at the end of the
         * class, directly follows it.
         */
        public static final int focus_style = 0x7f0201a6;

        /**
         * font1 to font12 are blank, and their values follow text order of the names, not numeric
         * order: font1 2130837927, font10 2130837928, font11 2130837929, font12 2130837930, font2
         * 2130837931, up to font9 2130837938. So font2 is font1 + 4, and fontN cannot be computed
         * as font1 + N − 1.
         */
        public static final int font1;

        public static final int font10;

        public static final int font11;

        public static final int font12;

        /**
         * font2 gets 2130837931, four above font1, because font10, font11 and font12 sort before
         * it.
         */
        public static final int font2;

        public static final int font3;

        public static final int font4;

        public static final int font5;

        public static final int font6;

        public static final int font7;

        public static final int font8;

        /**
         * font9 gets 2130837938, one below font_footer_bg (0x7f0201b3, 2130837939).
         */
        public static final int font9;

        /**
         * font_footer_bg is 0x7f0201b3, continuing right after the blank font run, and the font_
         * face fields follow consecutively to 0x7f0201ba.
         */
        public static final int font_footer_bg  = 0x7f0201b3;

        public static final int font_fzlth  = 0x7f0201b4;

        public static final int font_fzxss  = 0x7f0201b5;

        public static final int font_hkht  = 0x7f0201b6;

        public static final int font_hkkt  = 0x7f0201b7;

        public static final int font_hkljh  = 0x7f0201b8;

        public static final int font_hkppt  = 0x7f0201b9;

        public static final int font_hksnt  = 0x7f0201ba;

        /**
         * fragment_auto_read_bg is 0x7f0201bb; the four fullsearch_ drawables follow at 0x7f0201bc
         * to 0x7f0201bf.
         */
        public static final int fragment_auto_read_bg  = 0x7f0201bb;

        public static final int fullsearch_clear_img  = 0x7f0201bc;

        public static final int fullsearch_empty  = 0x7f0201bd;

        public static final int fullsearch_layout_bg  = 0x7f0201be;

        public static final int fullsearch_search_img  = 0x7f0201bf;

        public static final int get_image_list_item_bg  = 0x7f0201c0;

        /**
         * gift_bg_down and gift_bg_up are 0x7f0201c1 and 0x7f0201c2; go_home, go_home_down and
         * go_home_up continue to 0x7f0201c5.
         */
        public static final int gift_bg_down  = 0x7f0201c1;

        public static final int gift_bg_up  = 0x7f0201c2;

        public static final int go_home  = 0x7f0201c3;

        public static final int go_home_down  = 0x7f0201c4;

        public static final int go_home_up  = 0x7f0201c5;

        public static final int gray_frame  = 0x7f0201c6;

        public static final int gray_frame_false  = 0x7f0201c7;

        public static final int green_circle_corner_frame  = 0x7f0201c8;

        public static final int green_frame  = 0x7f0201c9;

        /**
         * grid_shelf_checkbox_down and grid_shelf_checkbox_up are adjacent, 0x7f0201ca and
         * 0x7f0201cb.
         */
        public static final int grid_shelf_checkbox_down  = 0x7f0201ca;

        public static final int grid_shelf_checkbox_up  = 0x7f0201cb;

        /**
         * horizontal_guide_1 is 0x7f0201ce (2130837966). The blank horizontal_guide_2 is set to
         * 2130837967 at the end, one above it.
         */
        public static final int horizontal_guide_1  = 0x7f0201ce;

        public static final int horizontal_guide_2;

        public static final int ic_com_sina_weibo_sdk_button_blue_focused   = 0x7f0201d8;

        public static final int ic_com_sina_weibo_sdk_button_blue_normal   = 0x7f0201d9;

        public static final int ic_com_sina_weibo_sdk_button_blue_pressed   = 0x7f0201da;

        public static final int ic_com_sina_weibo_sdk_button_grey_focused   = 0x7f0201db;

        public static final int ic_com_sina_weibo_sdk_button_grey_normal   = 0x7f0201dc;

        public static final int ic_com_sina_weibo_sdk_button_grey_pressed   = 0x7f0201dd;

        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused   = 0x7f0201de;

        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal   = 0x7f0201df;

        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed   = 0x7f0201e0;

        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused   = 0x7f0201e1;

        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal  = 0x7f0201e2;

        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed   = 0x7f0201e3;

        public static final int ic_com_sina_weibo_sdk_login_with_text  = 0x7f0201e4;

        public static final int ic_com_sina_weibo_sdk_logo   = 0x7f0201e5;

        /**
         * icon_point and icon_point_pre are 0x7f020202 and 0x7f020203. The blank icon_push gets
         * 2130838020 (0x7f020204) at the end, and icon_push_small is 0x7f020206.
         */
        public static final int icon_point  = 0x7f020202;

        public static final int icon_point_pre  = 0x7f020203;

        public static final int icon_push;

        public static final int icon_push_small  = 0x7f020206;

        /**
         * icon_reader_day is blank and gets 2130838023 (0x7f020207). icon_reader_mode_select is
         * 0x7f020208, and the blank icon_reader_night gets 2130838025 (0x7f020209).
         */
        public static final int icon_reader_day;

        public static final int icon_reader_mode_select  = 0x7f020208;

        public static final int icon_reader_night;

        /**
         * import_search_no and import_search_yes are adjacent, 0x7f02021d and 0x7f02021e.
         */
        public static final int import_search_no  = 0x7f02021d;

        public static final int import_search_yes  = 0x7f02021e;

        public static final int indicator_arrow  = 0x7f020220;

        /**
         * indicator_bg_bottom and indicator_bg_top are 0x7f020222 and 0x7f020223; indicator_arrow
         * is 0x7f020220.
         */
        public static final int indicator_bg_bottom  = 0x7f020222;

        public static final int indicator_bg_top  = 0x7f020223;

        public static final int ireader  = 0x7f020224;

        /**
         * iyd_category_rg_off and iyd_category_rg_on are adjacent, 0x7f020225 and 0x7f020226.
         */
        public static final int iyd_category_rg_off  = 0x7f020225;

        public static final int iyd_category_rg_on  = 0x7f020226;

        public static final int iyd_default_skin_img  = 0x7f020227;

        /**
         * iyd_edit_text, iyd_edit_text_focus and iyd_edit_text_normal are consecutive, 0x7f020228
         * to 0x7f02022a.
         */
        public static final int iyd_edit_text  = 0x7f020228;

        public static final int iyd_edit_text_focus  = 0x7f020229;

        public static final int iyd_edit_text_normal  = 0x7f02022a;

        /**
         * iydwebview_error, iydwebview_error_bg and iydwebview_head_bg are 0x7f02024d to
         * 0x7f02024f. Layout.iydwebview_error is a different id.
         */
        public static final int iydwebview_error  = 0x7f02024d;

        public static final int iydwebview_error_bg  = 0x7f02024e;

        public static final int iydwebview_head_bg  = 0x7f02024f;

        /**
         * The jump_ drawables are consecutive, 0x7f020269 to 0x7f02026e.
         */
        public static final int jump_ad  = 0x7f020269;

        public static final int jump_back_bg  = 0x7f02026a;

        public static final int jump_back_focus  = 0x7f02026b;

        public static final int jump_back_up  = 0x7f02026c;

        public static final int jump_edit_text_bg  = 0x7f02026d;

        public static final int jump_text_bg  = 0x7f02026e;

        public static final int laft_img  = 0x7f020272;

        public static final int light_seek_bar_progress  = 0x7f020273;

        /**
         * line_blue, line_green and line_orange are 0x7f020274 to 0x7f020276, but line_purple is
         * 0x7f020278, so 0x7f020277 is unassigned here.
         */
        public static final int line_blue  = 0x7f020274;

        public static final int line_green  = 0x7f020275;

        public static final int line_orange  = 0x7f020276;

        public static final int line_purple  = 0x7f020278;

        /**
         * listen_book_button, listen_book_exit and listen_book_guide_img are 0x7f02027a to
         * 0x7f02027c. Id.listen_book_exit is a separate view id.
         */
        public static final int listen_book_button  = 0x7f02027a;

        public static final int listen_book_exit  = 0x7f02027b;

        public static final int listen_book_guide_img  = 0x7f02027c;

        public static final int listview_divider  = 0x7f02027d;

        /**
         * loading_cancle_black through loding_bg are consecutive, 0x7f02027f to 0x7f020283.
         */
        public static final int loading_cancle_black  = 0x7f02027f;

        public static final int loading_close_btn  = 0x7f020280;

        public static final int loading_layout_bg  = 0x7f020281;

        public static final int loading_layout_bg2  = 0x7f020282;

        public static final int loding_bg  = 0x7f020283;

        /**
         * male and male_sel are adjacent, 0x7f020293 and 0x7f020294, matching the female pair's
         * pattern.
         */
        public static final int male  = 0x7f020293;

        public static final int male_sel  = 0x7f020294;

        public static final int mall  = 0x7f020296;

        /**
         * market_close through market_score_up are consecutive, 0x7f02029b to 0x7f0202a2.
         */
        public static final int market_close  = 0x7f02029b;

        public static final int market_score  = 0x7f02029c;

        public static final int market_score_back_button_selector  = 0x7f02029d;

        public static final int market_score_back_down  = 0x7f02029e;

        public static final int market_score_back_up  = 0x7f02029f;

        public static final int market_score_button_selector  = 0x7f0202a0;

        public static final int market_score_down  = 0x7f0202a1;

        public static final int market_score_up  = 0x7f0202a2;

        /**
         * member_close, member_entry_item_selector, member_icon and memeber_image are 0x7f0202a3
         * to 0x7f0202a6, leading straight into menu_bg_00.
         */
        public static final int member_close  = 0x7f0202a3;

        public static final int member_entry_item_selector  = 0x7f0202a4;

        public static final int member_icon  = 0x7f0202a5;

        public static final int memeber_image  = 0x7f0202a6;

        /**
         * menu_bg_00 to menu_bg_09 are ten consecutive values, 0x7f0202a7 to 0x7f0202b0. menu_bg_1
         * then follows at 0x7f0202b1, before menu_bg_10 and menu_bg_11.
         */
        public static final int menu_bg_00  = 0x7f0202a7;

        public static final int menu_bg_01  = 0x7f0202a8;

        public static final int menu_bg_02  = 0x7f0202a9;

        public static final int menu_bg_03  = 0x7f0202aa;

        public static final int menu_bg_04  = 0x7f0202ab;

        public static final int menu_bg_05  = 0x7f0202ac;

        public static final int menu_bg_06  = 0x7f0202ad;

        public static final int menu_bg_07  = 0x7f0202ae;

        public static final int menu_bg_08  = 0x7f0202af;

        public static final int menu_bg_09  = 0x7f0202b0;

        /**
         * menu_bg_1 is 0x7f0202b1, menu_bg_10 is 0x7f0202b2 and menu_bg_1_checked is 0x7f0202b4.
         * menu_bg_2 is 0x7f0202b5, four above menu_bg_1.
         */
        public static final int menu_bg_1  = 0x7f0202b1;

        public static final int menu_bg_10  = 0x7f0202b2;

        public static final int menu_bg_11  = 0x7f0202b3;

        /**
         * Each menu_bg_N_checked for N from 1 to 4 is exactly one above its menu_bg_N: menu_bg_2
         * is 0x7f0202b5 and menu_bg_2_checked is 0x7f0202b6.
         */
        public static final int menu_bg_1_checked  = 0x7f0202b4;

        public static final int menu_bg_2  = 0x7f0202b5;

        public static final int menu_bg_2_checked  = 0x7f0202b6;

        public static final int menu_bg_3  = 0x7f0202b7;

        public static final int menu_bg_3_checked  = 0x7f0202b8;

        public static final int menu_bg_4  = 0x7f0202b9;

        public static final int menu_bg_4_checked  = 0x7f0202ba;

        public static final int menu_buying_bg  = 0x7f0202bc;

        public static final int menu_close  = 0x7f0202be;

        /**
         * menu_comment and menu_comment_press are adjacent, 0x7f0202bf and 0x7f0202c0.
         */
        public static final int menu_comment  = 0x7f0202bf;

        public static final int menu_comment_press  = 0x7f0202c0;

        /**
         * menu_custom_bg_1 is 0x7f0202c1 and menu_custom_bg_10 is 0x7f0202c2, because names sort
         * as text. Unlike Id.custom_bg_N, menu_custom_bg_1 + 1 is not menu_custom_bg_2, which is
         * 0x7f0202c9.
         */
        public static final int menu_custom_bg_1  = 0x7f0202c1;

        public static final int menu_custom_bg_10  = 0x7f0202c2;

        public static final int menu_custom_bg_10_selected  = 0x7f0202c3;

        public static final int menu_custom_bg_11  = 0x7f0202c4;

        public static final int menu_custom_bg_11_selected  = 0x7f0202c5;

        public static final int menu_custom_bg_12  = 0x7f0202c6;

        public static final int menu_custom_bg_12_selected  = 0x7f0202c7;

        /**
         * menu_custom_bg_1_selected is 0x7f0202c8, seven above menu_custom_bg_1, because the 10,
         * 11 and 12 pairs sort between them.
         */
        public static final int menu_custom_bg_1_selected  = 0x7f0202c8;

        /**
         * From menu_custom_bg_2 onward, each _selected value is one above its plain value:
         * menu_custom_bg_2 is 0x7f0202c9 and menu_custom_bg_2_selected is 0x7f0202ca.
         */
        public static final int menu_custom_bg_2  = 0x7f0202c9;

        public static final int menu_custom_bg_2_selected  = 0x7f0202ca;

        public static final int menu_custom_bg_3  = 0x7f0202cb;

        public static final int menu_custom_bg_3_selected  = 0x7f0202cc;

        public static final int menu_custom_bg_4  = 0x7f0202cd;

        public static final int menu_custom_bg_4_selected  = 0x7f0202ce;

        public static final int menu_custom_bg_5  = 0x7f0202cf;

        public static final int menu_custom_bg_5_selected  = 0x7f0202d0;

        public static final int menu_custom_bg_6  = 0x7f0202d1;

        public static final int menu_custom_bg_6_selected  = 0x7f0202d2;

        public static final int menu_custom_bg_7  = 0x7f0202d3;

        public static final int menu_custom_bg_7_selected  = 0x7f0202d4;

        public static final int menu_custom_bg_8  = 0x7f0202d5;

        public static final int menu_custom_bg_8_selected  = 0x7f0202d6;

        public static final int menu_custom_bg_9  = 0x7f0202d7;

        public static final int menu_custom_bg_9_selected  = 0x7f0202d8;

        /**
         * menu_custom_bg_custom is 0x7f0202d9, the last of the menu_custom_bg_ run, and
         * menu_default continues at 0x7f0202da.
         */
        public static final int menu_custom_bg_custom  = 0x7f0202d9;

        public static final int menu_default  = 0x7f0202da;

        public static final int menu_error  = 0x7f0202db;

        public static final int menu_error_press  = 0x7f0202dc;

        public static final int menu_font_close  = 0x7f0202dd;

        public static final int menu_frame_bg  = 0x7f0202de;

        public static final int menu_header_tab_bg  = 0x7f0202e0;

        public static final int menu_header_tab_selected  = 0x7f0202e1;

        /**
         * menu_layout_bg_1 to menu_layout_bg_4 are 0x7f0202e3 to 0x7f0202e6 here, while Id's
         * menu_layout_bg_1 to _4 are 2131559485 to 2131559488; same names, different kinds of id.
         */
        public static final int menu_layout_bg_1  = 0x7f0202e3;

        public static final int menu_layout_bg_2  = 0x7f0202e4;

        public static final int menu_layout_bg_3  = 0x7f0202e5;

        public static final int menu_layout_bg_4  = 0x7f0202e6;

        /**
         * Each menu_layout_plan_N_press is one above menu_layout_plan_N: plan_1 is 0x7f0202e7 and
         * plan_1_press is 0x7f0202e8. plan_a to plan_c follow at 0x7f0202ed to 0x7f0202ef.
         */
        public static final int menu_layout_plan_1  = 0x7f0202e7;

        public static final int menu_layout_plan_1_press  = 0x7f0202e8;

        public static final int menu_layout_plan_2  = 0x7f0202e9;

        public static final int menu_layout_plan_2_press  = 0x7f0202ea;

        public static final int menu_layout_plan_3  = 0x7f0202eb;

        public static final int menu_layout_plan_3_press  = 0x7f0202ec;

        public static final int menu_layout_plan_a  = 0x7f0202ed;

        public static final int menu_layout_plan_b  = 0x7f0202ee;

        public static final int menu_layout_plan_c  = 0x7f0202ef;

        public static final int menu_light_mode_checkbox_bg  = 0x7f0202f0;

        public static final int menu_line  = 0x7f0202f1;

        /**
         * menu_minus to menu_minus_selected are 0x7f0202f5 to 0x7f0202f8, and menu_plus to
         * menu_plus_selected are 0x7f020301 to 0x7f020304, with the same suffix order in both
         * sets.
         */
        public static final int menu_minus  = 0x7f0202f5;

        public static final int menu_minus_nopress  = 0x7f0202f6;

        public static final int menu_minus_normal  = 0x7f0202f7;

        public static final int menu_minus_selected  = 0x7f0202f8;

        public static final int menu_mode_checkbox_bg  = 0x7f0202f9;

        public static final int menu_more_comment  = 0x7f0202fa;

        public static final int menu_more_error  = 0x7f0202fb;

        /**
         * menu_more_option is 0x7f0202fc here; Id.menu_more_option is the view id 2131559494.
         */
        public static final int menu_more_option  = 0x7f0202fc;

        public static final int menu_more_option_normal  = 0x7f0202fd;

        public static final int menu_more_option_press  = 0x7f0202fe;

        public static final int menu_more_search  = 0x7f0202ff;

        public static final int menu_more_share  = 0x7f020300;

        public static final int menu_plus  = 0x7f020301;

        public static final int menu_plus_nopress  = 0x7f020302;

        public static final int menu_plus_normal  = 0x7f020303;

        public static final int menu_plus_selected  = 0x7f020304;

        public static final int menu_read_point  = 0x7f020305;

        public static final int menu_round_corner_bg  = 0x7f020307;

        /**
         * menu_search_normal and menu_search_press are adjacent, 0x7f020308 and 0x7f020309;
         * menu_seek_bar_progress and menu_seek_bar_thumb follow.
         */
        public static final int menu_search_normal  = 0x7f020308;

        public static final int menu_search_press  = 0x7f020309;

        public static final int menu_seek_bar_progress  = 0x7f02030a;

        public static final int menu_seek_bar_thumb  = 0x7f02030b;

        public static final int menu_share  = 0x7f02030c;

        public static final int menu_share_press  = 0x7f02030d;

        public static final int mine_reader_corner  = 0x7f020321;

        /**
         * The mobile_ fields have gaps: left 0x7f020325, left_down 0x7f020326, left_up 0x7f020328,
         * mid 0x7f020329, mid_down 0x7f02032a, mid_up 0x7f02032c, right 0x7f02032e, right_down
         * 0x7f02032f, right_up 0x7f020331. Offsets between the left, mid and right sets are not
         * uniform.
         */
        public static final int mobile_left  = 0x7f020325;

        public static final int mobile_left_down  = 0x7f020326;

        public static final int mobile_left_up  = 0x7f020328;

        public static final int mobile_mid  = 0x7f020329;

        public static final int mobile_mid_down  = 0x7f02032a;

        public static final int mobile_mid_up  = 0x7f02032c;

        public static final int mobile_right  = 0x7f02032e;

        public static final int mobile_right_down  = 0x7f02032f;

        public static final int mobile_right_up  = 0x7f020331;

        public static final int my_boder  = 0x7f020354;

        public static final int nav_bar_underline  = 0x7f020355;

        public static final int new_qopao  = 0x7f020356;

        /**
         * night is 0x7f020358, no_book follows at 0x7f020359, and no_book_button_off and
         * no_book_button_on continue at 0x7f02035a and 0x7f02035b.
         */
        public static final int night  = 0x7f020358;

        public static final int no_book  = 0x7f020359;

        public static final int no_book_button_off  = 0x7f02035a;

        public static final int no_book_button_on  = 0x7f02035b;

        /**
         * no_net is 0x7f02035c; Id.no_net is the view id 2131559124.
         */
        public static final int no_net  = 0x7f02035c;

        public static final int no_select  = 0x7f02035d;

        public static final int no_wifi_tip  = 0x7f02035e;

        /**
         * note_delete_down, note_delete_icon and note_delete_up are 0x7f020361 to 0x7f020363, and
         * the note_edit_ set continues at 0x7f020364.
         */
        public static final int note_delete_down  = 0x7f020361;

        public static final int note_delete_icon  = 0x7f020362;

        public static final int note_delete_up  = 0x7f020363;

        public static final int note_edit_down  = 0x7f020364;

        public static final int note_edit_icon  = 0x7f020365;

        public static final int note_edit_text_shape  = 0x7f020366;

        public static final int note_edit_up  = 0x7f020367;

        public static final int note_empty_down  = 0x7f020368;

        public static final int note_empty_icon  = 0x7f020369;

        public static final int note_empty_up  = 0x7f02036a;

        /**
         * note_import_no_sel, note_import_sel and note_import_selector are consecutive, 0x7f02036b
         * to 0x7f02036d.
         */
        public static final int note_import_no_sel  = 0x7f02036b;

        public static final int note_import_sel  = 0x7f02036c;

        public static final int note_import_selector  = 0x7f02036d;

        /**
         * note_menu_bg_shape is blank and gets 2130838384 (0x7f020370) at the end, one below
         * note_menu_bg_shape_bottom (0x7f020371).
         */
        public static final int note_menu_bg_shape;

        public static final int note_menu_bg_shape_bottom  = 0x7f020371;

        public static final int note_share_bg  = 0x7f020372;

        public static final int note_share_down  = 0x7f020373;

        public static final int note_share_icon  = 0x7f020374;

        public static final int note_share_up  = 0x7f020375;

        /**
         * note_top_back, note_top_back_down and note_top_back_up are 0x7f020376 to 0x7f020378.
         * booknote_top_back (2130837681) is a separate drawable.
         */
        public static final int note_top_back  = 0x7f020376;

        public static final int note_top_back_down  = 0x7f020377;

        public static final int note_top_back_up  = 0x7f020378;

        public static final int notify_bg  = 0x7f020379;

        public static final int offline_download_down  = 0x7f02037a;

        public static final int offline_download_up  = 0x7f02037b;

        public static final int order_ad  = 0x7f02037c;

        /**
         * order_reverse and order_sequence are blank and get 2130838402 and 2130838403 (0x7f020382
         * and 0x7f020383), one and two below order_tip (0x7f020384).
         */
        public static final int order_reverse;

        public static final int order_sequence;

        public static final int order_tip  = 0x7f020384;

        public static final int other  = 0x7f020385;

        public static final int other_down  = 0x7f020386;

        public static final int other_pay_money  = 0x7f020387;

        public static final int other_up  = 0x7f020388;

        /**
         * pay_common_btn1_down, sel and up are 0x7f02038b to 0x7f02038d, and the pay_common_btn_
         * set follows at 0x7f02038e to 0x7f020390.
         */
        public static final int pay_common_btn1_down  = 0x7f02038b;

        public static final int pay_common_btn1_sel  = 0x7f02038c;

        public static final int pay_common_btn1_up  = 0x7f02038d;

        public static final int pay_common_btn_down  = 0x7f02038e;

        public static final int pay_common_btn_sel  = 0x7f02038f;

        public static final int pay_common_btn_up  = 0x7f020390;

        /**
         * pop_bg is 0x7f0203c9, fifty-seven above pay_common_btn_up (0x7f020390); no drawable
         * field here takes the values between.
         */
        public static final int pop_bg  = 0x7f0203c9;

        public static final int pop_bg_green  = 0x7f0203ca;

        public static final int pop_bg_white  = 0x7f0203cb;

        public static final int pop_bottom_bg  = 0x7f0203cc;

        /**
         * pop_edit_bg, pop_edit_bg_off and pop_edit_bg_on are consecutive, 0x7f0203cd to
         * 0x7f0203cf.
         */
        public static final int pop_edit_bg  = 0x7f0203cd;

        public static final int pop_edit_bg_off  = 0x7f0203ce;

        public static final int pop_edit_bg_on  = 0x7f0203cf;

        /**
         * progress_bar, progress_bar_bg and progress_bar_hl_bg are 0x7f0203d0 to 0x7f0203d2. The
         * rotate drawables that follow skip values: 0x7f0203d4, 0x7f0203d5, 0x7f0203d7.
         */
        public static final int progress_bar = 0x7f0203d0;

        public static final int progress_bar_bg = 0x7f0203d1;

        public static final int progress_bar_hl_bg = 0x7f0203d2;

        public static final int progress_drawable_rotate  = 0x7f0203d4;

        public static final int progress_pay_rotate  = 0x7f0203d5;

        public static final int progress_rotate  = 0x7f0203d7;

        public static final int progress_tune  = 0x7f0203d9;

        /**
         * pull_loading and pull_loading_layerlist are adjacent, 0x7f0203dd and 0x7f0203de.
         */
        public static final int pull_loading  = 0x7f0203dd;

        public static final int pull_loading_layerlist  = 0x7f0203de;

        /**
         * pull_to_bookmark is 0x7f0203df. The blank pull_to_bookmark_header_bg gets 2130838496
         * (0x7f0203e0) at the end, one below pulltorefresh_down_arrow (0x7f0203e1).
         */
        public static final int pull_to_bookmark  = 0x7f0203df;

        public static final int pull_to_bookmark_header_bg;

        public static final int pulltorefresh_down_arrow  = 0x7f0203e1;

        public static final int pulltorefresh_up_arrow  = 0x7f0203e2;

        public static final int push_treasure_box  = 0x7f0203e4;

        public static final int qipao11  = 0x7f0203e5;

        public static final int qq  = 0x7f0203e6;

        public static final int qq_zone  = 0x7f0203e7;

        public static final int qqimg  = 0x7f0203e8;

        /**
         * rarzip is 0x7f0203ec (2130838508); the blank reader_bg gets 2130838509 at the end, one
         * above it.
         */
        public static final int rarzip  = 0x7f0203ec;

        /**
         * reader_bg and reader_bg5 to reader_bg8 are blank and get 2130838509 to 2130838513,
         * consecutive and one above rarzip (0x7f0203ec).
         */
        public static final int reader_bg;

        public static final int reader_bg5;

        public static final int reader_bg6;

        public static final int reader_bg7;

        public static final int reader_bg8;

        /**
         * The missing space before the hex literal does not matter; reader_bottom_popu_bg is
         * 0x7f0203f4, three above reader_bg8's 2130838513 (0x7f0203f1).
         */
        public static final int reader_bottom_popu_bg  =0x7f0203f4;

        public static final int reader_bottom_rightbutton_up  = 0x7f0203f9;

        public static final int reader_botton_bg  = 0x7f0203fa;

        /**
         * reader_button_bg_off and reader_button_bg_on are adjacent, 0x7f0203fb and 0x7f0203fc.
         */
        public static final int reader_button_bg_off  = 0x7f0203fb;

        public static final int reader_button_bg_on  = 0x7f0203fc;

        public static final int reader_button_left_down  = 0x7f0203fd;

        public static final int reader_button_left_up  = 0x7f0203fe;

        /**
         * The four reader_chaptercomment_ drawables are consecutive, 0x7f0203ff to 0x7f020402.
         */
        public static final int reader_chaptercomment_comment  = 0x7f0203ff;

        public static final int reader_chaptercomment_edit_icon  = 0x7f020400;

        public static final int reader_chaptercomment_like  = 0x7f020401;

        public static final int reader_chaptercomment_liked  = 0x7f020402;

        /**
         * reader_keyboard_button_bg_off and _on are blank and get 2130838531 and 2130838532
         * (0x7f020403 and 0x7f020404), filling the space after reader_chaptercomment_liked
         * (0x7f020402).
         */
        public static final int reader_keyboard_button_bg_off;

        public static final int reader_keyboard_button_bg_on;

        public static final int reader_listen_book_btn  = 0x7f020407;

        public static final int reader_listen_book_btn_press  = 0x7f020408;

        public static final int reader_listen_book_exit_btn  = 0x7f020409;

        /**
         * reader_listen_book_timer_down is 0x7f02040a. The blank reader_listen_book_timer_up gets
         * 2130838539 (0x7f02040b), one above it.
         */
        public static final int reader_listen_book_timer_down  = 0x7f02040a;

        public static final int reader_listen_book_timer_up;

        public static final int reader_menu_catalog_header  = 0x7f02040c;

        /**
         * The reader_menu_ day_down and day_up pairs run consecutively from 0x7f02040d to
         * 0x7f020414, each down one below its up.
         */
        public static final int reader_menu_jump_day_down  = 0x7f02040d;

        public static final int reader_menu_jump_day_up  = 0x7f02040e;

        public static final int reader_menu_layout_day_down  = 0x7f02040f;

        public static final int reader_menu_layout_day_up  = 0x7f020410;

        public static final int reader_menu_light_day_down  = 0x7f020411;

        public static final int reader_menu_light_day_up  = 0x7f020412;

        public static final int reader_menu_list_day_down  = 0x7f020413;

        public static final int reader_menu_list_day_up  = 0x7f020414;

        public static final int reader_menu_more  = 0x7f020415;

        public static final int reader_menu_more_down  = 0x7f020416;

        public static final int reader_menu_more_up  = 0x7f020417;

        /**
         * reader_menu_reward_btn, reader_menu_reward_down and reader_menu_reward_up are 0x7f020418
         * to 0x7f02041a.
         */
        public static final int reader_menu_reward_btn  = 0x7f020418;

        public static final int reader_menu_reward_down  = 0x7f020419;

        public static final int reader_menu_reward_up  = 0x7f02041a;

        public static final int reader_menu_search_down  = 0x7f02041b;

        public static final int reader_menu_search_up  = 0x7f02041c;

        /**
         * reader_menu_top_back, top_download and top_download_all are 0x7f02041d to 0x7f02041f.
         * The blank top_note and top_note_del take 0x7f020420 and 0x7f020421 via 2130838560 and
         * 2130838561.
         */
        public static final int reader_menu_top_back  = 0x7f02041d;

        public static final int reader_menu_top_download  = 0x7f02041e;

        public static final int reader_menu_top_download_all  = 0x7f02041f;

        public static final int reader_menu_top_note;

        public static final int reader_menu_top_note_del;

        public static final int reader_menu_top_search  = 0x7f020422;

        public static final int reader_migu;

        /**
         * reader_nobookmarks and reader_nopostil are adjacent, 0x7f020424 and 0x7f020425.
         */
        public static final int reader_nobookmarks  = 0x7f020424;

        public static final int reader_nopostil  = 0x7f020425;

        /**
         * reader_note_mirror is blank and gets 2130838566 (0x7f020426), one below reader_note_n
         * (0x7f020427).
         */
        public static final int reader_note_mirror;

        public static final int reader_note_n  = 0x7f020427;

        public static final int reader_note_p  = 0x7f020428;

        /**
         * reader_res_bookmarkdel_p and reader_res_bookmarkdel_s are 0x7f02042a and 0x7f02042b. The
         * blank reader_res_button_bg_off and _on take 2130838572 and 2130838573 (0x7f02042c and
         * 0x7f02042d).
         */
        public static final int reader_res_bookmarkdel_p  = 0x7f02042a;

        public static final int reader_res_bookmarkdel_s  = 0x7f02042b;

        public static final int reader_res_button_bg_off;

        public static final int reader_res_button_bg_on;

        /**
         * reader_reward_guide_btn, down and up are consecutive, 0x7f02042e to 0x7f020430.
         */
        public static final int reader_reward_guide_btn  = 0x7f02042e;

        public static final int reader_reward_guide_down  = 0x7f02042f;

        public static final int reader_reward_guide_up  = 0x7f020430;

        /**
         * reader_top_back_downs (0x7f020434) and reader_top_back_ups (0x7f020436) are two apart.
         */
        public static final int reader_top_back_downs  = 0x7f020434;

        public static final int reader_top_back_ups  = 0x7f020436;

        /**
         * reader_vertical_guide_1 is 0x7f020437. The blank reader_vertical_guide_2 gets 2130838584
         * (0x7f020438) and the blank readloading gets 2130838586 (0x7f02043a).
         */
        public static final int reader_vertical_guide_1  = 0x7f020437;

        public static final int reader_vertical_guide_2;

        public static final int readloading;

        /**
         * recharge_deal_faile through recharge_detail_up are consecutive, 0x7f02043c to
         * 0x7f020440. The last, 2130838592, is one below recharge_fail's 2130838593.
         */
        public static final int recharge_deal_faile  = 0x7f02043c;

        public static final int recharge_deal_success  = 0x7f02043d;

        public static final int recharge_detail_down  = 0x7f02043e;

        public static final int recharge_detail_item_selector  = 0x7f02043f;

        public static final int recharge_detail_up  = 0x7f020440;

        // Resource identifiers for drawables and colours.
        public static final int recharge_fail = 2130838593;
        /**
         * recharge_item_bg_down, recharge_item_bg_first and recharge_item_bg_up are consecutive,
         * 2130838596 to 2130838598.
         */
        public static final int recharge_item_bg_down = 2130838596;
        public static final int recharge_item_bg_first = 2130838597;
        public static final int recharge_item_bg_up = 2130838598;
        /**
         * recharge_no_deal is 2130838602, and recharge_other_item_sel, the three
         * recharge_pay_white_ fields and recharge_success continue to 2130838607.
         */
        public static final int recharge_no_deal = 2130838602;
        public static final int recharge_other_item_sel = 2130838603;
        public static final int recharge_pay_white_down = 2130838604;
        public static final int recharge_pay_white_sel = 2130838605;
        public static final int recharge_pay_white_up = 2130838606;
        public static final int recharge_success = 2130838607;
        /**
         * recommend_add is 2130838682, seventy-five above recharge_success's 2130838607.
         */
        public static final int recommend_add = 2130838682;
        /**
         * red_dot, red_dot_icon and red_import are consecutive, 2130838684 to 2130838686.
         */
        public static final int red_dot = 2130838684;
        public static final int red_dot_icon = 2130838685;
        public static final int red_import = 2130838686;
        public static final int reward_book_guide_img = 2130838687;
        public static final int reware_book_guide = 2130838688;
        /**
         * right is 2130838689 here; Id.right is the view id 2131558427.
         */
        public static final int right = 2130838689;
        public static final int right_guide = 2130838690;
        public static final int room_rating_bar = 2130838691;
        public static final int rss_back_btn = 2130838692;
        public static final int scrollbar_thumb = 2130838693;
        public static final int search = 2130838694;
        /**
         * The search drawables run from search (2130838694) to search_refresh (2130838710) with
         * gaps at 2130838699, 2130838704 and 2130838709.
         */
        public static final int search_03 = 2130838695;
        public static final int search_background = 2130838696;
        public static final int search_book_list = 2130838697;
        public static final int search_btn_u = 2130838698;
        public static final int search_del = 2130838700;
        public static final int search_del2 = 2130838701;
        public static final int search_delete = 2130838702;
        public static final int search_delete_x = 2130838703;
        public static final int search_history = 2130838705;
        public static final int search_image = 2130838706;
        public static final int search_img = 2130838707;
        public static final int search_new = 2130838708;
        public static final int search_refresh = 2130838710;
        /**
         * The searchresult_ drawables are consecutive from 2130838711 to 2130838720, in triples of
         * base, normal and press for next, pre and search.
         */
        public static final int searchresult_btn_bg = 2130838711;
        public static final int searchresult_next = 2130838712;
        public static final int searchresult_next_normal = 2130838713;
        public static final int searchresult_next_press = 2130838714;
        public static final int searchresult_pre = 2130838715;
        public static final int searchresult_pre_normal = 2130838716;
        public static final int searchresult_pre_press = 2130838717;
        public static final int searchresult_search = 2130838718;
        public static final int searchresult_search_normal = 2130838719;
        public static final int searchresult_search_press = 2130838720;
        /**
         * seekbar_thumb is 2130838723, and select and setting_no_autobuy_books follow at
         * 2130838724 and 2130838725.
         */
        public static final int seekbar_thumb = 2130838723;
        public static final int select = 2130838724;
        public static final int setting_no_autobuy_books = 2130838725;
        public static final int share_yuebao = 2130838748;
        /**
         * shelf_all, shelf_all_book_icon, shelf_back, shelf_back_on, shelf_back_select and
         * shelf_batch_bottom_menu_line are consecutive, 2130838749 to 2130838754.
         */
        public static final int shelf_all = 2130838749;
        public static final int shelf_all_book_icon = 2130838750;
        public static final int shelf_back = 2130838751;
        public static final int shelf_back_on = 2130838752;
        public static final int shelf_back_select = 2130838753;
        public static final int shelf_batch_bottom_menu_line = 2130838754;
        public static final int shelf_bg_default = 2130838756;
        public static final int shelf_long_press_down = 2130838767;
        public static final int shelf_long_press_edit_name_bg = 2130838768;
        public static final int shelf_menu_guide = 2130838770;
        /**
         * shelf_name_d and shelf_name_u are adjacent, 2130838771 and 2130838772.
         */
        public static final int shelf_name_d = 2130838771;
        public static final int shelf_name_u = 2130838772;
        public static final int shelf_setting_bg = 2130838775;
        public static final int shelf_setting_pop_right_bg = 2130838778;
        public static final int shelf_white_select = 2130838782;
        public static final int shoufa_default_logo = 2130838785;
        public static final int size_select_bg = 2130838796;
        public static final int skin_bookshelf_edit_select = 2130838799;
        public static final int skin_bookshelf_left_down = 2130838802;
        public static final int skin_bookshelf_left_up = 2130838804;
        public static final int skin_bookshelf_right_up = 2130838807;
        /**
         * skin_bookshelf_search_down, select and up are 2130838808 to 2130838810.
         * skin_bottom_layout_bg and skin_botton_layout_bg_up follow at 2130838811 and 2130838812.
         */
        public static final int skin_bookshelf_search_down = 2130838808;
        public static final int skin_bookshelf_search_select = 2130838809;
        public static final int skin_bookshelf_search_up = 2130838810;
        public static final int skin_bottom_layout_bg = 2130838811;
        public static final int skin_botton_layout_bg_up = 2130838812;
        public static final int skin_check_bg_selector = 2130838813;
        public static final int skin_check_btn_bg = 2130838814;
        public static final int skin_check_btn_bg_on = 2130838815;
        public static final int skin_default_img = 2130838816;
        public static final int skin_free_icon = 2130838818;
        /**
         * skin_go_home, skin_go_home_down and skin_go_home_up are consecutive, 2130838819 to
         * 2130838821.
         */
        public static final int skin_go_home = 2130838819;
        public static final int skin_go_home_down = 2130838820;
        public static final int skin_go_home_up = 2130838821;
        public static final int skin_menu_list_bg = 2130838829;
        public static final int skin_pre_pop = 2130838844;
        public static final int skin_shelf_back = 2130838850;
        public static final int skin_shelf_back_on = 2130838851;
        public static final int skin_shelf_back_select = 2130838852;
        public static final int skin_shelf_line_bg = 2130838853;
        public static final int skin_software_set_arrow = 2130838856;
        /**
         * The ten skin_tab_ icons are consecutive, 2130838857 to 2130838866, with each _down one
         * below its _up.
         */
        public static final int skin_tab_find_icon_down = 2130838857;
        public static final int skin_tab_find_icon_up = 2130838858;
        public static final int skin_tab_icon_my_down = 2130838859;
        public static final int skin_tab_icon_my_up = 2130838860;
        public static final int skin_tab_icon_original_down = 2130838861;
        public static final int skin_tab_icon_original_up = 2130838862;
        public static final int skin_tab_icon_public_down = 2130838863;
        public static final int skin_tab_icon_public_up = 2130838864;
        public static final int skin_tab_icon_shelf_down = 2130838865;
        public static final int skin_tab_icon_shelf_up = 2130838866;
        public static final int skin_vip_icon = 2130838867;
        /**
         * skin_webview_header_bg1 and bg2 are 2130838868 and 2130838869. The three
         * skin_webview_search_ drawables follow at 2130838870 to 2130838872.
         */
        public static final int skin_webview_header_bg1 = 2130838868;
        public static final int skin_webview_header_bg2 = 2130838869;
        public static final int skin_webview_search_down = 2130838870;
        public static final int skin_webview_search_select = 2130838871;
        public static final int skin_webview_search_up = 2130838872;
        public static final int skinstore_default_icon = 2130838874;
        /**
         * soft_custom_bg is blank and gets 2130838878 at the end, between skinstore_default_icon
         * (2130838874) and software_code (2130838879).
         */
        public static final int soft_custom_bg;
        public static final int software_code = 2130838879;
        /**
         * software_introducr_img1 to img6 are consecutive, 2130838880 to 2130838885, so img1 + 5
         * equals img6.
         */
        public static final int software_introducr_img1 = 2130838880;
        public static final int software_introducr_img2 = 2130838881;
        public static final int software_introducr_img3 = 2130838882;
        public static final int software_introducr_img4 = 2130838883;
        public static final int software_introducr_img5 = 2130838884;
        public static final int software_introducr_img6 = 2130838885;
        public static final int software_set_bg_set = 2130838886;
        public static final int sort_triangle = 2130838891;
        public static final int sortlist_bg = 2130838892;
        /**
         * star, star_gray, star_no_sel and star_sel are consecutive, 2130838893 to 2130838896.
         */
        public static final int star = 2130838893;
        public static final int star_gray = 2130838894;
        public static final int star_no_sel = 2130838895;
        public static final int star_sel = 2130838896;
        public static final int tab_button = 2130838904;
        public static final int tab_pressed = 2130838905;
        public static final int telephone_recharge_item_privileges = 2130838909;
        public static final int title_layout_bg = 2130838919;
        /**
         * transparent is 2130838920 here; Color2.transparent is 2131493383, a color id under the
         * same name.
         */
        public static final int transparent = 2130838920;
        public static final int updata_red = 2130838923;
        /**
         * user_birthday_close, gift and receive are consecutive, 2130838937 to 2130838939.
         */
        public static final int user_birthday_close = 2130838937;
        public static final int user_birthday_gift = 2130838938;
        public static final int user_birthday_receive = 2130838939;
        public static final int user_recharge_bg_hightlight = 2130838950;
        public static final int user_recharge_btn = 2130838951;
        public static final int user_recharge_operator_item_bg_down = 2130838953;
        public static final int userinfo_social_sel_up = 2130838957;
        /**
         * util_file_back, util_file_back_disable, util_file_back_en and util_file_folder are
         * consecutive, 2130838958 to 2130838961.
         */
        public static final int util_file_back = 2130838958;
        public static final int util_file_back_disable = 2130838959;
        public static final int util_file_back_en = 2130838960;
        public static final int util_file_folder = 2130838961;
        public static final int vip_close_btn = 2130838968;
        public static final int vouchers_common_btn_up = 2130838970;
        /**
         * warm_back, warm_back_on and warm_back_select are consecutive, 2130838971 to 2130838973.
         */
        public static final int warm_back = 2130838971;
        public static final int warm_back_on = 2130838972;
        public static final int warm_back_select = 2130838973;
        /**
         * The four webreader_menu_ day drawables are consecutive, 2130838985 to 2130838988.
         * webview_loading (2130838994) differs from Id.webview_loading (2131559761).
         */
        public static final int webreader_menu_jump_day = 2130838985;
        public static final int webreader_menu_layout_day = 2130838986;
        public static final int webreader_menu_light_day = 2130838987;
        public static final int webreader_menu_list_day = 2130838988;
        public static final int webview_loading = 2130838994;
        public static final int webview_loading_layerlist = 2130838995;
        /**
         * window_bg through window_title_tagline_right are consecutive, 2130839000 to 2130839008.
         */
        public static final int window_bg = 2130839000;
        public static final int window_close_btn = 2130839001;
        public static final int window_close_transparent_btn = 2130839002;
        public static final int window_confirm_btn = 2130839003;
        public static final int window_confirm_btn_bg = 2130839004;
        public static final int window_confirm_normal = 2130839005;
        public static final int window_confirm_press = 2130839006;
        public static final int window_title_tagline_left = 2130839007;
        public static final int window_title_tagline_right = 2130839008;
        public static final int xiaomi_login = 2130839009;
        /**
         * The last field here is 2130839010, yet edit_text_background's hex value, 0x7f0205e7 =
         * 2130839015, is higher.
         */
        public static final int xinge_push_bg_layout_close = 2130839010;

        static {
            // These assignments fill numbers between the literal-initialized neighbours.
            // cidian_backgroun_2 (2130837768) and cidian_background (2130837769) fit between
            // cidian_backgroun_1 (2130837767) and cidian_ch (2130837770).
            cidian_backgroun_2 = 2130837768;
            cidian_background = 2130837769;
            // colorpicker400, colorpicker_bg_select and colorpicker_font_select get 2130837777 to
            // 2130837779, in the same ascending order as their names.
            colorpicker400 = 2130837777;
            colorpicker_bg_select = 2130837778;
            colorpicker_font_select = 2130837779;
            // download_continue (2130837894), download_stop (2130837899) and draw_choose
            // (2130837900) fall among the hex fields near 0x7f020184 to 0x7f02018d.
            download_continue = 2130837894;
            download_stop = 2130837899;
            draw_choose = 2130837900;
            // The font assignments run in text order of the names: font1 2130837927, font10
            // 2130837928, font11 2130837929, font12 2130837930, then font2 2130837931 to font9
            // 2130837938.
            font1 = 2130837927;
            font10 = 2130837928;
            font11 = 2130837929;
            font12 = 2130837930;
            font2 = 2130837931;
            font3 = 2130837932;
            font4 = 2130837933;
            font5 = 2130837934;
            font6 = 2130837935;
            font7 = 2130837936;
            font8 = 2130837937;
            font9 = 2130837938;
            // horizontal_guide_2 is 2130837967, one above horizontal_guide_1's 0x7f0201ce.
            horizontal_guide_2 = 2130837967;
            // icon_push (2130838020), icon_reader_day (2130838023) and icon_reader_night
            // (2130838025) lie between icon_point_pre (0x7f020203) and import_search_no
            // (0x7f02021d).
            icon_push = 2130838020;
            icon_reader_day = 2130838023;
            icon_reader_night = 2130838025;
            // note_menu_bg_shape is 2130838384, one below note_menu_bg_shape_bottom's 0x7f020371.
            note_menu_bg_shape = 2130838384;
            // order_reverse and order_sequence are 2130838402 and 2130838403, just below order_tip
            // (0x7f020384, 2130838404).
            order_reverse = 2130838402;
            order_sequence = 2130838403;
            // pull_to_bookmark_header_bg is 2130838496, between pull_to_bookmark (0x7f0203df) and
            // pulltorefresh_down_arrow (0x7f0203e1).
            pull_to_bookmark_header_bg = 2130838496;
            // reader_bg and reader_bg5 to reader_bg8 are 2130838509 to 2130838513, so reader_bg +
            // 4 equals reader_bg8 and there is no reader_bg1 to reader_bg4 in this class.
            reader_bg = 2130838509;
            reader_bg5 = 2130838510;
            reader_bg6 = 2130838511;
            reader_bg7 = 2130838512;
            reader_bg8 = 2130838513;
            // reader_keyboard_button_bg_off and _on are 2130838531 and 2130838532;
            // reader_listen_book_timer_up is 2130838539.
            reader_keyboard_button_bg_off = 2130838531;
            reader_keyboard_button_bg_on = 2130838532;
            reader_listen_book_timer_up = 2130838539;
            // reader_menu_top_note (2130838560) and reader_menu_top_note_del (2130838561) come
            // right before reader_menu_top_search (0x7f020422, 2130838562).
            reader_menu_top_note = 2130838560;
            reader_menu_top_note_del = 2130838561;
            reader_migu = 2130838563;
            // reader_note_mirror is 2130838566, and reader_res_button_bg_off and _on are
            // 2130838572 and 2130838573.
            reader_note_mirror = 2130838566;
            reader_res_button_bg_off = 2130838572;
            reader_res_button_bg_on = 2130838573;
            // reader_vertical_guide_2 is 2130838584 and readloading is 2130838586;
            // recharge_deal_faile (0x7f02043c, 2130838588) follows.
            reader_vertical_guide_2 = 2130838584;
            readloading = 2130838586;
            // soft_custom_bg is the last assignment. Each blank field in this class must be set
            // exactly once in this block, or compilation fails.
            soft_custom_bg = 2130838878;
        }
    }

    /**
     * Every value here is an identifier, not a color: color_FF0000 is 2131493003 and
     * color_33000000 is 2131492958. A parameter that expects a packed color value would receive
     * the identifier number itself rather than the color the name describes. Values start at
     * 2131492864, and a later-numbered group from 2131493400 upward is listed alphabetically among
     * the rest.
     */
    public static final class Color2 {
        /**
         * The 23 fields from Iyd2NavigationTextOff (2131492864) to IydToastText (2131492886) are
         * consecutive, and abab, ababab and alpha_00 continue to 2131492889.
         */
        public static final int Iyd2NavigationTextOff = 2131492864;
        public static final int Iyd2NavigationTextOn = 2131492865;
        public static final int IydBookShelfMenuBgOff = 2131492866;
        public static final int IydBookShelfMenuBgOn = 2131492867;
        public static final int IydBookShelfMenuName = 2131492868;
        public static final int IydBookShelfMenuNum = 2131492869;
        public static final int IydBookShelfTextOff = 2131492870;
        public static final int IydBookShelfTextOn = 2131492871;
        public static final int IydCategoryDGOff = 2131492872;
        public static final int IydCategoryDGOn = 2131492873;
        public static final int IydCategoryGROff = 2131492874;
        public static final int IydCategoryGROn = 2131492875;
        public static final int IydCategoryLGOff = 2131492876;
        public static final int IydCategoryLGOn = 2131492877;
        public static final int IydCategoryText = 2131492878;
        public static final int IydMainTextOff = 2131492879;
        public static final int IydMainTextOn = 2131492880;
        public static final int IydTitleBg = 2131492881;
        public static final int IydTitleLine = 2131492882;
        public static final int IydTitleMiddle = 2131492883;
        public static final int IydTitleSides = 2131492884;
        public static final int IydToastBg = 2131492885;
        public static final int IydToastText = 2131492886;
        /**
         * abab and ababab are 2131492887 and 2131492888, identifiers rather than gray values.
         */
        public static final int abab = 2131492887;
        public static final int ababab = 2131492888;
        public static final int alpha_00 = 2131492889;
        public static final int anjian_tab_text_color_off = 2131492890;
        public static final int anjian_tab_text_color_on = 2131492891;
        /**
         * The six api_ fields are consecutive, 2131492892 to 2131492897, followed by bar and bg.
         */
        public static final int api_group_bottom_border = 2131492892;
        public static final int api_group_title_text = 2131492893;
        public static final int api_item_bg = 2131492894;
        public static final int api_item_label = 2131492895;
        public static final int api_item_name = 2131492896;
        public static final int api_list_bg = 2131492897;
        public static final int bar = 2131492898;
        public static final int bg = 2131492899;
        /**
         * bg_base is 2131493400 from the later group, listed between bg (2131492899) and bg_color
         * (2131492900), which are adjacent.
         */
        public static final int bg_base = 2131493400;
        public static final int bg_color = 2131492900;
        public static final int bg_hint = 2131492901;
        /**
         * black, black2 and black3 are 2131492902 to 2131492904, and black_news, blue1 to blue3
         * and blue_link continue to 2131492909.
         */
        public static final int black = 2131492902;
        public static final int black2 = 2131492903;
        public static final int black3 = 2131492904;
        public static final int black_news = 2131492905;
        public static final int blue1 = 2131492906;
        public static final int blue2 = 2131492907;
        public static final int blue3 = 2131492908;
        public static final int blue_link = 2131492909;
        public static final int body_half_color = 2131492910;
        public static final int bookAuthorTextColor = 2131492911;
        public static final int bookCommentTextColor = 2131492912;
        public static final int book_progress_read = 2131492913;
        public static final int book_progress_unread = 2131492914;
        public static final int book_shelf_category_bg = 2131492915;
        public static final int book_shelf_grid_bg = 2131492916;
        public static final int book_shelf_grid_item_bg = 2131492917;
        public static final int book_shelf_loading = 2131492918;
        public static final int book_shelf_title_bg = 2131492919;
        public static final int book_shelf_title_bg_test = 2131492920;
        public static final int bookcity_book_bg = 2131492921;
        /**
         * bookmark_menu_text is 2131493402 in the later group. bookcity_book_bg (2131492921) and
         * bookshelf_green (2131492922) on either side of it are adjacent.
         */
        public static final int bookmark_menu_text = 2131493402;
        public static final int bookshelf_green = 2131492922;
        public static final int bookshelf_import_btn_text = 2131492923;
        public static final int btn_download_disabled = 2131492924;
        public static final int btn_download_enabled = 2131492925;
        /**
         * btn_text_color is 2131492926 and btn_top_ensure is 2131493403. button_disable
         * (2131492928) skips 2131492927, and canvas jumps to 2131492931.
         */
        public static final int btn_text_color = 2131492926;
        public static final int btn_top_ensure = 2131493403;
        public static final int button_disable = 2131492928;
        public static final int canvas = 2131492931;
        /**
         * The catalog_activity_top_ fields are 2131492932 to 2131492938;
         * catalog_press_tab_text_color then jumps to 2131492941.
         */
        public static final int catalog_activity_top_bg_black = 2131492932;
        public static final int catalog_activity_top_bg_white = 2131492933;
        public static final int catalog_activity_top_bg_yellow = 2131492934;
        public static final int catalog_activity_top_book_author_color = 2131492935;
        public static final int catalog_activity_top_book_title_color = 2131492936;
        public static final int catalog_activity_top_viewpager_indictor_bg_color = 2131492937;
        public static final int catalog_activity_top_viewpager_unselected_font_color = 2131492938;
        public static final int catalog_press_tab_text_color = 2131492941;
        public static final int catalogue_item_press = 2131492942;
        public static final int catalogue_item_text_down = 2131492943;
        public static final int catalogue_item_text_up = 2131492944;
        public static final int category_text_color = 2131492945;
        /**
         * cidian_color is 2131492947; cidian_color_drawable is 2131493404 in the later group.
         */
        public static final int cidian_color = 2131492947;
        public static final int cidian_color_drawable = 2131493404;
        public static final int class_pop_item_text_color = 2131493405;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark are 2131492948 to 2131492950.
         */
        public static final int colorAccent = 2131492948;
        public static final int colorPrimary = 2131492949;
        public static final int colorPrimaryDark = 2131492950;
        /**
         * From color_1e1e1e (2131492951) to color_fff7f5 (2131493023), 73 fields are consecutive,
         * skipping only color_3ba924_989898_sel, which is 2131493406 in the later group. The
         * hex-looking suffixes are part of the names only.
         */
        public static final int color_1e1e1e = 2131492951;
        public static final int color_222222 = 2131492952;
        public static final int color_282733 = 2131492953;
        public static final int color_2C3434 = 2131492954;
        public static final int color_309A58 = 2131492955;
        public static final int color_309d19 = 2131492956;
        public static final int color_329e6b = 2131492957;
        public static final int color_33000000 = 2131492958;
        public static final int color_363636 = 2131492959;
        public static final int color_373737 = 2131492960;
        /**
         * color_3BA924 (2131492961) and color_3ba924_989898_sel (2131493406) are separate ids;
         * upper and lower case make them different names.
         */
        public static final int color_3BA924 = 2131492961;
        public static final int color_3F962D = 2131492962;
        public static final int color_3ba924_989898_sel = 2131493406;
        public static final int color_444444 = 2131492963;
        public static final int color_48c7bd = 2131492964;
        public static final int color_4DAD39 = 2131492965;
        public static final int color_58cdfc = 2131492966;
        public static final int color_5d4c3e = 2131492967;
        public static final int color_5e231c = 2131492968;
        public static final int color_61a0d0 = 2131492969;
        public static final int color_636363 = 2131492970;
        public static final int color_654f3f = 2131492971;
        public static final int color_666666 = 2131492972;
        public static final int color_6e6e6e = 2131492973;
        public static final int color_7599d9 = 2131492974;
        public static final int color_7d6663 = 2131492975;
        public static final int color_7d6b5e = 2131492976;
        public static final int color_7d7d7d = 2131492977;
        /**
         * color_80000000 is 2131492978 and color_AF000000 is 2131492988. As with every field here,
         * the number is an identifier, not an ARGB value.
         */
        public static final int color_80000000 = 2131492978;
        public static final int color_808080 = 2131492979;
        public static final int color_837569 = 2131492980;
        public static final int color_888888 = 2131492981;
        public static final int color_8f8675 = 2131492982;
        public static final int color_939393 = 2131492983;
        public static final int color_967a49 = 2131492984;
        public static final int color_989898 = 2131492985;
        public static final int color_999999 = 2131492986;
        public static final int color_9b9b9b = 2131492987;
        public static final int color_AF000000 = 2131492988;
        public static final int color_CFCFCF = 2131492989;
        public static final int color_D8F9D1 = 2131492990;
        public static final int color_D9D9D9 = 2131492991;
        public static final int color_DEDEDE = 2131492992;
        public static final int color_E2E0DB = 2131492993;
        public static final int color_EA2918 = 2131492994;
        public static final int color_EAEAEA = 2131492995;
        public static final int color_EE3C13 = 2131492996;
        public static final int color_F11438 = 2131492997;
        public static final int color_F1F0EE = 2131492998;
        public static final int color_F3A722 = 2131492999;
        public static final int color_F6F6F6 = 2131493000;
        public static final int color_F8F8F8 = 2131493001;
        public static final int color_FBFBFB = 2131493002;
        /**
         * color_FF0000 is 2131493003, and color_FF7A03 and color_FFB535 follow at 2131493004 and
         * 2131493005.
         */
        public static final int color_FF0000 = 2131493003;
        public static final int color_FF7A03 = 2131493004;
        public static final int color_FFB535 = 2131493005;
        public static final int color_aaaaaa = 2131493006;
        public static final int color_bababa = 2131493007;
        public static final int color_c9c9c9 = 2131493008;
        public static final int color_cccccc = 2131493009;
        public static final int color_d5 = 2131493010;
        public static final int color_dddddd = 2131493011;
        public static final int color_e8e8e8 = 2131493012;
        public static final int color_ececec = 2131493013;
        public static final int color_eeeeee = 2131493014;
        public static final int color_f0f0f0 = 2131493015;
        public static final int color_f5f5f5 = 2131493016;
        public static final int color_f76263 = 2131493017;
        public static final int color_f798c2 = 2131493018;
        public static final int color_f7ac4b = 2131493019;
        public static final int color_ffa293 = 2131493020;
        public static final int color_ffaa4d = 2131493021;
        public static final int color_ffb413 = 2131493022;
        public static final int color_fff7f5 = 2131493023;
        public static final int com_sina_weibo_sdk_blue = 2131493024;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131493025;
        /**
         * comment_hint is 2131493026, and the three common_btn_ colors follow at 2131493027 to
         * 2131493029.
         */
        public static final int comment_hint = 2131493026;
        public static final int common_btn_backgroud_color = 2131493027;
        public static final int common_btn_sel_backgroud_color = 2131493028;
        public static final int common_btn_text_color = 2131493029;
        /**
         * common_button_color and common_button_color_reverse are 2131493407 and 2131493408 in the
         * later group, listed among lower values.
         */
        public static final int common_button_color = 2131493407;
        public static final int common_button_color_reverse = 2131493408;
        public static final int common_division_color = 2131493030;
        public static final int common_menu_text_color = 2131493409;
        public static final int common_tip_content_color = 2131493031;
        public static final int common_tip_title_color = 2131493032;
        public static final int copyright_info = 2131493035;
        public static final int crop_bule_overlay = 2131493036;
        public static final int crop_cut_overlay = 2131493037;
        public static final int crop_item_text_down = 2131493038;
        public static final int crop_item_text_up = 2131493039;
        public static final int crop_none_color = 2131493040;
        public static final int custom_web_title_button_color = 2131493041;
        public static final int custom_web_title_splite_line_color = 2131493042;
        /**
         * d8d8d8 is 2131493043; recharge_warm_d8d8d8 (2131493244) is a different id with a similar
         * suffix.
         */
        public static final int d8d8d8 = 2131493043;
        public static final int default_menu_bg = 2131493044;
        /**
         * delnote_textcolor, dialog_button_text and dialog_button_text_highlight_color are
         * 2131493411 to 2131493413 in the later group.
         */
        public static final int delnote_textcolor = 2131493411;
        public static final int desktopnoticebg = 2131493045;
        public static final int dialog_button_text = 2131493412;
        public static final int dialog_button_text_highlight_color = 2131493413;
        public static final int division_line_color = 2131493047;
        /**
         * download_bottom_bg, download_bottom_bg_normal and download_bottom_progress_bg are
         * consecutive, 2131493048 to 2131493050.
         */
        public static final int download_bottom_bg = 2131493048;
        public static final int download_bottom_bg_normal = 2131493049;
        public static final int download_bottom_progress_bg = 2131493050;
        public static final int dulmgr_picker_button_text_color = 2131493414;
        public static final int edit_bg = 2131493051;
        public static final int face_list_bg = 2131493052;
        /**
         * The file_import_ colors run from 2131493053; file_import_btn_text (2131493415) and
         * file_import_order_item_text (2131493416) belong to the later group.
         */
        public static final int file_import_body_bg = 2131493053;
        public static final int file_import_book_epub = 2131493054;
        public static final int file_import_book_pdf = 2131493055;
        public static final int file_import_book_txt = 2131493056;
        public static final int file_import_book_type = 2131493057;
        public static final int file_import_book_umd = 2131493058;
        public static final int file_import_btn_bg = 2131493059;
        public static final int file_import_btn_text = 2131493415;
        public static final int file_import_order_item_text = 2131493416;
        public static final int file_import_order_item_text_down = 2131493060;

        /**
         * Resource ids for colors and animations.
         */
        public static final int file_import_order_item_text_up = 2131493061;
        /**
         * file_import_scanning_text is 2131493417 in the later group; gray (2131493062) continues
         * the lower numbering from file_import_order_item_text_up.
         */
        public static final int file_import_scanning_text = 2131493417;
        /**
         * gray to gray8 are consecutive, 2131493062 to 2131493070, so gray1 + 7 equals gray8;
         * grayy, green and green2 continue to 2131493073.
         */
        public static final int gray = 2131493062;
        public static final int gray1 = 2131493063;
        public static final int gray2 = 2131493064;
        public static final int gray3 = 2131493065;
        public static final int gray4 = 2131493066;
        public static final int gray5 = 2131493067;
        public static final int gray6 = 2131493068;
        public static final int gray7 = 2131493069;
        public static final int gray8 = 2131493070;
        public static final int grayy = 2131493071;
        public static final int green = 2131493072;
        public static final int green2 = 2131493073;
        /**
         * The gridview_ colors are consecutive, 2131493074 to 2131493077.
         */
        public static final int gridview_box_normal = 2131493074;
        public static final int gridview_box_not_download = 2131493075;
        public static final int gridview_text_downloaded = 2131493076;
        public static final int gridview_text_not_download = 2131493077;
        public static final int group_text_bg = 2131493078;
        /**
         * header_color, header_shadow_color and header_text_color are 2131493079 to 2131493081.
         */
        public static final int header_color = 2131493079;
        public static final int header_shadow_color = 2131493080;
        public static final int header_text_color = 2131493081;
        public static final int import_book_group_background_color = 2131493082;
        public static final int info_help_text_color = 2131493083;
        /**
         * iyd_2navigation_text and iyd_bookshelf_text are 2131493419 and 2131493420 in the later
         * group. iyd_button_text_down resumes the lower numbering at 2131493084.
         */
        public static final int iyd_2navigation_text = 2131493419;
        public static final int iyd_bookshelf_text = 2131493420;
        public static final int iyd_button_text_down = 2131493084;
        public static final int iyd_button_text_up = 2131493085;
        public static final int iyd_header_bg_color = 2131493086;
        public static final int iyd_header_center_text_color = 2131493087;
        public static final int iyd_header_left_text_color = 2131493088;
        public static final int iyd_header_right_text_color = 2131493089;
        public static final int iyd_main_menu = 2131493421;
        /**
         * The iyd_note_ colors are consecutive, 2131493090 to 2131493097.
         */
        public static final int iyd_note_activity_background = 2131493090;
        public static final int iyd_note_bottom_button_layout_divider = 2131493091;
        public static final int iyd_note_bottom_button_layout_gray = 2131493092;
        public static final int iyd_note_frame = 2131493093;
        public static final int iyd_note_text = 2131493094;
        public static final int iyd_note_text_gray = 2131493095;
        public static final int iyd_note_text_green = 2131493096;
        public static final int iyd_note_title_green = 2131493097;
        public static final int iyd_reader_another_divider = 2131493098;
        /**
         * The iyd_reader_bg_ names sort as text: _1 is 2131493099, _10 2131493100, _11 2131493101,
         * _12 2131493102, _12_text 2131493103 and _2 2131493104, so iyd_reader_bg_2 is
         * iyd_reader_bg_1 + 5.
         */
        public static final int iyd_reader_bg_1 = 2131493099;
        public static final int iyd_reader_bg_10 = 2131493100;
        public static final int iyd_reader_bg_11 = 2131493101;
        public static final int iyd_reader_bg_12 = 2131493102;
        public static final int iyd_reader_bg_12_text = 2131493103;
        /**
         * iyd_reader_bg_2 to iyd_reader_bg_9 are consecutive, 2131493104 to 2131493111, and
         * iyd_reader_bg_custom follows at 2131493112.
         */
        public static final int iyd_reader_bg_2 = 2131493104;
        public static final int iyd_reader_bg_3 = 2131493105;
        public static final int iyd_reader_bg_4 = 2131493106;
        public static final int iyd_reader_bg_5 = 2131493107;
        public static final int iyd_reader_bg_6 = 2131493108;
        public static final int iyd_reader_bg_7 = 2131493109;
        public static final int iyd_reader_bg_8 = 2131493110;
        public static final int iyd_reader_bg_9 = 2131493111;
        public static final int iyd_reader_bg_custom = 2131493112;
        public static final int iyd_reader_divider = 2131493113;
        public static final int jump_percent_text = 2131493114;
        public static final int keyboard_focus_solid_color = 2131493115;
        public static final int keyboard_focus_stroke_color = 2131493116;
        /**
         * keyboard_maintab_text_bg (2131493422) and knowledge_setting_text_color (2131493423)
         * belong to the later group.
         */
        public static final int keyboard_maintab_text_bg = 2131493422;
        public static final int knowledge_item_bg_pressed = 2131493117;
        public static final int knowledge_setting_text_color = 2131493423;
        public static final int knowledge_title_button_color = 2131493118;
        public static final int knowledge_title_button_down_color = 2131493119;
        public static final int knowledge_title_splite_line_color = 2131493120;
        public static final int layout_bg = 2131493121;
        /**
         * light_setting_system_button_green and _white are adjacent, 2131493122 and 2131493123.
         */
        public static final int light_setting_system_button_green = 2131493122;
        public static final int light_setting_system_button_white = 2131493123;
        public static final int line_gap = 2131493124;
        public static final int line_org = 2131493125;
        public static final int list = 2131493126;
        public static final int loading_bottom_bg = 2131493127;
        public static final int loading_layout_bg = 2131493128;
        public static final int local_shelf_item_pressed = 2131493129;
        public static final int log_content_bg = 2131493130;
        public static final int log_title_text = 2131493131;
        public static final int login_hint_text = 2131493132;
        /**
         * logo is 2131493133 here; Layout.logo is 2130903250.
         */
        public static final int logo = 2131493133;
        public static final int long_press_item_tv = 2131493425;
        public static final int main_bg = 2131493134;
        public static final int main_title_text = 2131493135;
        public static final int mainmenu01 = 2131493136;
        public static final int mainmenu02 = 2131493137;
        /**
         * menu_layout_another_default_text, menu_layout_default_text and menu_note_default_text
         * are 2131493428 to 2131493430 in the later group.
         */
        public static final int menu_layout_another_default_text = 2131493428;
        public static final int menu_layout_default_text = 2131493429;
        public static final int menu_note_default_text = 2131493430;
        public static final int menu_text_color_disable = 2131493138;
        public static final int message_detail_bg = 2131493139;
        /**
         * no_note_text is 2131493142, and the note_ colors follow up to note_list_background at
         * 2131493149.
         */
        public static final int no_note_text = 2131493142;
        public static final int note_blue = 2131493143;
        public static final int note_default = 2131493144;
        public static final int note_gray = 2131493145;
        public static final int note_gray2 = 2131493146;
        public static final int note_gray_name = 2131493147;
        public static final int note_gray_time = 2131493148;
        public static final int note_list_background = 2131493149;
        public static final int pay_ad_text = 2131493432;
        public static final int pay_prompt_fail = 2131493151;
        /**
         * The nineteen camelCase pop fields from popBg (2131493161) to popTitle (2131493179) are
         * consecutive. popBgGreen and popBgWhite are 2131493162 and 2131493163, unrelated to
         * Drawable2's pop_bg_green and pop_bg_white.
         */
        public static final int popBg = 2131493161;
        public static final int popBgGreen = 2131493162;
        public static final int popBgWhite = 2131493163;
        public static final int popBottomBgOff = 2131493164;
        public static final int popBottomBgOn = 2131493165;
        public static final int popBottomDividing = 2131493166;
        public static final int popBottomText = 2131493167;
        public static final int popBottomTextNo = 2131493168;
        public static final int popContent = 2131493169;
        public static final int popDividingGreen = 2131493170;
        public static final int popDividingGrey = 2131493171;
        public static final int popEdit = 2131493172;
        public static final int popEditBgGreen = 2131493173;
        public static final int popEditBgWhite = 2131493174;
        public static final int popEditText = 2131493175;
        public static final int popEditTextHide = 2131493176;
        public static final int popTextBack = 2131493177;
        public static final int popTextWhite = 2131493178;
        public static final int popTitle = 2131493179;
        /**
         * From pop_backgroud_color (2131493180) to pop_default_title_line_color (2131493197) the
         * lower numbering is unbroken. pop_bottom_text (2131493433) is the one later-group field
         * among them.
         */
        public static final int pop_backgroud_color = 2131493180;
        public static final int pop_backgroud_sel = 2131493181;
        public static final int pop_background_color = 2131493182;
        public static final int pop_background_press_color = 2131493183;
        public static final int pop_bottom_text = 2131493433;
        public static final int pop_dash_line_color = 2131493184;
        public static final int pop_default_compile_bookname_color = 2131493185;
        public static final int pop_default_edit_buttom_color = 2131493186;
        public static final int pop_default_edit_ok_btn_text_d_color = 2131493187;
        public static final int pop_default_edit_ok_btn_text_u_color = 2131493188;
        public static final int pop_default_edit_text_color = 2131493189;
        public static final int pop_default_splite_line_color = 2131493190;
        public static final int pop_default_sub_text_color = 2131493191;
        public static final int pop_default_text_color = 2131493192;
        public static final int pop_default_text_d_color = 2131493193;
        public static final int pop_default_text_u_color = 2131493194;
        public static final int pop_default_title_background_color = 2131493195;
        public static final int pop_default_title_body_splite_color = 2131493196;
        public static final int pop_default_title_line_color = 2131493197;
        /**
         * pop_font_cancel_color and pop_font_color are 2131493434 and 2131493435, in the later
         * group. pop_item_press_color resumes the lower numbering at 2131493198.
         */
        public static final int pop_font_cancel_color = 2131493434;
        public static final int pop_font_color = 2131493435;
        public static final int pop_item_press_color = 2131493198;
        public static final int pop_item_text_press_color = 2131493199;
        /**
         * pop_text_green, pop_text_white and popcolor are 2131493436 to 2131493438, continuing the
         * later group.
         */
        public static final int pop_text_green = 2131493436;
        public static final int pop_text_white = 2131493437;
        public static final int popcolor = 2131493438;
        public static final int popwindow_divider_color = 2131493200;
        public static final int popwindow_title_backgroud = 2131493201;
        /**
         * The six qipao_ colors are consecutive, 2131493202 to 2131493207.
         */
        public static final int qipao_book = 2131493202;
        public static final int qipao_bottle = 2131493203;
        public static final int qipao_chaoren = 2131493204;
        public static final int qipao_default = 2131493205;
        public static final int qipao_ireader = 2131493206;
        public static final int qipao_yuebao = 2131493207;
        /**
         * The reader_ colors run from 2131493208 to 2131493228, except reader_notemode
         * (2131493439) and reader_top_back (2131493440), which belong to the later group.
         */
        public static final int reader_another_text_color = 2131493208;
        public static final int reader_big_text_color = 2131493209;
        public static final int reader_font_download_btn = 2131493210;
        public static final int reader_font_download_color = 2131493211;
        public static final int reader_help_title = 2131493212;
        public static final int reader_menu_background_color = 2131493213;
        public static final int reader_menu_bg_root_bg = 2131493214;
        public static final int reader_menu_font_background_color = 2131493215;
        public static final int reader_menu_jump_confirm_text_down = 2131493216;
        public static final int reader_menu_jump_confirm_text_up = 2131493217;
        public static final int reader_menu_jump_text = 2131493218;
        public static final int reader_menu_layout_style_color = 2131493219;
        public static final int reader_menu_layout_style_split_color = 2131493220;
        public static final int reader_menu_light_frame_color = 2131493221;
        public static final int reader_menu_order_color = 2131493222;
        public static final int reader_notemode = 2131493439;
        public static final int reader_text_color = 2131493223;
        public static final int reader_text_color2 = 2131493224;
        public static final int reader_text_frame_color = 2131493225;
        public static final int reader_text_frame_color_false = 2131493226;
        public static final int reader_text_selected_color = 2131493227;
        public static final int reader_top_back = 2131493440;
        public static final int readerpopumenu_bg = 2131493228;
        /**
         * The sixteen recharge_warm_ fields are consecutive, 2131493235 to 2131493250. Their
         * suffixes are part of the names, not values.
         */
        public static final int recharge_warm_333333 = 2131493235;
        public static final int recharge_warm_363636 = 2131493236;
        public static final int recharge_warm_373737 = 2131493237;
        public static final int recharge_warm_39a721 = 2131493238;
        public static final int recharge_warm_3ba924 = 2131493239;
        public static final int recharge_warm_666666 = 2131493240;
        public static final int recharge_warm_989898 = 2131493241;
        public static final int recharge_warm_999999 = 2131493242;
        public static final int recharge_warm_d3d3d3 = 2131493243;
        public static final int recharge_warm_d8d8d8 = 2131493244;
        public static final int recharge_warm_dcdcdc = 2131493245;
        public static final int recharge_warm_e0e0e0 = 2131493246;
        public static final int recharge_warm_eaeaea = 2131493247;
        public static final int recharge_warm_f6f6f6 = 2131493248;
        public static final int recharge_warm_f7f7f7 = 2131493249;
        public static final int recharge_warm_ff7200 = 2131493250;
        /**
         * red is 2131493251 here; String.red is 2131296477, a string id under the same name.
         */
        public static final int red = 2131493251;
        public static final int renren_sdk_edittext_bg = 2131493252;
        public static final int renren_sdk_edittext_border = 2131493253;
        public static final int renren_sdk_status_username_text = 2131493254;
        public static final int renren_sdk_title_bg = 2131493255;
        public static final int renren_sdk_title_border = 2131493256;
        public static final int renren_sdk_title_text = 2131493257;
        public static final int root_bg_color = 2131493258;
        public static final int scan_button_normal_color = 2131493259;
        public static final int scan_button_press_color = 2131493260;
        public static final int second_list_default_color = 2131493261;
        public static final int second_list_select_color = 2131493262;
        public static final int seekbar_bg = 2131493265;
        public static final int seekbar_press = 2131493266;
        public static final int selected_grey = 2131493267;
        public static final int share_body_layout_color = 2131493268;
        public static final int share_read_text = 2131493269;
        public static final int share_type_layout_color = 2131493270;
        public static final int sheLf_menu_divider = 2131493271;
        public static final int shelf_bg_default_color = 2131493272;
        public static final int shelf_book_item_type = 2131493273;
        public static final int shelf_cover_apk = 2131493274;
        public static final int shelf_cover_epub = 2131493275;
        public static final int shelf_cover_file = 2131493276;
        public static final int shelf_cover_html = 2131493277;
        public static final int shelf_cover_music = 2131493278;
        public static final int shelf_cover_pdf = 2131493279;
        public static final int shelf_cover_pic = 2131493280;
        public static final int shelf_cover_txt = 2131493281;
        public static final int shelf_cover_umd = 2131493282;
        public static final int shelf_cover_video = 2131493283;
        public static final int shelf_item_bg_pressed = 2131493284;
        public static final int shelf_long_press_book_name_color_down = 2131493285;
        public static final int shelf_long_press_book_name_color_up = 2131493286;
        public static final int shelf_long_press_bookinfo_color = 2131493287;
        public static final int shelf_long_press_bookname_color = 2131493288;
        public static final int shelf_long_press_tv_disable = 2131493289;
        public static final int shelf_long_press_tv_down = 2131493290;
        public static final int shelf_long_press_tv_up = 2131493291;
        public static final int shelf_menu_bg = 2131493292;
        public static final int shelf_menu_divider = 2131493293;
        public static final int shelf_setting_divider = 2131493294;
        public static final int shelf_setting_tv_color = 2131493443;
        public static final int shelf_setting_tv_common = 2131493295;
        public static final int shelf_setting_tv_down = 2131493296;
        public static final int shelf_sort_text_d_color = 2131493297;
        public static final int shelf_sort_text_u_color = 2131493298;
        public static final int shelf_title_button_normal_color = 2131493299;
        public static final int shelf_title_button_press_color = 2131493300;
        public static final int shlef_menu_divier = 2131493301;
        public static final int shujia_item_press = 2131493302;
        public static final int simulation_title_text = 2131493303;
        public static final int sina_share_alerady_text_color = 2131493304;
        public static final int sina_share_total_text_color = 2131493305;
        public static final int skin_bookshelf_loading_color = 2131493306;
        public static final int skin_bookshelf_title_color = 2131493307;
        public static final int skin_check_text_color_selector = 2131493444;
        public static final int skin_menu_app_version_text_color = 2131493308;
        public static final int skin_menu_list_bg_color = 2131493309;
        public static final int skin_menu_list_text_color = 2131493310;
        public static final int skin_menu_login_text_color = 2131493311;
        public static final int skin_menu_sign_color = 2131493312;
        public static final int skin_menu_user_text_color = 2131493313;
        public static final int skin_menu_userbook_bg_color = 2131493314;
        public static final int skin_menu_userbook_text_color = 2131493315;
        public static final int skin_second_menu_off_color = 2131493316;
        public static final int skin_second_menu_on_color = 2131493317;
        public static final int skin_shelf_list_author_color = 2131493318;
        public static final int skin_shelf_list_bg_color = 2131493319;
        public static final int skin_shelf_list_color = 2131493320;
        public static final int skin_shelf_list_line_color = 2131493321;
        public static final int skin_shelf_list_name_color = 2131493322;
        public static final int skin_tab_text = 2131493445;
        public static final int skin_tab_text_color_off = 2131493323;
        public static final int skin_tab_text_color_on = 2131493324;
        public static final int skin_webview_header_color = 2131493325;
        public static final int skin_webview_header_title_color = 2131493326;
        public static final int skin_webview_original_title_no_sel_color = 2131493327;
        public static final int skin_webview_original_title_sel_color = 2131493328;
        public static final int social_bookname_textcolor = 2131493329;
        public static final int social_listview_color_d = 2131493330;
        public static final int social_listview_color_u = 2131493331;
        public static final int social_litview_devide_color = 2131493332;
        public static final int social_msg_textcolor = 2131493333;
        public static final int software_set_gray_white = 2131493446;
        public static final int sort_item_press = 2131493334;
        public static final int sort_item_unpress = 2131493335;
        public static final int status_hint_text = 2131493336;
        public static final int status_publish_text_bg = 2131493337;
        public static final int system_light_button_text_disable_gray = 2131493338;
        public static final int system_light_button_text_gray = 2131493339;
        public static final int system_light_button_text_green = 2131493340;
        public static final int tabHostSplitLineColor = 2131493341;
        public static final int tab_btn_text = 2131493342;
        public static final int tab_item_text_color = 2131493343;
        public static final int tab_item_text_d_color = 2131493344;
        public static final int tab_text_color = 2131493447;
        public static final int tab_text_press = 2131493345;
        public static final int tab_text_unpress = 2131493346;
        public static final int tabboard = 2131493347;
        public static final int text_color = 2131493351;
        public static final int text_head_gray = 2131493352;
        public static final int text_hint = 2131493353;
        public static final int text_local_false = 2131493449;
        public static final int text_local_true = 2131493450;
        public static final int text_not_press = 2131493355;
        public static final int text_num_gray = 2131493356;
        public static final int text_title = 2131493358;
        public static final int theme_bg_pop = 2131493359;
        public static final int theme_bg_pop_division_line = 2131493360;
        public static final int theme_bg_setting_division_line = 2131493362;
        public static final int theme_content_color = 2131493363;
        public static final int theme_label_color = 2131493364;
        public static final int theme_line_color = 2131493365;
        public static final int theme_progressbar_bg_color = 2131493366;
        public static final int theme_progressbar_front_color = 2131493367;
        public static final int theme_software_bg_color = 2131493368;
        public static final int theme_text_common_disable = 2131493369;
        public static final int theme_text_common_down = 2131493370;
        public static final int theme_text_common_title1 = 2131493371;
        public static final int theme_text_common_title2 = 2131493372;
        public static final int theme_text_common_up = 2131493373;
        public static final int theme_text_file_explorer_disable = 2131493374;
        public static final int theme_text_file_explorer_down = 2131493375;
        public static final int theme_text_file_explorer_up = 2131493376;
        public static final int theme_text_pop = 2131493377;
        public static final int theme_text_pop_edit = 2131493378;
        public static final int theme_title_color = 2131493380;
        public static final int title_text = 2131493381;
        public static final int transparent = 2131493383;
        public static final int transparent2 = 2131493384;
        public static final int transparent20 = 2131493385;
        public static final int user_guide_confirm_gray = 2131493386;
        public static final int user_guide_confirm_orange = 2131493387;
        public static final int user_guide_pop_list_itme_backgroud = 2131493388;
        public static final int usersetting_first_line_text = 2131493389;
        public static final int usersetting_soft_bg_text_color = 2131493390;
        public static final int usersetting_split_line_color = 2131493391;
        public static final int voteSummaryTextColor = 2131493392;
        public static final int webview_header_color = 2131493393;
        public static final int webview_original_green_color = 2131493394;
        public static final int webview_original_title_no_sel_color = 2131493395;
        public static final int webview_original_title_sel_color = 2131493396;
        public static final int webview_original_white_color = 2131493397;
        public static final int white = 2131493398;
        public static final int yellow = 2131493399;
    }

    public static final class Anim {
        public static final int abc_fade_in = 2130968576;
        public static final int abc_fade_out = 2130968577;
        public static final int abc_grow_fade_in_from_bottom = 2130968578;
        public static final int abc_shrink_fade_out_from_bottom = 2130968579;
        public static final int accelerate_interpolator = 2130968580;
        public static final int alpha_in = 2130968581;
        public static final int alpha_out = 2130968582;
        public static final int backgroud_turn_gray = 2130968589;
        public static final int coupon_tip_bottom_in = 2130968592;
        public static final int coupon_tip_bottom_out = 2130968593;
        public static final int coupon_tip_img_bottom_in = 2130968594;
        public static final int coupon_tip_img_bottom_out = 2130968595;
        public static final int coupon_tip_img_tv_bottom_in = 2130968596;
        public static final int coupon_tip_img_tv_bottom_out = 2130968597;
        public static final int decelerate_interpolator = 2130968598;
        public static final int loading_anim = 2130968599;
        public static final int options_panel_enter = 2130968600;
        public static final int options_panel_exit = 2130968601;
        public static final int pop_dismiss_anim = 2130968604;
        public static final int pop_in_anim = 2130968605;
        public static final int pop_out_anim = 2130968606;
        public static final int pop_show_anim = 2130968607;
        public static final int reader_menu_in = 2130968608;
        public static final int reader_menu_out = 2130968609;
        public static final int reader_slide_left_in = 2130968610;
        public static final int reader_slide_left_out = 2130968611;
        public static final int reader_slide_right_in = 2130968612;
        public static final int reader_slide_right_out = 2130968613;
        public static final int reader_slide_top_in = 2130968614;
        public static final int reader_slide_top_out = 2130968615;
        public static final int scale_big = 2130968618;
        public static final int scale_small = 2130968619;
        public static final int slide_bottom_in = 2130968620;
        public static final int slide_bottom_out = 2130968621;
        public static final int slide_in_from_bottom = 2130968623;
        public static final int slide_in_from_top = 2130968624;
        public static final int slide_left_in = 2130968625;
        public static final int slide_left_out = 2130968626;
        public static final int slide_out_to_bottom = 2130968628;
        public static final int slide_out_to_top = 2130968629;
        public static final int slide_right_in = 2130968630;
        public static final int slide_right_out = 2130968631;
        public static final int slide_top_in = 2130968632;
        public static final int slide_top_out = 2130968633;
        public static final int speeed_taost_enter = 2130968634;
        public static final int speeed_taost_exit = 2130968635;
    }
}
