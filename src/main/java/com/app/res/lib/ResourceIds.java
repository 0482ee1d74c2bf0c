package com.app.res.lib;

import com.iysdggvi.dsgahuo.R;

/**
 * Resource ids the book list screens that add books look up, grouped by kind, taken from the generated resource table.
 */
public final class ResourceIds {

    public static final class color {
        public static final int color_989898 = R.color.color_989898;
    }

    public static final class DrawableRes {
        public static final int no_select = R.drawable.no_select;
        public static final int select = R.drawable.select;
    }

    public static final class IdRes {
        public static final int add_book_complete = R.id.add_book_complete;
        public static final int add_shelfbook_title = R.id.add_shelfbook_title;
        public static final int back_img = R.id.back_img;
        public static final int book_author = R.id.book_author;
        public static final int book_checkbox = R.id.book_checkbox;
        public static final int book_name = R.id.book_name;
        public static final int chooseNum = R.id.chooseNum;
        public static final int choose_cancel_btn = R.id.choose_cancel_btn;
        public static final int choose_ok_btn = R.id.choose_ok_btn;
        public static final int choose_stuts_text = R.id.choose_stuts_text;
        public static final int citybook_back_img = R.id.citybook_back_img;
        public static final int imageView_delete = R.id.imageView_delete;
        public static final int search_edit_text = R.id.search_edit_text;
        public static final int search_img = R.id.search_img;
        public static final int search_layout = R.id.search_layout;
        public static final int search_listview = R.id.search_listview;
        public static final int shelf_books_num = R.id.shelf_books_num;
        public static final int shelf_item_layout = R.id.shelf_item_layout;
        public static final int shelfbook_item_img = R.id.shelfbook_item_img;
        public static final int shelfbooks_listview = R.id.shelfbooks_listview;
    }

    public static final class LayoutRes {
        public static final int add_book_item = R.layout.add_book_item;
        public static final int add_citybook_item = R.layout.add_citybook_item;
        public static final int add_citybook_layout = R.layout.add_citybook_layout;
        public static final int add_shelfbook_item = R.layout.add_shelfbook_item;
        public static final int add_shelfbook_layout = R.layout.add_shelfbook_layout;
    }

    public static final class StringRes {
        public static final int str_share_shudan_add_book = R.string.str_share_shudan_add_book;
        public static final int str_share_shudan_add_tips = R.string.str_share_shudan_add_tips;
        public static final int str_share_shudan_choose_all = R.string.str_share_shudan_choose_all;
        public static final int str_share_shudan_choose_none = R.string.str_share_shudan_choose_none;
        public static final int str_share_shudan_choosed = R.string.str_share_shudan_choosed;
        public static final int str_share_shudan_loading = R.string.str_share_shudan_loading;
        public static final int str_share_shudan_loading_failed = R.string.str_share_shudan_loading_failed;
        public static final int str_sort_book_num2 = R.string.str_sort_book_num2;
    }
}
