/*
 * Maps symbolic names to fixed int identifiers, grouped into six nested holder classes that other
 * code reads by qualified name, such as Resources2.Ids.back_btn or Resources2.Strings.app_name.
 * There are no methods and no mutable state, because every field is public static final int. Each
 * holder mixes two kinds of field. A field given a literal where it is declared is a compile-time
 * constant, and javac copies it into any class compiled against it. A blank final gets its value
 * in that holder's static block, so it is read from this class at run time and its first read
 * initializes the holder. Java rejects a blank final left unassigned and a final assigned twice,
 * so each name must keep exactly one of the two forms.
 */
package com.belderix.resource;

/**
 * Has no state of its own and only nests the holders. The holders share no data, so each one is
 * initialized on its own, the first time one of its blank finals is read; reading a
 * literal-initialized constant does not initialize its holder.
 */
public final class Resources2 {
    /**
     * Holds the largest group of names. Fields appear in name order, not value order, so the list
     * cannot be scanned to find a value. LinearLayout01 (2131559930) and LinearLayout02
     * (2131559188) sit next to each other by name but far apart by value, while runs such as
     * cover_rect 2131559195 through button 2131559205 gather names from across the list.
     */
    public static final class Ids {
        /**
         * Initialized with a literal, so this is a constant variable. A class compiled against it
         * carries 2131559930 in its own bytecode, and a changed value here reaches that class only
         * when it is recompiled. The trailing 01 and 02 on the two LinearLayout names imply no
         * arithmetic between their values, so each must be referenced by name.
         */
        public static final int LinearLayout01 = 2131559930;
        public static final int LinearLayout02 = 2131559188;
        public static final int TextViewInfo = 2131560116;
        public static final int account_layout = 2131560223;
        /**
         * Blank final that gets 2131558680 in the static block. Because it is not a constant
         * expression, it cannot be a switch case label, it is not copied into callers, and reading
         * it initializes Ids. Deleting its assignment from the static block, or adding an
         * initializer here while keeping that assignment, stops the class from compiling.
         */
        public static final int add_bookshelf_state;
        public static final int all_comment_text;
        /**
         * Holds 2131558694, one above show_all_other_book_layout (2131558693, set in the static
         * block). Consecutive values can therefore fall on different sides of the literal/static
         * split, so that split cannot be inferred from a value's range.
         */
        public static final int all_other_book_text = 2131558694;
        public static final int all_result_layout = 2131560475;
        public static final int all_result_text = 2131560476;
        /**
         * The capital B is part of the name, and Java identifiers are case-sensitive, so callers
         * must use exactly author_other_Book_list. Its value, 2131558667, falls inside the
         * 2131558631–2131558694 run, most of whose names are given their values in the static
         * block.
         */
        public static final int author_other_Book_list;
        /**
         * auto_buy_layout, auto_buy_checkbox and auto_buy_text get 2131559146, 2131559148 and
         * 2131559149 in the static block, and the literal gv_order_choice takes 2131559147 between
         * them. All four lie in the 2131559127–2131559153 run that starts with cm_order_layout.
         */
        public static final int auto_buy_checkbox;
        public static final int auto_buy_layout;
        public static final int auto_buy_text;
        /**
         * back_btn (2131559017, static block), back_button (2131558924) and back_image_btn
         * (2131558703) are three distinct names with three distinct values. Choosing the wrong one
         * of these similar names still compiles but yields a different identifier.
         */
        public static final int back_btn;
        public static final int back_button = 2131558924;
        public static final int back_image_btn = 2131558703;
        /**
         * The four bag_confirm names are listed by name (cancel, content, ensure, title), but
         * their values run title 2131558601, content 2131558602, cancel 2131558603, ensure
         * 2131558604. Value order and list order disagree here.
         */
        public static final int bag_confirm_cancel_btn = 2131558603;
        public static final int bag_confirm_content = 2131558602;
        public static final int bag_confirm_ensure_btn = 2131558604;
        public static final int bag_confirm_title = 2131558601;
        /**
         * The static block gives 2131559312, placing it between user_logo_crop (2131559311) and
         * connect_title_textview (2131559313) in the run from left_view 2131559305 to
         * del_imageview 2131559327.
         */
        public static final int body_imageview;
        public static final int body_layout = 2131559251;
        /**
         * book_brief_introduction_layout gets 2131558656 and book_brief_introduction gets
         * 2131558658 in the static block. Between them sits the literal brief_introduction at
         * 2131558657, a different name with a similar stem.
         */
        public static final int book_brief_introduction;
        public static final int book_brief_introduction_layout;
        public static final int book_brief_scrollview;
        public static final int book_down_count;
        public static final int book_praise_number_add;
        public static final int book_shelf_layout = 2131558896;
        /**
         * The only literal among the book_view names. book_view_title 2131558605,
         * book_view_change_layout 2131558606 and book_view_item_1 to book_view_item_3
         * (2131558608–2131558610) are set in the static block, with this one at 2131558607 between
         * them.
         */
        public static final int book_view_change_img = 2131558607;
        public static final int book_view_change_layout;
        public static final int book_view_item_1;
        public static final int book_view_item_2;
        public static final int book_view_item_3;
        public static final int book_view_title;
        public static final int book_word_count;
        public static final int bookinfo_layout = 2131560226;
        public static final int bookname_layout = 2131560195;
        /**
         * Part of the run from clickRemove 2131558412 to none 2131558430, commented at
         * clickRemove.
         */
        public static final int both = 2131558417;
        public static final int bottom_add_book_shelf_img;
        public static final int bottom_add_list_layout;
        public static final int bottom_batch_pay_img;
        public static final int bottom_menu_linearlayout;
        public static final int bottom_pay_layout;
        public static final int bottom_pay_text;
        /**
         * One of the few literals in the 2131558631–2131558694 run. It sits at 2131558685, after
         * bottom_read_layout (2131558684) and before other_book_image (2131558686), both of which
         * are set in the static block.
         */
        public static final int bottom_probation_img = 2131558685;
        public static final int bottom_read_layout;
        /**
         * Holds 2131558646. brief_add_booklist_layout is 2131558645, and the next pairs follow the
         * same pattern of the layout name just below its partner: brief_dashang_layout 2131558647
         * and brief_dashang 2131558648, then brief_share_layout 2131558649 and brief_share
         * 2131558650. In each pair the layout is set in the static block and the other name is a
         * literal.
         */
        public static final int brief_add_booklist = 2131558646;
        public static final int brief_add_booklist_layout;
        public static final int brief_book_author;
        public static final int brief_book_cover;
        /**
         * Holds 2131558632, directly after book_brief_scrollview (2131558631) and before
         * brief_book_cover (2131558633). The two cover names differ only by the _layout suffix,
         * and mixing them up still compiles.
         */
        public static final int brief_book_cover_layout = 2131558632;
        /**
         * The brief_book icon names are not in list order by value: hardcover 2131558634, third
         * 2131558635, member 2131558636, single 2131558637, all set in the static block.
         */
        public static final int brief_book_hardcover_icon;
        public static final int brief_book_item_author;
        public static final int brief_book_item_cover;
        public static final int brief_book_item_name;
        public static final int brief_book_member_icon;
        public static final int brief_book_name;
        public static final int brief_book_single_icon;
        public static final int brief_book_third_icon;
        public static final int brief_catalog_finish;
        public static final int brief_catalog_layout;
        public static final int brief_catalog_text;
        public static final int brief_comment_list;
        /**
         * Listed by name before brief_dashang_layout but one above it in value (2131558648 against
         * 2131558647), following the layout-then-item pattern noted at brief_add_booklist.
         */
        public static final int brief_dashang = 2131558648;
        public static final int brief_dashang_layout;
        public static final int brief_introduction = 2131558657;
        public static final int brief_member_layout;
        public static final int brief_praise;
        /**
         * Holds 2131558653, between book_praise_number_add (2131558652) and brief_praise
         * (2131558654). brief_praise_layout, at 2131558651, opens that group of four.
         */
        public static final int brief_praise_center = 2131558653;
        public static final int brief_praise_layout;
        public static final int brief_praise_list_layout;
        public static final int brief_praise_text;
        public static final int brief_price_info;
        public static final int brief_recommend_book_cover;
        public static final int brief_recommend_book_introduction;
        public static final int brief_recommend_book_name;
        public static final int brief_recommend_book_size;
        public static final int brief_share = 2131558650;
        public static final int brief_share_layout;
        public static final int brief_show_all_introduction;
        public static final int brief_star_bar;
        public static final int brief_star_bar_text;
        /**
         * btnCancle (2131559217) is one above btnOk (2131559216), although it is listed first.
         * Both end the run that starts at layout_bg 2131559211 and continues with titleTextview
         * 2131559212, titleBodySpliteLine 2131559213, msgTextview 2131559214 and
         * delete_book_button_layout 2131559215.
         */
        public static final int btnCancle = 2131559217;
        public static final int btnOk = 2131559216;
        public static final int btn_auto = 2131559190;
        public static final int btn_close = 2131559192;
        /**
         * btn_first through btn_fourth get 2131559792 to 2131559795 in the static block, in
         * first-to-fourth order. In the list btn_fourth appears before btn_second because the list
         * is sorted by name.
         */
        public static final int btn_first;
        public static final int btn_fourth;
        public static final int btn_ok;
        public static final int btn_second;
        public static final int btn_third;
        /**
         * Holds 2131559205 and closes the run from layout_album 2131559185, which goes through
         * myGrid, progressbar, LinearLayout02, layout_auto, btn_auto, menu_line, btn_close,
         * image_edit and image_disp_bg, then the cover_* names (2131559195–2131559199), the move_*
         * names (2131559200–2131559203) and image_view 2131559204.
         */
        public static final int button = 2131559205;
        public static final int button_01 = 2131559288;
        public static final int button_02 = 2131559289;
        /**
         * Holds 2131558895, one below book_shelf_layout (2131558896). Other cancel names here,
         * such as bag_confirm_cancel_btn and dialog_confirm_cancel_btn, hold unrelated values.
         */
        public static final int cancel_btn = 2131558895;
        /**
         * The spelling cancle is part of the name, and tv_cancle_auto_buy_hint and btnCancle share
         * it. This one holds 2131559150 in the cm_order run, while tv_cancle_auto_buy_hint holds
         * 2131560221 in the run beginning at pay_line_layout.
         */
        public static final int cancle_auto_buy_tip = 2131559150;
        /**
         * The catalog names set in the static block form one run together with literals:
         * catalog_header_text 2131558811, catalog_number 2131558812, the literal
         * chapter_splite_view 2131558813, catalog_time 2131558814, reader_order_relativelayout
         * 2131558815, reader_order 2131558816, reader_order_img 2131558817, item_content
         * 2131558818, item_free 2131558819, catalog_close 2131558820, title 2131558821,
         * chapter_list 2131558822 and the literal share_layout 2131558823.
         */
        public static final int catalog_close;
        public static final int catalog_header_text;
        public static final int catalog_number;
        public static final int catalog_time;
        /**
         * Holds 2131560219, between choose_order_chapter (2131560218) and tv_auto_buy
         * (2131560220). The similar names auto_buy_checkbox (2131559148) and ll_auto_buy
         * (2131559151) sit in a different run.
         */
        public static final int cb_auto_buy = 2131560219;
        public static final int centric_view;
        public static final int ceshi = 2131560467;
        public static final int ch_en_iv = 2131560466;
        /**
         * The static block gives 2131558822, right after title (2131558821). Its neighbor in the
         * list, chapter_price, holds the unrelated literal 2131559138.
         */
        public static final int chapter_list;
        public static final int chapter_price = 2131559138;
        public static final int chapter_splite_view = 2131558813;
        public static final int checkbox = 2131558994;
        public static final int choose_order_chapter = 2131560218;
        public static final int choose_order_chapter_layout;
        public static final int choose_order_count_hint = 2131559142;
        /**
         * Starts a run of literals that the list scatters by name: clickRemove 2131558412,
         * flingRemove 2131558413, onDown 2131558414, onLongPress 2131558415, onMove 2131558416,
         * both 2131558417, disabled 2131558418, manualOnly 2131558419, pullDownFromTop to
         * pullUpFromBottom 2131558420–2131558423, flip 2131558424, rotate 2131558425, left
         * 2131558426, right 2131558427, fullscreen 2131558428, margin 2131558429 and none
         * 2131558430. Within each small group the values follow name order.
         */
        public static final int clickRemove = 2131558412;
        public static final int closeDialogButton = 2131559924;
        public static final int close_btn = 2131560449;
        /**
         * The cm_order run is consecutive from cm_order_layout 2131559127 to cm_webview 2131559153
         * and mixes both kinds of field. The literals back 2131559128, title 129, scrollView 130,
         * bookname_layout 131 and bookname 132 are followed by order_bookname_msg 133 and
         * order_chapter_msg 135, both set in the static block, with cm_order_chapter_layout 134 a
         * literal between them. The name prefix therefore says nothing about where a value is
         * assigned.
         */
        public static final int cm_order_back = 2131559128;
        public static final int cm_order_bookname = 2131559132;
        public static final int cm_order_bookname_layout = 2131559131;
        public static final int cm_order_chapter_layout = 2131559134;
        public static final int cm_order_layout = 2131559127;
        public static final int cm_order_scrollView = 2131559130;
        public static final int cm_order_title = 2131559129;
        /**
         * Holds 2131559153, the last value of the cm_order run. The similarly named webview
         * (2131559126) sits one below cm_order_layout, and webView (2131560916) differs from it
         * only by letter case.
         */
        public static final int cm_webview = 2131559153;
        /**
         * The static block gives 2131559321, placing it between comment_imageview (2131559320) and
         * share_textview (2131559322). The spelling commend is part of the name and is distinct
         * from comment_text (2131558628).
         */
        public static final int commend_textview;
        public static final int comment_imageview;
        /**
         * The comment names set in the static block interleave with literals in the run from
         * show_all_comment_layout 2131558611 to load_error_view 2131558630. For example,
         * comment_user_gender 2131558620 and praise_number_add 2131558621 come just before the
         * literal comment_title_layout 2131558622, which is followed by comment_user_nickname
         * 2131558623.
         */
        public static final int comment_member_head_icon;
        public static final int comment_member_img;
        public static final int comment_root_layout;
        public static final int comment_text;
        public static final int comment_text_layout;
        public static final int comment_title_layout = 2131558622;
        public static final int comment_user_gender;
        public static final int comment_user_logo;
        public static final int comment_user_nickname;
        /**
         * The spelling commnet is part of the name here, as in commnet_praise_number and
         * write_commnet_image. Writing comment instead fails to compile rather than silently
         * picking another value.
         */
        public static final int commnet_praise_image;
        public static final int commnet_praise_number;
        /**
         * Holds 2131560452, closing the run close_btn 2131560449, content_textView 2131560450,
         * content_textView_1 2131560451.
         */
        public static final int confirm_btn = 2131560452;
        public static final int connect_layout = 2131559316;
        public static final int connect_title_textview;
        public static final int container_layout = 2131559922;
        public static final int content_textView = 2131560450;
        public static final int content_textView_1 = 2131560451;
        /**
         * cover_bottom (2131559197) is listed before cover_left and cover_rect but follows them
         * differently in value: rect 2131559195, top 2131559196, bottom 2131559197, left
         * 2131559198, right 2131559199. The move_* names repeat the top, bottom, left, right order
         * at 2131559200–2131559203.
         */
        public static final int cover_bottom = 2131559197;
        public static final int cover_left = 2131559198;
        public static final int cover_rect = 2131559195;
        public static final int cover_right = 2131559199;
        public static final int cover_top = 2131559196;
        public static final int default_bg_view;
        /**
         * Holds 2131559327, directly after del_layout (2131559326, static block), and ends the run
         * that starts at left_view 2131559305.
         */
        public static final int del_imageview = 2131559327;
        public static final int del_layout;
        /**
         * The note-popup names form one run: del_pop_edit 2131559220, edit_tv 221, view1 222,
         * share_pop_edit 223, share_tv 224, view2 225, del_pop_delete 226, del_tv 227,
         * del_pop_empty 228, note_empty_layout 229 and empty_tv 230. The names view1 and view2
         * hold 2131559222 and 2131559225, not adjacent values.
         */
        public static final int del_pop_delete = 2131559226;
        public static final int del_pop_edit = 2131559220;
        public static final int del_pop_empty = 2131559228;
        public static final int del_tv = 2131559227;
        public static final int delete_book_button_layout = 2131559215;
        /**
         * The dialog_confirm names run 2131559236 (titel_layout), 237 (title), 238 (content), 239
         * (cancel), 240 (ensure), 241 (content2). The spelling titel is part of the name, as in
         * pop_confirm_titel_layout.
         */
        public static final int dialog_confirm_cancel_btn = 2131559239;
        public static final int dialog_confirm_content = 2131559238;
        public static final int dialog_confirm_content2 = 2131559241;
        public static final int dialog_confirm_ensure_btn = 2131559240;
        public static final int dialog_confirm_titel_layout = 2131559236;
        public static final int dialog_confirm_title = 2131559237;
        public static final int disabled = 2131558418;
        /**
         * The static block gives 2131560640, inside the subchapter run that ends at tips_title
         * 2131560651. need_fee_yuanjia follows it at 2131560641.
         */
        public static final int discount_need_fee;
        public static final int divider_shadow = 2131559143;
        /**
         * Starts the lowest run in Ids: download_whole_book 2131558400, drag_handle 401,
         * get_book_brier 402, get_bookmark 403, get_one_chapter 404, get_order 405, grid_cover_url
         * 406, grid_id 407, pay_confirm_1 408, pay_confirm_2 409, scrollview 410, selected_view
         * 411. whole_book_dl, a name with a similar meaning-bearing stem, holds 2131560649 and is
         * not related to this value.
         */
        public static final int download_whole_book = 2131558400;
        public static final int drag_handle = 2131558401;
        public static final int edit_tv = 2131559221;
        public static final int empty_tv = 2131559230;
        /**
         * The spelling emty is part of the name. It holds 2131560480 in the run from
         * sdcard_content 2131560460 to tab_line 2131560482, and empty_tv (2131559230) is a
         * separate name.
         */
        public static final int emty_view = 2131560480;
        public static final int ensure_btn = 2131560610;
        public static final int favorite_imageview;
        public static final int favorite_textview;
        /**
         * The male and female names pair up in value: male_layout 2131559752, male 2131559753,
         * female_layout 2131559754, female 2131559755. Drawables also declares female and male,
         * with values 2130837920 and 2130838163, so only the holder class in a qualified name
         * decides which value a caller gets.
         */
        public static final int female = 2131559755;
        public static final int female_layout = 2131559754;
        public static final int fl_inner = 2131560353;
        public static final int flingRemove = 2131558413;
        public static final int flip = 2131558424;
        /**
         * Holds 2131559626 in the search run: lin_search 622, search_et 623, search_close 624,
         * search_ib 625, flow_search 626, search_history_rl 627, search_delete_history 628,
         * search_history_list 629. The push popup names continue the run, from iyd_pop_full_layout
         * 630 to pushContentView 638.
         */
        public static final int flow_search = 2131559626;
        /**
         * Holds 2131559784, right before size_small through size_largest (2131559785–2131559788),
         * which are set in the static block.
         */
        public static final int font_set = 2131559784;
        public static final int fullscreen = 2131558428;
        public static final int get_book_brier = 2131558402;
        public static final int get_bookmark = 2131558403;
        public static final int get_image_linear_layout = 2131559582;
        public static final int get_one_chapter = 2131558404;
        public static final int get_order = 2131558405;
        public static final int get_type_listview = 2131559584;
        public static final int grid_cover_url = 2131558406;
        public static final int grid_id = 2131558407;
        public static final int gv_order_choice = 2131559147;
        public static final int header_layout = 2131558540;
        public static final int history_name = 2131560462;
        /**
         * icon 2131559874, tabName 2131559875 and tabDescription 2131559876 are consecutive,
         * although the list places them far apart by name.
         */
        public static final int icon = 2131559874;
        public static final int id_index_gallery_item_image = 2131558497;
        public static final int imageView1 = 2131559764;
        public static final int image_disp_bg = 2131559194;
        public static final int image_edit = 2131559193;
        public static final int image_view = 2131559204;
        public static final int img_layout = 2131559309;
        /**
         * Set to 2131558616 in the static block, directly after no_comment_layout (2131558615).
         */
        public static final int immediately_comment;
        public static final int item_content;
        public static final int item_free;
        public static final int iv_listview_header_arrow;
        public static final int iv_order_check;
        /**
         * iyd_custom_header 2131559597 and iyd_head_relativelayout 2131559598 are literals, and
         * iyd_custom_back_image_btn 2131559599 and iyd_custom_title 2131559600, which follow them
         * in value, are set in the static block.
         */
        public static final int iyd_custom_back_image_btn;
        public static final int iyd_custom_header = 2131559597;
        public static final int iyd_custom_title;
        /**
         * Part of the run from iyd_webview_header 2131559747 to iyd_webview_layout 2131559768. It
         * includes original_frameLayout 750, the male and female pairs 752–755,
         * webview_root_layout 759, webview_loading 761, textView_again 765 (static block) and
         * iydwebview_head and iydwebview_title 766–767.
         */
        public static final int iyd_custom_webview_head = 2131559748;
        public static final int iyd_custom_webview_title = 2131559749;
        public static final int iyd_head_relativelayout = 2131559598;
        public static final int iyd_home_btn;
        public static final int iyd_pop_full_layout = 2131559630;
        /**
         * iyd_webview (2131558522), iyd_webview_layout (2131559768, static block) and
         * iydwebview_error_layout (2131559763) differ by an underscore or a suffix. Each still
         * compiles if confused with another, so the exact spelling matters.
         */
        public static final int iyd_webview = 2131558522;
        public static final int iyd_webview_header = 2131559747;
        public static final int iyd_webview_layout;
        public static final int iydwebview_error_layout = 2131559763;
        public static final int iydwebview_head = 2131559766;
        public static final int iydwebview_title = 2131559767;
        public static final int knowledge_item_layout;
        public static final int knowledge_list_view;
        /**
         * Starts the run layout_album 2131559185 to button 2131559205 that is described at button.
         */
        public static final int layout_album = 2131559185;
        public static final int layout_auto = 2131559189;
        public static final int layout_back = 2131558923;
        public static final int layout_bg = 2131559211;
        public static final int layout_btn_style1 = 2131559701;
        public static final int layout_button = 2131559287;
        /**
         * The static block gives 2131560199. layout_fee (2131559136) and layout_sum (2131560204)
         * look like siblings by name, but layout_fee belongs to the cm_order run while the other
         * two belong to the run beginning at pay_line_layout.
         */
        public static final int layout_chapter;
        public static final int layout_fee;
        public static final int layout_main = 2131559283;
        public static final int layout_sum;
        public static final int layout_title = 2131559284;
        public static final int left = 2131558426;
        public static final int leftText = 2131559926;
        public static final int left_view;
        public static final int lin_search = 2131559622;
        public static final int line = 2131558559;
        public static final int ll_auto_buy = 2131559151;
        public static final int load_error_view;
        /**
         * The loading names run loading_root_layout 2131559921, container_layout 922, loading_msg
         * 923, closeDialogButton 924, loadingBgBottom 925, leftText 926, rightText 927. Just below
         * that run are iv_listview_header_arrow 918, pb_listview_header 919 and
         * tv_listview_header_state 920, all set in the static block.
         */
        public static final int loadingBgBottom = 2131559925;
        /**
         * The static block gives 2131559796. loading_text (2131559089) and loading_msg
         * (2131559923) are separate names.
         */
        public static final int loading_layout;
        public static final int loading_msg = 2131559923;
        public static final int loading_root_layout = 2131559921;
        public static final int loading_text = 2131559089;
        public static final int male = 2131559753;
        public static final int male_layout = 2131559752;
        public static final int manualOnly = 2131558419;
        public static final int margin = 2131558429;
        public static final int means_array = 2131560470;
        public static final int means_part = 2131560469;
        /**
         * The static block gives 2131559702, between layout_btn_style1 (2131559701) and
         * whole_book_dl_item (2131559703). tip_layout, tip_title and tip_content follow at
         * 2131559704–2131559706.
         */
        public static final int member_open_item;
        /**
         * The numbered menu_line names are far apart in value: menu_line 2131559191, menu_line1
         * 2131559389, menu_line2 2131559583, menu_line3 2131559780, menu_line4 2131559782. The
         * digit in a name gives no offset to compute from.
         */
        public static final int menu_line = 2131559191;
        public static final int menu_line1 = 2131559389;
        public static final int menu_line2 = 2131559583;
        public static final int menu_line3 = 2131559780;
        public static final int menu_line4 = 2131559782;
        public static final int menu_more_layout;
        /**
         * Part of the notification run: notify_text 2131559279, notify_percent 280,
         * notify_progress 281, notify_control 282, layout_main 283, layout_title 284, title_msg
         * 285, message 286, layout_button 287, button_01 288, button_02 289.
         */
        public static final int message = 2131559286;
        public static final int more_book_info_copyright;
        public static final int more_book_info_statement;
        public static final int more_book_info_type;
        public static final int more_like_book_layot;
        public static final int move_bottom = 2131559201;
        public static final int move_left = 2131559202;
        public static final int move_right = 2131559203;
        public static final int move_top = 2131559200;
        public static final int msgTextview = 2131559214;
        public static final int myGrid = 2131559186;
        /**
         * need_fee_header (2131559137, cm_order run), tv_need_fee_header (2131560207) and
         * need_fee_yuanjia (2131560641, static block) look related but lie in three separate runs.
         */
        public static final int need_fee_header = 2131559137;
        public static final int need_fee_yuanjia;
        public static final int no_comment_layout;
        public static final int no_search_image_lin = 2131560151;
        public static final int no_wifi_tip;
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
        /**
         * The static block gives open_member_icon 2131559960, tv_str 2131559961 and
         * privileges_logo 2131559962, a run of three names that are far apart in the list.
         */
        public static final int open_member_icon;
        public static final int open_member_item;
        /**
         * order_bookname_msg (2131559133) and order_bookname_total_num (2131560637) share a prefix
         * but belong to the cm_order and subchapter runs. The same holds for order_chapter_msg
         * (2131559135) and order_chapter_total_num (2131560639).
         */
        public static final int order_bookname_msg;
        public static final int order_bookname_total_num;
        public static final int order_chapter_msg;
        public static final int order_chapter_total_num;
        public static final int order_choice_gridview;
        public static final int order_confirm_btn;
        public static final int order_tip_bottom;
        /**
         * The only literal of the three order_tip names in the middle: order_tip_layout 2131559661
         * and order_tip_textview 2131559663 are set in the static block around this value of
         * 2131559662.
         */
        public static final int order_tip_imageview = 2131559662;
        public static final int order_tip_layout;
        public static final int order_tip_textview;
        public static final int order_tip_top;
        public static final int original_frameLayout = 2131559750;
        public static final int original_green_oval = 2131559751;
        public static final int other_book_author;
        public static final int other_book_image;
        public static final int other_book_introduction;
        public static final int other_book_name;
        public static final int package_size_textview;
        /**
         * pay_confirm_1 and pay_confirm_2 hold 2131558408 and 2131558409 in the low run that
         * begins at download_whole_book.
         */
        public static final int pay_confirm_1 = 2131558408;
        public static final int pay_confirm_2 = 2131558409;
        public static final int pay_line_layout = 2131560194;
        public static final int pb_listview_header;
        public static final int pop_btn_tv = 2131559635;
        public static final int pop_close_btn = 2131559632;
        /**
         * The pop_confirm names run titel_layout 2131560345, title 346, content 347, cancel 348,
         * ensure 349, right after top_view 2131560344. The pull_to_refresh names follow at
         * 350–354, where fl_inner (353) sits between pull_to_refresh_text (352) and
         * pull_to_refresh_sub_text (354).
         */
        public static final int pop_confirm_cancel_btn = 2131560348;
        public static final int pop_confirm_content = 2131560347;
        public static final int pop_confirm_ensure_btn = 2131560349;
        public static final int pop_confirm_titel_layout = 2131560345;
        public static final int pop_confirm_title = 2131560346;
        public static final int pop_content = 2131559634;
        public static final int praise_number_add;
        public static final int private_imageview;
        public static final int privileges_logo;
        public static final int pro_loading = 2131558878;
        public static final int probation_read;
        public static final int progressbar = 2131559187;
        /**
         * These four pull direction names take 2131558420 to 2131558423 in name order inside the
         * low run described at clickRemove.
         */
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
        public static final int push_text_layout = 2131559633;
        public static final int read_btn = 2131560474;
        public static final int read_btn_layout = 2131560473;
        /**
         * reader_order_relativelayout 2131558815, reader_order 2131558816 and reader_order_img
         * 2131558817 are all set in the static block, in layout, item, image order by value.
         */
        public static final int reader_order;
        public static final int reader_order_img;
        public static final int reader_order_relativelayout;
        public static final int real_point_text;
        public static final int recharge_bottom = 2131558922;
        public static final int recommend_imageview;
        public static final int recommend_textview;
        public static final int refresh = 2131559249;
        public static final int refresh_listview = 2131558521;
        public static final int remaining;
        public static final int right = 2131558427;
        public static final int rightText = 2131559927;
        public static final int right_view;
        public static final int root_layout;
        public static final int rotate = 2131558425;
        /**
         * The static block gives 2131559770. Drawables also declares rss_back_btn, as the literal
         * 2130838692, so a static import of both holders makes the simple name ambiguous and the
         * reference fails to compile until it is qualified.
         */
        public static final int rss_back_btn;
        public static final int rss_collection_btn;
        public static final int rss_collection_text;
        /**
         * The three rss_*_btn names are the literals in the rss run: rss_comment_btn 2131559772,
         * rss_share_btn 2131559775 and rss_more_btn 2131559783. Each one's _layout and _text
         * neighbors come from the static block.
         */
        public static final int rss_comment_btn = 2131559772;
        public static final int rss_comment_layout;
        public static final int rss_comment_text;
        public static final int rss_enshrine_layout;
        public static final int rss_more_btn = 2131559783;
        public static final int rss_more_layout;
        public static final int rss_night_img;
        public static final int rss_night_style;
        public static final int rss_share_btn = 2131559775;
        public static final int rss_share_layout;
        public static final int rss_share_text;
        public static final int scrollView1 = 2131559019;
        public static final int scrollview = 2131558410;
        /**
         * Starts a run of literals from sdcard_content 2131560460 through sdcard_exit 461,
         * history_name 462, search_result_scroll 463, search_means 464, translate 465, ch_en_iv
         * 466, ceshi 467, symbol_part 468, means_part 469, means_array 470, shelf_book_cover and
         * shelf_book_name 471–472, read_btn_layout and read_btn 473–474, all_result_layout and
         * all_result_text 475–476, server_book 477, server_book_search_img 478, txtItem 479,
         * emty_view 480, tab_name 481 and tab_line 482.
         */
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
        public static final int second_menu_gridview = 2131559757;
        public static final int selected_view = 2131558411;
        public static final int server_book = 2131560477;
        public static final int server_book_search_img = 2131560478;
        /**
         * The share card names run share_userName 2131560181, share_userName2 182, share_time 183,
         * share_img 184, share_type 185, share_bookName 186, share_author 187, share_line 188,
         * share_chapter 189, share_content 190, share_note 191, share_icon 192. share_layout
         * (2131558823) and share_imageview (2131558827, static block) are not part of it.
         */
        public static final int share_author = 2131560187;
        public static final int share_bookName = 2131560186;
        public static final int share_chapter = 2131560189;
        public static final int share_content = 2131560190;
        public static final int share_icon = 2131560192;
        public static final int share_imageview;
        public static final int share_img = 2131560184;
        public static final int share_layout = 2131558823;
        public static final int share_line = 2131560188;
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
        /**
         * shelf_dialog_title 2131560312, shelf_tips_content 2131560313, shelf_dialog_check_layout
         * 2131560314 and shelf_dialog_check_text 2131560315 are consecutive, so the value order
         * puts the title first even though the list sorts it after the check names.
         */
        public static final int shelf_dialog_check_layout = 2131560314;
        public static final int shelf_dialog_check_text = 2131560315;
        public static final int shelf_dialog_title = 2131560312;
        public static final int shelf_tips_content = 2131560313;
        public static final int show_all_comment_layout;
        public static final int show_all_other_book_layout;
        public static final int similar_book_layout;
        public static final int simple_item_text_view = 2131559585;
        /**
         * The values rise with the size word, not with list order: size_small 2131559785,
         * size_middle 2131559786, size_larger 2131559787, size_largest 2131559788. The list shows
         * larger, largest, middle, small because it is sorted by name.
         */
        public static final int size_larger;
        public static final int size_largest;
        public static final int size_middle;
        public static final int size_small;
        /**
         * The subchapter run is consecutive from subchapter_order_layout 2131560631 to tips_title
         * 2131560651. Static-block names such as subchapter_order_back 632, subchapter_order_title
         * 633 and subchapter_order_bookname 636 alternate with the literals
         * subchapter_order_scrollView 634 and subchapter_order_bookname_layout 635.
         */
        public static final int subchapter_order_back;
        public static final int subchapter_order_bookname;
        public static final int subchapter_order_bookname_layout = 2131560635;
        public static final int subchapter_order_chapter_layout;
        public static final int subchapter_order_layout = 2131560631;
        public static final int subchapter_order_scrollView = 2131560634;
        public static final int subchapter_order_title;
        public static final int subjects_book_layout;
        public static final int symbol_part = 2131560468;
        /**
         * Holds 2131559876 and closes the icon, tabName, tabDescription trio described at icon.
         * tab_name (2131560481) differs from tabName only by an underscore and letter case.
         */
        public static final int tabDescription = 2131559876;
        public static final int tabName = 2131559875;
        public static final int tab_layout = 2131559791;
        public static final int tab_line = 2131560482;
        public static final int tab_name = 2131560481;
        public static final int text = 2131558436;
        public static final int textView = 2131559553;
        public static final int textView_again;
        public static final int time_textview;
        /**
         * The tip names set in the static block come in two runs: tip_layout 2131559704, tip_title
         * 705, tip_content 706, then tip_null_layout 2131559799, tip_null_text_view_1 800,
         * tip_null_text_view_2 801, tip_image_view 802. tips_content (2131560609) and tips_layout
         * (2131560650) add an s and lie elsewhere.
         */
        public static final int tip_content;
        public static final int tip_image_view;
        public static final int tip_layout;
        public static final int tip_null_layout;
        public static final int tip_null_text_view_1;
        public static final int tip_null_text_view_2;
        public static final int tip_title;
        public static final int tips_content;
        public static final int tips_layout;
        public static final int tips_title;
        /**
         * The static block gives 2131558821, inside the catalog run. Several names contain title,
         * such as tv_title (2131559018) and title_text_view (2131559336), and none of them is this
         * value.
         */
        public static final int title;
        public static final int titleBodySpliteLine = 2131559213;
        public static final int titleTextview = 2131559212;
        public static final int title_layout;
        public static final int title_msg = 2131559285;
        public static final int title_text_view = 2131559336;
        public static final int toast_message = 2131560608;
        public static final int top_view = 2131560344;
        public static final int translate = 2131560465;
        public static final int tv_account = 2131560224;
        public static final int tv_account_name = 2131560225;
        public static final int tv_auto_buy = 2131560220;
        public static final int tv_balance = 2131560210;
        /**
         * Part of the run from pay_line_layout 2131560194 to tv_msg 2131560227. tv_bookname 196,
         * tv_bookname_msg 197, tv_book_total_num 198 and layout_chapter 199 are set in the static
         * block, then the literals tv_buytext 200, tv_cap_from 201, tv_cap 202 and tv_cap_to 203
         * follow.
         */
        public static final int tv_book_total_num;
        public static final int tv_bookname;
        public static final int tv_bookname_msg;
        public static final int tv_buytext = 2131560200;
        public static final int tv_cancle_auto_buy_hint = 2131560221;
        public static final int tv_cap = 2131560202;
        public static final int tv_cap_from = 2131560201;
        public static final int tv_cap_to = 2131560203;
        public static final int tv_cap_total;
        public static final int tv_cap_total_num;
        public static final int tv_choose_order_count_hint = 2131559145;
        public static final int tv_listview_header_state;
        public static final int tv_msg = 2131560227;
        public static final int tv_need_fee;
        public static final int tv_need_fee_header = 2131560207;
        public static final int tv_need_fee_yuanjia;
        public static final int tv_order_discount;
        public static final int tv_order_msg;
        public static final int tv_str;
        public static final int tv_title;
        public static final int txtItem = 2131560479;
        public static final int unit_price_text;
        public static final int update_tip_text_view;
        /**
         * user_balance (2131559139) is a literal and user_balance_msg (2131559140) is set in the
         * static block, yet the two are consecutive.
         */
        public static final int user_balance = 2131559139;
        public static final int user_balance_msg;
        public static final int user_logo;
        public static final int user_logo_crop = 2131559311;
        public static final int user_name_layout = 2131560222;
        public static final int user_name_textview;
        public static final int video_layout = 2131559758;
        public static final int view1 = 2131559222;
        public static final int view2 = 2131559225;
        public static final int webView = 2131560916;
        public static final int webview = 2131559126;
        public static final int webview_loading = 2131559761;
        public static final int webview_progress = 2131559762;
        public static final int webview_root_layout = 2131559759;
        /**
         * The four whole_book_dl names spread across the table: whole_book_dl 2131560649 and
         * whole_book_dl_item 2131559703 in the static block, and whole_book_dl_icon 2131560919 and
         * whole_book_dltv_str 2131560920 as well.
         */
        public static final int whole_book_dl;
        public static final int whole_book_dl_icon;
        public static final int whole_book_dl_item;
        public static final int whole_book_dltv_str;
        public static final int will_english_pay_to = 2131560647;
        /**
         * The numbered will_pay_content names do not ascend with their digit: content 2131560214,
         * content1 215, content3 216, content2 217. A caller cannot index into them by suffix.
         */
        public static final int will_pay_content = 2131560214;
        public static final int will_pay_content1 = 2131560215;
        public static final int will_pay_content2 = 2131560217;
        public static final int will_pay_content3 = 2131560216;
        public static final int will_pay_english_to_layout = 2131560646;
        /**
         * will_pay_from_layout 2131560642, will_pay_from 643, will_pay_to_layout 644 and
         * will_pay_to 645 are set in the static block. will_pay_english_to_layout (646) and
         * will_english_pay_to (647) are literals, and their word order in the name differs from
         * the other pairs.
         */
        public static final int will_pay_from;
        public static final int will_pay_from_layout;
        public static final int will_pay_to;
        public static final int will_pay_to_layout;
        /**
         * The spelling downloa is part of both names. They hold 2131560935 and 2131560936, cancel
         * before confirm.
         */
        public static final int wps_plugin_downloa_cancel = 2131560935;
        public static final int wps_plugin_downloa_confirm = 2131560936;
        public static final int write_comment_layout;
        public static final int write_commnet_image = 2131558614;

