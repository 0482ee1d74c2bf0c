package com.belderix.iydreader;

// Drawable resource id constants, from commen_btn_yellow_down through recharge_detail_up.
public final class ResourceIds {

	/**
	 * Each value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte
	 * 0x02, then a 16-bit entry index. Every constant here sits in the 0x7f02 drawable space, so
	 * the values can only be compared with other drawable ids.
	 */
	public static final class Drawable2 {

		/**
		 * Worked example: 0x7f02011a splits into package 0x7f, type 0x02 and entry 0x011a, which
		 * is 282. The next constant, commen_btn_yellow_up, is entry 283.
		 */
		public static final int commen_btn_yellow_down  = 0x7f02011a;

		public static final int commen_btn_yellow_up  = 0x7f02011b;

		public static final int comment_0  = 0x7f02011c;

		public static final int comment_99  = 0x7f02011d;

		public static final int comment_chechk_box  = 0x7f02011e;

		public static final int comment_default  = 0x7f02011f;

		public static final int comment_star_down  = 0x7f020120;

		public static final int comment_star_up  = 0x7f020121;

		public static final int common_bg_shadow  = 0x7f020122;

		public static final int common_btn_backgroud_sel  = 0x7f020123;

		public static final int common_btn_up  = 0x7f020124;

		public static final int common_btn_white_down  = 0x7f020125;

		public static final int common_btn_white_sel  = 0x7f020126;

		public static final int common_btn_white_up  = 0x7f020127;

		public static final int common_btn_yellow_sel  = 0x7f020128;

		public static final int common_loading = 0x7f020129;

		/**
		 * The entry indexes are not contiguous: 0x129 jumps to 0x12d here. Ids are not listed for
		 * every drawable entry, so no index can be computed by adding an offset to a neighbour.
		 */
		public static final int content_corner  = 0x7f02012d;

		public static final int content_discard  = 0x7f02012e;

		public static final int corner  = 0x7f02012f;

		public static final int coupon_guide_image  = 0x7f020131;

		public static final int coupon_img1  = 0x7f020132;

		public static final int coupon_img2  = 0x7f020133;

		public static final int coupon_tip_img  = 0x7f02013d;

		public static final int crop_album_img_select  = 0x7f020149;

		public static final int crop_img_default  = 0x7f02014a;

		public static final int crop_oncrop_bg  = 0x7f02014b;

		public static final int crop_user_default_image  = 0x7f02014c;

		public static final int custom_button  = 0x7f02014d;

		public static final int custom_button1  = 0x7f02014e;

		public static final int day  = 0x7f020150;

		public static final int day_night  = 0x7f020151;

		public static final int default_image  = 0x7f020152;

		public static final int default_image_small  = 0x7f020153;

		public static final int default_ptr_flip  = 0x7f020154;

		public static final int default_ptr_rotate  = 0x7f020155;

		public static final int default_shlef_img  = 0x7f020156;

		public static final int dialog_button_down  = 0x7f02015f;

		public static final int dialog_button_up  = 0x7f020160;

		public static final int dialog_icon  = 0x7f020161;

		public static final int dish_line  = 0x7f020162;

		/**
		 * disk_back_ups is 0x164 but disk_file_import is 0x172. The skipped range holds entries
		 * not named in this class.
		 */
		public static final int disk_back_downs  = 0x7f020163;

		public static final int disk_back_ups  = 0x7f020164;

		public static final int disk_file_import  = 0x7f020172;

		public static final int disk_refresh  = 0x7f02017d;

		public static final int disk_weipan_disk  = 0x7f020181;

		public static final int down  = 0x7f020184;

		public static final int download_continue;

		public static final int download_imge  = 0x7f020188;

		public static final int download_stop;

		public static final int draw_choose;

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

		public final static int edit_class_name_bt_up = 0x7f02019b;

		/**
		 * This value, 0x7f0205e7, is far past its neighbours, 0x19b just before and 0x19d just
		 * after. Declaration order in this class therefore does not guarantee ascending ids, and
		 * no code may assume the constants are sorted by value.
		 */
		public final static int edit_text_background = 0x7f0205e7;

		public final static int edit_text_focus = 0x7f02019d;

		public static final int enter_book_note = 0x7f02019f;

		public static final int female = 0x7f0201a0;

