package com.belderix.iydreader;

/**
 * Holds the numeric IDs for the app's packaged resources, grouped by kind. Each constant is static
 * final with a constant initializer, so its value is copied into calling code when that code is
 * compiled. Code compiled against an older value keeps the old number until it is recompiled.
 */
public final class ResourceIds {
    /**
     * Inside ResourceIds, the simple name String means this nested class, not java.lang.String.
     * Any code added within ResourceIds that needs text must write java.lang.String in full.
     */
    public static final class String {
        /**
         * Each value must match the entry in the resource table packaged with the app. A wrong
         * number makes a lookup fail or silently return a different string.
         */
        public static final int str_background_load = 2131296497;
        public static final int str_neterror = 2131296976;
        public static final int str_reader_res_add_bookmark_success = 2131297140;
        public static final int str_reader_res_del_success = 2131297148;
        public static final int str_reader_res_add_bookmark_fail = 2131297139;
        public static final int str_reader_res_del_bookmark_success = 2131297147;
        public static final int str_reader_res_last_updates = 2131297151;
        public static final int str_string_default_font = 2131297720;
        public static final int str_auto_page = 2131296496;
        public static final int str_page_speed = 2131296995;
        public static final int str_reader_above_chapter = 2131297102;
        public static final int str_reader_last_chapter = 2131297122;
        public static final int str_reader_first_page = 2131297114;
        public static final int str_book_error = 2131296517;
        public static final int str_reader_str_note_import_local_fail = 2131297166;
        public static final int str_reader_str_note_import_local_success = 2131297167;
        public static final int str_booknote_list_note = 2131296534;
        public static final int str_loading = 2131296852;
        /**
         * These are two separate string resources. Their names carry a 1 and a 2 but their values
         * do not have to be adjacent, so look each one up by name.
         */
        public static final int str_download_chapter1 = 2131297583;
        public static final int str_download_chapter2 = 2131297584;
        public static final int str_dialog_tip_already_purchers_continue = 2131297581;
        public static final int str_error_toast = 2131296756;
        public static final int str_common_readsearch_notno = 2131296710;
        public static final int str_common_loading_wait = 2131296700;
        public static final int str_reader_coupon_tv = 2131297648;
        public static final int str_reader_open_error = 2131297133;
        public static final int str_get_data_filed = 2131296767;
        public static final int str_cm_getting_data = 2131296668;
        public static final int str_share_shudan_loading = 2131297363;
        public static final int str_app_error = 2131296495;
        public static final int str_share_fail = 2131297324;
        public static final int str_reader_chapter_updated = 2131297645;
        public static final int str_tijiao = 2131297417;
        public static final int str_reader_download_fail = 2131297111;
        public static final int str_common_working_download_fail = 2131296718;
        public static final int str_header_chapter = 2131296779;
        public static final int str_reader_maximum_value = 2131297124;
        public static final int str_dialog_tip_already_purchers = 2131297580;
        public static final int str_dialog_tip_already_purchers_exit = 2131297582;
        public static final int str_searching = 2131297285;
        public static final int reader_full_search = 2131296472;
        public static final int menu_auto_exit = 2131296396;
        public static final int str_tijiao_error = 2131297418;
        public static final int str_reader_largest_size = 2131297121;
        public static final int str_dialog_tip_content = 2131296731;
        public static final int str_get_chapter_filed = 2131296766;
        /**
         * error_text_1 to error_text_4 happen to be consecutive, 2131296311 to 2131296314. Code
         * that reaches them by adding an offset to error_text_1 depends on that ordering, so
         * referring to each constant by name holds up if the numbering changes.
         */
        public static final int error_text_1 = 2131296311;
        public static final int error_text_2 = 2131296312;
        public static final int error_text_3 = 2131296313;
        public static final int error_text_4 = 2131296314;
        public static final int str_load_wait = 2131296851;
        public static final int str_menu_open_faild = 2131296944;
        public static final int str_reader_str_font_choose_tip = 2131297162;
        public static final int str_neterror_nonet = 2131296979;
        public static final int str_tijiao_success = 2131297419;
        public static final int listen_book_no_network = 2131296369;
        public static final int str_dialog_tip = 2131296730;
        public static final int str_reader_content_one = 2131297647;
        public static final int no_network = 2131296424;
        public static final int str_common_copySu = 2131296691;
        public static final int str_reader_small_size = 2131297159;
        public static final int str_pay_loading = 2131296998;
        public static final int str_reader_minimum_value = 2131297125;
        public static final int font_get_all_chapter = 2131296319;
        public static final int listen_book_playing = 2131296371;
        public static final int fullsearch_result_count = 2131296323;
        public static final int listen_book_loading = 2131296363;
        public static final int menu_more_click_up_down_anjian = 2131296410;
        public static final int fullsearch_result_end = 2131296325;
        public static final int listen_book_exit = 2131296358;
        public static final int menu_more_click_left_right_anjian = 2131296408;
        public static final int fullsearch_result_first_item = 2131296326;
        public static final int fullsearch_result_last_item = 2131296327;
        public static final int fullsearch_input_key_notempty = 2131296320;
        public static final int str_reader_download_success = 2131297112;
        public static final int down3 = 2131296293;
    }