        static {
            // Assigns the blank finals of Ids in name order. The statements only store literals
            // and read nothing, so their order does not change any value. Each name declared
            // without an initializer above needs exactly one line here, or compilation fails. This
            // block runs once, the first time a blank final of Ids is read.
            add_bookshelf_state = 2131558680;
            all_comment_text = 2131558612;
            author_other_Book_list = 2131558667;
            auto_buy_checkbox = 2131559148;
            auto_buy_layout = 2131559146;
            auto_buy_text = 2131559149;
            back_btn = 2131559017;
            body_imageview = 2131559312;
            book_brief_introduction = 2131558658;
            book_brief_introduction_layout = 2131558656;
            book_brief_scrollview = 2131558631;
            book_down_count = 2131558690;
            book_praise_number_add = 2131558652;
            book_view_change_layout = 2131558606;
            book_view_item_1 = 2131558608;
            book_view_item_2 = 2131558609;
            book_view_item_3 = 2131558610;
            book_view_title = 2131558605;
            book_word_count = 2131558691;
            bottom_add_book_shelf_img = 2131558679;
            bottom_add_list_layout = 2131558678;
            bottom_batch_pay_img = 2131558682;
            bottom_menu_linearlayout = 2131559769;
            bottom_pay_layout = 2131558681;
            bottom_pay_text = 2131558683;
            bottom_read_layout = 2131558684;
            brief_add_booklist_layout = 2131558645;
            brief_book_author = 2131558641;
            brief_book_cover = 2131558633;
            brief_book_hardcover_icon = 2131558634;
            brief_book_item_author = 2131558950;
            brief_book_item_cover = 2131558948;
            brief_book_item_name = 2131558949;
            brief_book_member_icon = 2131558636;
            brief_book_name = 2131558638;
            brief_book_single_icon = 2131558637;
            brief_book_third_icon = 2131558635;
            brief_catalog_finish = 2131558662;
            brief_catalog_layout = 2131558660;
            brief_catalog_text = 2131558661;
            brief_comment_list = 2131558666;
            brief_dashang_layout = 2131558647;
            brief_member_layout = 2131558665;
            brief_praise = 2131558654;
            brief_praise_layout = 2131558651;
            brief_praise_list_layout = 2131558663;
            brief_praise_text = 2131558664;
            brief_price_info = 2131558642;
            brief_recommend_book_cover = 2131558671;
            brief_recommend_book_introduction = 2131558673;
            brief_recommend_book_name = 2131558672;
            brief_recommend_book_size = 2131558674;
            brief_share_layout = 2131558649;
            brief_show_all_introduction = 2131558659;
            brief_star_bar = 2131558639;
            brief_star_bar_text = 2131558640;
            btn_first = 2131559792;
            btn_fourth = 2131559795;
            btn_ok = 2131559026;
            btn_second = 2131559793;
            btn_third = 2131559794;
            catalog_close = 2131558820;
            catalog_header_text = 2131558811;
            catalog_number = 2131558812;
            catalog_time = 2131558814;
            centric_view = 2131559306;
            chapter_list = 2131558822;
            choose_order_chapter_layout = 2131559141;
            commend_textview = 2131559321;
            comment_imageview = 2131559320;
            comment_member_head_icon = 2131558619;
            comment_member_img = 2131558624;
            comment_root_layout = 2131558617;
            comment_text = 2131558628;
            comment_text_layout = 2131558627;
            comment_user_gender = 2131558620;
            comment_user_logo = 2131558618;
            comment_user_nickname = 2131558623;
            commnet_praise_image = 2131558625;
            commnet_praise_number = 2131558626;
            connect_title_textview = 2131559313;
            default_bg_view = 2131558629;
            del_layout = 2131559326;
            discount_need_fee = 2131560640;
            favorite_imageview = 2131559323;
            favorite_textview = 2131559324;
            immediately_comment = 2131558616;
            item_content = 2131558818;
            item_free = 2131558819;
            iv_listview_header_arrow = 2131559918;
            iv_order_check = 2131559847;
            iyd_custom_back_image_btn = 2131559599;
            iyd_custom_title = 2131559600;
            iyd_home_btn = 2131558867;
            iyd_webview_layout = 2131559768;
            knowledge_item_layout = 2131559308;
            knowledge_list_view = 2131559798;
            layout_chapter = 2131560199;
            layout_fee = 2131559136;
            layout_sum = 2131560204;
            left_view = 2131559305;
            load_error_view = 2131558630;
            loading_layout = 2131559796;
            member_open_item = 2131559702;
            menu_more_layout = 2131559493;
            more_book_info_copyright = 2131558676;
            more_book_info_statement = 2131558677;
            more_book_info_type = 2131558675;
            more_like_book_layot = 2131558669;
            need_fee_yuanjia = 2131560641;
            no_comment_layout = 2131558615;
            no_wifi_tip = 2131558655;
            open_member_icon = 2131559960;
            open_member_item = 2131560648;
            order_bookname_msg = 2131559133;
            order_bookname_total_num = 2131560637;
            order_chapter_msg = 2131559135;
            order_chapter_total_num = 2131560639;
            order_choice_gridview = 2131559144;
            order_confirm_btn = 2131559152;
            order_tip_bottom = 2131560213;
            order_tip_layout = 2131559661;
            order_tip_textview = 2131559663;
            order_tip_top = 2131560212;
            other_book_author = 2131558688;
            other_book_image = 2131558686;
            other_book_introduction = 2131558689;
            other_book_name = 2131558687;
            package_size_textview = 2131559325;
            pb_listview_header = 2131559919;
            praise_number_add = 2131558621;
            private_imageview = 2131559317;
            privileges_logo = 2131559962;
            probation_read = 2131558692;
            reader_order = 2131558816;
            reader_order_img = 2131558817;
            reader_order_relativelayout = 2131558815;
            real_point_text = 2131558643;
            recommend_imageview = 2131559318;
            recommend_textview = 2131559319;
            remaining = 2131560211;
            right_view = 2131559307;
            root_layout = 2131558492;
            rss_back_btn = 2131559770;
            rss_collection_btn = 2131559778;
            rss_collection_text = 2131559779;
            rss_comment_layout = 2131559771;
            rss_comment_text = 2131559773;
            rss_enshrine_layout = 2131559777;
            rss_more_layout = 2131559781;
            rss_night_img = 2131559790;
            rss_night_style = 2131559789;
            rss_share_layout = 2131559774;
            rss_share_text = 2131559776;
            search_btn = 2131558868;
            share_imageview = 2131558827;
            share_textview = 2131559322;
            show_all_comment_layout = 2131558611;
            show_all_other_book_layout = 2131558693;
            similar_book_layout = 2131558668;
            size_larger = 2131559787;
            size_largest = 2131559788;
            size_middle = 2131559786;
            size_small = 2131559785;
            subchapter_order_back = 2131560632;
            subchapter_order_bookname = 2131560636;
            subchapter_order_chapter_layout = 2131560638;
            subchapter_order_title = 2131560633;
            subjects_book_layout = 2131558670;
            textView_again = 2131559765;
            time_textview = 2131559315;
            tip_content = 2131559706;
            tip_image_view = 2131559802;
            tip_layout = 2131559704;
            tip_null_layout = 2131559799;
            tip_null_text_view_1 = 2131559800;
            tip_null_text_view_2 = 2131559801;
            tip_title = 2131559705;
            tips_content = 2131560609;
            tips_layout = 2131560650;
            tips_title = 2131560651;
            title = 2131558821;
            title_layout = 2131558482;
            tv_book_total_num = 2131560198;
            tv_bookname = 2131560196;
            tv_bookname_msg = 2131560197;
            tv_cap_total = 2131560205;
            tv_cap_total_num = 2131560206;
            tv_listview_header_state = 2131559920;
            tv_need_fee = 2131560208;
            tv_need_fee_yuanjia = 2131560209;
            tv_order_discount = 2131559846;
            tv_order_msg = 2131559845;
            tv_str = 2131559961;
            tv_title = 2131559018;
            unit_price_text = 2131558644;
            update_tip_text_view = 2131559797;
            user_balance_msg = 2131559140;
            user_logo = 2131559310;
            user_name_textview = 2131559314;
            whole_book_dl = 2131560649;
            whole_book_dl_icon = 2131560919;
            whole_book_dl_item = 2131559703;
            whole_book_dltv_str = 2131560920;
            will_pay_from = 2131560643;
            will_pay_from_layout = 2131560642;
            will_pay_to = 2131560645;
            will_pay_to_layout = 2131560644;
            // The last blank final of Ids. It holds 2131558613, inside the comment run between
            // all_comment_text (2131558612) and write_commnet_image (2131558614).
            write_comment_layout = 2131558613;
        }
    }