		public static final int female_sel = 0x7f0201a1;

		public static final int file_import_tab = 0x7f0201a3;

		public static final int file_item_checkbox_sel = 0x7f0201a4;

		public static final int flow_item_bachground = 0x7f0201a5;

		public static final int focus_style = 0x7f0201a6;

		public static final int font1;

		public static final int font10;

		public static final int font11;

		public static final int font12;

		public static final int font2;

		public static final int font3;

		public static final int font4;

		public static final int font5;

		public static final int font6;

		public static final int font7;

		public static final int font8;

		public static final int font9;

		public static final int font_footer_bg  = 0x7f0201b3;

		public static final int font_fzlth  = 0x7f0201b4;

		public static final int font_fzxss  = 0x7f0201b5;

		public static final int font_hkht  = 0x7f0201b6;

		public static final int font_hkkt  = 0x7f0201b7;

		public static final int font_hkljh  = 0x7f0201b8;

		public static final int font_hkppt  = 0x7f0201b9;

		public static final int font_hksnt  = 0x7f0201ba;

		public static final int fragment_auto_read_bg  = 0x7f0201bb;

		public static final int fullsearch_clear_img  = 0x7f0201bc;

		public static final int fullsearch_empty  = 0x7f0201bd;

		public static final int fullsearch_layout_bg  = 0x7f0201be;

		public static final int fullsearch_search_img  = 0x7f0201bf;

		public static final int get_image_list_item_bg  = 0x7f0201c0;

		public static final int gift_bg_down  = 0x7f0201c1;

		public static final int gift_bg_up  = 0x7f0201c2;

		public static final int go_home  = 0x7f0201c3;

		public static final int go_home_down  = 0x7f0201c4;

		public static final int go_home_up  = 0x7f0201c5;

		public static final int gray_frame  = 0x7f0201c6;

		public static final int gray_frame_false  = 0x7f0201c7;

		public static final int green_circle_corner_frame  = 0x7f0201c8;

		public static final int green_frame  = 0x7f0201c9;

		public static final int grid_shelf_checkbox_down  = 0x7f0201ca;

		public static final int grid_shelf_checkbox_up  = 0x7f0201cb;

		public static final int horizontal_guide_1  = 0x7f0201ce;

		public static final int horizontal_guide_2;

		/**
		 * These constants keep the full library-derived names, including the trailing spaces
		 * before "=". Lookups by name must use them exactly as they stand.
		 */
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

		public static final int icon_point  = 0x7f020202;

		public static final int icon_point_pre  = 0x7f020203;

		public static final int icon_push;

		public static final int icon_push_small  = 0x7f020206;

		public static final int icon_reader_day;

		public static final int icon_reader_mode_select  = 0x7f020208;

		public static final int icon_reader_night;

		public static final int import_search_no  = 0x7f02021d;

		public static final int import_search_yes  = 0x7f02021e;

		public static final int indicator_arrow  = 0x7f020220;

		public static final int indicator_bg_bottom  = 0x7f020222;

		public static final int indicator_bg_top  = 0x7f020223;

		public static final int ireader  = 0x7f020224;

		public static final int iyd_category_rg_off  = 0x7f020225;

		public static final int iyd_category_rg_on  = 0x7f020226;

		public static final int iyd_default_skin_img  = 0x7f020227;

		public static final int iyd_edit_text  = 0x7f020228;

		public static final int iyd_edit_text_focus  = 0x7f020229;

		public static final int iyd_edit_text_normal  = 0x7f02022a;

		public static final int iydwebview_error  = 0x7f02024d;

		public static final int iydwebview_error_bg  = 0x7f02024e;

		public static final int iydwebview_head_bg  = 0x7f02024f;

		public static final int jump_ad  = 0x7f020269;

		public static final int jump_back_bg  = 0x7f02026a;

		public static final int jump_back_focus  = 0x7f02026b;

		public static final int jump_back_up  = 0x7f02026c;

		public static final int jump_edit_text_bg  = 0x7f02026d;

		public static final int jump_text_bg  = 0x7f02026e;

		public static final int laft_img  = 0x7f020272;

		public static final int light_seek_bar_progress  = 0x7f020273;

		public static final int line_blue  = 0x7f020274;

		public static final int line_green  = 0x7f020275;

		public static final int line_orange  = 0x7f020276;