    /**
     * The raw resources form one contiguous block, 2131165184 to 2131165192. That block lies in a
     * different numeric range from the strings and layouts. A value moved between nested classes
     * would therefore point at a different kind of resource.
     */
    public static final class Raw {
        public static final int chm = 2131165184;
        public static final int doc = 2131165185;
        public static final int english_us_hyphen = 2131165186;
        public static final int epub = 2131165187;
        public static final int fb2 = 2131165188;
        public static final int htm = 2131165189;
        public static final int rtf = 2131165190;
        public static final int synchro = 2131165191;
        public static final int txt = 2131165192;
    }

    /**
     * The layout IDs use their own range, starting at 2130903045. Pass them only where a layout is
     * expected, not where a string or view ID is.
     */
    public static final class Layout {
        public static final int activity_custom_webview = 2130903045;
        public static final int activity_index_gallery_item = 2130903047;
        public static final int auto_buy_item = 2130903062;
        public static final int book_bag_layout = 2130903065;
        public static final int bookmark_header_view = 2130903099;
        public static final int booknote_edit_layout = 2130903100;
        public static final int buy_setting_layout = 2130903110;
        public static final int catalog_fragment_layout = 2130903127;
        public static final int catalog_header_view = 2130903128;
        public static final int chapter_list_item = 2130903131;
        public static final int chapter_list_layout = 2130903133;
        public static final int cidian_view = 2130903138;
        public static final int cm_webview_layout = 2130903141;
        public static final int coupon_guide_layout = 2130903144;
        public static final int coupon_tip_layout = 2130903145;
        public static final int crop_album = 2130903151;
        public static final int crop_oncrop = 2130903152;
        public static final int crop_oncrop_item = 2130903153;
        public static final int custom_popup = 2130903155;
        public static final int del_mark_pop_layout = 2130903157;
        public static final int dialog_confirm_layout = 2130903159;
        public static final int dialog_permission_deney_layout = 2130903160;
        public static final int download_notify_layout = 2130903166;
        public static final int font_list_footer = 2130903181;
        public static final int font_list_item = 2130903182;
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
        public static final int get_image_layout = 2130903204;
        public static final int get_image_list_item = 2130903205;
        public static final int import_note_local_cofirm = 2130903206;
        public static final int install_listen_plugin = 2130903207;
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
        public static final int iydwebview_error = 2130903225;
        public static final int iydwebview_head = 2130903226;
        public static final int lineation_menu_view = 2130903235;
        public static final int list_item_handle_right = 2130903237;
        public static final int listen_book_dialog = 2130903238;
        public static final int listen_book_guide = 2130903239;
        public static final int listen_book_notification = 2130903240;
        public static final int listen_book_setting = 2130903241;
        public static final int listen_book_timer = 2130903242;
        public static final int listview_footer_end = 2130903244;
        public static final int loading_dialog_layout = 2130903247;
        public static final int logo = 2130903250;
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
        public static final int pop_confirm_layout = 2130903315;
        public static final int progress_notify_layout = 2130903317;
        public static final int pull_to_refresh_header = 2130903318;
        public static final int pull_to_refresh_header_custom = 2130903319;
        public static final int pull_to_refresh_header_horizontal = 2130903320;
        public static final int pull_to_refresh_header_vertical = 2130903321;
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
        public static final int search_result = 2130903342;
        public static final int search_result_means = 2130903343;
        public static final int search_result_means_array = 2130903344;
        public static final int searchautocompleteitem = 2130903345;
        public static final int second_menu_item = 2130903346;
        public static final int speed_toast_layout = 2130903375;
        public static final int test_layout = 2130903393;
        public static final int user_logout = 2130903406;
        public static final int view_banner = 2130903426;
        public static final int whole_book_dl_btn_layout_1 = 2130903436;
        public static final int wps_download_pop_layout = 2130903439;
    }