    /**
     * Holds layout identifiers, listed by name. Its values are smaller than those in Ids, for
     * example activity_custom_webview at 2130903045. The names set in the static block cluster in
     * a few groups, such as the book_brief and knowledge layouts.
     */
    public static final class Layouts {
        /**
         * The activity names take 2130903045, 2130903047, 2130903049 and 2130903050, so even names
         * that look like one group are not consecutive.
         */
        public static final int activity_custom_webview = 2130903045;
        public static final int activity_index_gallery_item = 2130903047;
        public static final int activity_main = 2130903049;
        public static final int activity_test_iydwebview = 2130903050;
        /**
         * blank_layout (2130903064, static block), the literal book_bag_layout (2130903065) and
         * the eight book_brief layouts (2130903066–2130903073, all static block) form one
         * consecutive run. The book_brief values follow name order: book_view_layout, comment_list
         * footer, header and item, book_brief_layout, then other_book_list with its footer and
         * header.
         */
        public static final int blank_layout;
        public static final int book_bag_layout = 2130903065;
        public static final int book_brief_book_view_layout;
        public static final int book_brief_comment_list_footer;
        public static final int book_brief_comment_list_header;
        public static final int book_brief_comment_list_item;
        public static final int book_brief_layout;
        public static final int book_brief_other_book_list;
        public static final int book_brief_other_book_list_footer;
        public static final int book_brief_other_book_list_header;
        /**
         * A literal at 2130903089, followed by bookcity_chapter_list_item 2130903090 and
         * bookcity_chapter_list_layout 2130903091, both set in the static block.
         */
        public static final int bookcity_catalog_header_view = 2130903089;
        public static final int bookcity_chapter_list_item;
        public static final int bookcity_chapter_list_layout;
        public static final int bottom_close = 2130903106;
        public static final int brief_book_item_layout = 2130903108;
        /**
         * cm_subscribe_progress_webview 2130903139, cm_wap_order 2130903140 and cm_webview_layout
         * 2130903141 are consecutive literals.
         */
        public static final int cm_subscribe_progress_webview = 2130903139;
        public static final int cm_wap_order = 2130903140;
        public static final int cm_webview_layout = 2130903141;
        /**
         * crop_album, crop_oncrop and crop_oncrop_item take 2130903151 to 2130903153. custom_popup
         * at 2130903155 follows after one gap.
         */
        public static final int crop_album = 2130903151;
        public static final int crop_oncrop = 2130903152;
        public static final int crop_oncrop_item = 2130903153;
        public static final int custom_popup = 2130903155;
        public static final int del_mark_pop_layout = 2130903157;
        public static final int dialog_confirm_layout = 2130903159;
        public static final int dialog_permission_deney_layout = 2130903160;
        public static final int download_notify_layout = 2130903166;
        public static final int downloadialog = 2130903167;
        /**
         * The static block gives extend_text_view_layout 2130903172 and favorite_knowledge_item
         * 2130903173, which follow each other.
         */
        public static final int extend_text_view_layout;
        public static final int favorite_knowledge_item;
        public static final int get_image_layout = 2130903204;
        public static final int get_image_list_item = 2130903205;
        /**
         * The iyd_* layouts run from iyd_base_webview 2130903208 to iydwebview_head 2130903226
         * with gaps, and the knowledge layouts at 227–230 continue from there. The names
         * iyd_webview_head (222) and iydwebview_head (226), and iyd_webview_layout (223) and
         * Ids.iyd_webview_layout, hold different values.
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
        public static final int iydwebview_error = 2130903225;
        public static final int iydwebview_head = 2130903226;
        /**
         * knowledge_detail 2130903227, knowledge_layout 228, knowledge_root_layout 229 and
         * latest_knowledge_item 230 are all set in the static block, right after the literal
         * iydwebview_head (2130903226).
         */
        public static final int knowledge_detail;
        public static final int knowledge_layout;
        public static final int knowledge_root_layout;
        public static final int latest_knowledge_item;
        /**
         * The static block gives 2130903234. The next literal by value, list_item_handle_right,
         * holds 2130903237.
         */
        public static final int layout_order_grid_item;
        public static final int list_item_handle_right = 2130903237;
        /**
         * listview_footer 2130903243, listview_footer_end 2130903244 and listview_header
         * 2130903245 are set in the static block. loading_dialog_layout follows as a literal at
         * 2130903247.
         */
        public static final int listview_footer;
        public static final int listview_footer_end;
        public static final int listview_header;
        public static final int loading_dialog_layout = 2130903247;
        public static final int logo = 2130903250;
        public static final int member_open_btn_layout = 2130903259;
        public static final int member_open_btn_layout_1 = 2130903260;
        public static final int my_toast = 2130903270;
        public static final int no_search_word = 2130903279;
        public static final int note_share_layout = 2130903286;
        /**
         * pay_confim (2130903289, static block), pay_confirm (2130903290) and pay_sms_confim
         * (2130903292) differ by a letter or a word. Misspelling one of them can still compile and
         * return a neighboring value.
         */
        public static final int pay_confim;
        public static final int pay_confirm = 2130903290;
        public static final int pay_sms_confim = 2130903292;
        public static final int pop_confirm_layout = 2130903315;
        public static final int progress_notify_layout = 2130903317;
        /**
         * The four pull_to_refresh_header layouts take 2130903318 to 2130903321 in name order,
         * right after progress_notify_layout at 2130903317.
         */
        public static final int pull_to_refresh_header = 2130903318;
        public static final int pull_to_refresh_header_custom = 2130903319;
        public static final int pull_to_refresh_header_horizontal = 2130903320;
        public static final int pull_to_refresh_header_vertical = 2130903321;
        public static final int recommend_fragment_layout = 2130903337;
        public static final int sdcard_dialog_layout = 2130903340;
        public static final int search_history_item = 2130903341;
        /**
         * search_result 2130903342, search_result_means 343 and search_result_means_array 344 are
         * consecutive, followed by searchautocompleteitem 345 and second_menu_item 346.
         * search_history_item sits just below at 341.
         */
        public static final int search_result = 2130903342;
        public static final int search_result_means = 2130903343;
        public static final int search_result_means_array = 2130903344;
        public static final int searchautocompleteitem = 2130903345;
        public static final int second_menu_item = 2130903346;
        public static final int software_setting_userinfo = 2130903365;
        public static final int speed_toast_layout = 2130903375;
        /**
         * The last blank final of Layouts, set to 2130903390 in the static block.
         */
        public static final int subchapter_order_dialog;
        public static final int user_logout = 2130903406;
        public static final int view_banner = 2130903426;
        public static final int webview_fragment_layout = 2130903433;
        /**
         * whole_book_dl_btn_layout and its _1 variant hold 2130903435 and 2130903436.
         * member_open_btn_layout and its _1 variant follow the same pattern at 2130903259 and
         * 2130903260.
         */
        public static final int whole_book_dl_btn_layout = 2130903435;
        public static final int whole_book_dl_btn_layout_1 = 2130903436;
        public static final int wps_download_pop_layout = 2130903439;

