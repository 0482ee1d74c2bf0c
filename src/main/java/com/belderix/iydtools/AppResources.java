package com.belderix.iydtools;

/**
 * Resource ids the tools layer looks up, grouped by kind, taken from the generated resource table.
 */
public final class AppResources {

    public static final class AnimIds {
        public static final int slide_left_out = R.anim.slide_left_out;
        public static final int slide_right_in = R.anim.slide_right_in;
    }

    public static final class anim {
        public static final int slide_left_out = R.anim.slide_left_out;
        public static final int slide_right_in = R.anim.slide_right_in;
    }

    public static final class ColorRes {
        public static final int theme_bg_setting_division_line = R.color.theme_bg_setting_division_line;
        public static final int theme_text_common_title2 = R.color.theme_text_common_title2;
    }

    public static final class DimenIds {
        public static final int speed_toast_y_offset = R.dimen.speed_toast_y_offset;
    }

    public static final class DrawableIds {
        public static final int icon_push = R.drawable.icon_push;
    }

    public static final class IdIds {
        public static final int closeDialogButton = R.id.closeDialogButton;
        public static final int leftText = R.id.leftText;
        public static final int loadingBgBottom = R.id.loadingBgBottom;
        public static final int loading_layout = R.id.loading_layout;
        public static final int loading_msg = R.id.loading_msg;
        public static final int notify_percent = R.id.notify_percent;
        public static final int notify_progress = R.id.notify_progress;
        public static final int notify_text = R.id.notify_text;
        public static final int rightText = R.id.rightText;
        public static final int sdcard_content = R.id.sdcard_content;
        public static final int sdcard_exit = R.id.sdcard_exit;
        public static final int toast_message = R.id.toast_message;
    }

    public static final class LayoutIds {
        public static final int loading_dialog_layout = R.layout.loading_dialog_layout;
        public static final int progress_notify_layout = R.layout.progress_notify_layout;
        public static final int sdcard_dialog_layout = R.layout.sdcard_dialog_layout;
        public static final int speed_toast_layout = R.layout.speed_toast_layout;
    }

    public static final class StringIds {
        public static final int down1 = R.string.down1;
        public static final int down2 = R.string.down2;
        public static final int down3 = R.string.down3;
        public static final int down4 = R.string.down4;
        public static final int down5 = R.string.down5;
        public static final int local_import = R.string.local_import;
        public static final int str_common_loading_wait = R.string.str_common_loading_wait;
        public static final int str_local_import_wifi = R.string.str_local_import_wifi;
        public static final int str_local_import_wifi_net = R.string.str_local_import_wifi_net;
        public static final int str_phone_storage = R.string.str_phone_storage;
        public static final int str_sdcard_storage = R.string.str_sdcard_storage;
        public static final int str_share_book_share_text1 = R.string.str_share_book_share_text1;
        public static final int str_share_book_share_text2 = R.string.str_share_book_share_text2;
        public static final int str_share_book_share_text3 = R.string.str_share_book_share_text3;
        public static final int str_share_book_share_text4 = R.string.str_share_book_share_text4;
        public static final int str_share_book_sina_share_text1 = R.string.str_share_book_sina_share_text1;
        public static final int str_share_book_sina_share_text2 = R.string.str_share_book_sina_share_text2;
        public static final int str_share_book_sina_share_text3 = R.string.str_share_book_sina_share_text3;
        public static final int str_share_book_sina_share_text4 = R.string.str_share_book_sina_share_text4;
        public static final int str_storage_full = R.string.str_storage_full;
    }

    public static final class StyleIds {
        public static final int CustomDialog = R.style.CustomDialog;
        public static final int SpeedToast = R.style.SpeedToast;
        public static final int ThemeTransparent = R.style.ThemeTransparent;
    }
}
