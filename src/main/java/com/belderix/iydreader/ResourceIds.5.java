package com.belderix.iydreader;

/**
 * Holds int ids grouped by kind in nested classes. Each value has to equal the id the packaged
 * resources were built with, or a lookup finds the wrong item or none.
 */
public final class ResourceIds {

    /**
     * Drawable ids. Fields with a literal initializer are compile-time constants, so Java copies
     * the number into every class that reads them. Changing a value here does not reach those
     * classes until they are recompiled too.
     */
    public static final class Drawable2 {
        /**
         * Each value must stay unique within this class. Two names sharing one number would load
         * the same drawable for both.
         */
        public static final int aaa = 2130837505;
        public static final int actionbar_back = 2130837506;
        public static final int actionbar_mzread = 2130837509;
        public static final int ad_tuia = 2130837510;
        public static final int add_book_cover_grid = 2130837513;
        public static final int add_classification_down = 2130837523;
        public static final int add_classification_up = 2130837524;
        public static final int address = 2130837527;
        public static final int app_default_logo = 2130837566;
        public static final int app_icon = 2130837567;
        public static final int autosearch_listbg_down = 2130837568;
        public static final int autosearch_listbg_up = 2130837569;
        /**
         * This class and Id both have fields named back, btn_back, baidu_search and btn_download,
         * with different numbers. Qualify them by class; one is never valid in place of the other.
         */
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
        public static final int bookmark_head_bg = 2130837619;
        public static final int booknote_top_back = 2130837681;
        public static final int bookshelf_navigation_focused = 2130837688;
        public static final int bookshelf_navigation_pressed = 2130837689;
        public static final int bookshelf_progress_oval = 2130837690;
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
        public static final int chapter_download_btn_bg = 2130837751;
        public static final int chapter_list_item_bg = 2130837752;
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
         * The spelling of these names is kept as is. Code elsewhere may refer to them by exactly
         * these spellings.
         */
        public static final int cidian_backgroun_1 = 2130837767;
        public static final int cidian_backgroun_2;
        public static final int cidian_background;
        public static final int cidian_ch = 2130837770;
        public static final int cidian_en = 2130837771;
        public static final int class_book_class_tag_check_box = 2130837772;
        public static final int class_ok_iv_bg = 2130837773;
        public static final int cm_recomment_close = 2130837774;
        public static final int colorpicker400;
        public static final int colorpicker_bg_select;
        public static final int colorpicker_font_select;
        /**
         * These names share a prefix that groups them together; only the numbers here are used by
         * this code.
         */
        public static final int com_sina_weibo_sdk_button_blue = 2130837780;
        public static final int com_sina_weibo_sdk_button_grey = 2130837781;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837782;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837783;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837784;
        public static final int commen_btn_down = 2130837785;
    }

