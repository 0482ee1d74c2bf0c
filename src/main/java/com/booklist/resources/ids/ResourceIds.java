package com.booklist.resources.ids;

import com.iysdggvi.dsgahuo.R;

/**
 * Resource ids the book list adapters look up, grouped by kind, taken from the generated resource table.
 */
public final class ResourceIds {

    public static final class ColorRes {
        public static final int color_363636 = R.color.color_363636;
        public static final int color_3BA924 = R.color.color_3BA924;
        public static final int color_cccccc = R.color.color_cccccc;
    }

    public static final class DrawableRes {
        public static final int add_book_defult = R.drawable.add_book_defult;
        public static final int add_book_ok = R.drawable.add_book_ok;
    }

    public static final class IdRes {
        public static final int add_book = R.id.add_book;
        public static final int add_book_img = R.id.add_book_img;
        public static final int add_book_layout = R.id.add_book_layout;
        public static final int add_book_tv = R.id.add_book_tv;
        public static final int booklist_author = R.id.booklist_author;
        public static final int booklist_booknum = R.id.booklist_booknum;
        public static final int booklist_collection_num = R.id.booklist_collection_num;
        public static final int booklist_img = R.id.booklist_img;
        public static final int booklist_right_img = R.id.booklist_right_img;
        public static final int booklist_right_layout = R.id.booklist_right_layout;
        public static final int booklist_stuatus = R.id.booklist_stuatus;
        public static final int booklist_summary = R.id.booklist_summary;
        public static final int booklist_title = R.id.booklist_title;
        public static final int citybook_add_btn = R.id.citybook_add_btn;
        public static final int citybook_author_content = R.id.citybook_author_content;
        public static final int citybook_item_img = R.id.citybook_item_img;
        public static final int citybook_name = R.id.citybook_name;
        public static final int citybook_summary = R.id.citybook_summary;
        public static final int delete_booklist = R.id.delete_booklist;
        public static final int edit_booklist = R.id.edit_booklist;
    }

    public static final class StringRes {
        public static final int str_book_num2 = R.string.str_book_num2;
        public static final int str_collect_num = R.string.str_collect_num;
        public static final int str_share_shudan_book_add = R.string.str_share_shudan_book_add;
        public static final int str_share_shudan_book_added = R.string.str_share_shudan_book_added;
        public static final int str_sort_book_num1 = R.string.str_sort_book_num1;
    }
}
