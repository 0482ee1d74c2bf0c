/*
 * Gathers the resource ids that the shelf code uses into nested classes named like R's own (color,
 * drawable, id, layout, string, style), so call sites read ShelfDataSource.layout.x. Each field
 * only copies the matching R field; nothing is computed and the class keeps no other state. Every
 * value is an int handle that must be resolved through a Context or Resources, or passed to an API
 * that takes a resource id.
 */
package com.belderix.iydbookshelf;

/**
 * Resource ids the shelf screens look up, grouped by kind, taken from the generated resource table.
 */
public final class ShelfDataSource {

    /**
     * Color resource ids. These are not color values: resolve them through Resources before using
     * them as a color int.
     */
    public static final class color {
        public static final int color_3BA924 = R.color.color_3BA924;
        public static final int color_636363 = R.color.color_636363;
        public static final int skin_bookshelf_loading_color = R.color.skin_bookshelf_loading_color;
        public static final int skin_bookshelf_title_color = R.color.skin_bookshelf_title_color;
        public static final int skin_shelf_list_author_color = R.color.skin_shelf_list_author_color;
        public static final int skin_shelf_list_line_color = R.color.skin_shelf_list_line_color;
        public static final int skin_shelf_list_name_color = R.color.skin_shelf_list_name_color;
    }

    /**
     * Drawable resource ids, for APIs that take a drawable id such as setImageResource or
     * setBackgroundResource.
     */
    public static final class drawable {
        public static final int default_image_small = R.drawable.default_image_small;
        public static final int skin_add_book_icon = R.drawable.skin_add_book_icon;
        public static final int skin_bookshelf_header_bg1 = R.drawable.skin_bookshelf_header_bg1;
        public static final int skin_bookshelf_header_bg2 = R.drawable.skin_bookshelf_header_bg2;
        public static final int skin_bookshelf_left_select = R.drawable.skin_bookshelf_left_select;
        public static final int skin_bookshelf_right_select = R.drawable.skin_bookshelf_right_select;
        public static final int skin_bookshelf_search_select = R.drawable.skin_bookshelf_search_select;
        public static final int skin_shelf_line_bg = R.drawable.skin_shelf_line_bg;
        public static final int skin_software_set_arrow = R.drawable.skin_software_set_arrow;
    }

    /**
     * View ids, looked up with findViewById on an inflated layout. Each one must exist in the
     * layout it is searched in, or findViewById returns null.
     */
    public static final class id {
        /**
         * birthday_pop_close and birthday_pop_receive are also the keys of BirthdayPop's click
         * tags. The listeners look them up by the clicked view's id, so both uses must refer to
         * the same id.
         */
        public static final int birthday_pop_close = R.id.birthday_pop_close;
        public static final int birthday_pop_gift_msg = R.id.birthday_pop_gift_msg;
        /**
         * BirthdayPop casts the views for birthday_pop_msg and birthday_pop_gift_msg to TextView,
         * so in birthday_pop_layout they must be TextViews or subclasses.
         */
        public static final int birthday_pop_msg = R.id.birthday_pop_msg;
        public static final int birthday_pop_receive = R.id.birthday_pop_receive;
        public static final int bookShelfAdTopLayout = R.id.bookShelfAdTopLayout;
        public static final int bookShelfContentLayout = R.id.bookShelfContentLayout;
        public static final int book_shelf_layout = R.id.book_shelf_layout;
        public static final int book_shelf_left = R.id.book_shelf_left;
        public static final int book_shelf_left_dot = R.id.book_shelf_left_dot;
        public static final int book_shelf_manager_all = R.id.book_shelf_manager_all;
        public static final int book_shelf_manager_num = R.id.book_shelf_manager_num;
        public static final int book_shelf_manager_ok = R.id.book_shelf_manager_ok;
        public static final int book_shelf_name = R.id.book_shelf_name;
        public static final int book_shelf_right = R.id.book_shelf_right;
        public static final int book_shelf_search = R.id.book_shelf_search;
        public static final int book_shelf_setting_grid = R.id.book_shelf_setting_grid;
        public static final int book_shelf_setting_grid_img = R.id.book_shelf_setting_grid_img;
        public static final int book_shelf_setting_grid_txt = R.id.book_shelf_setting_grid_txt;
        public static final int book_shelf_setting_last_add = R.id.book_shelf_setting_last_add;
        public static final int book_shelf_setting_last_read = R.id.book_shelf_setting_last_read;
        public static final int book_shelf_setting_list = R.id.book_shelf_setting_list;
        public static final int book_shelf_setting_list_img = R.id.book_shelf_setting_list_img;
        public static final int book_shelf_setting_list_txt = R.id.book_shelf_setting_list_txt;
        public static final int del_sort_layout = R.id.del_sort_layout;
        public static final int delete_all_layout = R.id.delete_all_layout;
        public static final int dialog_cancel_btn = R.id.dialog_cancel_btn;
        public static final int dialog_ensure_btn = R.id.dialog_ensure_btn;
        public static final int edit_dialog_edit = R.id.edit_dialog_edit;
        public static final int edit_dialog_title = R.id.edit_dialog_title;
        public static final int pop_cancel_layout = R.id.pop_cancel_layout;
        public static final int ptrFrameLayout = R.id.ptrFrameLayout;
        public static final int shelf_ad = R.id.shelf_ad;
        public static final int shelf_ad_layout = R.id.shelf_ad_layout;
        public static final int shelf_ad_loading = R.id.shelf_ad_loading;
        public static final int shelf_cancel_btn = R.id.shelf_cancel_btn;
        public static final int shelf_dialog_check_layout = R.id.shelf_dialog_check_layout;
        public static final int shelf_dialog_check_text = R.id.shelf_dialog_check_text;
        public static final int shelf_dialog_checkbox = R.id.shelf_dialog_checkbox;
        public static final int shelf_dialog_title = R.id.shelf_dialog_title;
        public static final int shelf_ensure_btn = R.id.shelf_ensure_btn;
        public static final int shelf_head_line = R.id.shelf_head_line;
        public static final int shelf_tips_content = R.id.shelf_tips_content;
        public static final int shelf_title = R.id.shelf_title;
    }

