/*
 * Builds and shows, on the helper's activity, a dialog saying the named permissions are needed for
 * this feature and asking whether to set them now. The confirm button gets an
 * OpenSettingsClickListener and dismissal goes to DialogDismissListener.
 */
package com.belderix.iydcore.permission;

import com.belderix.iydcore.R;
import com.belderix.iydcore.pop.IydConfirmPermDeneyDialog;

class DeniedDialogRunnable implements Runnable {
    final PermissionHelper helper;
    final String permissionName;

    DeniedDialogRunnable(PermissionHelper helper, String permissionName) {
        this.helper = helper;
        this.permissionName = permissionName;
    }

    @Override
    public void run() {
        IydConfirmPermDeneyDialog dialog = new IydConfirmPermDeneyDialog(helper.activity);
        dialog.show();
        dialog.setTitleText(helper.activity.getString(R.string.permissions_setting));
        StringBuilder sb = new StringBuilder();
        sb.append("书虫需要使用\"");
        sb.append(permissionName);
        sb.append("\"权限才能完成该功能，");
        dialog.setContentText(sb.toString());
        dialog.setContentText2("是否现在设置？");
        dialog.setEnsureText("设置");
        // Both listeners receive this runnable and reach the helper through it.
        dialog.setEnsureClickListener(new OpenSettingsClickListener(this, dialog));
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }
}