    /**
     * View ids. Some fields get a literal initializer and the rest are set in the static block
     * below. Both kinds must keep the numbers the layouts were built with.
     */
    public static final class Id {
        /**
         * The values are not in name order, for example ad_bottom 2131560395 comes before
         * ad_layout 2131558946. Do not assume nearby names have nearby or ascending ids.
         */
        public static final int ad_bottom = 2131560395;
        public static final int ad_layout = 2131558946;
        public static final int add_ad = 2131560375;
        public static final int add_bookmark_layout = 2131559952;
        public static final int add_chapter = 2131560370;
        public static final int add_chapterName = 2131560372;
        public static final int add_chapterName2 = 2131560374;
        public static final int auto_book_name = 2131558599;
        public static final int auto_check_box = 2131558600;
        /**
         * Same name as Drawable2.baidu_search but a different number, 2131559122 against
         * 2130837574. Passing one where the other is expected finds no match or a different item.
         */
        public static final int baidu_search = 2131559122;
        public static final int baidu_search_tv = 2131559123;
        /**
         * baidusheng1 is 2131559895, one below baidusheng at 2131559896, and there is no
         * baidusheng4. Number suffixes here do not give order or count, so never build these ids
         * by arithmetic.
         */
        public static final int baidusheng = 2131559896;
        public static final int baidusheng1 = 2131559895;
        public static final int baidusheng2 = 2131559898;
        public static final int baidusheng3 = 2131559899;
        public static final int baidusheng5 = 2131559900;
        public static final int bg_light_bt0 = 2131559542;
        public static final int bg_light_bt1 = 2131559543;
        public static final int bg_light_bt2 = 2131559544;
        public static final int bg_light_bt3 = 2131559545;
        public static final int bg_light_point = 2131559546;
        public static final int book_comment_layout = 2131560397;
        public static final int book_comment_show = 2131560398;
        public static final int book_comment_write = 2131560399;
        public static final int book_name = 2131558553;
        public static final int book_view = 2131560396;
        public static final int bookmark_note = 2131558776;
        public static final int booknote_fengeview = 2131560164;
        public static final int booknote_fengexian = 2131560163;
        public static final int btn_back = 2131559458;
        public static final int btn_bat_buying = 2131560413;
        public static final int btn_buy_back = 2131558990;
        public static final int btn_download = 2131559400;
        public static final int btn_download_all_chapter = 2131560411;
        public static final int btn_listen_book = 2131559883;
        public static final int btn_listen_book_timer = 2131559905;
        public static final int btn_mark = 2131559884;
        public static final int btn_progress = 2131559401;
        public static final int btn_reward = 2131559075;
        public static final int button_next_chapter = 2131559056;
        public static final int button_pre_chapter = 2131559054;
        public static final int button_rouhua = 2131559568;
        public static final int buy_setting = 2131559552;
        public static final int catalog_close = 2131558820;
        public static final int catalog_number = 2131558812;
        public static final int catalog_time = 2131558814;
        public static final int catalog_viewPager = 2131559098;
        public static final int chapter_download_btn = 2131559102;
        public static final int chapter_list = 2131558822;
        public static final int ciba_textview = 2131559867;
        public static final int cidian = 2131559870;
        public static final int cidian_lin = 2131559866;
        public static final int cidian_rl = 2131559119;
        public static final int cidian_title = 2131559121;
        public static final int cidian_top_line = 2131559120;
        public static final int circle_image = 2131559449;
        public static final int close_ad = 2131560369;
        public static final int close_timer = 2131559917;
        public static final int comment_imageView = 2131560064;
        public static final int comment_img = 2131560401;
        public static final int comment_img2 = 2131560405;
        public static final int comment_layout = 2131559072;
        public static final int comment_name = 2131560402;
        public static final int comment_name2 = 2131560406;
        public static final int comment_text = 2131558628;
        public static final int comment_text2 = 2131560407;
        public static final int commnet_num = 2131560065;
        public static final int content_string_textview = 2131558864;
        public static final int content_view = 2131560403;
        public static final int copy_lin = 2131559862;
        public static final int copy_textview = 2131559863;
        public static final int coupon_tip_imgview1 = 2131559065;
        public static final int coupon_tip_imgview2 = 2131559066;
        public static final int coupon_tip_layout = 2131559064;
        public static final int coupon_tip_tv = 2131559067;
        public static final int custom_bg12_layout = 2131559447;
        /**
         * The custom_bg ids 1 to 11 run in a row from 2131559436 to 2131559446, but custom_bg_12
         * is 2131559451. Code that steps through them must list each field, not add an offset to
         * custom_bg_1.
         */
        public static final int custom_bg_1 = 2131559436;
        public static final int custom_bg_10 = 2131559445;
        public static final int custom_bg_11 = 2131559446;
        public static final int custom_bg_12 = 2131559451;
        public static final int custom_bg_2 = 2131559437;
        public static final int custom_bg_3 = 2131559438;
        public static final int custom_bg_4 = 2131559439;
        public static final int custom_bg_5 = 2131559440;
        public static final int custom_bg_6 = 2131559441;
        public static final int custom_bg_7 = 2131559442;
        public static final int custom_bg_8 = 2131559443;
        public static final int custom_bg_9 = 2131559444;
        public static final int custom_bg_blank = 2131559433;
        public static final int custom_bg_custom = 2131559448;
        public static final int custom_bg_custom_text = 2131559450;
        public static final int custom_bg_recommend_1 = 2131559453;
        public static final int custom_bg_recommend_2 = 2131559454;
        public static final int custom_bg_recommend_3 = 2131559455;
        public static final int custom_bg_recommend_4 = 2131559456;
        public static final int delete_lin = 2131559868;
        public static final int delete_textview = 2131559869;
        public static final int download_cancel = 2131559595;
        public static final int download_img = 2131559103;
        public static final int download_layout = 2131559101;
        public static final int download_ok = 2131559596;
        public static final int download_progress = 2131560412;
        public static final int download_tv = 2131559104;
        /**
         * The error_text ids 1 to 4 are consecutive, 2131559576 to 2131559579, while
         * error_text_other is 2131559556. Keep it out of any range built from the numbered ones.
         */
        public static final int error_text_1 = 2131559576;
        public static final int error_text_2 = 2131559577;
        public static final int error_text_3 = 2131559578;
        public static final int error_text_4 = 2131559579;
        public static final int error_text_other = 2131559556;
        public static final int fl_inner = 2131560353;
        public static final int font_download_btn = 2131560381;
        public static final int font_download_close = 2131560382;
        public static final int font_download_text = 2131560380;
        public static final int font_footer_item_cn = 2131559395;
        public static final int font_footer_item_cn_dot = 2131559397;
        public static final int font_footer_item_tw = 2131559396;
        public static final int font_layout = 2131559457;
        public static final int font_list = 2131559459;
        public static final int font_name = 2131559398;
        public static final int font_setting = 2131559477;
        public static final int font_style = 2131559399;
        public static final int full_screen_mode = 2131559551;
        public static final int full_screen_mode_layout = 2131559550;
        public static final int fullsearch_clearinput_btn = 2131559464;
        public static final int fullsearch_empty_layout = 2131559468;
        public static final int fullsearch_head_layout = 2131559460;
        public static final int fullsearch_inputtext = 2131559465;
        public static final int fullsearch_item_contenttext = 2131559581;
        public static final int fullsearch_item_progress = 2131559580;
        public static final int fullsearch_key_tiptext = 2131559467;
        public static final int fullsearch_listview = 2131559469;
        public static final int fullsearch_search_btn = 2131559462;
        public static final int guide_image = 2131559163;
        public static final int guide_image_up = 2131560391;
        public static final int guide_layout = 2131559057;
        public static final int guide_layout_old = 2131560392;
        public static final int guide_layout_up = 2131560390;
        public static final int guide_layout_up_old = 2131560393;
        public static final int imagebutton_01 = 2131559564;
        public static final int import_confirm_tip2 = 2131559588;
        public static final int import_layout = 2131560173;
        public static final int item_content = 2131558818;
        public static final int item_free = 2131558819;
        public static final int item_name = 2131559948;
        public static final int iyd_custom_back_image_btn = 2131559599;
        public static final int iyd_custom_title = 2131559600;
        public static final int iyd_home_btn = 2131558867;
        public static final int jump_back = 2131559051;

