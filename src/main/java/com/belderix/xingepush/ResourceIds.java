/*
 * Supplies named int values in three nested groups, so callers can refer to each value by name
 * instead of repeating the number. Most fields have a literal initializer and are therefore
 * compile-time constants. A few are declared without one and assigned in their group's static
 * block, which makes them run-time reads. The groups share no state and need no call order: each
 * nested class is initialized on its own, only when one of its block-assigned fields is first
 * read. The listed values of the three groups fall in separate ranges, so no value appears in two
 * groups.
 */
package com.belderix.xingepush;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, and every value is
 * reached through a nested class, as in ResourceIds.DrawableResources.icon_notify. Being final, it
 * cannot be extended, so no subclass can declare groups of its own under this outer name.
 */
public final class ResourceIds {

	/**
	 * Groups the drawable values. They run from 2130837505 up to 2130839015, all below the lowest
	 * value in LayoutResources (2130903045). Neighbouring entries have gaps between their values:
	 * actionbar_back is 2130837506 while the next entry, actionbar_mzread, is 2130837509. A value
	 * therefore cannot be worked out from its place in the list and has to be read from its own
	 * field.
	 */
	public static final class DrawableResources {

		/**
		 * Has a literal initializer, so Java treats it as a constant variable. Every class that
		 * names it has 2130837505 substituted when that class is compiled, and reading it does not
		 * initialize DrawableResources. A change to a value like this one reaches only callers
		 * that are recompiled afterwards. The same holds for every field in this file that is
		 * initialized on its own line.
		 */
		public static final int aaa = 2130837505;
		public static final int actionbar_back = 2130837506;
		public static final int actionbar_mzread = 2130837509;
		public static final int ad_tuia = 2130837510;
		public static final int add_book_cover_grid = 2130837513;
		/**
		 * The down and up entries hold adjacent values, 2130837523 and 2130837524, but nothing
		 * here ties them together. Each is an independent constant, so renumbering one leaves the
		 * other unchanged, and a caller that picks between the two states must name both fields.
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
		public static final int book_bg_down = 2130837582;
		public static final int book_bg_up = 2130837583;
		public static final int book_grid_item_member = 2130837599;
		public static final int book_grid_item_selection = 2130837600;
		public static final int book_grid_item_single = 2130837601;
		public static final int book_grid_item_third_party_logo = 2130837602;
		public static final int book_list_update_bg = 2130837606;
		public static final int book_mark = 2130837607;
		public static final int bookcity_tujian_list_bg = 2130837615;
		public static final int booklist_edit_img = 2130837617;
		public static final int booklit_more = 2130837618;
		public static final int booknote_top_back = 2130837681;
		public static final int bookshelf_navigation_focused = 2130837688;
		public static final int bookshelf_navigation_pressed = 2130837689;
		public static final int bookshelf_progress_oval = 2130837690;
		public static final int bookshelf_search_down = 2130837694;
		public static final int bookshelf_search_select = 2130837695;
		public static final int bookshelf_search_up = 2130837696;
		public static final int bookshelf_software_set_arrow = 2130837698;
		public static final int bottle = 2130837700;
		public static final int bottom_bg = 2130837705;
		public static final int bottom_close_bg = 2130837706;
		public static final int bottom_close_up = 2130837707;
		public static final int bottom_layout_bg = 2130837708;
		public static final int btn_back = 2130837709;
		public static final int btn_base_background = 2130837710;
		public static final int btn_base_background_opposite = 2130837711;
		public static final int btn_close_up = 2130837712;
		public static final int btn_download = 2130837713;
		public static final int btn_text_color = 2130837715;
		public static final int button_down = 2130837718;
		public static final int button_up = 2130837719;
		public static final int buy_button_area = 2130837720;
		public static final int call = 2130837721;
		public static final int card_background_default = 2130837724;
		public static final int card_bg_mid_down = 2130837725;
		public static final int card_bg_mid_up = 2130837726;
		public static final int card_bg_up_up = 2130837727;
		public static final int cartoon_catachapterlist_download = 2130837729;
		public static final int catalog_indicator = 2130837746;
		public static final int catalogactivity_dark_back = 2130837747;
		public static final int catalogue_close_icon = 2130837748;
		public static final int chaoren = 2130837750;
		public static final int checkbox_another_normal = 2130837756;
		public static final int checkbox_another_normal_focused = 2130837757;
		public static final int checkbox_another_pressed = 2130837758;
		public static final int checkbox_another_pressed_focused = 2130837759;
		public static final int checkbox_green_select = 2130837760;
		public static final int checkbox_normal = 2130837761;
		public static final int checkbox_nosel = 2130837762;
		public static final int checkbox_pressed = 2130837763;
		public static final int checkbox_sel = 2130837764;
		public static final int cidian_backgroun_1 = 2130837767;
		public static final int cidian_backgroun_2 = 2130837768;
		public static final int cidian_background = 2130837769;
		public static final int cidian_ch = 2130837770;
		public static final int cidian_en = 2130837771;
		public static final int class_book_class_tag_check_box = 2130837772;
		public static final int class_ok_iv_bg = 2130837773;
		public static final int cm_recomment_close = 2130837774;
		public static final int colorpicker400 = 2130837777;
		public static final int colorpicker_bg_select = 2130837778;
		public static final int colorpicker_font_select = 2130837779;
		public static final int com_sina_weibo_sdk_button_blue = 2130837780;
		public static final int com_sina_weibo_sdk_button_grey = 2130837781;
		public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837782;
		public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837783;
		public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837784;
		public static final int commen_btn_down = 2130837785;
		public static final int commen_btn_yellow_down = 2130837786;
		public static final int commen_btn_yellow_up = 2130837787;
		public static final int comment_chechk_box = 2130837790;
		public static final int comment_default = 2130837791;
		public static final int comment_star_down = 2130837792;
		public static final int comment_star_up = 2130837793;
		public static final int common_bg_shadow = 2130837794;
		public static final int common_btn_backgroud_sel = 2130837795;
		public static final int common_btn_up = 2130837796;
		public static final int common_btn_white_down = 2130837797;
		public static final int common_btn_white_sel = 2130837798;
		public static final int common_btn_white_up = 2130837799;
		public static final int common_btn_yellow_sel = 2130837800;
		public static final int common_loading = 2130837801;
		public static final int content_discard = 2130837806;
		public static final int corner = 2130837807;
		public static final int crop_album_img_select = 2130837833;
		public static final int crop_img_default = 2130837834;
		public static final int crop_oncrop_bg = 2130837835;
		public static final int crop_user_default_image = 2130837836;
		public static final int custom_button = 2130837837;
		public static final int custom_button1 = 2130837838;
		public static final int day = 2130837840;
		public static final int day_night = 2130837841;
		public static final int default_image = 2130837842;
		public static final int default_image_small = 2130837843;
		public static final int default_ptr_flip = 2130837844;
		public static final int default_ptr_rotate = 2130837845;
		public static final int default_shlef_img = 2130837846;
		public static final int dialog_button_down = 2130837855;
		public static final int dialog_button_up = 2130837856;
		public static final int dialog_icon = 2130837857;
		public static final int disk_back_downs = 2130837859;
		public static final int disk_back_ups = 2130837860;
		public static final int disk_file_import = 2130837874;
		public static final int disk_refresh = 2130837885;
		public static final int disk_weipan_disk = 2130837889;
		public static final int down = 2130837892;
		public static final int download_continue = 2130837894;
		public static final int download_stop = 2130837899;
		public static final int draw_choose = 2130837900;
		public static final int dslv_bookshelf = 2130837901;
		public static final int dslv_cm = 2130837902;
		public static final int dslv_divider = 2130837903;
		public static final int dslv_drag_btn = 2130837904;
		public static final int dslv_drag_button = 2130837905;
		public static final int dslv_drag_button_press = 2130837906;
		public static final int dslv_knowledge = 2130837907;
		public static final int dslv_my = 2130837908;
		public static final int dslv_rank = 2130837909;
		public static final int dslv_search = 2130837910;
		public static final int dslv_yue_bookstore = 2130837911;
		public static final int edit_class_name_bt_up = 2130837915;
		public static final int edit_text_background = 2130839015;
		public static final int edit_text_focus = 2130837917;
		public static final int enter_book_note = 2130837919;
		/**
		 * Shares its simple name with ViewIdResources.female but holds a different value,
		 * 2130837920 against 2131559755, so callers must qualify the name with its group. If the
		 * members of both nested classes are imported on demand, a bare female becomes ambiguous
		 * and the compiler rejects that use.
		 */
		public static final int female = 2130837920;
		public static final int female_sel = 2130837921;
		public static final int file_import_tab = 2130837923;
		public static final int file_item_checkbox_sel = 2130837924;
		public static final int flow_item_bachground = 2130837925;
		public static final int focus_style = 2130837926;
		public static final int get_image_list_item_bg = 2130837952;
		public static final int gift_bg_down = 2130837953;
		public static final int gift_bg_up = 2130837954;
		public static final int go_home = 2130837955;
		public static final int go_home_down = 2130837956;
		public static final int go_home_up = 2130837957;
		public static final int grid_shelf_checkbox_down = 2130837962;
		public static final int grid_shelf_checkbox_up = 2130837963;
		public static final int horizontal_guide_1 = 2130837966;
		public static final int horizontal_guide_2 = 2130837967;
		/**
		 * The focused, normal and pressed entries of each set take consecutive values: 2130837976
		 * to 2130837978 here, and 2130837979 to 2130837981 for the next set. That sequence is only
		 * a property of the listed numbers and no code in this file relies on it. Reaching another
		 * state by adding one to a value is not something this class provides.
		 */
		public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2130837976;
		public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2130837977;
		public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2130837978;
		public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2130837979;
		public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2130837980;
		public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2130837981;
		public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2130837982;
		public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2130837983;
		public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2130837984;
		public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2130837985;
		public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2130837986;
		public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2130837987;
		public static final int ic_com_sina_weibo_sdk_login_with_text = 2130837988;
		public static final int ic_com_sina_weibo_sdk_logo = 2130837989;
		/**
		 * Declared without an initializer, so it is a blank final that the static block below must
		 * assign exactly once; removing that assignment makes the class fail to compile. Unlike
		 * icon_notify on the next line, it is not a constant expression. A switch case label
		 * naming it is rejected, while one naming icon_notify compiles. Each read also fetches the
		 * value at run time instead of using a copy fixed when the caller was compiled.
		 */
		public static final int icon_down_small;
		public static final int icon_notify = 2130838016;
		public static final int icon_notify_small = 2130838017;
		public static final int icon_point = 2130838018;
		public static final int icon_point_pre = 2130838019;
		/**
		 * Another blank final, set to 2130838020 by the static block. The first read of it
		 * triggers initialization of DrawableResources, which runs that block before the read
		 * completes, so callers see 2130838020 and never the default 0. Because the value is not
		 * copied into callers, editing its assignment takes effect for existing callers without
		 * recompiling them.
		 */
		public static final int icon_push;
		public static final int icon_push_no_iyd = 2130838021;
		/**
		 * Block-assigned like icon_push, to 2130838022. Its neighbours by value, icon_push_no_iyd
		 * (2130838021) and icon_reader_day (2130838023), are ordinary constants. So within this
		 * run of values some entries are substituted into callers and others are read at run time.
		 * Moving a field from one form to the other changes that behaviour but not its number.
		 */
		public static final int icon_push_small;
		public static final int icon_reader_day = 2130838023;
		public static final int icon_reader_night = 2130838025;
		public static final int import_search_no = 2130838045;
		public static final int import_search_yes = 2130838046;
		public static final int indicator_arrow = 2130838048;
		public static final int indicator_bg_bottom = 2130838050;
		public static final int indicator_bg_top = 2130838051;
		public static final int ireader = 2130838052;
		public static final int iyd_category_rg_off = 2130838053;
		public static final int iyd_category_rg_on = 2130838054;
		public static final int iyd_default_skin_img = 2130838055;
		public static final int iyd_edit_text_focus = 2130838057;
		public static final int iyd_edit_text_normal = 2130838058;
		/**
		 * The same name appears in LayoutResources with the value 2130903225; this drawable entry
		 * is 2130838093. The two are unrelated. Both are plain int, so passing one where the other
		 * is expected compiles without complaint, and only the value range shows which group a
		 * number came from.
		 */
		public static final int iydwebview_error = 2130838093;
		public static final int iydwebview_error_bg = 2130838094;
		public static final int iydwebview_head_bg = 2130838095;
		public static final int jump_ad = 2130838121;
		public static final int laft_img = 2130838130;
		public static final int line_blue = 2130838132;
		public static final int line_green = 2130838133;
		public static final int line_orange = 2130838134;
		public static final int line_purple = 2130838136;
		public static final int listen_book_exit = 2130838139;
		public static final int listview_divider = 2130838141;
		public static final int loading_cancle_black = 2130838143;
		public static final int loading_close_btn = 2130838144;
		public static final int loading_layout_bg = 2130838145;
		public static final int loading_layout_bg2 = 2130838146;
		public static final int loding_bg = 2130838147;
		/**
		 * Also present in ViewIdResources, where it is 2131559753 against 2130838163 here. The
		 * same qualification rule as for female applies, and a value read through the wrong group
		 * belongs to a different range altogether.
		 */
		public static final int male = 2130838163;
		public static final int male_sel = 2130838164;
		public static final int mall = 2130838166;
		public static final int market_close = 2130838171;
		public static final int market_score = 2130838172;
		public static final int market_score_back_button_selector = 2130838173;
		public static final int market_score_back_down = 2130838174;
		public static final int market_score_back_up = 2130838175;
		public static final int market_score_button_selector = 2130838176;
		public static final int market_score_down = 2130838177;
		public static final int market_score_up = 2130838178;
		public static final int member_close = 2130838179;
		public static final int member_entry_item_selector = 2130838180;
		public static final int member_icon = 2130838181;
		public static final int memeber_image = 2130838182;
		public static final int menu_close = 2130838206;
		public static final int menu_font_close = 2130838237;
		/**
		 * Also declared in ViewIdResources, as 2131559191; the entry here is 2130838257. Because
		 * both fields are int, the type system cannot tell them apart, so the qualifying class
		 * name is the only thing that selects the right one.
		 */
		public static final int menu_line = 2130838257;
		public static final int menu_mode_checkbox_bg = 2130838265;
		public static final int menu_read_point = 2130838277;
		public static final int mobile_left = 2130838309;
		public static final int mobile_left_down = 2130838310;
		public static final int mobile_left_up = 2130838312;
		public static final int mobile_mid = 2130838313;
		public static final int mobile_mid_down = 2130838314;
		public static final int mobile_mid_up = 2130838316;
		public static final int mobile_right = 2130838318;
		public static final int mobile_right_down = 2130838319;
		public static final int mobile_right_up = 2130838321;
		public static final int my_boder = 2130838356;
		public static final int nav_bar_underline = 2130838357;
		public static final int new_qopao = 2130838358;
		public static final int night = 2130838360;
		public static final int no_book = 2130838361;
		public static final int no_book_button_off = 2130838362;
		public static final int no_book_button_on = 2130838363;
		public static final int no_net = 2130838364;
		public static final int no_select = 2130838365;
		public static final int no_wifi_tip = 2130838366;
		public static final int note_delete_down = 2130838369;
		public static final int note_delete_icon = 2130838370;
		public static final int note_delete_up = 2130838371;
		public static final int note_edit_down = 2130838372;
		public static final int note_edit_icon = 2130838373;
		public static final int note_edit_up = 2130838375;
		public static final int note_empty_down = 2130838376;
		public static final int note_empty_icon = 2130838377;
		public static final int note_empty_up = 2130838378;
		public static final int note_import_no_sel = 2130838379;
		public static final int note_import_sel = 2130838380;
		public static final int note_import_selector = 2130838381;
		public static final int note_share_bg = 2130838386;
		public static final int note_share_down = 2130838387;
		public static final int note_share_icon = 2130838388;
		public static final int note_share_up = 2130838389;
		public static final int note_top_back_down = 2130838391;
		public static final int note_top_back_up = 2130838392;
		public static final int notify_bg = 2130838393;
		public static final int offline_download_down = 2130838394;
		public static final int offline_download_up = 2130838395;
		public static final int order_ad = 2130838396;
		public static final int order_reverse = 2130838402;
		public static final int order_sequence = 2130838403;
		public static final int order_tip = 2130838404;
		public static final int other = 2130838405;
		public static final int other_down = 2130838406;
		public static final int other_pay_money = 2130838407;
		public static final int other_up = 2130838408;
		public static final int pay_common_btn1_down = 2130838411;
		public static final int pay_common_btn1_sel = 2130838412;
		public static final int pay_common_btn1_up = 2130838413;
		public static final int pay_common_btn_down = 2130838414;
		public static final int pay_common_btn_sel = 2130838415;
		public static final int pay_common_btn_up = 2130838416;
		public static final int pop_bg = 2130838473;
		public static final int pop_bg_green = 2130838474;
		public static final int pop_bg_white = 2130838475;
		public static final int pop_bottom_bg = 2130838476;
		public static final int pop_edit_bg = 2130838477;
		public static final int pop_edit_bg_off = 2130838478;
		public static final int pop_edit_bg_on = 2130838479;
		public static final int progress_bar = 2130838480;
		public static final int progress_bar_bg = 2130838481;
		public static final int progress_bar_hl_bg = 2130838482;
		public static final int progress_drawable_rotate = 2130838484;
		public static final int progress_pay_rotate = 2130838485;
		public static final int progress_rotate = 2130838487;
		public static final int progress_tune = 2130838489;
		public static final int pull_loading = 2130838493;
		public static final int pull_loading_layerlist = 2130838494;
		public static final int pull_to_bookmark = 2130838495;
		public static final int pulltorefresh_down_arrow = 2130838497;
		public static final int pulltorefresh_up_arrow = 2130838498;
		public static final int push_treasure_box = 2130838500;
		public static final int qipao11 = 2130838501;
		public static final int qq = 2130838502;
		public static final int qq_zone = 2130838503;
		public static final int qqimg = 2130838504;
		public static final int rarzip = 2130838508;
		public static final int reader_menu_reward_btn = 2130838552;
		public static final int reader_menu_reward_down = 2130838553;
		public static final int reader_menu_reward_up = 2130838554;
		public static final int reader_reward_guide_btn = 2130838574;
		public static final int reader_reward_guide_down = 2130838575;
		public static final int reader_reward_guide_up = 2130838576;
		public static final int readloading = 2130838586;
		public static final int recharge_deal_faile = 2130838588;
		public static final int recharge_deal_success = 2130838589;
		public static final int recharge_detail_down = 2130838590;
		public static final int recharge_detail_item_selector = 2130838591;
		public static final int recharge_detail_up = 2130838592;
		public static final int recharge_fail = 2130838593;
		public static final int recharge_item_bg_down = 2130838596;
		public static final int recharge_item_bg_first = 2130838597;
		public static final int recharge_item_bg_up = 2130838598;
		public static final int recharge_no_deal = 2130838602;
		public static final int recharge_other_item_sel = 2130838603;
		public static final int recharge_pay_white_down = 2130838604;
		public static final int recharge_pay_white_sel = 2130838605;
		public static final int recharge_pay_white_up = 2130838606;
		public static final int recharge_success = 2130838607;
		public static final int recommend_add = 2130838682;
		public static final int red_dot = 2130838684;
		public static final int red_dot_icon = 2130838685;
		public static final int red_import = 2130838686;
		public static final int reward_book_guide_img = 2130838687;
		public static final int reware_book_guide = 2130838688;
		/**
		 * Declared again in ViewIdResources as 2131558427; here it is 2130838689. Code that
		 * statically imports both groups has to write the class name to use either one.
		 */
		public static final int right = 2130838689;
		public static final int right_guide = 2130838690;
		public static final int room_rating_bar = 2130838691;
		public static final int rss_back_btn = 2130838692;
		public static final int scrollbar_thumb = 2130838693;
		public static final int search = 2130838694;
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
		public static final int seekbar_thumb = 2130838723;
		public static final int select = 2130838724;
		public static final int setting_no_autobuy_books = 2130838725;
		public static final int share_yuebao = 2130838748;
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
		public static final int skin_webview_header_bg1 = 2130838868;
		public static final int skin_webview_header_bg2 = 2130838869;
		public static final int skin_webview_search_down = 2130838870;
		public static final int skin_webview_search_select = 2130838871;
		public static final int skin_webview_search_up = 2130838872;
		public static final int skinstore_default_icon = 2130838874;
		public static final int soft_custom_bg = 2130838878;
		public static final int software_code = 2130838879;
		public static final int software_introducr_img1 = 2130838880;
		public static final int software_introducr_img2 = 2130838881;
		public static final int software_introducr_img3 = 2130838882;
		public static final int software_introducr_img4 = 2130838883;
		public static final int software_introducr_img5 = 2130838884;
		public static final int software_introducr_img6 = 2130838885;
		public static final int software_set_bg_set = 2130838886;
		public static final int sort_triangle = 2130838891;
		public static final int sortlist_bg = 2130838892;
		public static final int star = 2130838893;
		public static final int star_gray = 2130838894;
		public static final int star_no_sel = 2130838895;
		public static final int star_sel = 2130838896;
		public static final int tab_button = 2130838904;
		public static final int tab_pressed = 2130838905;
		public static final int telephone_recharge_item_privileges = 2130838909;
		public static final int title_layout_bg = 2130838919;
		public static final int transparent = 2130838920;
		public static final int updata_red = 2130838923;
		public static final int user_birthday_close = 2130838937;
		public static final int user_birthday_gift = 2130838938;
		public static final int user_birthday_receive = 2130838939;
		public static final int user_recharge_bg_hightlight = 2130838950;
		public static final int user_recharge_btn = 2130838951;
		public static final int user_recharge_operator_item_bg_down = 2130838953;
		public static final int userinfo_social_sel_up = 2130838957;
		public static final int util_file_back = 2130838958;
		public static final int util_file_back_disable = 2130838959;
		public static final int util_file_back_en = 2130838960;
		public static final int util_file_folder = 2130838961;
		public static final int vip_close_btn = 2130838968;
		public static final int vouchers_common_btn_up = 2130838970;
		public static final int warm_back = 2130838971;
		public static final int warm_back_on = 2130838972;
		public static final int warm_back_select = 2130838973;
		/**
		 * Matches a name in ViewIdResources, which holds 2131559761 for it, while this drawable
		 * entry is 2130838994. The two values lie in different group ranges, so a check that a
		 * value falls between 2130837505 and 2130839015 accepts only this one.
		 */
		public static final int webview_loading = 2130838994;
		public static final int webview_loading_layerlist = 2130838995;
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
		public static final int xinge_push_bg_layout_close = 2130839010;
		public static final int xinge_push_software_set_btn_close = 2130839011;
		public static final int xinge_push_software_set_btn_no_bg = 2130839012;
		public static final int xinge_push_software_set_btn_open = 2130839013;
		/**
		 * Last declaration of the drawable group. The static block after it still belongs to
		 * DrawableResources and supplies the three values that their declarations above leave
		 * unset.
		 */
		public static final int xinge_push_software_set_tip = 2130839014;

