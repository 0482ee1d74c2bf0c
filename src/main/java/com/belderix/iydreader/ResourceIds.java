package com.belderix.iydreader;

/**
 * Generated resource identifiers.
 */
public final class ResourceIds {
    /** String resource identifiers. */
    public static final class String {
        /**
         * The final fields with initializers are compile-time constants, so javac copies their
         * values into every class that reads them. If a number here changes, every class using it
         * must be recompiled, or it keeps the old value and shows the wrong string or fails the
         * lookup.
         */
        public static final int action_settings = 2131296256;
        public static final int album_title = 2131296257;
        public static final int app_crop_name = 2131296265;
        public static final int app_name = 2131296266;
        public static final int blue = 2131296271;
        public static final int bookname = 2131296278;
        public static final int bright_num = 2131296279;
        public static final int catalog = 2131296280;
        public static final int com_sina_weibo_sdk_login = 2131296284;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131296285;
        public static final int com_sina_weibo_sdk_logout = 2131296286;
        public static final int down1 = 2131296291;
        public static final int down2 = 2131296292;
        /**
         * This field is neither final nor initialized, so it stays 0 until some code assigns it.
         * Passing 0 to an Android resource lookup throws Resources.NotFoundException, so a caller
         * must not use it before it is set. Because it is not a constant, every read fetches the
         * current value instead of a copied one.
         */
        public static int down3;
        public static final int down4 = 2131296294;
        public static final int down5 = 2131296295;
        public static final int error_else_input_hint = 2131296309;
        public static final int error_other = 2131296310;
        /**
         * error_text_1 through error_text_4 are all mutable and default to 0. Each one is unusable
         * for a lookup until it is assigned, and each can be assigned on its own.
         */
        public static int error_text_1;
        public static int error_text_2;
        public static int error_text_3;
        public static int error_text_4;
        public static final int error_text_other = 2131296315;
        public static final int error_time_out = 2131296316;
        public static final int font_download1 = 2131296318;
        /**
         * This is mutable with a default of 0, unlike the final font_download1 above it. The same
         * rule applies: assign it before looking it up.
         */
        public static int font_get_all_chapter;
        public static final int full_screen_mode = 2131297519;
        /**
         * The fullsearch_* fields mix both kinds. The input tip, key tip and empty-result ids are
         * fixed constants. This one, the result count and the end, first and last item ids start
         * at 0 and must be assigned before use.
         */
        public static int fullsearch_input_key_notempty;
        public static final int fullsearch_input_tip = 2131296321;
        public static final int fullsearch_key_tip = 2131296322;
        public static int fullsearch_result_count;
        public static final int fullsearch_result_empty = 2131296324;
        public static int fullsearch_result_end;
        public static int fullsearch_result_first_item;
        public static int fullsearch_result_last_item;
        public static final int gift_tip = 2131297520;
        public static final int goose = 2131296329;
        public static final int ink = 2131296332;
        public static final int iydwebview_error_retry = 2131296337;
        public static final int layout_horizontal_margin = 2131296338;
        public static final int layout_lines_margin = 2131296339;
        public static final int layout_paragraph_margin = 2131296340;
        public static final int layout_status_bar = 2131296341;
        public static final int layout_vertical_margin = 2131296342;
        public static final int layout_words_margin = 2131296343;
        public static final int light_system = 2131296344;
        public static final int listen_book_again_network_fail = 2131296345;
        public static final int listen_book_baidusheng = 2131296346;
        public static final int listen_book_baidusheng1 = 2131296347;
        public static final int listen_book_baidusheng2 = 2131296348;
        public static final int listen_book_baidusheng3 = 2131296349;
        public static final int listen_book_baidusheng4 = 2131296350;
        public static final int listen_book_baidusheng5 = 2131296351;
        public static final int listen_book_boy_voice = 2131296352;
        public static final int listen_book_buffer = 2131296353;
        public static final int listen_book_cant_use = 2131296354;
        public static final int listen_book_dialog_again = 2131296355;
        public static final int listen_book_dialog_cancel = 2131296356;
        public static final int listen_book_downloading = 2131296357;
        /**
         * Among the listen_book_* entries, only exit, loading, no_network and playing are mutable
         * and start at 0. The rest are fixed constants. Any code that treats the whole group alike
         * has to allow for those four being unset.
         */
        public static int listen_book_exit;
        public static final int listen_book_exit_btn = 2131296359;
        public static final int listen_book_first_use = 2131296360;
        public static final int listen_book_girl_voice = 2131296361;
        public static final int listen_book_init_error = 2131296362;
        public static int listen_book_loading;
        public static final int listen_book_network = 2131296364;
        public static final int listen_book_network_error = 2131296365;
        public static final int listen_book_network_offline = 2131296366;
        public static final int listen_book_network_retry = 2131296367;
        public static final int listen_book_network_slow = 2131296368;
        public static int listen_book_no_network;
        public static final int listen_book_offline_mode = 2131296370;
        public static int listen_book_playing;
        public static final int listen_book_plugin_failure = 2131296372;
        public static final int listen_book_plugin_success = 2131296373;
        public static final int listen_book_speed = 2131296374;
        public static final int listen_book_speed_quckly = 2131296375;
        public static final int listen_book_speed_slow = 2131296376;
        public static final int listen_book_style = 2131296377;
        public static final int listen_book_time = 2131296378;
        public static final int listen_book_tongyin = 2131296379;
        public static final int listen_book_voice_choose = 2131296380;
        public static final int listen_install_failure = 2131296381;
        public static final int listen_install_plugin = 2131296382;
        public static final int listen_install_success = 2131296383;
        public static final int local_import = 2131296384;
        /**
         * menu_auto_exit and the two *_anjian click-mode ids are mutable and default to 0. Their
         * non-anjian counterparts close by are fixed constants.
         */
        public static int menu_auto_exit;
        public static final int menu_auto_setting = 2131296397;
        public static final int menu_catalog = 2131296398;
        public static final int menu_layout_reset = 2131296399;
        public static final int menu_light_text = 2131296400;
        public static final int menu_mark = 2131296401;
        public static final int menu_more_bg_light = 2131296402;
        public static final int menu_more_bg_light_2_min = 2131296403;
        public static final int menu_more_bg_light_5_min = 2131296404;
        public static final int menu_more_bg_light_always = 2131296405;
        public static final int menu_more_click_area = 2131296406;
        public static final int menu_more_click_left_right = 2131296407;
        public static int menu_more_click_left_right_anjian;
        public static final int menu_more_click_up_down = 2131296409;
        public static int menu_more_click_up_down_anjian;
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
         * This is mutable with a default of 0. It is a separate field from listen_book_no_network
         * and str_neterror_nonet, so setting one does not set the others.
         */
        public static int no_network;
        public static final int note_share_download = 2131296425;
        public static final int note_share_download_search = 2131296426;
        public static final int note_share_reader_note = 2131296427;
        public static final int ok = 2131296428;
        public static final int performance_setting = 2131296431;
        public static final int permissions1 = 2131296432;
        public static final int permissions2 = 2131296433;
        public static final int permissions3 = 2131296434;
        public static final int permissions4 = 2131296435;
        public static final int permissions5 = 2131296436;
        public static final int permissions_setting = 2131297541;
        public static final int picker_title_App_Ver_Dir = 2131296438;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296439;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296440;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296441;
        public static final int pull_to_refresh_pull_label = 2131296442;
        public static final int pull_to_refresh_pull_up_label = 2131296443;
        public static final int pull_to_refresh_refreshing_label = 2131296444;
        public static final int pull_to_refresh_release_label = 2131296445;
        public static final int pull_to_refresh_tap_label = 2131296446;
        public static final int purple = 2131296447;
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
        public static final int reader_font_HuaKangHeiTi = 2131296460;
        public static final int reader_font_HuaKangKaiTi = 2131296461;
        public static final int reader_font_HuaKangLjh = 2131296462;
        public static final int reader_font_HuaKangPianp = 2131296463;
        public static final int reader_font_HuaKangSnWz = 2131296464;
        public static final int reader_font_default = 2131296465;
        public static final int reader_font_download = 2131296466;
        public static final int reader_font_footer_cn = 2131296467;
        public static final int reader_font_footer_cn_tw = 2131296468;
        public static final int reader_font_footer_tw = 2131296469;
        public static final int reader_font_select = 2131296470;
        public static final int reader_font_sysdefault = 2131296471;
        /**
         * This is mutable with a default of 0 until assigned.
         */
        public static int reader_full_search;
        public static final int reader_menu_more_anim_tips = 2131296473;
        public static final int reader_more = 2131296474;
        public static final int recharge_service = 2131296475;
        public static final int recharge_service_desc = 2131296476;
        public static final int red = 2131296477;
        public static final int retro = 2131296478;
        public static final int select_dir = 2131296479;
        public static final int setting_layout_footer = 2131296480;
        public static final int setting_layout_header = 2131296481;
        public static final int shelf_select = 2131296482;
        public static final int slide_reading = 2131296483;
        public static final int software1 = 2131296484;
        public static final int software2 = 2131296485;
        public static final int software3 = 2131296486;
        public static final int software4 = 2131296487;
        public static final int sound_selection = 2131296488;
        public static final int str_about_software_build_num = 2131297543;
        public static final int str_about_software_content1 = 2131297544;
        public static final int str_about_software_content2 = 2131297545;
        public static final int str_about_software_content3 = 2131297546;
        public static final int str_about_software_content4 = 2131297547;
        public static final int str_about_software_content5 = 2131297548;
        public static final int str_about_software_tip = 2131297549;
        public static final int str_about_software_title = 2131297550;
        public static final int str_add_local = 2131296494;
        public static final int str_address = 2131297551;
        /**
         * str_app_error, str_auto_page and str_background_load start at 0 until assigned.
         * Assignment replaces the value for every reader at once, because these fields are static
         * and shared across the process.
         */
        public static int str_app_error;
        public static int str_auto_page;
        public static int str_background_load;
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
        /**
         * This is mutable with a default of 0, while the other str_book_* ids around it are fixed.
         */
        public static int str_book_error;
        public static final int str_book_is_downloading = 2131296518;
        public static final int str_book_jianjie = 2131296519;
        public static final int str_book_jianjie_tip = 2131296520;
        public static final int str_book_migu = 2131296521;
        public static final int str_book_num2 = 2131296523;
        public static final int str_book_tip = 2131296524;
        public static final int str_book_update = 2131296525;
        public static final int str_bookinfo_nothing = 2131296526;
        public static final int str_booknote_atrical = 2131297504;
        public static final int str_booknote_common_share_cancel = 2131296528;
        public static final int str_booknote_edit_ensure = 2131296531;
        /**
         * This is mutable with a default of 0. Of the str_booknote_* entries, only this one has no
         * initializer.
         */
        public static int str_booknote_list_note;
        public static final int str_booknote_time = 2131297505;
        public static final int str_books_unknown = 2131296544;
        public static final int str_bookshelf_str_ok = 2131296618;
        public static final int str_bookstore = 2131296624;
        public static final int str_buying = 2131297555;
        public static final int str_cache = 2131296625;
        public static final int str_call = 2131297556;
        public static final int str_call_num = 2131297557;
        public static final int str_call_time = 2131297558;
        public static final int str_cancel = 2131296626;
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
        public static final int str_cartoon_first_chapter = 2131296644;
        public static final int str_chapter_reload_again = 2131297569;
        public static final int str_chapter_title = 2131297570;
        public static final int str_cidian_baidu = 2131296664;
        public static final int str_cidian_loading = 2131296665;
        public static final int str_clear = 2131296666;
        public static final int str_cm_download_error = 2131296667;
        /**
         * This is mutable with a default of 0. The other str_cm_* ids are constants.
         */
        public static int str_cm_getting_data;
        public static final int str_cm_input_empty = 2131296669;
        public static final int str_cm_insert_sim = 2131296670;
        public static final int str_cm_login = 2131296671;
        public static final int str_cm_login_data_empty = 2131296672;
        public static final int str_cm_login_data_error = 2131296673;
        public static final int str_cm_login_timeout = 2131296674;
        public static final int str_cm_recommend_confirm = 2131297571;
        public static final int str_cm_recommend_refuse = 2131297572;
        public static final int str_cm_recommend_refuse_1 = 2131297573;
        public static final int str_cm_recommend_support = 2131297574;
        public static final int str_cm_recommend_tip = 2131297575;
        public static final int str_cm_recommend_title = 2131297576;
        public static final int str_cm_replay_data_empty = 2131296675;
        public static final int str_cm_send_sms_error = 2131296676;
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
        /**
         * Of the str_common_* entries, copySu, loading_wait, readsearch_notno and
         * working_download_fail start at 0 until assigned.
         */
        public static int str_common_copySu;
        public static final int str_common_data_error = 2131296692;
        public static final int str_common_dciba = 2131296693;
        public static final int str_common_del = 2131296694;
        public static final int str_common_dl_whole = 2131296695;
        public static final int str_common_dl_whole_book_null = 2131296696;
        public static final int str_common_finish = 2131296697;
        public static final int str_common_get_data = 2131296698;
        public static int str_common_loading_wait;
        public static final int str_common_member_state = 2131296701;
        public static final int str_common_menu_refresh = 2131296702;
        public static final int str_common_menu_refresh_orerage = 2131296703;
        public static final int str_common_more_pay_type = 2131296704;
        public static final int str_common_open_vip = 2131296705;
        public static final int str_common_orderbooks = 2131296706;
        public static final int str_common_other_pay = 2131296707;
        public static final int str_common_prompt = 2131296708;
        public static final int str_common_readsearch = 2131296709;
        public static int str_common_readsearch_notno;
        public static final int str_common_rebind = 2131296711;
        public static final int str_common_recharge_contents = 2131296712;
        public static final int str_common_refresh = 2131296713;
        public static final int str_common_refuse = 2131296714;
        public static final int str_common_sms = 2131296715;
        public static final int str_common_username = 2131296716;
        public static final int str_common_warmprompt = 2131296717;
        public static int str_common_working_download_fail;
        public static final int str_connect = 2131296719;
        public static final int str_core_mobile_network = 2131296720;
        public static final int str_core_refresh_error_webview = 2131296721;
        public static final int str_core_str_pdf_reader_Remove = 2131296722;
        public static final int str_coupon_code_tip = 2131297577;
        public static final int str_coupon_data_error = 2131297578;
        public static final int str_coupon_expired_tip = 2131297579;
        public static final int str_cur_book_is_downloading = 2131296723;
        public static final int str_cur_decompression_toast_text = 2131296724;
        public static final int str_cur_download_start = 2131296725;
        public static final int str_day = 2131296726;
        public static final int str_delete = 2131296727;
        public static final int str_delete_book = 2131296728;
        public static final int str_delete_confirm = 2131296729;
        /**
         * The five str_dialog_tip* fields are all mutable and start at 0. Each must be assigned
         * separately before it is looked up.
         */
        public static int str_dialog_tip;
        public static int str_dialog_tip_already_purchers;
        public static int str_dialog_tip_already_purchers_continue;
        public static int str_dialog_tip_already_purchers_exit;
        public static int str_dialog_tip_content;
        public static final int str_dialog_upload = 2131296732;
        public static final int str_downloadDialog_recharge = 2131296744;
        /**
         * str_download_chapter1 and str_download_chapter2 start at 0. The similarly named
         * str_download_chpter below them is a fixed constant.
         */
        public static int str_download_chapter1;
        public static int str_download_chapter2;
        public static final int str_download_chpter = 2131296745;
        public static final int str_download_continue = 2131296746;
        public static final int str_download_end = 2131296747;
        public static final int str_download_fail = 2131296748;
        public static final int str_download_fail_1 = 2131296749;
        public static final int str_download_shelf_view = 2131296750;
        public static final int str_download_start = 2131296751;
        public static final int str_edit_fail = 2131296752;
        public static final int str_edit_success = 2131296753;
        public static final int str_epub_loading = 2131296754;
        public static final int str_error_tip = 2131296755;
        /**
         * This is mutable with a default of 0 until assigned.
         */
        public static int str_error_toast;
        public static final int str_fanye = 2131296758;
        public static final int str_female = 2131296759;
        public static final int str_file_program = 2131297585;
        public static final int str_footer_page = 2131296763;
        public static final int str_free_download = 2131296764;
        public static final int str_gallery = 2131296765;
        /**
         * str_get_chapter_filed and str_get_data_filed both start at 0 until assigned.
         */
        public static int str_get_chapter_filed;
        public static int str_get_data_filed;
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
         * This is mutable with a default of 0. The related str_header_chapter1 is a fixed
         * constant.
         */
        public static int str_header_chapter;
        public static final int str_header_chapter1 = 2131296780;
        public static final int str_huiyuan = 2131296781;
        public static final int str_huiyuanzhuanxiang = 2131296782;
        public static final int str_huiyuanzhuanxiang1 = 2131296783;
        public static final int str_huiyuanzhuanxiang2 = 2131296784;
        public static final int str_import_books_searching = 2131296785;
        public static final int str_inke_order_tip = 2131296817;
        public static final int str_install = 2131296818;
        public static final int str_install_weixin = 2131296819;
        public static final int str_installation = 2131296820;
        public static final int str_installed = 2131297506;
        public static final int str_intall_alipy_wallet = 2131296821;
        public static final int str_iydsetting_close = 2131296824;
        public static final int str_iydsetting_open = 2131296825;
        public static final int str_lijikaitong = 2131296842;
        public static final int str_listbox_sms_send_fail = 2131296843;
        public static final int str_listenbook_close = 2131296844;
        public static final int str_listenbook_time1 = 2131296845;
        public static final int str_listenbook_time2 = 2131296846;
        public static final int str_listenbook_time3 = 2131296847;
        public static final int str_listenbook_time4 = 2131296848;
        public static final int str_listenbook_time5 = 2131296849;
        public static final int str_listenbook_time6 = 2131296850;
        /**
         * str_load_wait and str_loading start at 0 until assigned.
         */
        public static int str_load_wait;
        public static int str_loading;
        public static final int str_local_import_wifi = 2131296853;
        public static final int str_local_import_wifi_net = 2131296854;
        public static final int str_login = 2131296855;
        public static final int str_login_recharge_result_tip = 2131296856;
        public static final int str_logined = 2131297619;
        public static final int str_logining = 2131296857;
        public static final int str_logining_faild = 2131296858;
        public static final int str_logining_success = 2131296859;
        public static final int str_main_live = 2131296868;
        public static final int str_main_net_traffic_prompt = 2131296871;
        public static final int str_main_str_find = 2131296911;
        public static final int str_main_update_book_num1 = 2131296925;
        public static final int str_main_update_book_num2 = 2131296926;
        public static final int str_male = 2131296935;
        public static final int str_mall = 2131297621;
        public static final int str_mall_address = 2131297622;
        public static final int str_marks_clear = 2131296936;
        public static final int str_marks_delete = 2131296937;
        public static final int str_marks_edit = 2131296938;
        public static final int str_marks_share = 2131296939;
        public static final int str_meber_no_subscribe = 2131296940;
        public static final int str_meber_subscribe = 2131296941;
        public static final int str_meber_subscribe_fail = 2131296942;
        public static final int str_member_unit = 2131296943;
        /**
         * This is mutable with a default of 0 until assigned.
         */
        public static int str_menu_open_faild;
        public static final int str_mine_member = 2131297623;
        public static final int str_mine_order = 2131297624;
        public static final int str_mine_position = 2131297625;
        public static final int str_month = 2131296945;
        public static final int str_msg_nobook = 2131296946;
        public static final int str_need_pay = 2131296947;
        public static final int str_net_tip = 2131296973;
        public static final int str_netdisk_imported = 2131296974;
        public static final int str_netdisk_wait = 2131296975;
        /**
         * str_neterror and str_neterror_nonet start at 0. The other str_neterror_* ids are fixed
         * constants.
         */
        public static int str_neterror;
        public static final int str_neterror_clienterror = 2131296977;
        public static final int str_neterror_exception = 2131296978;
        public static int str_neterror_nonet;
        public static final int str_neterror_noreason = 2131296980;
        public static final int str_neterror_nourl = 2131296981;
        public static final int str_neterror_servererror = 2131296982;
        public static final int str_neterror_webviewerror = 2131296983;
        public static final int str_neterror_webviewreload = 2131296984;
        public static final int str_note_import = 2131296985;
        public static final int str_num = 2131296986;
        public static final int str_order_auto_buy_after = 2131297507;
        public static final int str_order_auto_buy_after_hua = 2131297508;
        public static final int str_order_auto_buy_cartoon = 2131296987;
    }
}
