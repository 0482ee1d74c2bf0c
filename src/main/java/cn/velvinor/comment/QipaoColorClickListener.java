/*
 * Applies a comment bubble style in BookCommentActivity when one of the six frame views, frame1 to
 * frame6, is clicked. Each frame maps to one style. The branch shows only that style's check mark,
 * sets the edit area's background and the text and hint colour, and saves the style key under
 * SPKey.QP_CHECKBOX, which CommentTextWatcher reads to recolour text while typing. A non-member
 * clicking any frame other than frame1 gets a CommentMemberDialog, and nothing else changes.
 */
package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.share.module.res.ResourceIds.ColorRes;
import com.share.module.res.ResourceIds.DrawableRes;
import com.share.module.res.ResourceIds.IdRes;

class QipaoColorClickListener implements View.OnClickListener {
    final BookCommentActivity activity;

    QipaoColorClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only members may pick a style other than the default one
        if (MemberUtils.loadMemberInfo().subscription || v.getId() == IdRes.frame1) {
            // The click is recorded only when a style is applied; a blocked click that opens the
            // member dialog is not tracked here.
            EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
            // frame1 is the default style and needs no subscription; its key "qipao_default" is
            // also what CommentTextWatcher assumes when nothing is saved.
            if (v.getId() == IdRes.frame1) {
                this.activity.defaultStyleCheckBox.setVisibility(View.VISIBLE);
                this.activity.yuebaoStyleCheckBox.setVisibility(View.GONE);
                this.activity.chaorenStyleCheckBox.setVisibility(View.GONE);
                this.activity.bookStyleCheckBox.setVisibility(View.GONE);
                this.activity.bottleStyleCheckBox.setVisibility(View.GONE);
                this.activity.ireaderStyleCheckBox.setVisibility(View.GONE);
                // Drawable names differ from the style keys, for example comment_default for
                // "qipao_default", so each branch pairs them explicitly.
                this.activity.editLayout.setBackgroundResource(DrawableRes.comment_default);
                // Text and hint get the same colour, so an empty field and typed text match;
                // CommentTextWatcher keeps the text colour in step afterwards.
                this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_default));
                this.activity.contentEditText.setHintTextColor(this.activity.getResources().getColor(ColorRes.qipao_default));
                // The saved key is read back on the next onTextChanged, and it stays set after
                // this screen closes.
                Prefs.putString(SPKey.QP_CHECKBOX, "qipao_default");
            } else if (v.getId() == IdRes.frame2) {
                this.activity.defaultStyleCheckBox.setVisibility(View.GONE);
                this.activity.yuebaoStyleCheckBox.setVisibility(View.VISIBLE);
                this.activity.chaorenStyleCheckBox.setVisibility(View.GONE);
                this.activity.bookStyleCheckBox.setVisibility(View.GONE);
                this.activity.bottleStyleCheckBox.setVisibility(View.GONE);
                this.activity.ireaderStyleCheckBox.setVisibility(View.GONE);
                this.activity.editLayout.setBackgroundResource(DrawableRes.share_yuebao);
                this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_yuebao));
                this.activity.contentEditText.setHintTextColor(this.activity.getResources().getColor(ColorRes.qipao_yuebao));
                Prefs.putString(SPKey.QP_CHECKBOX, "qipao_yuebao");
            } else if (v.getId() == IdRes.frame3) {
                this.activity.defaultStyleCheckBox.setVisibility(View.GONE);
                this.activity.yuebaoStyleCheckBox.setVisibility(View.GONE);
                this.activity.chaorenStyleCheckBox.setVisibility(View.VISIBLE);
                this.activity.bookStyleCheckBox.setVisibility(View.GONE);
                this.activity.bottleStyleCheckBox.setVisibility(View.GONE);
                this.activity.ireaderStyleCheckBox.setVisibility(View.GONE);
                this.activity.editLayout.setBackgroundResource(DrawableRes.chaoren);
                this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_chaoren));
                this.activity.contentEditText.setHintTextColor(this.activity.getResources().getColor(ColorRes.qipao_chaoren));
                Prefs.putString(SPKey.QP_CHECKBOX, "qipao_chaoren");
            } else if (v.getId() == IdRes.frame4) {
                this.activity.defaultStyleCheckBox.setVisibility(View.GONE);
                this.activity.yuebaoStyleCheckBox.setVisibility(View.GONE);
                this.activity.chaorenStyleCheckBox.setVisibility(View.GONE);
                this.activity.bookStyleCheckBox.setVisibility(View.VISIBLE);
                this.activity.bottleStyleCheckBox.setVisibility(View.GONE);
                this.activity.ireaderStyleCheckBox.setVisibility(View.GONE);
                this.activity.editLayout.setBackgroundResource(DrawableRes.book_mark);
                this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_book));
                this.activity.contentEditText.setHintTextColor(this.activity.getResources().getColor(ColorRes.qipao_book));
                Prefs.putString(SPKey.QP_CHECKBOX, "qipao_book");
            } else if (v.getId() == IdRes.frame5) {
                this.activity.defaultStyleCheckBox.setVisibility(View.GONE);
                this.activity.yuebaoStyleCheckBox.setVisibility(View.GONE);
                this.activity.chaorenStyleCheckBox.setVisibility(View.GONE);
                this.activity.bookStyleCheckBox.setVisibility(View.GONE);
                this.activity.bottleStyleCheckBox.setVisibility(View.VISIBLE);
                this.activity.ireaderStyleCheckBox.setVisibility(View.GONE);
                this.activity.editLayout.setBackgroundResource(DrawableRes.bottle);
                this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_bottle));
                this.activity.contentEditText.setHintTextColor(this.activity.getResources().getColor(ColorRes.qipao_bottle));
                Prefs.putString(SPKey.QP_CHECKBOX, "qipao_bottle");
            } else if (v.getId() == IdRes.frame6) {
                this.activity.defaultStyleCheckBox.setVisibility(View.GONE);
                this.activity.yuebaoStyleCheckBox.setVisibility(View.GONE);
                this.activity.chaorenStyleCheckBox.setVisibility(View.GONE);
                this.activity.bookStyleCheckBox.setVisibility(View.GONE);
                this.activity.bottleStyleCheckBox.setVisibility(View.GONE);
                this.activity.ireaderStyleCheckBox.setVisibility(View.VISIBLE);
                this.activity.editLayout.setBackgroundResource(DrawableRes.ireader);
                this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_ireader));
                this.activity.contentEditText.setHintTextColor(this.activity.getResources().getColor(ColorRes.qipao_ireader));
                Prefs.putString(SPKey.QP_CHECKBOX, "qipao_ireader");
            }
            // Returning skips the member dialog; for a member, an id that matches none of the six
            // frames changes nothing.
            return;
        }
        // Reached only when a non-subscriber clicks a frame other than frame1; the style, the
        // preference and the check marks stay as they were.
        new CommentMemberDialog(this.activity).show();
    }
}