		static {
			// Each blank final has to be assigned exactly once across the static initializers. A
			// second assignment to any of these three, or an assignment outside this block, is a
			// compile error.
			icon_down_small = 2130838015;
			icon_push = 2130838020;
			icon_push_small = 2130838022;
		}

	}

	/**
	 * Groups the layout values. They lie between 2130903045 and 2130903440, above every drawable
	 * value and below every value in ViewIdResources, whose lowest is 2131558400. This class is
	 * initialized separately from the other groups, so reading one of its block-assigned fields
	 * does not run the drawable static block.
	 */
	public static final class LayoutResources {
		public static final int activity_custom_webview = 2130903045;
		public static final int activity_index_gallery_item = 2130903047;
		public static final int book_bag_layout = 2130903065;
		public static final int cm_webview_layout = 2130903141;
		public static final int crop_album = 2130903151;
		public static final int crop_oncrop = 2130903152;
		public static final int crop_oncrop_item = 2130903153;
		public static final int custom_popup = 2130903155;
		public static final int del_mark_pop_layout = 2130903157;
		public static final int dialog_confirm_layout = 2130903159;
		public static final int dialog_permission_deney_layout = 2130903160;
		public static final int download_notify_layout = 2130903166;
		public static final int get_image_layout = 2130903204;
		public static final int get_image_list_item = 2130903205;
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
		/**
		 * Also named in ViewIdResources, with 2131559766 there against 2130903226 here. Both are
		 * plain int, so only the group name at the call site says which one is meant.
		 */
		public static final int iydwebview_head = 2130903226;
		public static final int list_item_handle_right = 2130903237;
		public static final int listview_footer_end = 2130903244;
		public static final int loading_dialog_layout = 2130903247;
		public static final int logo = 2130903250;
		public static final int member_open_btn_layout_1 = 2130903260;
		public static final int my_toast = 2130903270;
		public static final int no_search_word = 2130903279;
		public static final int note_share_layout = 2130903286;
		public static final int pop_confirm_layout = 2130903315;
		public static final int progress_notify_layout = 2130903317;
		public static final int pull_to_refresh_header = 2130903318;
		public static final int pull_to_refresh_header_custom = 2130903319;
		public static final int pull_to_refresh_header_horizontal = 2130903320;
		public static final int pull_to_refresh_header_vertical = 2130903321;
		/**
		 * Blank final that this class's static block fills with 2130903322. Its neighbours
		 * pull_to_refresh_header_vertical (2130903321) and recommend_fragment_layout (2130903337)
		 * are substituted constants. This field, by contrast, is read from the class at run time
		 * and, not being a constant expression, cannot appear in a switch case label or an
		 * annotation value.
		 */
		public static final int push_setting_layout;
		public static final int recommend_fragment_layout = 2130903337;
		public static final int sdcard_dialog_layout = 2130903340;
		public static final int search_history_item = 2130903341;
		public static final int search_result = 2130903342;
		public static final int search_result_means = 2130903343;
		public static final int search_result_means_array = 2130903344;
		public static final int searchautocompleteitem = 2130903345;
		public static final int second_menu_item = 2130903346;
		public static final int speed_toast_layout = 2130903375;
		public static final int user_logout = 2130903406;
		public static final int view_banner = 2130903426;
		public static final int whole_book_dl_btn_layout_1 = 2130903436;
		public static final int wps_download_pop_layout = 2130903439;
		/**
		 * Last entry and also block-assigned, to 2130903440. That is the highest value listed in
		 * this group, one above wps_download_pop_layout (2130903439).
		 */
		public static final int xg_push_layout;

