package com.belderix.iyduser;

/**
 * Resource ids the account screens look up, grouped by kind, taken from the generated resource table.
 */
public final class AppResources {

    public static final class Ids {
        public static final int iyd_custom_back_image_btn = R.id.iyd_custom_back_image_btn;
        public static final int iyd_custom_title = R.id.iyd_custom_title;
        public static final int iyd_head_relativelayout = R.id.iyd_head_relativelayout;
        public static final int iyd_home_btn = R.id.iyd_home_btn;
        public static final int login_btn = R.id.login_btn;
        public static final int login_byQQ_lly = R.id.login_byQQ_lly;
        public static final int login_by_xiaomi = R.id.login_by_xiaomi;
        public static final int login_byiyd_lly = R.id.login_byiyd_lly;
        public static final int login_bywb_lly = R.id.login_bywb_lly;
        public static final int login_bywx_lly = R.id.login_bywx_lly;
        public static final int login_devide_passwd = R.id.login_devide_passwd;
        public static final int login_get_validation_code = R.id.login_get_validation_code;
        public static final int login_head = R.id.login_head;
        public static final int login_lose_passwd = R.id.login_lose_passwd;
        public static final int login_number_edit = R.id.login_number_edit;
        public static final int login_tip_textview = R.id.login_tip_textview;
        public static final int login_use_other_ways_lly = R.id.login_use_other_ways_lly;
        public static final int login_vericode_edit = R.id.login_vericode_edit;
        public static final int login_ways_lly = R.id.login_ways_lly;
        public static final int search_btn = R.id.search_btn;
    }

    public static final class LayoutIds {
        public static final int user_info_layout = R.layout.user_info_layout;
    }

    public static final class Layouts {
        public static final int activity_login_layout = R.layout.activity_login_layout;
    }

    public static final class StringIds {
        public static final int connect_net = R.string.connect_net;
        public static final int get_validation_code = R.string.get_validation_code;
        public static final int input_password = R.string.input_password;
        public static final int input_phone_member_ID = R.string.input_phone_member_ID;
        public static final int input_phone_number = R.string.input_phone_number;
        public static final int input_veri_code = R.string.input_veri_code;
        public static final int login = R.string.login;
        public static final int login_function_tip = R.string.login_function_tip;
        public static final int login_function_tip2 = R.string.login_function_tip2;
        public static final int member_ID = R.string.member_ID;
        public static final int password = R.string.password;
        public static final int str_logining = R.string.str_logining;
        public static final int str_logining_faild = R.string.str_logining_faild;
        public static final int str_reset_user_info_title = R.string.str_reset_user_info_title;
        public static final int str_user_briefing_title = R.string.str_user_briefing_title;
        public static final int str_user_exchange = R.string.str_user_exchange;
        public static final int str_user_exchange_code = R.string.str_user_exchange_code;
        public static final int str_user_exchange_hint = R.string.str_user_exchange_hint;
        public static final int str_user_img_changing = R.string.str_user_img_changing;
        public static final int str_user_img_exchanging = R.string.str_user_img_exchanging;
        public static final int str_user_img_uploading = R.string.str_user_img_uploading;
        public static final int str_user_info_title = R.string.str_user_info_title;
        public static final int str_user_info_unset = R.string.str_user_info_unset;
        public static final int str_user_man = R.string.str_user_man;
        public static final int str_user_nickname_title = R.string.str_user_nickname_title;
        public static final int str_user_phone_number_unknow = R.string.str_user_phone_number_unknow;
        public static final int str_user_woman = R.string.str_user_woman;
        public static final int user_info_get_award = R.string.user_info_get_award;
        public static final int validation_code = R.string.validation_code;
        public static final int veri_code_sended_again = R.string.veri_code_sended_again;
    }

    public static final class StyleIds {
        public static final int date_picker_dialog = R.style.date_picker_dialog;
    }

    public static final class ViewIds {
        public static final int iyd_custom_back_image_btn = R.id.iyd_custom_back_image_btn;
        public static final int iyd_custom_title = R.id.iyd_custom_title;
        public static final int iyd_head_relativelayout = R.id.iyd_head_relativelayout;
        public static final int iyd_home_btn = R.id.iyd_home_btn;
        public static final int search_btn = R.id.search_btn;
        public static final int str_device_layout = R.id.str_device_layout;
        public static final int str_user_exchange = R.id.str_user_exchange;
        public static final int str_user_integral = R.id.str_user_integral;
        public static final int user_address_layout = R.id.user_address_layout;
        public static final int user_birthday_layout = R.id.user_birthday_layout;
        public static final int user_birthday_text = R.id.user_birthday_text;
        public static final int user_birthday_tip_img = R.id.user_birthday_tip_img;
        public static final int user_briefing_layout = R.id.user_briefing_layout;
        public static final int user_briefing_text = R.id.user_briefing_text;
        public static final int user_change_logo_img = R.id.user_change_logo_img;
        public static final int user_change_logo_layout = R.id.user_change_logo_layout;
        public static final int user_device_tip_layout = R.id.user_device_tip_layout;
        public static final int user_female_choose = R.id.user_female_choose;
        public static final int user_id = R.id.user_id;
        public static final int user_id_layout = R.id.user_id_layout;
        public static final int user_info_bottom_list = R.id.user_info_bottom_list;
        public static final int user_info_bottom_list_camera = R.id.user_info_bottom_list_camera;
        public static final int user_info_bottom_list_cancel = R.id.user_info_bottom_list_cancel;
        public static final int user_info_bottom_list_photo = R.id.user_info_bottom_list_photo;
        public static final int user_integral_text = R.id.user_integral_text;
        public static final int user_male_choose = R.id.user_male_choose;
        public static final int user_nickname_layout = R.id.user_nickname_layout;
        public static final int user_nickname_text = R.id.user_nickname_text;
        public static final int user_phone_layout = R.id.user_phone_layout;
        public static final int user_phone_text = R.id.user_phone_text;
        public static final int user_save_layout = R.id.user_save_layout;
        public static final int user_save_text = R.id.user_save_text;
        public static final int user_set_password_layout = R.id.user_set_password_layout;
        public static final int user_sex_layout = R.id.user_sex_layout;
        public static final int user_sex_text = R.id.user_sex_text;
        public static final int user_sexselect_layout = R.id.user_sexselect_layout;
    }
}