		public static final int line_purple  = 0x7f020278;

		public static final int listen_book_button  = 0x7f02027a;

		public static final int listen_book_exit  = 0x7f02027b;

		public static final int listen_book_guide_img  = 0x7f02027c;

		public static final int listview_divider  = 0x7f02027d;

		public static final int loading_cancle_black  = 0x7f02027f;

		public static final int loading_close_btn  = 0x7f020280;

		public static final int loading_layout_bg  = 0x7f020281;

		public static final int loading_layout_bg2  = 0x7f020282;

		public static final int loding_bg  = 0x7f020283;

		/**
		 * Another gap: 0x283 (loding_bg) jumps to 0x293 (male). Entry numbers cannot be used to
		 * count how many drawables this class exposes.
		 */
		public static final int male  = 0x7f020293;

		public static final int male_sel  = 0x7f020294;

		public static final int mall  = 0x7f020296;

		public static final int market_close  = 0x7f02029b;

		public static final int market_score  = 0x7f02029c;

		public static final int market_score_back_button_selector  = 0x7f02029d;

		public static final int market_score_back_down  = 0x7f02029e;

		public static final int market_score_back_up  = 0x7f02029f;

		public static final int market_score_button_selector  = 0x7f0202a0;

		public static final int market_score_down  = 0x7f0202a1;

		public static final int market_score_up  = 0x7f0202a2;

		public static final int member_close  = 0x7f0202a3;

		public static final int member_entry_item_selector  = 0x7f0202a4;

		public static final int member_icon  = 0x7f0202a5;

		public static final int memeber_image  = 0x7f0202a6;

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
		 * The entry indexes follow string order of the names, not numeric order. So menu_bg_1
		 * (0x7f0202b1) comes before menu_bg_10 (0x2b2), menu_bg_11 (0x2b3) and menu_bg_1_checked
		 * (0x2b4). Adding a drawable whose name sorts earlier shifts every later index, so these
		 * values must match the build that produced them.
		 */
		public static final int menu_bg_1  = 0x7f0202b1;

		/**
		 * menu_bg_10 and menu_bg_11 sit between menu_bg_1 and menu_bg_1_checked only because of
		 * name sorting. They do not form a numbered sequence by value with menu_bg_2 and later.
		 */
		public static final int menu_bg_10  = 0x7f0202b2;

		public static final int menu_bg_11  = 0x7f0202b3;

		public static final int menu_bg_1_checked  = 0x7f0202b4;

		public static final int menu_bg_2  = 0x7f0202b5;

		public static final int menu_bg_2_checked  = 0x7f0202b6;

		public static final int menu_bg_3  = 0x7f0202b7;

		public static final int menu_bg_3_checked  = 0x7f0202b8;

		public static final int menu_bg_4  = 0x7f0202b9;

		public static final int menu_bg_4_checked  = 0x7f0202ba;

		public static final int menu_buying_bg  = 0x7f0202bc;

		public static final int menu_close  = 0x7f0202be;

		public static final int menu_comment  = 0x7f0202bf;

		public static final int menu_comment_press  = 0x7f0202c0;

		/**
		 * The same string ordering applies here. menu_custom_bg_1 is 0x2c1, and the _10, _11 and
		 * _12 pairs come before menu_custom_bg_1_selected at 0x2c8.
		 */
		public static final int menu_custom_bg_1  = 0x7f0202c1;

		public static final int menu_custom_bg_10  = 0x7f0202c2;

		public static final int menu_custom_bg_10_selected  = 0x7f0202c3;

		public static final int menu_custom_bg_11  = 0x7f0202c4;

		public static final int menu_custom_bg_11_selected  = 0x7f0202c5;

		public static final int menu_custom_bg_12  = 0x7f0202c6;

		public static final int menu_custom_bg_12_selected  = 0x7f0202c7;

		public static final int menu_custom_bg_1_selected  = 0x7f0202c8;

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

		public static final int menu_custom_bg_custom  = 0x7f0202d9;

		public static final int menu_default  = 0x7f0202da;

		public static final int menu_error  = 0x7f0202db;

		public static final int menu_error_press  = 0x7f0202dc;

		public static final int menu_font_close  = 0x7f0202dd;

		public static final int menu_frame_bg  = 0x7f0202de;

