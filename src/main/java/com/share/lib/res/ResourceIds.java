package com.share.lib.res;

import com.iysdggvi.dsgahuo.R;

/**
 * Resource ids the share screen looks up, grouped by kind, taken from the generated resource table.
 */
public final class ResourceIds {

    public static final class DrawableRes {
        public static final int qq = R.drawable.qq;
        public static final int qq_zone = R.drawable.qq_zone;
        public static final int share_wechat = R.drawable.share_wechat;
        public static final int share_wechat_friends = R.drawable.share_wechat_friends;
        public static final int share_weibo = R.drawable.share_weibo;
    }

    public static final class IdRes {
        public static final int share_base_layout = R.id.share_base_layout;
        public static final int share_type_gridview = R.id.share_type_gridview;
    }

    public static final class LayoutRes {
        public static final int bookcity_share_type_layout = R.layout.bookcity_share_type_layout;
    }

    public static final class StringRes {
        public static final int str_neterror_nonet = R.string.str_neterror_nonet;
        public static final int str_share_common_send_wait = R.string.str_share_common_send_wait;
        public static final int str_share_common_share_prompt = R.string.str_share_common_share_prompt;
        public static final int str_share_friends = R.string.str_share_friends;
        public static final int str_share_qq = R.string.str_share_qq;
        public static final int str_share_qzone = R.string.str_share_qzone;
        public static final int str_share_wechat = R.string.str_share_wechat;
        public static final int str_share_weibo = R.string.str_share_weibo;
    }
}
