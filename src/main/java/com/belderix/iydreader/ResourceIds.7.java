package com.belderix.iydreader;

// Resource identifiers for drawables and colours.
public final class ResourceIds {

    /**
     * Holds drawable resource IDs. Fields with an initializer are compile-time constants that
     * javac copies into every class that reads them, so changing one of those values has no effect
     * until the callers are recompiled. The fields without an initializer get their value in the
     * static block at the end of the class, so callers read them at run time.
     */
    public static final class Drawable2 {
        /**
         * A blank final: it is not a constant expression, so it cannot be used as a case label in
         * a switch or as an annotation argument. It also stays unset until Drawable2 is
         * initialised. The same holds for every field assigned in the static block.
         */
        public static final int cidian_backgroun_2;
        public static final int cidian_background;
        public static final int colorpicker400;
        public static final int colorpicker_bg_select;
        public static final int colorpicker_font_select;
        public static final int download_continue;
        public static final int download_stop;
        public static final int draw_choose;
        /**
         * The font entries are not numbered in numeric order. font1 and font10 through font12 take
         * 2130837927 to 2130837930, and font2 through font9 take 2130837931 to 2130837938, because
         * the names sort as text. Code that computes a font ID as font1 plus an offset would pick
         * the wrong image.
         */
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
        public static final int horizontal_guide_2;
        public static final int icon_push;
        public static final int icon_reader_day;
        public static final int icon_reader_night;
        public static final int note_menu_bg_shape;
        public static final int order_reverse;
        public static final int order_sequence;
        public static final int pull_to_bookmark_header_bg;
        public static final int reader_bg;
        public static final int reader_bg5;
        public static final int reader_bg6;
        public static final int reader_bg7;
        public static final int reader_bg8;
        public static final int reader_keyboard_button_bg_off;
        public static final int reader_keyboard_button_bg_on;
        public static final int reader_listen_book_timer_up;
        public static final int reader_menu_top_note;
        public static final int reader_menu_top_note_del;
        public static final int reader_migu;
        public static final int reader_note_mirror;
        public static final int reader_res_button_bg_off;
        public static final int reader_res_button_bg_on;
        public static final int reader_vertical_guide_2;
        public static final int readloading;
        /**
         * Each ID packs three parts into one int: package, type and entry, one byte for each of
         * the first two and 16 bits for the entry. For example, 2130838593 is 0x7F020441. That
         * gives package 0x7F, type 0x02 and entry 0x0441, which is 1089.
         */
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
         * The name is kept as it stands, because the value has to match the resource name it was
         * generated from.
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
        /**
         * This is the one blank final among the initialised s-to-x fields. Its value, 2130838878,
         * is set in the static block, so it is read at run time rather than inlined.
         */
        public static final int soft_custom_bg;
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
        public static final int webreader_menu_jump_day = 2130838985;
        public static final int webreader_menu_layout_day = 2130838986;
        public static final int webreader_menu_light_day = 2130838987;
        public static final int webreader_menu_list_day = 2130838988;
        /**
         * webview_loading and webview_loading_layerlist are adjacent IDs, 2130838994 and
         * 2130838995, but they are separate resources. Neither one is derived from the other.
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

        static {
            // These assignments must give each blank final exactly one value. javac rejects the
            // class if a blank final is left unassigned or is assigned twice. Every value here
            // lies in the same 0x7F02 type range as the initialised fields.
            cidian_backgroun_2 = 2130837768;
            cidian_background = 2130837769;
            colorpicker400 = 2130837777;
            colorpicker_bg_select = 2130837778;
            colorpicker_font_select = 2130837779;
            download_continue = 2130837894;
            download_stop = 2130837899;
            draw_choose = 2130837900;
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
            horizontal_guide_2 = 2130837967;
            icon_push = 2130838020;
            icon_reader_day = 2130838023;
            icon_reader_night = 2130838025;
            note_menu_bg_shape = 2130838384;
            order_reverse = 2130838402;
            order_sequence = 2130838403;
            pull_to_bookmark_header_bg = 2130838496;
            // reader_bg is followed by reader_bg5 through reader_bg8 at consecutive IDs,
            // 2130838509 to 2130838513. No reader_bg1 to reader_bg4 appear in this class.
            reader_bg = 2130838509;
            reader_bg5 = 2130838510;
            reader_bg6 = 2130838511;
            reader_bg7 = 2130838512;
            reader_bg8 = 2130838513;
            reader_keyboard_button_bg_off = 2130838531;
            reader_keyboard_button_bg_on = 2130838532;
            reader_listen_book_timer_up = 2130838539;
            reader_menu_top_note = 2130838560;
            reader_menu_top_note_del = 2130838561;
            reader_migu = 2130838563;
            reader_note_mirror = 2130838566;
            reader_res_button_bg_off = 2130838572;
            reader_res_button_bg_on = 2130838573;
            reader_vertical_guide_2 = 2130838584;
            readloading = 2130838586;
            // soft_custom_bg (2130838878) sits between skinstore_default_icon (2130838874) and
            // software_code (2130838879) in numeric order. It is set here instead of at its
            // declaration.
            soft_custom_bg = 2130838878;
        }
    }

    /**
     * Holds colour resource IDs, of type 0x0C in package 0x7F. For example, 2131492864 is
     * 0x7F0C0000, which is entry 0. Pass these values to a resource lookup such as
     * ContextCompat.getColor. Using them directly as ARGB colours gives meaningless values.
     */
    public static final class Color2 {
        /**
         * Entries are numbered in declaration order from 2131492864 upward, but there are gaps.
         * For example, button_disable is 2131492928 while btn_text_color is 2131492926. Do not
         * assume that the next field has the next ID.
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
        public static final int abab = 2131492887;
        public static final int ababab = 2131492888;
        public static final int alpha_00 = 2131492889;
        public static final int anjian_tab_text_color_off = 2131492890;
        public static final int anjian_tab_text_color_on = 2131492891;
        public static final int api_group_bottom_border = 2131492892;
        public static final int api_group_title_text = 2131492893;
        public static final int api_item_bg = 2131492894;
        public static final int api_item_label = 2131492895;
        public static final int api_item_name = 2131492896;
        public static final int api_list_bg = 2131492897;
        public static final int bar = 2131492898;
        public static final int bg = 2131492899;
        /**
         * bg_base is 2131493400, far above its neighbours at 2131492899 and 2131492900.
         * Alphabetical position here says nothing about the numeric value.
         */
        public static final int bg_base = 2131493400;
        public static final int bg_color = 2131492900;
        public static final int bg_hint = 2131492901;
        public static final int black = 2131492902;
        public static final int black2;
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
         * bookmark_menu_text and several later entries use IDs from 2131493400 upward, interleaved
         * alphabetically with the lower block. Sorting these fields by name does not sort them by
         * ID.
         */
        public static final int bookmark_menu_text = 2131493402;
        public static final int bookshelf_green = 2131492922;
        public static final int bookshelf_import_btn_text = 2131492923;
        public static final int btn_download_disabled = 2131492924;
        public static final int btn_download_enabled = 2131492925;
        public static final int btn_text_color = 2131492926;
        /**
         * btn_top_ensure (2131493403) belongs to the higher ID block, unlike the btn_* entries
         * just above it.
         */
        public static final int btn_top_ensure = 2131493403;
        public static final int button_disable = 2131492928;
        public static final int canvas = 2131492931;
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
        public static final int cidian_color = 2131492947;
        /**
         * cidian_color and cidian_color_drawable are different resources with unrelated IDs,
         * 2131492947 and 2131493404. Swapping one for the other fails at lookup time or resolves
         * to the wrong resource.
         */
        public static final int cidian_color_drawable = 2131493404;
        public static final int class_pop_item_text_color = 2131493405;
        public static final int colorAccent = 2131492948;
        public static final int colorPrimary = 2131492949;
        public static final int colorPrimaryDark = 2131492950;
        /**
         * The colour_<hex> names are resource names only. The colour each one resolves to comes
         * from the resource table, and the field's int value is an ID, not that hex colour.
         */
        public static final int color_1e1e1e = 2131492951;
        public static final int color_222222 = 2131492952;
        public static final int color_282733 = 2131492953;
        public static final int color_2C3434 = 2131492954;
        public static final int color_309A58 = 2131492955;
        public static final int color_309d19 = 2131492956;
        public static final int color_329e6b = 2131492957;
        /**
         * This and color_80000000 and color_AF000000 use eight hex digits in the name. The field
         * values are still resource IDs, not alpha-bearing colour ints.
         */
        public static final int color_33000000 = 2131492958;
        public static final int color_363636 = 2131492959;
        public static final int color_373737 = 2131492960;
        public static final int color_3BA924;
        public static final int color_3F962D = 2131492962;
        /**
         * This ID, 2131493406, lies in the higher block, apart from the plain color_* entries
         * around it.
         */
        public static final int color_3ba924_989898_sel = 2131493406;
        public static final int color_444444 = 2131492963;
        public static final int color_48c7bd = 2131492964;
        public static final int color_4DAD39;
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
        /**
         * These two weibo entries are plain colour IDs in the same table as the app's own colours.
         * They are kept alongside the app's entries so the IDs do not collide.
         */
        public static final int com_sina_weibo_sdk_blue = 2131493024;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131493025;
        public static final int comment_hint = 2131493026;
        public static final int common_btn_backgroud_color = 2131493027;
        public static final int common_btn_sel_backgroud_color = 2131493028;
        public static final int common_btn_text_color = 2131493029;
        /**
         * common_button_color and common_button_color_reverse use IDs 2131493407 and 2131493408
         * from the higher block. Their common_* neighbours use the lower block.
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
        public static final int d8d8d8 = 2131493043;
        public static final int default_menu_bg = 2131493044;
        /**
         * delnote_textcolor, dialog_button_text and dialog_button_text_highlight_color use
         * 2131493411 to 2131493413. They are adjacent to one another but not to
         * division_line_color.
         */
        public static final int delnote_textcolor = 2131493411;
        public static final int desktopnoticebg = 2131493045;
        public static final int dialog_button_text = 2131493412;
        public static final int dialog_button_text_highlight_color = 2131493413;
        public static final int division_line_color = 2131493047;
        public static final int download_bottom_bg = 2131493048;
        public static final int download_bottom_bg_normal = 2131493049;
        public static final int download_bottom_progress_bg = 2131493050;
        public static final int dulmgr_picker_button_text_color = 2131493414;
        public static final int edit_bg = 2131493051;
        public static final int face_list_bg = 2131493052;
        public static final int file_import_body_bg = 2131493053;
        public static final int file_import_book_epub = 2131493054;
        public static final int file_import_book_pdf = 2131493055;
        public static final int file_import_book_txt = 2131493056;
        public static final int file_import_book_type = 2131493057;
        public static final int file_import_book_umd = 2131493058;
        public static final int file_import_btn_bg = 2131493059;
        /**
         * file_import_btn_text and file_import_order_item_text come from the higher block.
         * file_import_order_item_text_down, on the next line, is 2131493060 in the lower block.
         * The two look paired by name but are not numerically adjacent.
         */
        public static final int file_import_btn_text = 2131493415;
        public static final int file_import_order_item_text = 2131493416;
        public static final int file_import_order_item_text_down = 2131493060;
    }
}
