package cn.velvinor.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.iydtools.ToastUtil;
import com.share.module.res.ResourceIds.StringRes;

/**
 * Keeps the plain comment within maxLength characters and shows the count as "n/max".
 */
class SurplusTextWatcher implements TextWatcher {
    final CommentActivity activity;

    SurplusTextWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int editEnd = s.length();
        // Text past the limit is cut; setText fires this watcher again with exactly maxLength
        // characters, which is not cut again.
        if (editEnd > this.activity.maxLength) {
            ToastUtil.showShortToast(this.activity.getApp(), this.activity.getString(StringRes.str_share_commnet_max_num));
            this.activity.contentEditText.setText(s.subSequence(0, this.activity.maxLength));
            editEnd = this.activity.maxLength;
        }
        this.activity.surplusTextView.setText(editEnd + "/" + this.activity.maxLength);
    }
}
