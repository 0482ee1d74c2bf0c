/*
 * Binds a member-open button inside a parent view to a MemberOpenLayoutData. bindMemberOpenButton
 * looks up the icon, title and privileges-logo child views and registers an analytics tag for the
 * button. refreshMemberView then fills the title, sets the icon and logo visibility from the
 * data's type, and installs an EventClickListener. Views and data are kept in fields, so
 * refreshMemberView depends on the bind step having stored them first.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.app.IydBaseActivity;

import de.greenrobot.event.EventBus;

public class MemberOpenButton {

    private LinearLayout openBtnLayout;
    private ImageView memberIcon;
    private TextView memberTitle;
    private ImageView privilegesLogo;

    private MemberOpenLayoutData memberInfo;

    public MemberOpenButton() {
        super();
    }

    public void bindMemberOpenButton(View parentView, LinearLayout memberBtn, final MemberOpenLayoutData memberData, String label, IydBaseActivity activity, final EventBus event, final Class<? extends Activity> payActivity, final View.OnClickListener listener, String tagPrefix) {
        // If any of these three is null, the method returns with nothing bound and the fields keep
        // their earlier values.
        if (parentView == null || memberData == null || memberBtn == null)
            return;

        openBtnLayout = memberBtn;
        // The tag is the prefix plus a fixed suffix; for example, prefix "buy_" gives
        // "buy_mMemberOpenBtnLayout".
        activity.putItemTag(Integer.valueOf(openBtnLayout.getId()), tagPrefix + "mMemberOpenBtnLayout");
        memberInfo = memberData;
        memberIcon = (ImageView) parentView.findViewById(AppResources.IdRes.open_member_icon);
        memberTitle = (TextView) parentView.findViewById(AppResources.IdRes.tv_str);
        privilegesLogo = (ImageView) parentView.findViewById(AppResources.IdRes.privileges_logo);

        refreshMemberView(event, payActivity, listener);
    }

    private void refreshMemberView(EventBus event, Class<? extends Activity> payActivity, View.OnClickListener listener) {
        // With showDlWholeBook set, the title shows the two subtitles on separate lines; otherwise
        // it shows the plain title.
        if (memberInfo.showDlWholeBook) {
            String text = memberInfo.subTitle1 + "\n" + memberInfo.subTitle2;
            memberTitle.setText(text);
        } else
            memberTitle.setText(memberInfo.title);

        // Visibility by type: "crown-discount" shows both views, "crown" shows the icon only, and
        // "discount" shows the logo only. "none" and any other value, including null, hide both.
        if ("crown-discount".equals(memberInfo.type)) {
            memberIcon.setVisibility(View.VISIBLE);
            privilegesLogo.setVisibility(View.VISIBLE);
        } else if ("crown".equals(memberInfo.type)) {
            memberIcon.setVisibility(View.VISIBLE);
            privilegesLogo.setVisibility(View.GONE);
        } else if ("discount".equals(memberInfo.type)) {
            memberIcon.setVisibility(View.GONE);
            privilegesLogo.setVisibility(View.VISIBLE);
        } else if ("none".equals(memberInfo.type)) {
            memberIcon.setVisibility(View.GONE);
            privilegesLogo.setVisibility(View.GONE);
        } else {
            memberIcon.setVisibility(View.GONE);
            privilegesLogo.setVisibility(View.GONE);
        }

        // A fresh listener replaces any earlier one. It receives this button, the caller's
        // listener, the event bus and the pay activity class.
        openBtnLayout.setOnClickListener(new EventClickListener(this, listener, event, payActivity));
    }
}
