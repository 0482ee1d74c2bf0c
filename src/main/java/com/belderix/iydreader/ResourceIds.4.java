package com.belderix.iydreader;

/**
 * Holds the integer ids the reader code passes to Android view lookups. Each value has to match
 * the id the build's resource table gives the same name, or lookups return the wrong view or none.
 */
public final class ResourceIds {
  // View ids used by the reader's layouts
  public static final class Id {
    /**
     * These are compile-time constants, so any class that reads them copies the number into its
     * own code. Changing a value here does not reach those classes until they are recompiled too.
     */
    public static final int fullsearch_devide_view = 2131559466;
    public static final int fullsearch_empty_layout;
    public static final int fullsearch_head_layout;
    public static final int fullsearch_inputtext;
    public static final int fullsearch_item_contenttext;
    public static final int fullsearch_item_progress;
    public static final int fullsearch_key_tiptext;
    public static final int fullsearch_listview;
    public static final int fullsearch_search_btn;
    /**
     * Fields are ordered by name, not by value. Here a lower id follows a higher one, so no id
     * range can be inferred from where a field sits.
     */
    public static final int fullsearch_search_layout = 2131559461;
    /**
     * Ids that differ by one, such as this one and the next, only show adjacency in the resource
     * table. Code should compare them for equality only, never by order or arithmetic.
     */
    public static final int get_book_brier = 2131558402;
    public static final int get_bookmark = 2131558403;
    public static final int get_image_linear_layout = 2131559582;
    public static final int get_one_chapter = 2131558404;
    public static final int get_order = 2131558405;
    public static final int get_type_listview = 2131559584;
    public static final int gift_coupon_tip = 2131560383;
    public static final int grid_cover_url = 2131558406;
    public static final int grid_id = 2131558407;
    public static final int gril_list = 2131559897;
    public static final int guide_image;
    public static final int guide_image_up;
    public static final int guide_layout;
    public static final int guide_layout_old;
    public static final int guide_layout_up;
    public static final int guide_layout_up_old;
    public static final int header = 2131558431;
    public static final int header_layout = 2131558540;
    public static final int history_name = 2131560462;
    public static final int icon = 2131559874;
    public static final int id_index_gallery_item_image = 2131558497;
    public static final int imageView1 = 2131559764;
    public static final int image_disp_bg = 2131559194;
    public static final int image_edit = 2131559193;
    public static final int image_view = 2131559204;
    public static final int imagebutton_01;
    public static final int import_confirm_tip1 = 2131559587;
    public static final int import_confirm_tip2;
    public static final int import_confirm_title_textview = 2131559586;
    public static final int import_image = 2131558490;
    public static final int import_layout;
    public static final int import_text = 2131560174;
    public static final int install_listen_layout = 2131559592;
    public static final int install_listen_text = 2131559593;
    public static final int install_pugin_text = 2131559594;
    public static final int item_content;
    public static final int item_free;
    public static final int item_name;
    public static final int iyd_custom_back_image_btn;
    public static final int iyd_custom_header = 2131559597;
    public static final int iyd_custom_title;
    public static final int iyd_custom_webview_head = 2131559748;
    public static final int iyd_custom_webview_title = 2131559749;
    public static final int iyd_head_relativelayout = 2131559598;
    public static final int iyd_home_btn;
    public static final int iyd_pop_full_layout = 2131559630;
    public static final int iyd_webview_header = 2131559747;
    public static final int iydwebview_error_layout = 2131559763;
    public static final int iydwebview_head = 2131559766;
    public static final int iydwebview_title = 2131559767;
    public static final int jump_back;
    /**
     * The jump panel's ids are close together because their entries sit near each other in the
     * table. Treat that as a layout coincidence, not a rule to rely on.
     */
    public static final int jump_bottom_first = 2131559053;
    public static final int jump_divider = 2131559052;
    public static final int jump_header = 2131559047;
    public static final int jump_progress;
    public static final int jump_title;
    public static final int kuai;
    public static final int layout_album = 2131559185;
    public static final int layout_auto = 2131559189;
    public static final int layout_bg = 2131559211;
    public static final int layout_custom_bg = 2131559432;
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
    public static final int layout_layout;
    public static final int layout_style = 2131559473;
    public static final int left = 2131558426;
    public static final int leftText = 2131559926;
    public static final int light_bottom1 = 2131559514;
    public static final int light_bottom2 = 2131559518;
    public static final int light_divider = 2131559517;
    public static final int light_layout = 2131559512;
    public static final int light_progress;
    public static final int light_reader_mode = 2131559519;
    public static final int lin_search = 2131559622;
    public static final int line = 2131558559;
    public static final int linearlayout_note;
    public static final int lineation_lin;
    public static final int lineation_textview;
    public static final int listen_book_dialog_cancel = 2131559881;
    public static final int listen_book_dialog_layout = 2131559878;
    public static final int listen_book_dialog_retry = 2131559882;
    public static final int listen_book_dialog_root = 2131559877;
    public static final int listen_book_exit;
    public static final int listen_book_exit_img = 2131559908;
    public static final int listen_book_exit_text = 2131559909;
    public static final int listen_book_guide_exit = 2131559885;
    public static final int listen_book_icon;
    public static final int listen_book_info;
    public static final int listen_book_setting_layout = 2131559892;
    public static final int listen_book_timer_layout;
    public static final int listen_exit;
    public static final int listen_paly;
    public static final int ll_setting_autobuy_nobook;
    public static final int loadingBgBottom = 2131559925;
    public static final int loading_layout = 2131559796;
    public static final int loading_msg = 2131559923;
    public static final int loading_root_layout = 2131559921;
    public static final int loading_text;
    public static final int lv_setting_auto_buy;
    public static final int main_menu_top;
    public static final int male = 2131559753;
    public static final int male_layout = 2131559752;
    public static final int male_list = 2131559894;
    public static final int man;
    public static final int manualOnly = 2131558419;
    public static final int margin = 2131558429;
    public static final int markListView;
    public static final int markList_root_view;
    public static final int means_array = 2131560470;
    public static final int means_part = 2131560469;
    public static final int menu_auto_exit;
    public static final int menu_auto_fast_text;
    public static final int menu_auto_layout;
    public static final int menu_auto_num_text;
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
    public static final int menu_line = 2131559191;
    public static final int menu_line2 = 2131559583;
    public static final int menu_mode_check_box;
    public static final int menu_more;
    public static final int menu_more_comment;
    public static final int menu_more_layout;
    public static final int menu_more_option = 2131559494;
    public static final int menu_more_point;
    public static final int menu_more_share;
    public static final int menu_text_layout = 2131559859;
    public static final int more_detail_footer;
    public static final int more_detail_header;
    public static final int more_detail_root;
    public static final int more_detail_status;
    public static final int more_layout;
    public static final int move_bottom = 2131559201;
    public static final int move_left = 2131559202;
    public static final int move_right = 2131559203;
    public static final int move_top = 2131559200;
    public static final int msgTextview = 2131559214;
    public static final int mulu_booknote;
    public static final int myGrid = 2131559186;
    public static final int never_tip_btn = 2131560387;
    public static final int no_data_layout;
    public static final int no_net;
    public static final int no_search_image_lin = 2131560151;
    public static final int none = 2131558430;
    public static final int noteListView;
    public static final int noteList_root_view;
    public static final int note_add_time;
    public static final int note_delete = 2131560169;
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
    public static final int notify_control = 2131559282;
    public static final int notify_percent = 2131559280;
    public static final int notify_progress = 2131559281;
    public static final int notify_text = 2131559279;
    /**
     * These gesture names are used as ids. Any code that switches on them has to use these exact
     * constants, not literal numbers.
     */
    public static final int onDown = 2131558414;
    public static final int onLongPress = 2131558415;
    public static final int onMove = 2131558416;
    public static final int open_member_icon = 2131559960;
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
     * These two values are consecutive, but they are separate ids. Code must not derive one from
     * the other by adding or subtracting.
     */
    public static final int pay_confirm_1 = 2131558408;
    public static final int pay_confirm_2 = 2131558409;
    public static final int picker_bg_color;
    public static final int picker_font_color;
    public static final int picker_layout = 2131559559;
    public static final int picker_reset;
    public static final int picker_view;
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
    public static final int progress;
    public static final int progressbar = 2131559187;
    public static final int prompts_msg = 2131559880;
    /**
     * The pull-direction names are compared as distinct ids. Each direction needs its own unique
     * value, or two modes would be treated as the same.
     */
    public static final int pullDownFromTop = 2131558420;
    public static final int pullFromEnd = 2131558421;
    public static final int pullFromStart = 2131558422;
    public static final int pullUpFromBottom = 2131558423;
    public static final int pull_refresh_scrollview;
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
    public static final int readOverlayBg = 2131560409;
    public static final int read_btn = 2131560474;
    public static final int read_btn_layout = 2131560473;
    public static final int reader_bg_color = 2131559434;
    public static final int reader_menu_blank;
    public static final int reader_menu_jump_blank;
    public static final int reader_menu_layout_blank;
    public static final int reader_menu_light_blank;
    public static final int reader_menu_mode_box;
    public static final int reader_order;
    public static final int reader_order_img;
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
    public static final int sdcard_content = 2131560460;
    public static final int sdcard_exit = 2131560461;
    public static final int search_btn;
    public static final int search_close = 2131559624;
    public static final int search_delete_history = 2131559628;
    public static final int search_et = 2131559623;
    public static final int search_history_list = 2131559629;
    public static final int search_history_rl = 2131559627;
    public static final int search_ib = 2131559625;
    public static final int search_means = 2131560464;
    public static final int search_result_scroll = 2131560463;
    public static final int search_text = 2131559756;
    public static final int searchresult_next;
    public static final int searchresult_pre;
    public static final int searchresult_search;
    public static final int second_menu_gridview = 2131559757;
    public static final int selected;
    public static final int selected_view = 2131558411;
    public static final int send_error;
    public static final int send_error_cancel;
    public static final int send_error_ok;
    public static final int server_book = 2131560477;
    public static final int server_book_search_img = 2131560478;
    public static final int setting_tittle = 2131559893;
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
    public static final int shelf_book_cover = 2131560471;
    public static final int shelf_book_name = 2131560472;
    public static final int shelf_dialog_check_layout = 2131560314;
    public static final int shelf_dialog_check_text = 2131560315;
    public static final int shelf_dialog_title = 2131560312;
    public static final int shelf_tips_content = 2131560313;
    public static final int simple_item_text_view = 2131559585;
    public static final int speed_seebar;
    public static final int symbol_part = 2131560468;
    public static final int system_light;
    public static final int tabDescription = 2131559876;
    public static final int tabName = 2131559875;
    public static final int tab_bookmark;
    public static final int tab_bookmark_line;
    public static final int tab_catalog;
    public static final int tab_catalog_line;
    public static final int tab_group = 2131559035;
    public static final int tab_line = 2131560482;
    public static final int tab_name = 2131560481;
    public static final int tab_note;
    public static final int tab_note_line;
    public static final int text = 2131558436;
    public static final int text1 = 2131560376;
    public static final int text2 = 2131560377;
    public static final int textView = 2131559553;
    public static final int textView_again = 2131559765;
    public static final int text_listen_book_timer;
    public static final int textview01 = 2131559563;
    public static final int textview02 = 2131559566;
    public static final int textviewForTips = 2131559561;
    /**
     * The timer fields are named by duration, but their values are ids, not minutes. Read the
     * duration from the name or the view, never from the number.
     */
    public static final int timer_fifteen_minute;
    public static final int timer_forty_five_minute;
    public static final int timer_ninety_minute;
    public static final int timer_one_hundred_and_twenty_minute;
    public static final int timer_setting_layout;
    public static final int timer_sixty_minute;
    public static final int timer_thirty_minute;
    public static final int tips_content = 2131560609;
    public static final int title;
    public static final int titleBodySpliteLine = 2131559213;
    public static final int titleTextview = 2131559212;
    public static final int title_layout;
    public static final int title_text_view = 2131559336;
    public static final int title_textview = 2131558483;
    public static final int toast_message = 2131560608;
    public static final int top_layout;
    public static final int top_view = 2131560344;
    public static final int translate = 2131560465;
    public static final int tv_str = 2131559961;
    public static final int tv_title;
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
    public static final int webview = 2131559126;
    public static final int webview_loading = 2131559761;
    public static final int webview_progress = 2131559762;
    public static final int webview_root_layout = 2131559759;
    public static final int whole_book_dl_icon = 2131560919;
    public static final int whole_book_dltv_str = 2131560920;
    public static final int word_cidian;
    /**
     * Names with unusual spelling must stay exactly as they are. Each name has to match the
     * resource entry it refers to.
     */
    public static final int wps_plugin_downloa_cancel = 2131560935;
    public static final int wps_plugin_downloa_confirm = 2131560936;
  }
}
