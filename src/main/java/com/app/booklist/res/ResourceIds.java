package com.app.booklist.res;

/**
 * Resource ids the book list screens look up, grouped by kind, taken from the generated resource table.
 */
public final class ResourceIds {

    public static final class DrawableRes {
        public static final int search_down_img = R.drawable.search_down_img;
        public static final int search_off_img = R.drawable.search_off_img;
    }

    public static final class IdRes {
        public static final int booklist_back = R.id.booklist_back;
        public static final int creat_list_layout = R.id.creat_list_layout;
    }

    public static final class StringRes {
        public static final int str_delete_confirm = R.string.str_delete_confirm;
        public static final int str_edit_fail = R.string.str_edit_fail;
        public static final int str_edit_success = R.string.str_edit_success;
        public static final int str_marks_delete = R.string.str_marks_delete;
        public static final int str_net_tip = R.string.str_net_tip;
        public static final int str_share_shudan_add_fail = R.string.str_share_shudan_add_fail;
        public static final int str_share_shudan_add_sussess = R.string.str_share_shudan_add_sussess;
        public static final int str_share_shudan_add_tips = R.string.str_share_shudan_add_tips;
        public static final int str_share_shudan_creat_faild = R.string.str_share_shudan_creat_faild;
        public static final int str_share_shudan_creat_sussess = R.string.str_share_shudan_creat_sussess;
        public static final int str_share_shudan_search_tips = R.string.str_share_shudan_search_tips;
        public static final int str_share_shudan_title_tip = R.string.str_share_shudan_title_tip;
        public static final int str_toast1 = R.string.str_toast1;
    }
}
