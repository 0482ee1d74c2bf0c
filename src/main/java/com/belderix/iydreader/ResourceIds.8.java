package com.belderix.iydreader;

/**
 * Resource ids for colors and animations.
 */
public final class ResourceIds {
    
    /**
     * Each constant must equal the id of the same entry in the resource table built into the app.
     * A value copied from another build can point at a different resource or at none.
     */
    public static final class Color2 {
        /**
         * These are compile-time constants, so the compiler copies their values into every class
         * that reads them. After changing a value, recompile all callers, or they will keep the
         * old number.
         */
        public static final int black2 = 2131492903;
        /**
         * A name with a hex-like suffix does not fix the color. The color comes from the resource
         * that the id points to, not from the field name.
         */
        public static final int color_3BA924 = 2131492961;
        public static final int color_4DAD39 = 2131492965;
        public static final int file_import_order_item_text_up = 2131493061;
        public static final int file_import_scanning_text = 2131493417;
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
        public static final int gridview_box_normal = 2131493074;
        public static final int gridview_box_not_download = 2131493075;
        public static final int gridview_text_downloaded = 2131493076;
        public static final int gridview_text_not_download = 2131493077;
        public static final int group_text_bg = 2131493078;
        public static final int header_color = 2131493079;
        public static final int header_shadow_color = 2131493080;
        public static final int header_text_color = 2131493081;
        public static final int import_book_group_background_color = 2131493082;
        public static final int info_help_text_color = 2131493083;
        /**
         * Ids in this class do not run in one sequence. Some ids further down the list are higher
         * than this one, so the next id cannot be worked out from a field's position.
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
        public static final int iyd_note_activity_background = 2131493090;
        public static final int iyd_note_bottom_button_layout_divider = 2131493091;
        public static final int iyd_note_bottom_button_layout_gray = 2131493092;
        public static final int iyd_note_frame = 2131493093;
        public static final int iyd_note_text = 2131493094;
        public static final int iyd_note_text_gray = 2131493095;
        public static final int iyd_note_text_green = 2131493096;
        public static final int iyd_note_title_green = 2131493097;
        public static final int iyd_reader_another_divider = 2131493098;
        public static final int iyd_reader_bg_1 = 2131493099;
        public static final int iyd_reader_bg_10 = 2131493100;
        public static final int iyd_reader_bg_11 = 2131493101;
        public static final int iyd_reader_bg_12 = 2131493102;
        public static final int iyd_reader_bg_12_text = 2131493103;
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
        public static final int keyboard_maintab_text_bg = 2131493422;
        public static final int knowledge_item_bg_pressed = 2131493117;
        public static final int knowledge_setting_text_color = 2131493423;
        public static final int knowledge_title_button_color = 2131493118;
        public static final int knowledge_title_button_down_color = 2131493119;
        public static final int knowledge_title_splite_line_color = 2131493120;
        public static final int layout_bg = 2131493121;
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
        public static final int logo = 2131493133;
        public static final int long_press_item_tv = 2131493425;
        public static final int main_bg = 2131493134;
        public static final int main_title_text = 2131493135;
        public static final int mainmenu01 = 2131493136;
        public static final int mainmenu02 = 2131493137;
        public static final int menu_layout_another_default_text = 2131493428;
        public static final int menu_layout_default_text = 2131493429;
        public static final int menu_note_default_text = 2131493430;
        public static final int menu_text_color_disable = 2131493138;
        public static final int message_detail_bg = 2131493139;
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
         * pop_backgroud_color and pop_background_color on the next lines hold different ids.
         * Merging them would redirect every caller of one to the other resource.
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
        public static final int pop_font_cancel_color = 2131493434;
        public static final int pop_font_color = 2131493435;
        public static final int pop_item_press_color = 2131493198;
        public static final int pop_item_text_press_color = 2131493199;
        public static final int pop_text_green = 2131493436;
        public static final int pop_text_white = 2131493437;
        public static final int popcolor = 2131493438;
        public static final int popwindow_divider_color = 2131493200;
        public static final int popwindow_title_backgroud = 2131493201;
        public static final int qipao_book = 2131493202;
        public static final int qipao_bottle = 2131493203;
        public static final int qipao_chaoren = 2131493204;
        public static final int qipao_default = 2131493205;
        public static final int qipao_ireader = 2131493206;
        public static final int qipao_yuebao = 2131493207;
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
        /**
         * sheLf_menu_divider, shelf_menu_divider and shlef_menu_divier each have their own id.
         * Keep the spellings as they are, because callers refer to these exact names.
         */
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
    
    /**
     * Animation ids, held to the same rule as colors: each value must match its entry in the
     * packaged resource table.
     */
    public static final class Anim {
        /**
         * These values sit in a different numeric range from the color ids above. An id from one
         * class cannot be used where an id from the other is expected.
         */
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
        /**
         * The spelling speeed_taost is part of the field name that callers reference, so it has to
         * stay unchanged unless every use is updated together.
         */
        public static final int speeed_taost_enter = 2130968634;
        public static final int speeed_taost_exit = 2130968635;
    }
}