    /**
     * Layout ids, passed to View.inflate or to a LayoutInflater.
     */
    public static final class layout {
        /**
         * BirthdayPop inflates this layout and calls methods on its four birthday_pop_ views with
         * no null check, so all four must be present in it.
         */
        public static final int birthday_pop_layout = R.layout.birthday_pop_layout;
        public static final int book_shelf_grid = R.layout.book_shelf_grid;
        public static final int book_shelf_grid_header = R.layout.book_shelf_grid_header;
        public static final int book_shelf_list = R.layout.book_shelf_list;
        public static final int bookshelf_layout = R.layout.bookshelf_layout;
        public static final int bookshelf_setting_layout = R.layout.bookshelf_setting_layout;
        public static final int iyd_edit_dialog = R.layout.iyd_edit_dialog;
        public static final int shelf_confirm_dialog = R.layout.shelf_confirm_dialog;
        public static final int sort_manage_dialog = R.layout.sort_manage_dialog;
    }

    /**
     * String ids. Read them with getString or getResources().getString; using the int as text
     * would show the number.
     */
    public static final class string {
        public static final int shelf_select = R.string.shelf_select;
        public static final int str_book_jianjie_tip = R.string.str_book_jianjie_tip;
        public static final int str_bookshelf_add = R.string.str_bookshelf_add;
        public static final int str_bookshelf_category_empty = R.string.str_bookshelf_category_empty;
        public static final int str_bookshelf_category_exists = R.string.str_bookshelf_category_exists;
        public static final int str_bookshelf_class1 = R.string.str_bookshelf_class1;
        public static final int str_bookshelf_class2 = R.string.str_bookshelf_class2;
        public static final int str_bookshelf_class3 = R.string.str_bookshelf_class3;
        public static final int str_bookshelf_class4 = R.string.str_bookshelf_class4;
        public static final int str_bookshelf_class5 = R.string.str_bookshelf_class5;
        public static final int str_bookshelf_de_book = R.string.str_bookshelf_de_book;
        public static final int str_bookshelf_de_fail = R.string.str_bookshelf_de_fail;
        public static final int str_bookshelf_de_file = R.string.str_bookshelf_de_file;
        public static final int str_bookshelf_de_success = R.string.str_bookshelf_de_success;
        public static final int str_bookshelf_de_success2 = R.string.str_bookshelf_de_success2;
        public static final int str_bookshelf_default_name = R.string.str_bookshelf_default_name;
        public static final int str_bookshelf_del_books = R.string.str_bookshelf_del_books;
        public static final int str_bookshelf_del_files = R.string.str_bookshelf_del_files;
        public static final int str_bookshelf_delete = R.string.str_bookshelf_delete;
        public static final int str_bookshelf_edit_content = R.string.str_bookshelf_edit_content;
        public static final int str_bookshelf_edit_success = R.string.str_bookshelf_edit_success;
        public static final int str_bookshelf_enter_Name = R.string.str_bookshelf_enter_Name;
        public static final int str_bookshelf_enter_Name2 = R.string.str_bookshelf_enter_Name2;
        public static final int str_bookshelf_menu_manager = R.string.str_bookshelf_menu_manager;
        public static final int str_bookshelf_new_Sort = R.string.str_bookshelf_new_Sort;
        public static final int str_bookshelf_no_select = R.string.str_bookshelf_no_select;
        public static final int str_bookshelf_sort_no = R.string.str_bookshelf_sort_no;
        public static final int str_neterror = R.string.str_neterror;
        public static final int tab_shelf = R.string.tab_shelf;
    }

    /**
     * The only style id here. Like the other entries it is a handle, passed where a style resource
     * is expected.
     */
    public static final class style {
        public static final int BottomDialog = R.style.BottomDialog;
    }
}
