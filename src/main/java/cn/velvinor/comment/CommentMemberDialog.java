/*
 * Shows a dialog that offers opening membership, with a back button. Neither the back key nor a
 * touch outside closes it. Both buttons get listener classes that receive this dialog, and their
 * tags are registered for click tracking.
 */
package cn.velvinor.comment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvinor.app.res.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;

public class CommentMemberDialog extends IydBaseDialog {
    IydBaseActivity activity;
    private TextView openMemberButton;
    private ImageView backButton;

    public CommentMemberDialog(IydBaseActivity dialogActivity) {
        super(dialogActivity, R.style.CustomDialog);
        this.activity =  dialogActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.member_dialog_layout);
        // With both cancel paths turned off, the two buttons wired below are the only way to leave
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        openMemberButton = (TextView) findViewById(R.id.open_member);
        backButton = (ImageView) findViewById(R.id.back_image_btn);
		TextView content_member = (TextView) findViewById(R.id.member_content);
        putItemTag(R.id.open_member, "open_member");//开通书店正版
        putItemTag(R.id.back_image_btn, "back_image_btn");//"回退" 按钮


        openMemberButton.setOnClickListener(new OpenMemberClickListener(this));
        backButton.setOnClickListener(new DismissMemberDialogClickListener(this));

    }
}
