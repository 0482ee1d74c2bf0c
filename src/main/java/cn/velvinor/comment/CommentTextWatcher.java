/*
 * Watches the BookCommentActivity comment field. It recolours the text to the bubble style saved
 * under SPKey.QP_CHECKBOX, shows the current length in wordCountView, and caps the text at 500
 * characters while updating surplusTextView as "count/500".
 */
package cn.velvinor.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.share.module.res.ResourceIds.ColorRes;
import com.share.module.res.ResourceIds.StringRes;

class CommentTextWatcher implements TextWatcher {
    final BookCommentActivity activity;

    CommentTextWatcher(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A fixed colour is set before each edit; onTextChanged then replaces it with the saved
        // style's colour.
        this.activity.contentEditText.setTextColor(-10263709);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each branch rereads the preference and uses "qipao_default" when it is unset; an unknown
        // stored value also ends in the default colour.
        if ("qipao_default".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_default));
        } else if ("qipao_yuebao".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_yuebao));
        } else if ("qipao_chaoren".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_chaoren));
        } else if ("qipao_book".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_book));
        } else if ("qipao_bottle".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_bottle));
        } else if ("qipao_ireader".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_ireader));
        } else {
            this.activity.contentEditText.setTextColor(this.activity.getResources().getColor(ColorRes.qipao_default));
        }
        // Shows the length after this change, which can exceed 500 until afterTextChanged cuts the
        // text.
        this.activity.wordCountView.setText("" + s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        int editEnd = s.length();
        // Example: pasting up to 520 characters toasts the limit and keeps the first 500; that
        // setText fires the watcher again with 500 characters, which no longer exceeds the cap and
        // just shows "500/500".
        if (editEnd > 500) {
            ToastUtil.showShortToast(this.activity.getApp(), this.activity.getString(StringRes.str_share_commnet_max_num));
            this.activity.contentEditText.setText(s.subSequence(0, 500));
            editEnd = 500;
        }
        this.activity.surplusTextView.setText(editEnd + "/" + 500);
    }
}
