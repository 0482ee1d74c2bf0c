package com.app.resources.ids;

import com.iysdggvi.dsgahuo.R;

/**
 * Resource ids the book list screens look up, grouped by kind, taken from the generated resource table.
 */
public final class ResourceIds {

    public static final class IdRes {
        public static final int add_layout = R.id.add_layout;
        public static final int booklist_back = R.id.booklist_back;
        public static final int booklist_header_right = R.id.booklist_header_right;
        public static final int booklist_summary_edit = R.id.booklist_summary_edit;
        public static final int booklist_viewpager = R.id.booklist_viewpager;
        public static final int checked_book_author = R.id.checked_book_author;
        public static final int checked_book_cover = R.id.checked_book_cover;
        public static final int checked_book_delete_img = R.id.checked_book_delete_img;
        public static final int checked_book_list = R.id.checked_book_list;
        public static final int checked_book_name = R.id.checked_book_name;
        public static final int city_btn = R.id.city_btn;
        public static final int creat_booklist_back = R.id.creat_booklist_back;
        public static final int creat_list_layout = R.id.creat_list_layout;
        public static final int creat_text_num = R.id.creat_text_num;
        public static final int creatlist_header_left = R.id.creatlist_header_left;
        public static final int creatlist_header_right = R.id.creatlist_header_right;
        public static final int creatlist_layout = R.id.creatlist_layout;
        public static final int list_title_hint = R.id.list_title_hint;
        public static final int shelf_btn = R.id.shelf_btn;
        public static final int text_num = R.id.text_num;
        public static final int viewpager_img_draft = R.id.viewpager_img_draft;
        public static final int viewpager_img_favorites = R.id.viewpager_img_favorites;
        public static final int viewpager_img_publish = R.id.viewpager_img_publish;
        public static final int viewpager_tv_favorites = R.id.viewpager_tv_favorites;
        public static final int viewpager_tv_publish = R.id.viewpager_tv_publish;
    }

    public static final class LayoutRes {
        public static final int booklist_cover_layout = R.layout.booklist_cover_layout;
        public static final int checked_book_item = R.layout.checked_book_item;
        public static final int creat_boolist_layout = R.layout.creat_boolist_layout;
        public static final int edit_boolist_layout = R.layout.edit_boolist_layout;
        public static final int my_booklist_layout = R.layout.my_booklist_layout;
    }

    public static final class StringRes {
        public static final int str_net_tip = R.string.str_net_tip;
        public static final int str_share_shudan_creat_faild = R.string.str_share_shudan_creat_faild;
        public static final int str_share_shudan_loading = R.string.str_share_shudan_loading;
        public static final int str_share_shudan_loading_failed = R.string.str_share_shudan_loading_failed;
        public static final int str_share_shudan_title_tip = R.string.str_share_shudan_title_tip;
    }
}
