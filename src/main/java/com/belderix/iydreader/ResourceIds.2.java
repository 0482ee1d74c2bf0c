package com.belderix.iydreader;

/**
 * Holds integer handles for string resources, one constant per name. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it when that class is compiled.
 * Changing a number here has no effect on callers until they are recompiled as well.
 */
public final class ResourceIds {
    /**
     * Inside ResourceIds, the simple name String refers to this nested class, not to
     * java.lang.String. Any code added within ResourceIds that needs text must write
     * java.lang.String in full, or it will not compile.
     */
    public static final class String {
        /**
         * Every assigned value follows the Android resource-id layout 0xPPTTEEEE: package byte,
         * type byte, then entry index. For example, 2131296988 is 0x7F0902DC, meaning package
         * 0x7F, type 0x09, entry 0x02DC (732). All values in this class share the type byte 0x09,
         * so they index one resource table. A value from another type passed where a string id is
         * expected would look up the wrong table.
         */
        public static final int str_order_auto_buy_hint = 2131296988;
        public static final int str_order_auto_buy_next_chapter = 2131296989;
        public static final int str_order_auto_buy_next_hua = 2131296990;
        public static final int str_order_common_waiting = 2131296991;
        public static final int str_order_download_inbackground = 2131296992;
        public static final int str_order_now = 2131296993;
        public static final int str_other_pay_money_str = 2131296994;
        /**
         * Fields are listed alphabetically by name, not by value. Entry numbers are not
         * contiguous, and neighbouring names can sit far apart, for example 2131296994 just above
         * and 2131297509 just below. Sorting or inserting entries must not assume the values
         * follow the line order.
         */
        public static final int str_page_speed;
        /**
         * The values here run from the low 2131296xxx range into the 2131297xxx range within the
         * same type. They are interleaved rather than grouped, so the size of a value says nothing
         * about where its name appears in this list.
         */
        public static final int str_pause = 2131297509;
        public static final int str_pay_call_customer = 2131297626;
        public static final int str_pay_call_customer_phone = 2131297627;
        public static final int str_pay_check_coupons = 2131297628;
        /**
         * Names and values must stay one-to-one. Two names sharing a value would resolve to the
         * same text at runtime, and nothing in this class would flag it.
         */
        public static final int str_pay_choice_male_female = 2131296996;
        public static final int str_pay_deal_fail = 2131297629;
        public static final int str_pay_deal_finish = 2131297630;
        public static final int str_pay_deal_success = 2131297631;
        public static final int str_pay_deal_success_tip = 2131297632;
        public static final int str_pay_discount = 2131296997;
        public static final int str_pay_fail_str = 2131297633;
        public static final int str_pay_goto_coupons = 2131297634;
        public static final int str_pay_goto_vip_stores = 2131297635;
        public static final int str_pay_loading;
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
         * Name spellings, including mixed case such as Empty here and Notes, Big and Small below,
         * are part of each constant's identity. Renaming one breaks every caller that refers to it
         * by that exact spelling.
         */
        public static final int str_pdf_reader_Empty = 2131297024;
        public static final int str_phone_storage = 2131297084;
        public static final int str_photo = 2131297085;
        public static final int str_positive_sequence = 2131297643;
        public static final int str_product_name = 2131297086;
        public static final int str_product_time = 2131297087;
        public static final int str_promo_token_unit = 2131297088;
        /**
         * Short, generic names in this list are resource names like any other. They are looked up
         * only by the value assigned here.
         */
        public static final int str_qq = 2131297644;
        public static final int str_reader_Notes = 2131297101;
        public static final int str_reader_above_chapter;
        public static final int str_reader_bg_image = 2131297103;
        public static final int str_reader_button1 = 2131297104;
        public static final int str_reader_button2 = 2131297105;
        public static final int str_reader_button3 = 2131297106;
        public static final int str_reader_chapter_updated;
        public static final int str_reader_color_bg = 2131297107;
        public static final int str_reader_comment_tip = 2131297108;
        public static final int str_reader_content_default = 2131297646;
        public static final int str_reader_content_one;
        public static final int str_reader_coupon_tv;
        public static final int str_reader_custom_bg = 2131297109;
        public static final int str_reader_daytime = 2131297110;
        public static final int str_reader_download_fail;
        public static final int str_reader_download_success;
        public static final int str_reader_endorse = 2131297113;
        public static final int str_reader_first_page;
        public static final int str_reader_font = 2131297115;
        public static final int str_reader_font_Big = 2131297116;
        public static final int str_reader_font_Small = 2131297117;
        public static final int str_reader_font_dowmload_tips = 2131297118;
        public static final int str_reader_font_vip_gift_tips = 2131297649;
        public static final int str_reader_fontsize = 2131297119;
        public static final int str_reader_image_bg = 2131297120;
        public static final int str_reader_largest_size;
        public static final int str_reader_last_chapter;
        public static final int str_reader_light = 2131297123;
        public static final int str_reader_maximum_value;
        public static final int str_reader_minimum_value;
        public static final int str_reader_nighttime = 2131297126;
        public static final int str_reader_no_buy = 2131297650;
        public static final int str_reader_no_notes = 2131297127;
        public static final int str_reader_note = 2131297128;
        public static final int str_reader_note_add = 2131297129;
        public static final int str_reader_note_exit = 2131297130;
        public static final int str_reader_note_next = 2131297131;
        public static final int str_reader_note_previous = 2131297132;
        public static final int str_reader_open_error;
        public static final int str_reader_page_num1 = 2131297134;
        public static final int str_reader_page_num2 = 2131297135;
        public static final int str_reader_progress_next = 2131297136;
        public static final int str_reader_progress_previous = 2131297137;
        public static final int str_reader_res_add_bookmark = 2131297138;
        public static final int str_reader_res_add_bookmark_fail;
        public static final int str_reader_res_add_bookmark_success;
        /**
         * The res_ prefix is part of the name and is kept as written. It does not place these ids
         * in a different resource type; their values still carry type byte 0x09.
         */
        public static final int str_reader_res_auto_buy = 2131297141;
        public static final int str_reader_res_auto_buy_setting = 2131297142;
        public static final int str_reader_res_bookmark_tip1 = 2131297143;
        public static final int str_reader_res_bookmark_tip2 = 2131297144;
        public static final int str_reader_res_bookmark_tip3 = 2131297145;
        public static final int str_reader_res_comment = 2131297146;
        public static final int str_reader_res_del_bookmark_success;
        public static final int str_reader_res_del_success;
        public static final int str_reader_res_empty_image_description = 2131297149;
        public static final int str_reader_res_jump = 2131297150;
        public static final int str_reader_res_last_updates;
        public static final int str_reader_res_layout = 2131297152;
        public static final int str_reader_res_layout_footer = 2131297153;
        public static final int str_reader_res_layout_header = 2131297154;
        public static final int str_reader_res_more = 2131297155;
        public static final int str_reader_res_no_auto_buy = 2131297156;
        public static final int str_reader_res_no_bookmarks = 2131297157;
        public static final int str_reader_res_report_error = 2131297158;
        public static final int str_reader_small_size;
        public static final int str_reader_soften_bg = 2131297160;
        public static final int str_reader_str_action_fail = 2131297161;
        public static final int str_reader_str_font_choose_tip;
        public static final int str_reader_str_like_success = 2131297163;
        public static final int str_reader_str_liked = 2131297164;
        public static final int str_reader_str_note_import_local = 2131297165;
        public static final int str_reader_str_note_import_local_fail;
        public static final int str_reader_str_note_import_local_success;
        public static final int str_reader_str_note_import_local_tip1 = 2131297168;
        public static final int str_reader_str_note_import_other = 2131297169;
        public static final int str_reader_vip_tips = 2131297651;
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
        public static final int str_readermenu_timer_10min = 2131297189;
        public static final int str_readermenu_timer_30min = 2131297190;
        public static final int str_readermenu_timer_sys = 2131297191;
        public static final int str_readermenu_up_down = 2131297192;
        public static final int str_readermenu_verslide = 2131297193;
        public static final int str_readermenu_voice = 2131297194;
        public static final int str_readermenu_volumekey_vol = 2131297195;
        /**
         * The recharge_ group is kept together by alphabetical order. Their values rise by one
         * from 2131297196 to 2131297250 with no gaps, which suggests consecutive entries in the
         * table. Renumbering one of them by hand could collide with a neighbour.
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
        public static final int str_refresh_remain = 2131297251;
        public static final int str_reverse_order = 2131297652;
        public static final int str_reward_fail = 2131297253;
        public static final int str_reward_success = 2131297254;
        public static final int str_sdcard_storage = 2131297258;
        public static final int str_search_coupon_hint = 2131297653;
        public static final int str_search_failed1 = 2131297267;
        public static final int str_search_failed2 = 2131297268;
        public static final int str_searching;
        /**
         * Names are kept exactly as spelled, including serarch here. Callers bind to the spelling,
         * so correcting it means updating every reference at the same time.
         */
        public static final int str_serarch_input = 2131297654;
        public static final int str_setting_user_logout_tip = 2131297286;
        public static final int str_share_book_share_text1 = 2131297289;
        public static final int str_share_book_share_text2 = 2131297290;
        public static final int str_share_book_share_text3 = 2131297291;
        public static final int str_share_book_share_text4 = 2131297292;
        public static final int str_share_book_sina_share_text1 = 2131297293;
        public static final int str_share_book_sina_share_text2 = 2131297294;
        public static final int str_share_book_sina_share_text3 = 2131297295;
        public static final int str_share_book_sina_share_text4 = 2131297296;
        public static final int str_share_common_share = 2131297319;
        public static final int str_share_fail;
        public static final int str_share_iydsetting_cancel_binding = 2131297327;
        public static final int str_share_iydsetting_cancel_binding_prompt = 2131297328;
        public static final int str_share_shudan_loading;
        public static final int str_share_shudan_loading_failed = 2131297364;
        public static final int str_share_weibo = 2131297380;
        public static final int str_share_weibo_short = 2131297381;
        public static final int str_sim_operators = 2131297383;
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
         * Numeric suffixes sort as text, not as numbers. That is why 01, 02 and 03 come first,
         * then 1, 10, 11 and so on up to 19, then 2, 20 and onward. Code that builds these names
         * or walks them by number cannot rely on the order of this list.
         */
        public static final int str_software_version_introduce01 = 2131297681;
        public static final int str_software_version_introduce02 = 2131297682;
        public static final int str_software_version_introduce03 = 2131297683;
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
         * Four-digit suffixes such as 5100 and 5922 sort between 5 and 6 under text ordering.
         * Their values still continue the sequence, from 2131297710 to 2131297715.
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
         * From this point the values drop back into the 2131297384 range after the 2131297719 run
         * just above. This confirms again that line order follows names and not numeric value.
         */
        public static final int str_sort_book_num1 = 2131297384;
        public static final int str_sort_book_num2 = 2131297385;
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
        /**
         * Misspellings such as oreder here and subcription below are part of the constant names
         * and must be used exactly as written.
         */
        public static final int str_store_query_oreder = 2131297399;
        public static final int str_string_default_font;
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
        public static final int str_sync = 2131297415;
        public static final int str_tab_store = 2131297416;
        public static final int str_tijiao;
        public static final int str_tijiao_error;
        public static final int str_tijiao_success;
        public static final int str_tip = 2131297420;
        public static final int str_toast1 = 2131297421;
        public static final int str_toast2 = 2131297422;
        public static final int str_token_unit = 2131297423;
        public static final int str_tools_knowledge_loading_end = 2131297424;
        public static final int str_tools_knowledge_loading_more = 2131297425;
        public static final int str_tv_cap = 2131297426;
        public static final int str_tv_cap_from = 2131297427;
        public static final int str_uc_pay = 2131297428;
        public static final int str_unzip_fail = 2131297429;
        public static final int str_update_now = 2131297430;
        public static final int str_use_coupon_tip = 2131297721;
        public static final int str_use_coupon_title = 2131297722;
        public static final int str_user_exchange_code = 2131297724;
        public static final int str_vip = 2131297461;
        public static final int str_vip_state = 2131297462;
        public static final int str_vouchers_available = 2131297725;
        public static final int str_vouchers_available_1 = 2131297726;
        public static final int str_vouchers_available_2 = 2131297727;
        public static final int str_vouchers_no_available = 2131297728;
        public static final int str_vouchers_no_use = 2131297729;
        public static final int str_vouchers_offered = 2131297730;
        public static final int str_vouchers_pay = 2131297731;
        public static final int str_vouchers_text = 2131297732;
        public static final int str_vouchers_use = 2131297733;
        public static final int str_warm_recharge_card_cash = 2131297734;
        public static final int str_warm_recharge_card_cash_discount = 2131297735;
        public static final int str_warm_recharge_card_discount = 2131297736;
        public static final int str_warm_recharge_give = 2131297737;
        public static final int str_warm_recharge_more_recharge_price = 2131297738;
        public static final int str_warm_recharge_result = 2131297739;
        public static final int str_warm_recharge_unuse_coupon = 2131297740;
        public static final int str_warm_recharge_vouchers_str = 2131297741;
        public static final int str_year = 2131297470;
        /**
         * Entries without the str_ prefix belong to the same type, byte 0x09, as all the others.
         * The prefix is only a naming convention and has no effect on how the id resolves.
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
         * A single-word name such as theme, or the colour words below, is still a string-resource
         * id in this class. It is an int handle, not a style or colour value, and passing it to an
         * API that expects a colour or theme id would resolve against the wrong table.
         */
        public static final int theme = 2131297481;
        public static final int tip1 = 2131297482;
        public static final int tip2 = 2131297483;
        public static final int tip3 = 2131297484;
        public static final int tip4 = 2131297485;
        /**
         * This entry is named as a format. Any placeholders its text contains must match the
         * arguments supplied by whatever code formats it, otherwise formatting fails at runtime
         * rather than at compile time.
         */
        public static final int tts_toast_format = 2131297486;
        public static final int wave = 2131297496;
        public static final int white = 2131297497;
        /**
         * This is the last constant in the class. Because every field is public static final,
         * adding or removing one changes the set of names callers can compile against, even when
         * no value elsewhere in the class changes.
         */
        public static final int yellow = 2131297499;
    }
}
