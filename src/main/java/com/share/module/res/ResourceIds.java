package com.share.module.res;

import com.iysdggvi.dsgahuo.R;

/**
 * Resource ids the comment screens look up, grouped by kind, taken from the generated resource
 * table.
 */
public final class ResourceIds {

    public static final class ColorRes {
        public static final int qipao_book = R.color.qipao_book;
        public static final int qipao_bottle = R.color.qipao_bottle;
        public static final int qipao_chaoren = R.color.qipao_chaoren;
        public static final int qipao_default = R.color.qipao_default;
        public static final int qipao_ireader = R.color.qipao_ireader;
        public static final int qipao_yuebao = R.color.qipao_yuebao;
    }

    public static final class DrawableRes {
        public static final int book_mark = R.drawable.book_mark;
        public static final int bottle = R.drawable.bottle;
        public static final int chaoren = R.drawable.chaoren;
        public static final int comment_default = R.drawable.comment_default;
        public static final int ireader = R.drawable.ireader;
        public static final int share_yuebao = R.drawable.share_yuebao;
    }

    public static final class IdRes {
        public static final int frame1 = R.id.frame1;
        public static final int frame2 = R.id.frame2;
        public static final int frame3 = R.id.frame3;
        public static final int frame4 = R.id.frame4;
        public static final int frame5 = R.id.frame5;
        public static final int frame6 = R.id.frame6;
    }

    public static final class StringRes {
        public static final int str_share_comment_book_score = R.string.str_share_comment_book_score;
        public static final int str_share_comment_book_tip = R.string.str_share_comment_book_tip;
        public static final int str_share_comment_empty_tip = R.string.str_share_comment_empty_tip;
        public static final int str_share_comment_send_fail = R.string.str_share_comment_send_fail;
        public static final int str_share_comment_succeed = R.string.str_share_comment_succeed;
        public static final int str_share_commnet_max_num = R.string.str_share_commnet_max_num;
        public static final int str_share_common_send_wait = R.string.str_share_common_send_wait;
    }
}