        // Assigns the view ids whose fields are declared elsewhere in this class.
        static {
            // jump_progress is 2131559055 and jump_title is 2131559049, though jump_back above is
            // 2131559051. The ids in a group are not in layout order.
            jump_progress = 2131559055;
            jump_title = 2131559049;
            kuai = 2131559903;
            layout_custom_left_height = 2131559510;
            layout_custom_left_minus = 2131559509;
            layout_custom_left_plus = 2131559511;
            layout_custom_letter_minus = 2131559497;
            layout_custom_letter_plus = 2131559499;
            layout_custom_letter_space = 2131559498;
            layout_custom_line_height = 2131559501;
            layout_custom_line_minus = 2131559500;
            layout_custom_line_plus = 2131559502;
            layout_custom_paragraph_height = 2131559504;
            layout_custom_paragraph_minus = 2131559503;
            layout_custom_paragraph_plus = 2131559505;
            layout_custom_top_height = 2131559507;
            layout_custom_top_minus = 2131559506;
            layout_custom_top_plus = 2131559508;
            layout_layout = 2131559471;
            light_progress = 2131559515;
            linearlayout_note = 2131560166;
            lineation_lin = 2131559860;
            lineation_textview = 2131559861;
            listen_book_exit = 2131559907;
            listen_book_icon = 2131559886;
            listen_book_info = 2131559888;
            listen_book_timer_layout = 2131559904;
            listen_exit = 2131559891;
            listen_paly = 2131559890;
            ll_setting_autobuy_nobook = 2131558991;
            loading_text = 2131559089;
            lv_setting_auto_buy = 2131558992;
            // main_menu_top is 2131559084 and the menu_* ids are spread over other values. Match
            // views by field, never by numeric closeness.
            main_menu_top = 2131559084;
            man = 2131559901;
            markListView = 2131559953;
            markList_root_view = 2131559951;
            menu_auto_exit = 2131559408;
            menu_auto_fast_text = 2131559407;
            menu_auto_layout = 2131559490;
            menu_auto_num_text = 2131559406;
            menu_auto_point = 2131559492;
            menu_auto_slow_text = 2131559405;
            menu_auto_view = 2131559404;
            menu_bottom_first = 2131559077;
            menu_catalog = 2131559079;
            // menu_comment1 and menu_comment2 pair with comment_img/comment_img2 and
            // comment_name/comment_name2 above. The values differ by 4 in each pair, which is not
            // guaranteed, so refer to each by name.
            menu_comment1 = 2131560400;
            menu_comment2 = 2131560404;
            menu_full_search = 2131559527;
            menu_image_layout = 2131559849;
            menu_jump = 2131559082;
            menu_layout = 2131560071;
            menu_layout_bg_1 = 2131559485;
            menu_layout_bg_2 = 2131559486;
            menu_layout_bg_3 = 2131559487;
            menu_layout_bg_4 = 2131559488;
            menu_layout_bg_custom = 2131559489;
            menu_layout_custom_reset = 2131559496;
            menu_layout_font_custom = 2131559479;
            menu_layout_font_custom_dot = 2131559480;
            menu_layout_font_default = 2131559478;
            menu_layout_font_size = 2131559475;
            menu_layout_font_size_minus = 2131559474;
            menu_layout_font_size_plus = 2131559476;
            menu_layout_plan_1 = 2131559481;
            menu_layout_plan_2 = 2131559482;
            menu_layout_plan_3 = 2131559483;
            menu_layout_plan_custom = 2131559484;
            menu_light = 2131559080;
            menu_mode_check_box = 2131559520;
            menu_more = 2131559083;
            menu_more_comment = 2131559526;
            menu_more_layout = 2131559493;
            menu_more_point = 2131559495;
            menu_more_share = 2131559529;
            more_detail_footer = 2131559548;
            more_detail_header = 2131559547;
            more_detail_root = 2131559531;
            more_detail_status = 2131559549;
            more_layout = 2131559525;
            mulu_booknote = 2131560415;
            no_data_layout = 2131558870;
            no_net = 2131559124;
            noteListView = 2131560171;
            noteList_root_view = 2131560170;
            note_add_time = 2131558771;
            note_edit_edittext = 2131558865;
            note_edit_ensure = 2131558486;
            note_import_local_btn = 2131560161;
            note_import_local_cancel_btn = 2131559589;
            note_import_local_ok_btn = 2131559590;
            note_import_other_btn = 2131560162;
            note_lin = 2131558775;
            note_line = 2131560172;
            note_line_blue = 2131559855;
            note_line_blue_layout = 2131559854;
            note_line_color = 2131560165;
            note_line_green = 2131559853;
            note_line_green_layout = 2131559852;
            note_line_orange = 2131559851;
            note_line_orange_layout = 2131559850;
            note_line_purple = 2131559857;
            note_line_purple_layout = 2131559856;
            note_sel_layout = 2131560160;
            note_sel_root_layout = 2131560159;
            note_textview = 2131559864;
            note_top_back = 2131558484;
            notemenu_rl = 2131559848;
            page_curl = 2131559535;
            page_left_right = 2131559532;
            page_no = 2131559537;
            page_num = 2131559050;
            page_slide = 2131559536;
            page_up_down = 2131559533;
            page_up_down_point = 2131559534;
            picker_bg_color = 2131559570;
            picker_font_color = 2131559569;
            picker_reset = 2131559572;
            picker_view = 2131559571;
            progress = 2131559567;
            pull_refresh_scrollview = 2131560394;
            pull_to_refresh_text = 2131560352;
            reader_menu_blank = 2131560414;
            reader_menu_jump_blank = 2131559470;
            reader_menu_layout_blank = 2131559472;
            reader_menu_light_blank = 2131559513;
            reader_menu_mode_box = 2131559078;
            reader_order = 2131558816;
            reader_order_img = 2131558817;
            reader_page_bookmark_mark = 2131560408;
            screen_horizontal = 2131559539;
            screen_vertical = 2131559538;
            search_btn = 2131558868;
            searchresult_next = 2131559575;
            searchresult_pre = 2131559574;
            searchresult_search = 2131559573;
            selected = 2131559402;
            send_error = 2131559530;
            send_error_cancel = 2131559557;
            send_error_ok = 2131559558;
            share_lin = 2131559865;
            share_line_divider = 2131559528;
            share_textview = 2131559322;
            speed_seebar = 2131559902;
            system_light = 2131559516;
            tab_bookmark = 2131559037;
            tab_bookmark_line = 2131559095;
            tab_catalog = 2131559036;
            tab_catalog_line = 2131559094;
            tab_note = 2131559096;
            tab_note_line = 2131559097;
            text_listen_book_timer = 2131559906;
            // The timer ids are not in ascending minutes: timer_fifteen_minute is 2131559911,
            // thirty 2131559912, forty-five 2131559913, sixty 2131559914, ninety 2131559915, one
            // hundred and twenty 2131559916. Map each id to its minutes explicitly rather than
            // from its value.
            timer_fifteen_minute = 2131559911;
            timer_forty_five_minute = 2131559913;
            timer_ninety_minute = 2131559915;
            timer_one_hundred_and_twenty_minute = 2131559916;
            timer_setting_layout = 2131559910;
            timer_sixty_minute = 2131559914;
            timer_thirty_minute = 2131559912;
            // title here and tv_title below are separate ids, 2131558821 and 2131559018. A view
            // with one of them is not found by the other.
            title = 2131558821;
            title_layout = 2131558482;
            top_layout = 2131559591;
            tv_title = 2131559018;
            // volume_sound is 2131559541 and volume_turn is 2131559540, the reverse of their name
            // order.
            volume_sound = 2131559541;
            volume_turn = 2131559540;
            word_cidian = 2131559125;
        }
    }
}
