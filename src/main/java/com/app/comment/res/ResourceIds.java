package com.app.comment.res;

import com.iysdggvi.dsgahuo.R;

/**
 * Resource ids the comment action uses, taken from the generated resource table.
 */
public final class ResourceIds {

    public static final class string {
        public static final int str_share_comment_fail_tip = R.string.str_share_comment_fail_tip;
    }
}