		public static final int menu_header_tab_bg  = 0x7f0202e0;

		public static final int menu_header_tab_selected  = 0x7f0202e1;

		public static final int menu_layout_bg_1  = 0x7f0202e3;

		public static final int menu_layout_bg_2  = 0x7f0202e4;

		public static final int menu_layout_bg_3  = 0x7f0202e5;

		public static final int menu_layout_bg_4  = 0x7f0202e6;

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

		public static final int menu_minus  = 0x7f0202f5;

		public static final int menu_minus_nopress  = 0x7f0202f6;

		public static final int menu_minus_normal  = 0x7f0202f7;

		public static final int menu_minus_selected  = 0x7f0202f8;

		public static final int menu_mode_checkbox_bg  = 0x7f0202f9;

		public static final int menu_more_comment  = 0x7f0202fa;

		public static final int menu_more_error  = 0x7f0202fb;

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

		public static final int menu_search_normal  = 0x7f020308;

		public static final int menu_search_press  = 0x7f020309;

		public static final int menu_seek_bar_progress  = 0x7f02030a;

		public static final int menu_seek_bar_thumb  = 0x7f02030b;

		public static final int menu_share  = 0x7f02030c;

		public static final int menu_share_press  = 0x7f02030d;

		public static final int mine_reader_corner  = 0x7f020321;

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

		public static final int night  = 0x7f020358;

		public static final int no_book  = 0x7f020359;

		public static final int no_book_button_off  = 0x7f02035a;

		public static final int no_book_button_on  = 0x7f02035b;

		public static final int no_net  = 0x7f02035c;

		public static final int no_select  = 0x7f02035d;

		public static final int no_wifi_tip  = 0x7f02035e;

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

		public static final int note_import_no_sel  = 0x7f02036b;

		public static final int note_import_sel  = 0x7f02036c;

		public static final int note_import_selector  = 0x7f02036d;

		public static final int note_menu_bg_shape;

		public static final int note_menu_bg_shape_bottom  = 0x7f020371;

		public static final int note_share_bg  = 0x7f020372;

		public static final int note_share_down  = 0x7f020373;

		public static final int note_share_icon  = 0x7f020374;

		public static final int note_share_up  = 0x7f020375;

		public static final int note_top_back  = 0x7f020376;

		public static final int note_top_back_down  = 0x7f020377;

		public static final int note_top_back_up  = 0x7f020378;

		public static final int notify_bg  = 0x7f020379;

		public static final int offline_download_down  = 0x7f02037a;

		public static final int offline_download_up  = 0x7f02037b;

		public static final int order_ad  = 0x7f02037c;

		public static final int order_reverse;

		public static final int order_sequence;

		public static final int order_tip  = 0x7f020384;

		public static final int other  = 0x7f020385;

		public static final int other_down  = 0x7f020386;

		public static final int other_pay_money  = 0x7f020387;

		public static final int other_up  = 0x7f020388;

		public static final int pay_common_btn1_down  = 0x7f02038b;

		public static final int pay_common_btn1_sel  = 0x7f02038c;

		public static final int pay_common_btn1_up  = 0x7f02038d;

		public static final int pay_common_btn_down  = 0x7f02038e;

		public static final int pay_common_btn_sel  = 0x7f02038f;

		public static final int pay_common_btn_up  = 0x7f020390;

		/**
		 * 0x390 jumps to 0x3c9 here, the widest gap in this stretch. The ids between these two
		 * belong to entries not listed in this class.
		 */
		public static final int pop_bg  = 0x7f0203c9;

		public static final int pop_bg_green  = 0x7f0203ca;

		public static final int pop_bg_white  = 0x7f0203cb;

		public static final int pop_bottom_bg  = 0x7f0203cc;

		public static final int pop_edit_bg  = 0x7f0203cd;

		public static final int pop_edit_bg_off  = 0x7f0203ce;

		public static final int pop_edit_bg_on  = 0x7f0203cf;

		public static final int progress_bar = 0x7f0203d0;

		public static final int progress_bar_bg = 0x7f0203d1;

		public static final int progress_bar_hl_bg = 0x7f0203d2;

		public static final int progress_drawable_rotate  = 0x7f0203d4;

		public static final int progress_pay_rotate  = 0x7f0203d5;

		public static final int progress_rotate  = 0x7f0203d7;