		static {
			push_setting_layout = 2130903322;
			xg_push_layout = 2130903440;
		}

	}

	/**
	 * Groups the view values, whose listed range runs from 2131558400 to 2131560951 and so lies
	 * above both other groups. It declares eleven blank finals, more than either other group, so a
	 * switch over these values can use fewer of its names as case labels.
	 */
	public static final class ViewIdResources {
		/**
		 * Fields are listed by name, and their values do not follow that order. LinearLayout01 is
		 * 2131559930 while LinearLayout02 is 2131559188, so neighbouring names say nothing about
		 * neighbouring values.
		 */
		public static final int LinearLayout01 = 2131559930;
		public static final int LinearLayout02 = 2131559188;
		public static final int TextViewInfo = 2131560116;
		/**
		 * Holds 2131560951, the highest listed value in any group. Every value, this largest one
		 * included, stays below Integer.MAX_VALUE (2147483647), so none of them turns negative
		 * when held in an int.
		 */
		public static final int action_settings = 2131560951;
		public static final int all_result_layout = 2131560475;
		public static final int all_result_text = 2131560476;
		public static final int back_image_btn = 2131558703;
		public static final int bag_confirm_cancel_btn = 2131558603;
		public static final int bag_confirm_content = 2131558602;
		public static final int bag_confirm_ensure_btn = 2131558604;
		public static final int bag_confirm_title = 2131558601;
		public static final int body_layout = 2131559251;
		public static final int book_shelf_layout = 2131558896;
		/**
		 * The three book_update_btn entries are blank finals assigned consecutive values,
		 * 2131560356 to 2131560358, in the static block below. Each read fetches them from
		 * ViewIdResources, and the first such read triggers that class's initialization.
		 */
		public static final int book_update_btn_bg;
		public static final int book_update_btn_close;
		public static final int book_update_btn_open;
		public static final int both = 2131558417;
		/**
		 * Assigned 2131560363 in the static block, directly after the night_notify_btn values
		 * 2131560360 to 2131560362. The value between those and the book_update_btn run,
		 * 2131560359, belongs to push_night_notify_layout, which is an ordinary constant.
		 */
		public static final int bottom_close_layout;
		public static final int btnCancle = 2131559217;
		public static final int btnOk = 2131559216;
		public static final int btn_auto = 2131559190;
		public static final int btn_close = 2131559192;
		public static final int button = 2131559205;
		public static final int cancel_btn = 2131558895;
		public static final int ceshi = 2131560467;
		public static final int ch_en_iv = 2131560466;
		public static final int checkbox = 2131558994;
		public static final int clickRemove = 2131558412;
		public static final int closeDialogButton = 2131559924;
		public static final int close_btn = 2131560449;
		public static final int close_button = 2131560088;
		public static final int cm_webview = 2131559153;
		public static final int confirm_btn = 2131560452;
		public static final int container_layout = 2131559922;
		public static final int content_textView = 2131560450;
		public static final int content_textView_1 = 2131560451;
		public static final int cover_bottom = 2131559197;
		public static final int cover_left = 2131559198;
		public static final int cover_rect = 2131559195;
		public static final int cover_right = 2131559199;
		public static final int cover_top = 2131559196;
		public static final int del_pop_delete = 2131559226;
		public static final int del_pop_edit = 2131559220;
		public static final int del_pop_empty = 2131559228;
		public static final int del_tv = 2131559227;
		public static final int delete_book_button_layout = 2131559215;
		public static final int dialog_confirm_cancel_btn = 2131559239;
		public static final int dialog_confirm_content = 2131559238;
		public static final int dialog_confirm_content2 = 2131559241;
		public static final int dialog_confirm_ensure_btn = 2131559240;
		public static final int dialog_confirm_titel_layout = 2131559236;
		public static final int dialog_confirm_title = 2131559237;
		public static final int disabled = 2131558418;
		/**
		 * Holds 2131558400, the lowest value listed in ViewIdResources. The highest layout value
		 * is 2130903440, so testing whether a number is at least 2131558400 separates view values
		 * from layout ones.
		 */
		public static final int download_whole_book = 2131558400;
		public static final int drag_handle = 2131558401;
		public static final int edit_tv = 2131559221;
		public static final int empty_tv = 2131559230;
		public static final int emty_view = 2131560480;
		public static final int ensure_btn = 2131560610;
		public static final int female = 2131559755;
		public static final int female_layout = 2131559754;
		public static final int fl_inner = 2131560353;
		public static final int flingRemove = 2131558413;
		public static final int flip = 2131558424;
		public static final int flow_search = 2131559626;
		public static final int fullscreen = 2131558428;
		public static final int get_book_brier = 2131558402;
		public static final int get_bookmark = 2131558403;
		public static final int get_image_linear_layout = 2131559582;
		public static final int get_one_chapter = 2131558404;
		public static final int get_order = 2131558405;
		public static final int get_type_listview = 2131559584;
		public static final int grid_cover_url = 2131558406;
		public static final int grid_id = 2131558407;
		public static final int header_layout = 2131558540;
		public static final int history_name = 2131560462;
		public static final int icon = 2131559874;
		public static final int id_index_gallery_item_image = 2131558497;
		public static final int imageView1 = 2131559764;
		public static final int image_disp_bg = 2131559194;
		public static final int image_edit = 2131559193;
		public static final int image_view = 2131559204;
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
		 * Blank final set to 2131560937 in the static block, next to time_text (2131560938) and
		 * just above wps_plugin_downloa_confirm (2131560936). Nothing is substituted at compile
		 * time, so code compiled before the value changes still reads the current number.
		 */
		public static final int large_icon;
		public static final int layout_album = 2131559185;
		public static final int layout_auto = 2131559189;
		public static final int layout_bg = 2131559211;
		public static final int left = 2131558426;
		public static final int leftText = 2131559926;
		public static final int lin_search = 2131559622;
		public static final int loadingBgBottom = 2131559925;
		public static final int loading_layout = 2131559796;
		public static final int loading_msg = 2131559923;
		public static final int loading_root_layout = 2131559921;
		public static final int male = 2131559753;
		public static final int male_layout = 2131559752;
		public static final int manualOnly = 2131558419;
		public static final int margin = 2131558429;
		public static final int means_array = 2131560470;
		public static final int means_part = 2131560469;
		public static final int menu_line = 2131559191;
		public static final int menu_line2 = 2131559583;
		public static final int move_bottom = 2131559201;
		public static final int move_left = 2131559202;
		public static final int move_right = 2131559203;
		public static final int move_top = 2131559200;
		public static final int msgTextview = 2131559214;
		public static final int myGrid = 2131559186;
		/**
		 * Blank finals, set to 2131560360, 2131560361 and 2131560362 in declaration order. A
		 * switch over view values can use push_night_notify_layout as a case label but none of
		 * these three, because only literal-initialized fields count as constant expressions.
		 */
		public static final int night_notify_btn_bg;
		public static final int night_notify_btn_close;
		public static final int night_notify_btn_open;
		public static final int no_search_image_lin = 2131560151;
		public static final int none = 2131558430;
		public static final int note_delete_layout = 2131558779;
		public static final int note_edit_layout = 2131558777;
		public static final int note_empty_layout = 2131559229;
		public static final int notify_control = 2131559282;
		public static final int notify_percent = 2131559280;
		public static final int notify_progress = 2131559281;
		public static final int notify_text = 2131559279;
		public static final int onDown = 2131558414;
		public static final int onLongPress = 2131558415;
		public static final int onMove = 2131558416;
		public static final int open_member_icon = 2131559960;
		public static final int original_frameLayout = 2131559750;
		public static final int original_green_oval = 2131559751;
		public static final int pay_confirm_1 = 2131558408;
		public static final int pay_confirm_2 = 2131558409;
		public static final int pop_btn_tv = 2131559635;
		public static final int pop_close_btn = 2131559632;
		public static final int pop_confirm_cancel_btn = 2131560348;
		public static final int pop_confirm_content = 2131560347;
		public static final int pop_confirm_ensure_btn = 2131560349;
		public static final int pop_confirm_titel_layout = 2131560345;
		public static final int pop_confirm_title = 2131560346;
		public static final int pop_content = 2131559634;
		public static final int privileges_logo = 2131559962;
		public static final int pro_loading = 2131558878;
		public static final int progressbar = 2131559187;
		public static final int pullDownFromTop = 2131558420;
		public static final int pullFromEnd = 2131558421;
		public static final int pullFromStart = 2131558422;
		public static final int pullUpFromBottom = 2131558423;
		public static final int pull_to_refresh_image = 2131560350;
		public static final int pull_to_refresh_progress = 2131560351;
		public static final int pull_to_refresh_sub_text = 2131560354;
		public static final int pull_to_refresh_text = 2131560352;
		public static final int pulltowebview = 2131559760;
		public static final int pushContentView = 2131559638;
		public static final int pushIconImageView = 2131559636;
		public static final int pushTitleTextView = 2131559637;
		public static final int push_layout = 2131559631;
		public static final int push_night_notify_layout = 2131560359;
		public static final int push_text_layout = 2131559633;
		public static final int push_types_layout = 2131560355;
		public static final int read_btn = 2131560474;
		public static final int read_btn_layout = 2131560473;
		public static final int refresh = 2131559249;
		public static final int right = 2131558427;
		public static final int rightText = 2131559927;
		public static final int root_layout = 2131558492;
		public static final int rotate = 2131558425;
		public static final int scrollview = 2131558410;
		public static final int sdcard_content = 2131560460;
		public static final int sdcard_exit = 2131560461;
		public static final int search_btn = 2131558868;
		public static final int search_close = 2131559624;
		public static final int search_delete_history = 2131559628;
		public static final int search_et = 2131559623;
		public static final int search_history_list = 2131559629;
		public static final int search_history_rl = 2131559627;
		public static final int search_ib = 2131559625;
		public static final int search_means = 2131560464;
		public static final int search_result_scroll = 2131560463;
		public static final int search_text = 2131559756;
		public static final int second_menu_gridview = 2131559757;
		public static final int selected_view = 2131558411;
		public static final int server_book = 2131560477;
		public static final int server_book_search_img = 2131560478;
		public static final int share_author = 2131560187;
		public static final int share_bookName = 2131560186;
		public static final int share_chapter = 2131560189;
		public static final int share_content = 2131560190;
		public static final int share_icon = 2131560192;
		public static final int share_img = 2131560184;
		public static final int share_layout = 2131558823;
		public static final int share_line = 2131560188;
		public static final int share_note = 2131560191;
		public static final int share_pop_edit = 2131559223;
		public static final int share_time = 2131560183;
		public static final int share_tv = 2131559224;
		public static final int share_type = 2131560185;
		public static final int share_userName = 2131560181;
		public static final int share_userName2 = 2131560182;
		public static final int shelf_book_cover = 2131560471;
		public static final int shelf_book_name = 2131560472;
		public static final int shelf_dialog_check_layout = 2131560314;
		public static final int shelf_dialog_check_text = 2131560315;
		public static final int shelf_dialog_title = 2131560312;
		public static final int shelf_tips_content = 2131560313;
		public static final int simple_item_text_view = 2131559585;
		public static final int symbol_part = 2131560468;
		public static final int tabDescription = 2131559876;
		public static final int tabName = 2131559875;
		public static final int tab_line = 2131560482;
		public static final int tab_name = 2131560481;
		/**
		 * Blank final assigned 2131558436, far below the other block-assigned view values, which
		 * start at 2131560356. Its number is changed in the static block, not in this declaration.
		 */
		public static final int text;
		/**
		 * Set to 2131560938 in the static block, the highest of the block-assigned view values.
		 * Like large_icon, it is read from ViewIdResources at run time.
		 */
		public static final int time_text;
		public static final int tips_content = 2131560609;
		/**
		 * Blank final set to 2131558821. It differs from title_layout (2131558482) and
		 * title_text_view (2131559336), which are ordinary constants, so the three names are not
		 * interchangeable even though they share a prefix.
		 */
		public static final int title;
		public static final int titleBodySpliteLine = 2131559213;
		public static final int titleTextview = 2131559212;
		public static final int title_layout = 2131558482;
		public static final int title_text_view = 2131559336;
		public static final int toast_message = 2131560608;
		public static final int top_view = 2131560344;
		public static final int translate = 2131560465;
		public static final int tv_str = 2131559961;
		public static final int txtItem = 2131560479;
		public static final int video_layout = 2131559758;
		public static final int view1 = 2131559222;
		public static final int view2 = 2131559225;
		public static final int webview = 2131559126;
		public static final int webview_loading = 2131559761;
		public static final int webview_progress = 2131559762;
		public static final int webview_root_layout = 2131559759;
		public static final int whole_book_dl_icon = 2131560919;
		public static final int whole_book_dltv_str = 2131560920;
		public static final int wps_plugin_downloa_cancel = 2131560935;
		public static final int wps_plugin_downloa_confirm = 2131560936;

		static {
			// The book_update_btn values come first, then the night_notify_btn values follow after
			// a one-step gap. That gap, 2131560359, is already held by push_night_notify_layout
			// above.
			book_update_btn_bg = 2131560356;
			book_update_btn_close = 2131560357;
			book_update_btn_open = 2131560358;
			bottom_close_layout = 2131560363;
			large_icon = 2131560937;
			night_notify_btn_bg = 2131560360;
			night_notify_btn_close = 2131560361;
			night_notify_btn_open = 2131560362;
			// Assignments here follow the declaration order of the fields, not the order of their
			// values. text gets 2131558436, below every other value this block assigns, even
			// though it comes after large_icon (2131560937).
			text = 2131558436;
			time_text = 2131560938;
			title = 2131558821;
		}

	}
}