    /**
     * The view IDs are a separate namespace from the strings. For example, Id.error_text_1 and
     * String.error_text_1 are different constants and cannot be used in place of each other.
     */
    public static final class Id {
        public static final int LinearLayout01 = 2131559930;
        public static final int LinearLayout02 = 2131559188;
        public static final int TextViewInfo = 2131560116;
        public static final int ad_bottom;
        public static final int ad_layout;
        public static final int add_LinearLayout = 2131560371;
        public static final int add_LinearLayout2 = 2131560373;
        public static final int add_ad;
        public static final int add_bookmark_layout;
        public static final int add_chapter;
        public static final int add_chapterName;
        public static final int add_chapterName2;
        public static final int all_result_layout = 2131560475;
        public static final int all_result_text = 2131560476;
        public static final int auto_book_name;
        public static final int auto_check_box;
        public static final int back_image_btn = 2131558703;
        public static final int bag_confirm_cancel_btn = 2131558603;
        public static final int bag_confirm_content = 2131558602;
        public static final int bag_confirm_ensure_btn = 2131558604;
        public static final int bag_confirm_title = 2131558601;
        public static final int baidu_search;
        public static final int baidu_search_tv;
        public static final int baidusheng;
        public static final int baidusheng1;
        public static final int baidusheng2;
        public static final int baidusheng3;
        public static final int baidusheng5;
        /**
         * bb00 to bb09 are consecutive, 2131559422 to 2131559431. Code that loops over them by
         * adding the index to bb00 relies on that contiguous run staying intact.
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
        public static final int bg_first_group = 2131559420;
        public static final int bg_layout = 2131558866;
        public static final int bg_light_bt0;
        public static final int bg_light_bt1;
        public static final int bg_light_bt2;
        public static final int bg_light_bt3;
        public static final int bg_light_point;
        public static final int bg_second_group = 2131559421;
        public static final int body_layout = 2131559251;
        public static final int book_comment_layout;
        public static final int book_comment_show;
        public static final int book_comment_write;
        public static final int book_info = 2131559887;
        public static final int book_name;
        public static final int book_shelf_layout = 2131558896;
        public static final int book_view;
        public static final int bookmark_header_layout = 2131558863;
        public static final int bookmark_note;
        public static final int booknote_fengeview;
        public static final int booknote_fengexian;
        public static final int both = 2131558417;
        public static final int btnCancle = 2131559217;
        public static final int btnOk = 2131559216;
        public static final int btn_auto = 2131559190;
        public static final int btn_back;
        public static final int btn_bat_buying;
        public static final int btn_buy_back;
        public static final int btn_close = 2131559192;
        public static final int btn_download;
        public static final int btn_download_all_chapter;
        public static final int btn_layout = 2131559889;
        public static final int btn_listen_book;
        public static final int btn_listen_book_timer;
        public static final int btn_mark;
        public static final int btn_progress;
        public static final int btn_reward;
        public static final int btn_search = 2131560410;
        public static final int button = 2131559205;
        public static final int button_next_chapter;
        public static final int button_pre_chapter;
        public static final int button_rouhua;
        public static final int buy_menu_top = 2131558989;
        public static final int buy_setting;
        public static final int cancel_btn = 2131558895;
        public static final int catalog_close;
        public static final int catalog_header_text = 2131558811;
        public static final int catalog_layout = 2131559093;
        public static final int catalog_number;
        public static final int catalog_time;
        public static final int catalog_viewPager;
        public static final int ceshi = 2131560467;
        public static final int ch_en_iv = 2131560466;
        public static final int chapter_download_btn;
        public static final int chapter_list;
        public static final int chapter_splite_view = 2131558813;
        public static final int checkbox = 2131558994;
        public static final int ciba_textview;
        public static final int cidian;
        public static final int cidian_lin;
        public static final int cidian_rl;
        public static final int cidian_title;
        public static final int cidian_top_line;
        public static final int circle_image;
        public static final int clickRemove = 2131558412;
        public static final int closeDialogButton = 2131559924;
        public static final int close_ad;
        public static final int close_btn = 2131560449;
        public static final int close_timer;
        public static final int cm_webview = 2131559153;
        public static final int comment_imageView;
        public static final int comment_img;
        public static final int comment_img2;
        public static final int comment_layout;
        public static final int comment_name;
        public static final int comment_name2;
        public static final int comment_text;
        public static final int comment_text2;
        public static final int commnet_num;
        public static final int confirm_btn = 2131560452;
        public static final int container_layout = 2131559922;
        public static final int content_string_textview;
        public static final int content_textView = 2131560450;
        public static final int content_textView_1 = 2131560451;
        public static final int content_view;
        public static final int copy_lin;
        public static final int copy_textview;
        public static final int coupon_tip_imgview = 2131559164;
        public static final int coupon_tip_imgview1;
        public static final int coupon_tip_imgview2;
        public static final int coupon_tip_layout;
        public static final int coupon_tip_tv;
        public static final int cover_bottom = 2131559197;
        public static final int cover_left = 2131559198;
        public static final int cover_rect = 2131559195;
        public static final int cover_right = 2131559199;
        public static final int cover_top = 2131559196;
        public static final int custom_bg12_layout;
        public static final int custom_bg_1;
        public static final int custom_bg_10;
        public static final int custom_bg_11;
        public static final int custom_bg_12;
        public static final int custom_bg_2;
        public static final int custom_bg_3;
        public static final int custom_bg_4;
        public static final int custom_bg_5;
        public static final int custom_bg_6;
        public static final int custom_bg_7;
        public static final int custom_bg_8;
        public static final int custom_bg_9;
        public static final int custom_bg_blank;
        public static final int custom_bg_bottom = 2131559452;
        public static final int custom_bg_custom;
        public static final int custom_bg_custom_text;
        public static final int custom_bg_divider = 2131559435;
        public static final int custom_bg_recommend_1;
        public static final int custom_bg_recommend_2;
        public static final int custom_bg_recommend_3;
        public static final int custom_bg_recommend_4;
        public static final int custom_layout = 2131559560;
        public static final int del_pop_delete = 2131559226;
        public static final int del_pop_edit = 2131559220;
        public static final int del_pop_empty = 2131559228;
        public static final int del_tv = 2131559227;
        public static final int delete_book_button_layout = 2131559215;
        public static final int delete_lin;
        public static final int delete_textview;
        public static final int dialog_confirm_cancel_btn = 2131559239;
        public static final int dialog_confirm_content = 2131559238;
        public static final int dialog_confirm_content2 = 2131559241;
        public static final int dialog_confirm_ensure_btn = 2131559240;
        public static final int dialog_confirm_titel_layout = 2131559236;
        public static final int dialog_confirm_title = 2131559237;
        public static final int dialog_tittle = 2131559879;
        public static final int disabled = 2131558418;
        public static final int download_cancel;
        public static final int download_img;
        public static final int download_layout;
        public static final int download_ok;
        public static final int download_progress;
        public static final int download_tv;
        public static final int download_whole_book = 2131558400;
        public static final int drag_handle = 2131558401;
        public static final int edit_tv = 2131559221;
        public static final int empty_tv = 2131559230;
        public static final int emty_view = 2131560480;
        public static final int ensure_btn = 2131560610;
        public static final int error_text_1;
        public static final int error_text_2;
        public static final int error_text_3;
        public static final int error_text_4;
        public static final int error_text_other;
        public static final int error_text_tittle = 2131559555;
        public static final int female = 2131559755;
        public static final int female_layout = 2131559754;
        public static final int fl_inner;
        public static final int flingRemove = 2131558413;
        public static final int flip = 2131558424;
        public static final int flow_search = 2131559626;
        public static final int font_download_blank = 2131560378;
        public static final int font_download_btn;
        public static final int font_download_close;
        public static final int font_download_text;
        public static final int font_download_tip = 2131560379;
        public static final int font_footer_item = 2131559393;
        public static final int font_footer_item_cn;
        public static final int font_footer_item_cn_dot;
        public static final int font_footer_item_name = 2131559394;
        public static final int font_footer_item_tw;
        public static final int font_layout;
        public static final int font_list;
        public static final int font_name;
        public static final int font_setting;
        public static final int font_style;
        public static final int frame_close_layout = 2131560388;
        public static final int framelayout01 = 2131559562;
        public static final int framelayout02 = 2131559565;
        public static final int full_screen_mode;
        public static final int full_screen_mode_layout;
        public static final int fullscreen = 2131558428;
        public static final int fullsearch_clearinput_btn;
        public static final int fullsearch_devide_btn = 2131559463;
    }
}