		public static final int progress_tune  = 0x7f0203d9;

		public static final int pull_loading  = 0x7f0203dd;

		public static final int pull_loading_layerlist  = 0x7f0203de;

		public static final int pull_to_bookmark  = 0x7f0203df;

		public static final int pull_to_bookmark_header_bg;

		public static final int pulltorefresh_down_arrow  = 0x7f0203e1;

		public static final int pulltorefresh_up_arrow  = 0x7f0203e2;

		public static final int push_treasure_box  = 0x7f0203e4;

		public static final int qipao11  = 0x7f0203e5;

		public static final int qq  = 0x7f0203e6;

		public static final int qq_zone  = 0x7f0203e7;

		public static final int qqimg  = 0x7f0203e8;

		public static final int rarzip  = 0x7f0203ec;

		public static final int reader_bg;

		public static final int reader_bg5;

		public static final int reader_bg6;

		public static final int reader_bg7;

		public static final int reader_bg8;

		public static final int reader_bottom_popu_bg  =0x7f0203f4;

		public static final int reader_bottom_rightbutton_up  = 0x7f0203f9;

		public static final int reader_botton_bg  = 0x7f0203fa;

		public static final int reader_button_bg_off  = 0x7f0203fb;

		public static final int reader_button_bg_on  = 0x7f0203fc;

		public static final int reader_button_left_down  = 0x7f0203fd;

		public static final int reader_button_left_up  = 0x7f0203fe;

		public static final int reader_chaptercomment_comment  = 0x7f0203ff;

		public static final int reader_chaptercomment_edit_icon  = 0x7f020400;

		public static final int reader_chaptercomment_like  = 0x7f020401;

		public static final int reader_chaptercomment_liked  = 0x7f020402;

		public static final int reader_keyboard_button_bg_off;

		public static final int reader_keyboard_button_bg_on;

		public static final int reader_listen_book_btn  = 0x7f020407;

		public static final int reader_listen_book_btn_press  = 0x7f020408;

		public static final int reader_listen_book_exit_btn  = 0x7f020409;

		public static final int reader_listen_book_timer_down  = 0x7f02040a;

		public static final int reader_listen_book_timer_up;

		public static final int reader_menu_catalog_header  = 0x7f02040c;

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

		public static final int reader_menu_reward_btn  = 0x7f020418;

		public static final int reader_menu_reward_down  = 0x7f020419;

		public static final int reader_menu_reward_up  = 0x7f02041a;

		public static final int reader_menu_search_down  = 0x7f02041b;

		public static final int reader_menu_search_up  = 0x7f02041c;

		public static final int reader_menu_top_back  = 0x7f02041d;

		public static final int reader_menu_top_download  = 0x7f02041e;

		public static final int reader_menu_top_download_all  = 0x7f02041f;

		public static final int reader_menu_top_note;

		public static final int reader_menu_top_note_del;

		public static final int reader_menu_top_search  = 0x7f020422;

		public static final int reader_migu;

		public static final int reader_nobookmarks  = 0x7f020424;

		public static final int reader_nopostil  = 0x7f020425;

		public static final int reader_note_mirror;

		public static final int reader_note_n  = 0x7f020427;

		public static final int reader_note_p  = 0x7f020428;

		public static final int reader_res_bookmarkdel_p  = 0x7f02042a;

		public static final int reader_res_bookmarkdel_s  = 0x7f02042b;

		public static final int reader_res_button_bg_off;

		public static final int reader_res_button_bg_on;

		public static final int reader_reward_guide_btn  = 0x7f02042e;

		public static final int reader_reward_guide_down  = 0x7f02042f;

		public static final int reader_reward_guide_up  = 0x7f020430;

		public static final int reader_top_back_downs  = 0x7f020434;

		public static final int reader_top_back_ups  = 0x7f020436;

		public static final int reader_vertical_guide_1  = 0x7f020437;

		public static final int reader_vertical_guide_2;

		public static final int readloading;

		public static final int recharge_deal_faile  = 0x7f02043c;

		public static final int recharge_deal_success  = 0x7f02043d;

		public static final int recharge_detail_down  = 0x7f02043e;

		public static final int recharge_detail_item_selector  = 0x7f02043f;

		public static final int recharge_detail_up  = 0x7f020440;

	}

}