        static {
            // Assigns the blank finals of Layouts. They are independent literals, so statement
            // order does not matter, and each declaration without an initializer needs exactly one
            // line here.
            blank_layout = 2130903064;
            book_brief_book_view_layout = 2130903066;
            book_brief_comment_list_footer = 2130903067;
            book_brief_comment_list_header = 2130903068;
            book_brief_comment_list_item = 2130903069;
            book_brief_layout = 2130903070;
            book_brief_other_book_list = 2130903071;
            book_brief_other_book_list_footer = 2130903072;
            book_brief_other_book_list_header = 2130903073;
            bookcity_chapter_list_item = 2130903090;
            bookcity_chapter_list_layout = 2130903091;
            extend_text_view_layout = 2130903172;
            favorite_knowledge_item = 2130903173;
            knowledge_detail = 2130903227;
            knowledge_layout = 2130903228;
            knowledge_root_layout = 2130903229;
            latest_knowledge_item = 2130903230;
            layout_order_grid_item = 2130903234;
            listview_footer = 2130903243;
            listview_footer_end = 2130903244;
            listview_header = 2130903245;
            pay_confim = 2130903289;
            subchapter_order_dialog = 2130903390;
        }
    }

    /**
     * Holds drawable identifiers, listed by name. Some names here repeat names in other holders
     * with different values, such as transparent (Colors, set in its static block) and male,
     * female, right and menu_line (Ids), so a caller's holder class decides the value.
     */
    public static final class Drawables {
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
        public static final int back = 2130837571;
        public static final int baidu_disk = 2130837573;
        public static final int baidu_search = 2130837574;
        public static final int bg_file_import = 2130837576;
        public static final int bg_grid_menu_item = 2130837577;
        public static final int blue_corner = 2130837581;
        public static final int book_bg_down = 2130837582;
        public static final int book_bg_up = 2130837583;
        /**
         * The book_brief drawables run consecutively from book_brief_bottom_add_shelf_state_bg
         * 2130837584 to book_brief_star_sel 2130837596, in name order.
         */
        public static final int book_brief_bottom_add_shelf_state_bg = 2130837584;
        public static final int book_brief_bottom_read_btn_select = 2130837585;
        public static final int book_brief_bottom_soild_bg = 2130837586;
        public static final int book_brief_bottom_soild_press_bg = 2130837587;
        public static final int book_brief_bottom_stroke_bg = 2130837588;
        public static final int book_brief_bottom_stroke_gray_bg = 2130837589;
        public static final int book_brief_bottom_stroke_press_bg = 2130837590;
        public static final int book_brief_click_select_bg = 2130837591;
        public static final int book_brief_comment_select_bg = 2130837592;
        public static final int book_brief_praise_select_bg = 2130837593;
        public static final int book_brief_star = 2130837594;
        public static final int book_brief_star_no_sel = 2130837595;
        public static final int book_brief_star_sel = 2130837596;
        public static final int book_grid_item_member = 2130837599;
        public static final int book_grid_item_selection = 2130837600;
        public static final int book_grid_item_single = 2130837601;
        public static final int book_grid_item_third_party_logo = 2130837602;
        public static final int book_list_update_bg = 2130837606;
        /**
         * The static block gives 2130837607, between book_list_update_bg (2130837606) and the next
         * name, bookcity_chapter_list_item_bg (2130837613).
         */
        public static final int book_mark;
        public static final int bookcity_chapter_list_item_bg = 2130837613;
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
        /**
         * The static block gives 2130837700. bottom_add_book_shelf_off (2130837701) and
         * bottom_add_book_shelf_on (2130837702) follow it.
         */
        public static final int bottle;
        public static final int bottom_add_book_shelf_off = 2130837701;
        public static final int bottom_add_book_shelf_on = 2130837702;
        public static final int bottom_add_shelf_img_bg = 2130837703;
        public static final int bottom_add_shelf_layout_bg = 2130837704;
        public static final int bottom_bg = 2130837705;
        public static final int bottom_close_bg = 2130837706;
        public static final int bottom_close_up = 2130837707;
        public static final int bottom_layout_bg = 2130837708;
        public static final int btn_back = 2130837709;
        public static final int btn_base_background = 2130837710;
        public static final int btn_base_background_opposite = 2130837711;
        public static final int btn_close_up = 2130837712;
        public static final int btn_download = 2130837713;
        /**
         * The static block gives 2130837714, placing it between the literals btn_download
         * (2130837713) and btn_text_color (2130837715). A name's place in the static block says
         * nothing about its neighbors' kind.
         */
        public static final int btn_select_bg;
        /**
         * Colors also declares btn_text_color, as 2131492926, so the two holders give this simple
         * name different values.
         */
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
        /**
         * The static block gives 2130837750. catalogue_close_icon (2130837748) and
         * checkbox_another_normal (2130837756) are its nearest neighbors in the list.
         */
        public static final int chaoren;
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
        /**
         * The com_sina_weibo_sdk names take 2130837780 to 2130837784, and their ic_ counterparts
         * lie elsewhere, from 2130837976 to 2130837989. A prefix shared in the name does not mean
         * adjacent values.
         */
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
        public static final int common_progressbar = 2130837802;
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
        /**
         * The static block gives 2130837843, between the literals default_image (2130837842) and
         * default_ptr_flip (2130837844).
         */
        public static final int default_image_small;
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
        /**
         * The dslv drawables run consecutively from dslv_bookshelf 2130837901 to
         * dslv_yue_bookstore 2130837911, in name order.
         */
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
        public static final int icon_point = 2130838018;
        public static final int icon_point_pre = 2130838019;
        public static final int icon_push = 2130838020;
        public static final int icon_push_small = 2130838022;
        public static final int icon_reader_day = 2130838023;
        public static final int icon_reader_night = 2130838025;
        public static final int import_search_no = 2130838045;
        public static final int import_search_yes = 2130838046;
        public static final int indicator_arrow = 2130838048;
        public static final int indicator_bg_bottom = 2130838050;
        public static final int indicator_bg_top = 2130838051;
        /**
         * The static block gives 2130838052, between indicator_bg_top (2130838051) and
         * iyd_category_rg_off (2130838053).
         */
        public static final int ireader;
        public static final int iyd_category_rg_off = 2130838053;
        public static final int iyd_category_rg_on = 2130838054;
        public static final int iyd_default_skin_img = 2130838055;
        public static final int iyd_edit_text_focus = 2130838057;
        public static final int iyd_edit_text_normal = 2130838058;
        public static final int iydwebview_author_other_book_download = 2130838071;
        public static final int iydwebview_book_brief_no_comment = 2130838072;
        public static final int iydwebview_brief_add_booklist = 2130838073;
        /**
         * iydwebview_brief_bottom_batch_pay (2130838074) and iydwebview_brief_bottom_full_pay
         * (2130838075) are set in the static block, and the literal
         * iydwebview_brief_bottom_probation follows at 2130838076. The comment_female and
         * comment_male names (2130838078–2130838079) are also static-block values inside the same
         * run.
         */
        public static final int iydwebview_brief_bottom_batch_pay;
        public static final int iydwebview_brief_bottom_full_pay;
        public static final int iydwebview_brief_bottom_probation = 2130838076;
        public static final int iydwebview_brief_catalog = 2130838077;
        public static final int iydwebview_brief_comment_female;
        public static final int iydwebview_brief_comment_male;
        public static final int iydwebview_brief_comment_member = 2130838080;
        public static final int iydwebview_brief_comment_member_icon = 2130838081;
        public static final int iydwebview_brief_dashang = 2130838082;
        public static final int iydwebview_brief_praise_list = 2130838083;
        public static final int iydwebview_brief_praise_off = 2130838084;
        public static final int iydwebview_brief_praise_on = 2130838085;
        public static final int iydwebview_brief_right_img = 2130838086;
        public static final int iydwebview_brief_share = 2130838087;
        public static final int iydwebview_brief_show_all_introduction = 2130838088;
        public static final int iydwebview_brief_similar_books_change = 2130838089;
        public static final int iydwebview_brief_write_comment = 2130838090;
        public static final int iydwebview_dialog_button = 2130838091;
        public static final int iydwebview_dialog_button_highlight = 2130838092;
        public static final int iydwebview_error = 2130838093;
        public static final int iydwebview_error_bg = 2130838094;
        public static final int iydwebview_head_bg = 2130838095;
        /**
         * The knowledge drawables run from 2130838096 (attention_empty) to 2130838119 (tab_share).
         * The static-block names attention_empty, collection_unclick, default_image, fav_choose,
         * fav_empty, night_off, night_on and tab_fav sit among the literals.
         */
        public static final int iydwebview_knowledge_attention_empty;
        public static final int iydwebview_knowledge_bg_base = 2130838097;
        public static final int iydwebview_knowledge_collection_down = 2130838098;
        public static final int iydwebview_knowledge_collection_unclick;
        public static final int iydwebview_knowledge_collection_up = 2130838100;
        public static final int iydwebview_knowledge_comment = 2130838101;
        public static final int iydwebview_knowledge_comment_up = 2130838102;
        public static final int iydwebview_knowledge_default_image;
        public static final int iydwebview_knowledge_del = 2130838104;
        public static final int iydwebview_knowledge_del_down = 2130838105;
        public static final int iydwebview_knowledge_fav_choose;
        public static final int iydwebview_knowledge_fav_empty;
        public static final int iydwebview_knowledge_favorite = 2130838108;
        public static final int iydwebview_knowledge_lock = 2130838109;
        public static final int iydwebview_knowledge_more_up = 2130838110;
        public static final int iydwebview_knowledge_night_off;
        public static final int iydwebview_knowledge_night_on;
        public static final int iydwebview_knowledge_recomment = 2130838113;
        public static final int iydwebview_knowledge_share = 2130838114;
        public static final int iydwebview_knowledge_share_up = 2130838115;
        public static final int iydwebview_knowledge_tab_comment = 2130838116;
        public static final int iydwebview_knowledge_tab_fav;
        public static final int iydwebview_knowledge_tab_more = 2130838118;
        public static final int iydwebview_knowledge_tab_share = 2130838119;
        public static final int iydwebview_size_select_bg_up;
        public static final int jump_ad = 2130838121;
        public static final int knowledge_del_selector = 2130838128;
        public static final int knowledge_list_item_select = 2130838129;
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
        public static final int menu_catalog_header = 2130838205;
        public static final int menu_close = 2130838206;
        public static final int menu_font_close = 2130838237;
        public static final int menu_header = 2130838239;
        public static final int menu_line = 2130838257;
        public static final int menu_mode_checkbox_bg = 2130838265;
        public static final int menu_read_point = 2130838277;
        /**
         * The mobile_* drawables come in groups of three (plain, _down, _up), but the values skip
         * before each _up: left 2130838309, left_down 310, left_up 312; mid 313, mid_down 314,
         * mid_up 316; right 318, right_down 319, right_up 321.
         */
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
        /**
         * order_ad 2130838396, order_auto_buy_checkbox_selector 397, order_auto_buy_checked 398
         * and order_auto_buy_uncheck 399 are literals. order_gird_uncheck 400, order_grid_checked
         * 401, order_reverse 402 and order_sequence 403 come from the static block, and order_tip
         * 404 is a literal again.
         */
        public static final int order_ad = 2130838396;
        public static final int order_auto_buy_checkbox_selector = 2130838397;
        public static final int order_auto_buy_checked = 2130838398;
        public static final int order_auto_buy_uncheck = 2130838399;
        /**
         * The spelling gird is part of this name, while its partner is order_grid_checked. Both
         * are static-block values, 2130838400 and 2130838401.
         */
        public static final int order_gird_uncheck;
        public static final int order_grid_checked;
        public static final int order_reverse;
        public static final int order_sequence;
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
        public static final int shape_square = 2130838727;
        /**
         * The static block gives 2130838748. shelf_all follows it at 2130838749.
         */
        public static final int share_yuebao;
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
        /**
         * The static block gives 2130838796. iydwebview_size_select_bg_up (2130838120, also static
         * block) is a separate name.
         */
        public static final int size_select_bg;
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
        public static final int tab_bg = 2130838903;
        public static final int tab_button = 2130838904;
        public static final int tab_pressed = 2130838905;
        public static final int telephone_recharge_item_privileges = 2130838909;
        public static final int title_layout_bg = 2130838919;
        /**
         * Colors declares transparent as well, as a blank final set to 2131493383. The two holders
         * give this simple name different values.
         */
        public static final int transparent = 2130838920;
        public static final int updata_red = 2130838923;
        public static final int user_birthday_close = 2130838937;
        public static final int user_birthday_gift = 2130838938;
        public static final int user_birthday_receive = 2130838939;
        /**
         * The static block gives 2130838941. user_icon_crop, the next name by value in this group,
         * holds 2130838945.
         */
        public static final int user_default_icon;
        public static final int user_icon_crop = 2130838945;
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
            // Assigns the blank finals of Drawables. They are independent literals, so the order
            // of the statements has no effect. Adding an initializer to one of these names above
            // as well would be a second assignment to a final and would not compile.
            book_mark = 2130837607;
            bottle = 2130837700;
            btn_select_bg = 2130837714;
            chaoren = 2130837750;
            default_image_small = 2130837843;
            ireader = 2130838052;
            iydwebview_brief_bottom_batch_pay = 2130838074;
            iydwebview_brief_bottom_full_pay = 2130838075;
            iydwebview_brief_comment_female = 2130838078;
            iydwebview_brief_comment_male = 2130838079;
            iydwebview_knowledge_attention_empty = 2130838096;
            iydwebview_knowledge_collection_unclick = 2130838099;
            iydwebview_knowledge_default_image = 2130838103;
            iydwebview_knowledge_fav_choose = 2130838106;
            iydwebview_knowledge_fav_empty = 2130838107;
            iydwebview_knowledge_night_off = 2130838111;
            iydwebview_knowledge_night_on = 2130838112;
            iydwebview_knowledge_tab_fav = 2130838117;
            iydwebview_size_select_bg_up = 2130838120;
            order_gird_uncheck = 2130838400;
            order_grid_checked = 2130838401;
            order_reverse = 2130838402;
            order_sequence = 2130838403;
            share_yuebao = 2130838748;
            size_select_bg = 2130838796;
            user_default_icon = 2130838941;
        }
    }

    /**
     * Holds color identifiers. The values come in more than one ascending series. The main one
     * starts at Iyd2NavigationTextOff 2131492864, and a second one interleaves by name, for
     * example bg_base 2131493400, btn_top_ensure 2131493403, common_button_color 2131493407,
     * pop_text_white 2131493437 and text_local_true 2131493450.
     */
    public static final class Colors {
        /**
         * The Iyd-prefixed colors take 2131492864 to 2131492886 consecutively in the order listed,
         * 23 names in all.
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
        public static final int anjian_tab_text_color_off = 2131492890;
        public static final int anjian_tab_text_color_on = 2131492891;
        public static final int bg = 2131492899;
        public static final int bg_base = 2131493400;
        public static final int bg_color = 2131492900;
        public static final int bg_hint = 2131492901;
        public static final int black = 2131492902;
        /**
         * The static block gives 2131492905, after black (2131492902). body_half_color
         * (2131492910) and bookAuthorTextColor (2131492911, static block) come next by value.
         */
        public static final int black_news;
        public static final int body_half_color = 2131492910;
        public static final int bookAuthorTextColor;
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
        public static final int bookshelf_green = 2131492922;
        public static final int bookshelf_import_btn_text = 2131492923;
        public static final int btn_text_color = 2131492926;
        public static final int btn_top_ensure = 2131493403;
        public static final int catalog_activity_top_bg_black = 2131492932;
        public static final int catalog_activity_top_bg_white = 2131492933;
        public static final int catalog_activity_top_bg_yellow = 2131492934;
        public static final int catalog_activity_top_book_author_color = 2131492935;
        public static final int catalog_activity_top_book_title_color = 2131492936;
        public static final int catalog_activity_top_viewpager_indictor_bg_color = 2131492937;
        public static final int catalog_activity_top_viewpager_unselected_font_color = 2131492938;
        public static final int catalog_press_tab_text_color = 2131492941;
        public static final int cidian_color = 2131492947;
        public static final int class_pop_item_text_color = 2131493405;
        public static final int colorAccent = 2131492948;
        public static final int colorPrimary = 2131492949;
        public static final int colorPrimaryDark = 2131492950;
        /**
         * The text after color_ in these names is part of the name only. For example, color_FF0000
         * holds 2131493003, which has no arithmetic relation to its suffix, so a caller cannot
         * derive anything numeric from the name.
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
         * The static block gives 2131492961, between color_373737 (2131492960) and color_3F962D
         * (2131492962). color_3ba924_989898_sel (2131493406) differs in case and suffix and is a
         * separate name from the second series.
         */
        public static final int color_3BA924;
        public static final int color_3F962D = 2131492962;
        public static final int color_3ba924_989898_sel = 2131493406;
        public static final int color_444444 = 2131492963;
        public static final int color_48c7bd = 2131492964;
        public static final int color_4DAD39 = 2131492965;
        public static final int color_58cdfc = 2131492966;
        public static final int color_5d4c3e = 2131492967;
        public static final int color_5e231c = 2131492968;
        public static final int color_61a0d0 = 2131492969;
        /**
         * The static block gives 2131492970, between color_61a0d0 (2131492969) and color_654f3f
         * (2131492971).
         */
        public static final int color_636363;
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
        public static final int com_sina_weibo_sdk_blue = 2131493024;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131493025;
        public static final int comment_hint = 2131493026;
        public static final int common_btn_backgroud_color = 2131493027;
        public static final int common_btn_sel_backgroud_color = 2131493028;
        public static final int common_btn_text_color = 2131493029;
        public static final int common_button_color = 2131493407;
        public static final int common_button_color_reverse = 2131493408;
        public static final int common_division_color = 2131493030;
        public static final int common_menu_text_color = 2131493409;
        public static final int common_tip_content_color = 2131493031;
        public static final int common_tip_title_color = 2131493032;
        public static final int crop_bule_overlay = 2131493036;
        public static final int crop_cut_overlay = 2131493037;
        public static final int crop_item_text_down = 2131493038;
        public static final int crop_item_text_up = 2131493039;
        public static final int crop_none_color = 2131493040;
        public static final int d8d8d8 = 2131493043;
        public static final int delnote_textcolor = 2131493411;
        public static final int dialog_button_text = 2131493412;
        public static final int dialog_button_text_highlight_color = 2131493413;
        public static final int edit_bg = 2131493051;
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
        public static final int file_import_order_item_text_up = 2131493061;
        public static final int file_import_scanning_text = 2131493417;
        public static final int gray = 2131493062;
        public static final int green = 2131493072;
        public static final int header_color = 2131493079;
        public static final int header_shadow_color = 2131493080;
        public static final int header_text_color = 2131493081;
        /**
         * Belongs to the second series, at 2131493419, along with iyd_bookshelf_text 2131493420
         * and iyd_main_menu 2131493421. The nearby iyd_button_text_down sits in the main series at
         * 2131493084.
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
        /**
         * The values follow the text order of the names, not the number in them: iyd_reader_bg_1
         * 2131493099, _10 2131493100, _11 2131493101, _12 2131493102, _12_text 2131493103, _2
         * 2131493104, up to _9 2131493111, then _custom 2131493112. So iyd_reader_bg_2 is not
         * iyd_reader_bg_1 plus one.
         */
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
        public static final int keyboard_focus_solid_color = 2131493115;
        public static final int keyboard_focus_stroke_color = 2131493116;
        public static final int keyboard_maintab_text_bg = 2131493422;
        public static final int knowledge_item_bg_pressed = 2131493117;
        public static final int knowledge_setting_text_color = 2131493423;
        public static final int knowledge_title_textcolor = 2131493424;
        public static final int light_setting_system_button_green = 2131493122;
        public static final int light_setting_system_button_white = 2131493123;
        public static final int line_gap = 2131493124;
        public static final int line_org = 2131493125;
        public static final int loading_bottom_bg = 2131493127;
        public static final int loading_layout_bg = 2131493128;
        public static final int local_shelf_item_pressed = 2131493129;
        public static final int long_press_item_tv = 2131493425;
        public static final int menu_text_color_disable = 2131493138;
        public static final int no_note_text = 2131493142;
        public static final int note_blue = 2131493143;
        public static final int note_default = 2131493144;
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
        public static final int pop_background_color = 2131493182;
        public static final int pop_bottom_text = 2131493433;
        public static final int pop_font_cancel_color = 2131493434;
        public static final int pop_font_color = 2131493435;
        public static final int pop_text_green = 2131493436;
        public static final int pop_text_white = 2131493437;
        public static final int popcolor = 2131493438;
        /**
         * The qipao colors run from qipao_book 2131493202 to qipao_yuebao 2131493207 in name
         * order.
         */
        public static final int qipao_book = 2131493202;
        public static final int qipao_bottle = 2131493203;
        public static final int qipao_chaoren = 2131493204;
        public static final int qipao_default = 2131493205;
        public static final int qipao_ireader = 2131493206;
        public static final int qipao_yuebao = 2131493207;
        public static final int reader_another_text_color = 2131493208;
        public static final int reader_menu_background_color = 2131493213;
        public static final int reader_menu_bg_root_bg = 2131493214;
        public static final int reader_menu_font_background_color = 2131493215;
        public static final int reader_menu_jump_confirm_text_down = 2131493216;
        public static final int reader_menu_jump_confirm_text_up = 2131493217;
        public static final int reader_menu_jump_text = 2131493218;
        public static final int reader_menu_layout_style_color = 2131493219;
        public static final int reader_menu_layout_style_split_color = 2131493220;
        public static final int reader_menu_light_frame_color = 2131493221;
        public static final int reader_text_color2 = 2131493224;
        /**
         * The recharge_warm colors take 16 consecutive values, 2131493235 to 2131493250, in the
         * order listed.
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
        public static final int root_bg_color = 2131493258;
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
        public static final int shlef_menu_divier = 2131493301;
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
        public static final int software_set_gray_white = 2131493446;
        public static final int system_light_button_text_green = 2131493340;
        /**
         * The static block gives 2131493342, in the main series. tab_text_color belongs to the
         * second series at 2131493447.
         */
        public static final int tab_btn_text;
        public static final int tab_text_color = 2131493447;
        public static final int text_color = 2131493351;
        public static final int text_head_gray = 2131493352;
        public static final int text_hint = 2131493353;
        /**
         * text_local_false (2131493449) and text_local_true (2131493450) come from the static
         * block and close the second series.
         */
        public static final int text_local_false;
        public static final int text_local_true;
        public static final int text_not_press = 2131493355;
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
        /**
         * The static block gives 2131493373, between the literals theme_text_common_title2
         * (2131493372) and theme_text_file_explorer_disable (2131493374).
         */
        public static final int theme_text_common_up;
        public static final int theme_text_file_explorer_disable = 2131493374;
        public static final int theme_text_file_explorer_down = 2131493375;
        public static final int theme_text_file_explorer_up = 2131493376;
        public static final int theme_text_pop = 2131493377;
        public static final int theme_text_pop_edit = 2131493378;
        public static final int theme_title_color = 2131493380;
        /**
         * The static block gives 2131493383. transparent2 (2131493384) and transparent20
         * (2131493385) follow it as literals, and Drawables.transparent is a different value.
         */
        public static final int transparent;
        public static final int transparent2 = 2131493384;
        public static final int transparent20 = 2131493385;
        public static final int user_guide_confirm_gray = 2131493386;
        public static final int user_guide_confirm_orange = 2131493387;
        public static final int user_guide_pop_list_itme_backgroud = 2131493388;
        public static final int webview_header_color = 2131493393;
        public static final int webview_original_green_color = 2131493394;
        public static final int webview_original_title_no_sel_color = 2131493395;
        public static final int webview_original_title_sel_color = 2131493396;
        public static final int webview_original_white_color = 2131493397;
        public static final int white = 2131493398;

        static {
            // Assigns the nine blank finals of Colors. The statements are independent literals, so
            // their order does not affect any value, and each blank final above needs exactly one
            // line here.
            black_news = 2131492905;
            bookAuthorTextColor = 2131492911;
            color_3BA924 = 2131492961;
            color_636363 = 2131492970;
            tab_btn_text = 2131493342;
            text_local_false = 2131493449;
            text_local_true = 2131493450;
            theme_text_common_up = 2131493373;
            transparent = 2131493383;
        }
    }

    /**
     * Holds string identifiers, listed by name. Besides the main series starting at
     * action_settings 2131296256, values come from higher series such as str_booknote_atrical
     * 2131297504 to str_pause 2131297509, and permissions_setting 2131297541 up to
     * str_warm_recharge_vouchers_str 2131297741.
     */
    public static final class Strings {
        public static final int action_settings = 2131296256;
        public static final int album_title = 2131296257;
        public static final int app_crop_name = 2131296265;
        /**
         * The static block gives 2131296266, one above app_crop_name (2131296265).
         */
        public static final int app_name;
        public static final int bookname = 2131296278;
        public static final int bright_num = 2131296279;
        public static final int catalog = 2131296280;
        public static final int com_sina_weibo_sdk_login = 2131296284;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131296285;
        public static final int com_sina_weibo_sdk_logout = 2131296286;
        /**
         * down1 to down5 are consecutive, 2131296291 to 2131296295. down4 (2131296294) is set in
         * the static block while the other four are literals, so only down4 is read at run time.
         */
        public static final int down1 = 2131296291;
        public static final int down2 = 2131296292;
        public static final int down3 = 2131296293;
        public static final int down4;
        public static final int down5 = 2131296295;
        public static final int iydwebview_error_retry = 2131296337;
        public static final int local_import = 2131296384;
        public static final int no_network;
        public static final int note_share_download = 2131296425;
        public static final int note_share_download_search = 2131296426;
        public static final int note_share_reader_note = 2131296427;
        public static final int ok = 2131296428;
        /**
         * permissions1 to permissions5 take 2131296432 to 2131296436. permissions_setting, despite
         * the shared prefix, belongs to the higher series at 2131297541.
         */
        public static final int permissions1 = 2131296432;
        public static final int permissions2 = 2131296433;
        public static final int permissions3 = 2131296434;
        public static final int permissions4 = 2131296435;
        public static final int permissions5 = 2131296436;
        public static final int permissions_setting = 2131297541;
        public static final int picker_title_App_Ver_Dir = 2131296438;
        /**
         * The pull-to-refresh labels run consecutively: from_bottom pull 2131296439, refreshing
         * 440 and release 441, then pull_label 442 (static block), pull_up_label 443,
         * refreshing_label 444 and release_label 445 (both static block), and tap_label 446.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296439;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296440;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296441;
        public static final int pull_to_refresh_pull_label;
        public static final int pull_to_refresh_pull_up_label = 2131296443;
        public static final int pull_to_refresh_refreshing_label;
        public static final int pull_to_refresh_release_label;
        public static final int pull_to_refresh_tap_label = 2131296446;
        public static final int recharge_service = 2131296475;
        public static final int recharge_service_desc = 2131296476;
        public static final int select_dir = 2131296479;
        public static final int shelf_select = 2131296482;
        public static final int software1 = 2131296484;
        public static final int software2 = 2131296485;
        public static final int software3 = 2131296486;
        public static final int software4 = 2131296487;
        /**
         * The double underscores are part of the name. The static block gives it 2131296493, and
         * str_add_local follows at 2131296494.
         */
        public static final int str__iydwebview__usercenter_uploading;
        /**
         * The str_about_software names take 2131297543 to 2131297550 in name order, inside the
         * higher series.
         */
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
        public static final int str_app_error = 2131296495;
        public static final int str_auto_page = 2131296496;
        public static final int str_background_load = 2131296497;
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
        public static final int str_book_num2 = 2131296523;
        public static final int str_book_tip = 2131296524;
        public static final int str_book_update = 2131296525;
        /**
         * str_booknote_atrical (2131297504) and str_booknote_time (2131297505) open a short series
         * that continues with str_installed 506, str_order_auto_buy_after 507 (static block),
         * str_order_auto_buy_after_hua 508 and str_pause 509. The other str_booknote names lie in
         * the main series.
         */
        public static final int str_booknote_atrical = 2131297504;
        public static final int str_booknote_common_share_cancel = 2131296528;
        public static final int str_booknote_edit_ensure = 2131296531;
        public static final int str_booknote_list_note = 2131296534;
        public static final int str_booknote_time = 2131297505;
        public static final int str_books_unknown = 2131296544;
        public static final int str_bookshelf_str_ok = 2131296618;
        public static final int str_bookstore = 2131296624;
        public static final int str_cache = 2131296625;
        public static final int str_call = 2131297556;
        public static final int str_call_num = 2131297557;
        public static final int str_call_time = 2131297558;
        public static final int str_cancel = 2131296626;
        /**
         * The str_card names take 2131297559 to 2131297568 in name order. The static-block names
         * str_chapter_reload_again and str_chapter_title follow at 2131297569 and 2131297570.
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
        public static final int str_cartoon_first_chapter = 2131296644;
        /**
         * The static block gives 2131297569, in the higher series, although
         * str_cartoon_first_chapter just before it in the list holds 2131296644.
         */
        public static final int str_chapter_reload_again;
        public static final int str_chapter_title;
        public static final int str_cidian_baidu = 2131296664;
        public static final int str_cidian_loading = 2131296665;
        public static final int str_clear = 2131296666;
        public static final int str_cm_download_error = 2131296667;
        public static final int str_cm_getting_data = 2131296668;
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
        /**
         * In the str_common group, str_common_atotal_of 2131296683, str_common_atotal_of_cartoon
         * 684 and str_common_books 685 come from the static block. str_common_btn_cancel 686 is a
         * literal, str_common_btn_ok 687 is static, and str_common_cancel 688 is a literal again.
         */
        public static final int str_common_atotal_of;
        public static final int str_common_atotal_of_cartoon;
        public static final int str_common_books;
        public static final int str_common_btn_cancel = 2131296686;
        public static final int str_common_btn_ok;
        public static final int str_common_cancel = 2131296688;
        public static final int str_common_continue_vip = 2131296689;
        public static final int str_common_data_error = 2131296692;
        public static final int str_common_dciba = 2131296693;
        public static final int str_common_dl_whole = 2131296695;
        public static final int str_common_dl_whole_book_null = 2131296696;
        public static final int str_common_finish = 2131296697;
        public static final int str_common_get_data = 2131296698;
        public static final int str_common_loading_wait;
        public static final int str_common_member_state = 2131296701;
        public static final int str_common_menu_refresh = 2131296702;
        public static final int str_common_menu_refresh_orerage = 2131296703;
        public static final int str_common_more_pay_type = 2131296704;
        public static final int str_common_open_vip = 2131296705;
        public static final int str_common_orderbooks;
        public static final int str_common_other_pay = 2131296707;
        public static final int str_common_prompt;
        public static final int str_common_rebind = 2131296711;
        public static final int str_common_recharge_contents = 2131296712;
        public static final int str_common_refresh = 2131296713;
        public static final int str_common_refuse = 2131296714;
        public static final int str_common_sms = 2131296715;
        public static final int str_common_username = 2131296716;
        public static final int str_common_warmprompt = 2131296717;
        public static final int str_common_working_download_fail = 2131296718;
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
        public static final int str_dialog_tip = 2131296730;
        public static final int str_dialog_tip_already_purchers = 2131297580;
        public static final int str_dialog_tip_already_purchers_continue = 2131297581;
        public static final int str_dialog_tip_already_purchers_exit = 2131297582;
        public static final int str_dialog_tip_content = 2131296731;
        public static final int str_dialog_upload = 2131296732;
        public static final int str_downloadDialog_recharge = 2131296744;
        public static final int str_download_chapter1 = 2131297583;
        public static final int str_download_chapter2 = 2131297584;
        public static final int str_download_chpter = 2131296745;
        public static final int str_download_continue = 2131296746;
        public static final int str_download_end = 2131296747;
        public static final int str_download_fail = 2131296748;
        public static final int str_download_fail_1 = 2131296749;
        public static final int str_download_shelf_view = 2131296750;
        public static final int str_download_start = 2131296751;
        public static final int str_edit_fail = 2131296752;
        public static final int str_edit_success = 2131296753;
        public static final int str_error_tip = 2131296755;
        public static final int str_error_toast = 2131296756;
        public static final int str_fanye = 2131296758;
        public static final int str_female = 2131296759;
        public static final int str_file_program = 2131297585;
        public static final int str_footer_page = 2131296763;
        public static final int str_free_download = 2131296764;
        public static final int str_gallery = 2131296765;
        public static final int str_get_chapter_filed = 2131296766;
        public static final int str_get_data_filed = 2131296767;
        public static final int str_get_image = 2131296768;
        public static final int str_gift_num = 2131297586;
        /**
         * The str_google names run consecutively from str_google_consume_fail 2131296769 to
         * str_google_verification_fail 2131296777, in name order.
         */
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
        public static final int str_header_chapter = 2131296779;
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
        /**
         * The str_iydwebview_brief names span 2131297587 to 2131297618 consecutively. Static-block
         * and literal names alternate irregularly: add_already 587 is static, add_booklist 588 a
         * literal, add_booksehlf 589 static, already_member 590 and author_other_books 591
         * literals, bottom_batch_pay 592 and bottom_full_down 593 static.
         */
        public static final int str_iydwebview_brief_add_already;
        public static final int str_iydwebview_brief_add_booklist = 2131297588;
        /**
         * The spelling booksehlf is part of the name, so callers must write it exactly this way.
         */
        public static final int str_iydwebview_brief_add_booksehlf;
        public static final int str_iydwebview_brief_already_member = 2131297590;
        public static final int str_iydwebview_brief_author_other_books = 2131297591;
        public static final int str_iydwebview_brief_bottom_batch_pay;
        public static final int str_iydwebview_brief_bottom_full_down;
        public static final int str_iydwebview_brief_catalog = 2131297594;
        public static final int str_iydwebview_brief_dashang = 2131297595;
        public static final int str_iydwebview_brief_immediately_comment = 2131297596;
        public static final int str_iydwebview_brief_introduction = 2131297597;
        public static final int str_iydwebview_brief_loading_str;
        public static final int str_iydwebview_brief_more_book_info = 2131297599;
        public static final int str_iydwebview_brief_more_book_info_statement;
        public static final int str_iydwebview_brief_more_book_info_type;
        public static final int str_iydwebview_brief_more_like_books;
        public static final int str_iydwebview_brief_new_comment = 2131297603;
        public static final int str_iydwebview_brief_no_comment = 2131297604;
        public static final int str_iydwebview_brief_other_books_probation = 2131297605;
        public static final int str_iydwebview_brief_praise = 2131297606;
        public static final int str_iydwebview_brief_praise_again;
        public static final int str_iydwebview_brief_praise_list = 2131297608;
        public static final int str_iydwebview_brief_praise_success;
        public static final int str_iydwebview_brief_proposal_wifi = 2131297610;
        public static final int str_iydwebview_brief_recommend_book_size;
        public static final int str_iydwebview_brief_recommend_books = 2131297612;
        public static final int str_iydwebview_brief_share = 2131297613;
        public static final int str_iydwebview_brief_show_all_comment;
        public static final int str_iydwebview_brief_show_all_other_book = 2131297615;
        public static final int str_iydwebview_brief_similar_books;
        public static final int str_iydwebview_brief_similar_change = 2131297617;
        public static final int str_iydwebview_brief_write_comment = 2131297618;
        /**
         * str_iydwebview_change_user_logo 2131296826 and every str_iydwebview_knowledge name
         * (2131296827–2131296839) are set in the static block. str_iydwebview_pull_refresh, the
         * next value at 2131296840, is a literal.
         */
        public static final int str_iydwebview_change_user_logo;
        public static final int str_iydwebview_knowledge;
        public static final int str_iydwebview_knowledge_attention_empty;
        public static final int str_iydwebview_knowledge_attention_empty_1;
        public static final int str_iydwebview_knowledge_care;
        public static final int str_iydwebview_knowledge_del;
        public static final int str_iydwebview_knowledge_del_msg;
        public static final int str_iydwebview_knowledge_download_error;
        public static final int str_iydwebview_knowledge_downloading_wait;
        public static final int str_iydwebview_knowledge_fav_empty;
        public static final int str_iydwebview_knowledge_fav_empty_1;
        public static final int str_iydwebview_knowledge_hot;
        public static final int str_iydwebview_knowledge_new;
        public static final int str_iydwebview_knowledge_save;
        public static final int str_iydwebview_pull_refresh = 2131296840;
        public static final int str_lijikaitong = 2131296842;
        public static final int str_listbox_sms_send_fail = 2131296843;
        public static final int str_listenbook_close = 2131296844;
        /**
         * str_listenbook_close 2131296844 is followed by str_listenbook_time1 to
         * str_listenbook_time6 at 2131296845 to 2131296850, one per digit.
         */
        public static final int str_listenbook_time1 = 2131296845;
        public static final int str_listenbook_time2 = 2131296846;
        public static final int str_listenbook_time3 = 2131296847;
        public static final int str_listenbook_time4 = 2131296848;
        public static final int str_listenbook_time5 = 2131296849;
        public static final int str_listenbook_time6 = 2131296850;
        public static final int str_load_wait = 2131296851;
        public static final int str_loading;
        public static final int str_local_import_wifi = 2131296853;
        public static final int str_local_import_wifi_net = 2131296854;
        public static final int str_login = 2131296855;
        public static final int str_login_recharge_result_tip = 2131296856;
        public static final int str_logined = 2131297619;
        public static final int str_logining = 2131296857;
        public static final int str_logining_faild;
        public static final int str_logining_success;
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
        public static final int str_menu_open_faild = 2131296944;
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
         * The str_neterror names run 2131296976 to 2131296984. str_neterror (976) and
         * str_neterror_nonet (979) are static-block values, and clienterror, exception, noreason,
         * nourl, servererror, webviewerror and webviewreload are literals.
         */
        public static final int str_neterror;
        public static final int str_neterror_clienterror = 2131296977;
        public static final int str_neterror_exception = 2131296978;
        public static final int str_neterror_nonet;
        public static final int str_neterror_noreason = 2131296980;
        public static final int str_neterror_nourl = 2131296981;
        public static final int str_neterror_servererror = 2131296982;
        public static final int str_neterror_webviewerror = 2131296983;
        public static final int str_neterror_webviewreload = 2131296984;
        public static final int str_note_import = 2131296985;
        public static final int str_num = 2131296986;
        /**
         * The static block gives 2131297507, in the short series with str_booknote_atrical. The
         * similar str_order_auto_buy_next_chapter (2131296989) lies in the main series.
         */
        public static final int str_order_auto_buy_after;
        public static final int str_order_auto_buy_after_hua = 2131297508;
        public static final int str_order_auto_buy_cartoon = 2131296987;
        public static final int str_order_auto_buy_hint = 2131296988;
        public static final int str_order_auto_buy_next_chapter = 2131296989;
        public static final int str_order_auto_buy_next_hua = 2131296990;
        public static final int str_order_common_waiting;
        public static final int str_order_download_inbackground;
        public static final int str_order_now = 2131296993;
        public static final int str_other_pay_money_str = 2131296994;
        public static final int str_pause = 2131297509;
        public static final int str_pay_call_customer = 2131297626;
        public static final int str_pay_call_customer_phone = 2131297627;
        public static final int str_pay_check_coupons = 2131297628;
        public static final int str_pay_choice_male_female = 2131296996;
        public static final int str_pay_deal_fail = 2131297629;
        public static final int str_pay_deal_finish = 2131297630;
        public static final int str_pay_deal_success = 2131297631;
        public static final int str_pay_deal_success_tip = 2131297632;
        public static final int str_pay_discount;
        public static final int str_pay_fail_str = 2131297633;
        public static final int str_pay_goto_coupons = 2131297634;
        public static final int str_pay_goto_vip_stores = 2131297635;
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
        public static final int str_pdf_reader_Empty = 2131297024;
        public static final int str_phone_storage = 2131297084;
        public static final int str_photo = 2131297085;
        /**
         * The static block gives 2131297643. Its counterpart str_reverse_order, also static, holds
         * 2131297652.
         */
        public static final int str_positive_sequence;
        public static final int str_product_name = 2131297086;
        public static final int str_product_time = 2131297087;
        public static final int str_promo_token_unit = 2131297088;
        public static final int str_qq = 2131297644;
        public static final int str_reader_res_empty_image_description = 2131297149;
        public static final int str_reader_res_last_updates;
        public static final int str_recharge_bind_mobile = 2131297196;
        public static final int str_recharge_bind_mobile_tip = 2131297197;
        public static final int str_recharge_btn_ok = 2131297198;
        /**
         * str_recharge_buy_all 2131297199, chapter_total 200, chapter_unit 201, chapters_unit 202,
         * hua_unit 203 and rest 204 are set in the static block, and the literal
         * str_recharge_buy_word follows at 205.
         */
        public static final int str_recharge_buy_all;
        public static final int str_recharge_buy_chapter_total;
        public static final int str_recharge_buy_chapter_unit;
        public static final int str_recharge_buy_chapters_unit;
        public static final int str_recharge_buy_hua_unit;
        public static final int str_recharge_buy_rest;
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
        public static final int str_reverse_order;
        public static final int str_reward_fail;
        public static final int str_reward_success;
        public static final int str_sdcard_storage = 2131297258;
        public static final int str_search_coupon_hint = 2131297653;
        public static final int str_search_failed1 = 2131297267;
        public static final int str_search_failed2 = 2131297268;
        public static final int str_searching = 2131297285;
        public static final int str_serarch_input = 2131297654;
        public static final int str_setting_user_logout_tip = 2131297286;
        /**
         * The share texts run str_share_book_share_text1 to text4 at 2131297289 to 2131297292,
         * then str_share_book_sina_share_text1 to text4 at 2131297293 to 2131297296.
         */
        public static final int str_share_book_share_text1 = 2131297289;
        public static final int str_share_book_share_text2 = 2131297290;
        public static final int str_share_book_share_text3 = 2131297291;
        public static final int str_share_book_share_text4 = 2131297292;
        public static final int str_share_book_sina_share_text1 = 2131297293;
        public static final int str_share_book_sina_share_text2 = 2131297294;
        public static final int str_share_book_sina_share_text3 = 2131297295;
        public static final int str_share_book_sina_share_text4 = 2131297296;
        public static final int str_share_common_share = 2131297319;
        public static final int str_share_fail = 2131297324;
        public static final int str_share_iydsetting_cancel_binding = 2131297327;
        public static final int str_share_iydsetting_cancel_binding_prompt = 2131297328;
        public static final int str_share_shudan_loading = 2131297363;
        public static final int str_share_shudan_loading_failed = 2131297364;
        public static final int str_share_weibo = 2131297380;
        public static final int str_share_weibo_short = 2131297381;
        public static final int str_sim_operators = 2131297383;
        public static final int str_skin_default = 2131297657;
        public static final int str_software_address = 2131297658;
        /**
         * The introduction strings run str_software_introduce1 to introduce6
         * (2131297659–2131297664), then str_software_use_introduce_content and content1 to
         * content7 (665–672), then str_software_use_introduce_title and title1 to title7
         * (673–680).
         */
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
         * These values follow the text order of the suffixes: 01 2131297681, 02 682, 03 683, 1
         * 684, 10 685, 11 686 up to 19 694, 2 695, 20 696 up to 29 705, 3 706, 30 707, 4 708, 5
         * 709, 5100 710, 5101 711, 5922 to 5925 712–715, 6 716 up to 9 719. So introduce2 is not
         * introduce1 plus one.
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
        public static final int str_store_query_oreder = 2131297399;
        public static final int str_string_default_font = 2131297720;
        /**
         * The str_subchapter names take 2131297400 to 2131297405 in name order:
         * auto_buy_one_chapter, choose_chapter, order_buy, order_start_chapter, order_to and
         * set_auto_buy.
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
        public static final int str_sync = 2131297415;
        public static final int str_tab_store = 2131297416;
        public static final int str_tijiao = 2131297417;
        public static final int str_tijiao_error = 2131297418;
        public static final int str_tijiao_success = 2131297419;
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
        /**
         * The str_vouchers names run from 2131297725 (available) to 2131297733 (use) in name
         * order, and the str_warm_recharge names continue from 2131297734 to 2131297741.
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
         * tab_category through tab_shelf take eight consecutive values, 2131297473 to 2131297480.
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
         * tip1 to tip4 hold 2131297482 to 2131297485, one per digit.
         */
        public static final int tip1 = 2131297482;
        public static final int tip2 = 2131297483;
        public static final int tip3 = 2131297484;
        public static final int tip4 = 2131297485;

        static {
            // Assigns the blank finals of Strings. The statements store independent literals, so
            // their order does not matter. A name moved between here and an initializer above
            // switches between a run-time read and a value copied into callers at compile time.
            app_name = 2131296266;
            down4 = 2131296294;
            no_network = 2131296424;
            pull_to_refresh_pull_label = 2131296442;
            pull_to_refresh_refreshing_label = 2131296444;
            pull_to_refresh_release_label = 2131296445;
            str__iydwebview__usercenter_uploading = 2131296493;
            str_chapter_reload_again = 2131297569;
            str_chapter_title = 2131297570;
            str_common_atotal_of = 2131296683;
            str_common_atotal_of_cartoon = 2131296684;
            str_common_books = 2131296685;
            str_common_btn_ok = 2131296687;
            str_common_loading_wait = 2131296700;
            str_common_orderbooks = 2131296706;
            str_common_prompt = 2131296708;
            str_iydwebview_brief_add_already = 2131297587;
            str_iydwebview_brief_add_booksehlf = 2131297589;
            str_iydwebview_brief_bottom_batch_pay = 2131297592;
            str_iydwebview_brief_bottom_full_down = 2131297593;
            str_iydwebview_brief_loading_str = 2131297598;
            str_iydwebview_brief_more_book_info_statement = 2131297600;
            str_iydwebview_brief_more_book_info_type = 2131297601;
            str_iydwebview_brief_more_like_books = 2131297602;
            str_iydwebview_brief_praise_again = 2131297607;
            str_iydwebview_brief_praise_success = 2131297609;
            str_iydwebview_brief_recommend_book_size = 2131297611;
            str_iydwebview_brief_show_all_comment = 2131297614;
            str_iydwebview_brief_similar_books = 2131297616;
            str_iydwebview_change_user_logo = 2131296826;
            str_iydwebview_knowledge = 2131296827;
            str_iydwebview_knowledge_attention_empty = 2131296828;
            str_iydwebview_knowledge_attention_empty_1 = 2131296829;
            str_iydwebview_knowledge_care = 2131296830;
            str_iydwebview_knowledge_del = 2131296831;
            str_iydwebview_knowledge_del_msg = 2131296832;
            str_iydwebview_knowledge_download_error = 2131296833;
            str_iydwebview_knowledge_downloading_wait = 2131296834;
            str_iydwebview_knowledge_fav_empty = 2131296835;
            str_iydwebview_knowledge_fav_empty_1 = 2131296836;
            str_iydwebview_knowledge_hot = 2131296837;
            str_iydwebview_knowledge_new = 2131296838;
            str_iydwebview_knowledge_save = 2131296839;
            str_loading = 2131296852;
            str_logining_faild = 2131296858;
            str_logining_success = 2131296859;
            str_neterror = 2131296976;
            str_neterror_nonet = 2131296979;
            str_order_auto_buy_after = 2131297507;
            str_order_common_waiting = 2131296991;
            str_order_download_inbackground = 2131296992;
            str_pay_discount = 2131296997;
            str_positive_sequence = 2131297643;
            str_reader_res_last_updates = 2131297151;
            str_recharge_buy_all = 2131297199;
            str_recharge_buy_chapter_total = 2131297200;
            str_recharge_buy_chapter_unit = 2131297201;
            str_recharge_buy_chapters_unit = 2131297202;
            str_recharge_buy_hua_unit = 2131297203;
            str_recharge_buy_rest = 2131297204;
            str_reverse_order = 2131297652;
            str_reward_fail = 2131297253;
            str_reward_success = 2131297254;
        }
    }

    /**
     * Holds animation identifiers, listed by name. Four slide names are blank finals set in the
     * static block, and the rest are literals.
     */
    public static final class Animations {
        /**
         * The four abc names take 2130968576 to 2130968579 consecutively in name order.
         */
        public static final int abc_fade_in = 2130968576;
        public static final int abc_fade_out = 2130968577;
        public static final int abc_grow_fade_in_from_bottom = 2130968578;
        public static final int abc_shrink_fade_out_from_bottom = 2130968579;
        public static final int alpha_in = 2130968581;
        public static final int alpha_out = 2130968582;
        public static final int loading_anim = 2130968599;
        /**
         * The pop animations run pop_dismiss_anim 2130968604, pop_in_anim 605, pop_out_anim 606
         * and pop_show_anim 607. reader_menu_in and reader_menu_out follow at 608 and 609.
         */
        public static final int pop_dismiss_anim = 2130968604;
        public static final int pop_in_anim = 2130968605;
        public static final int pop_out_anim = 2130968606;
        public static final int pop_show_anim = 2130968607;
        public static final int reader_menu_in = 2130968608;
        public static final int reader_menu_out = 2130968609;
        public static final int scale_big = 2130968618;
        public static final int scale_small = 2130968619;
        /**
         * The slide names interleave both kinds of field by value: slide_bottom_in 2130968620,
         * slide_bottom_out 621, slide_in_from_bottom 623, slide_in_from_top 624, then
         * slide_left_in 625 and slide_left_out 626 from the static block, slide_out_to_bottom 628,
         * slide_out_to_top 629, slide_right_in 630 and slide_right_out 631 from the static block,
         * and slide_top_in 632 and slide_top_out 633.
         */
        public static final int slide_bottom_in = 2130968620;
        public static final int slide_bottom_out = 2130968621;
        public static final int slide_in_from_bottom = 2130968623;
        public static final int slide_in_from_top = 2130968624;
        public static final int slide_left_in;
        public static final int slide_left_out;
        public static final int slide_out_to_bottom = 2130968628;
        public static final int slide_out_to_top = 2130968629;
        public static final int slide_right_in;
        public static final int slide_right_out;
        public static final int slide_top_in = 2130968632;
        public static final int slide_top_out = 2130968633;
        /**
         * The spellings speeed and taost are part of these names. They hold 2130968634 and
         * 2130968635, enter before exit.
         */
        public static final int speeed_taost_enter = 2130968634;
        public static final int speeed_taost_exit = 2130968635;

        static {
            // Assigns the four blank finals of Animations. Each is an independent literal, so
            // order has no effect, and this block runs once, on the first read of any of the four.
            slide_left_in = 2130968625;
            slide_left_out = 2130968626;
            slide_right_in = 2130968630;
            slide_right_out = 2130968631;
        }
    }
}
